/*
 * Bean of three strings set and read through accessors; the photos are held as text, so the caller
 * does the encoding and no size is checked.
 */
package com.example.youhua.data;

/**
 * What UploadTask sends: the ID card number and the two photos in Base64.
 */
public class UploadParam {
	private String id;
	private String photo1;
	private String photo2;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhoto1() {
		return photo1;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public String getPhoto2() {
		return photo2;
	}

	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}
}
