/*
 * Bean of seven strings with a getter and setter each; nothing is parsed, so code, score and time
 * stay text that callers compare or convert themselves.
 */
package com.example.youhua.data;

/**
 * A service's answer, as InfoTask, LoginTask and UploadTask read it.
 */
public class LoginResult {
	/**
	 * Every field starts as null and changes only through its setter, so any getter may return
	 * null.
	 */
	private String code;
	private String msg;
	private String id;
	private String time;
	private String name;
	private String score;
	private String location;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
