/*
 * Help content for a response: one instance holds a title, body text and version, and a container
 * instance keeps further instances in helpList.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

public class HelpResVO  extends BaseResVO{
	private String text;
	private String title;
	private String version;
	private ArrayList<HelpResVO> helpList;
	/**
	 * Builds an empty list on first access, so the getter never returns null; a list passed to
	 * setHelpList, null included, replaces it until the next read.
	 */
	public ArrayList<HelpResVO> getHelpList() {
		if (this.helpList==null) {
			this.helpList = new ArrayList<HelpResVO>();
		}
		return this.helpList;
	}
	public String getText() {
		return text;
	}
	public String getTitle() {
		return title;
	}
	public String getVersion() {
		return version;
	}
	public void setHelpList(ArrayList<HelpResVO> helpList) {
		this.helpList = helpList;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
}
