package com.quarevel.pay.vo;

/**
 * Title, content and time as plain strings. time is stored as given, with no formatting here.
 */
public class UserLoginResultMsg {
	private String title;
	private String content;
	private String time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
