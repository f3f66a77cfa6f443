/*
 * Plain bean of two strings, set and read through accessors; nothing checks, trims or defaults
 * them, so both start as null.
 */
package com.example.youhua.data;

/**
 * What LoginTask sends: the ID card number and the phone number.
 */
public class LoginParam {
	private String id;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
