/*
 * Mutable bean holding a description, a file path, a version string and an int isForce flag on top
 * of BaseResVO's fields. It declares the same four fields as CheckVersionResVO, but the two are
 * unrelated types.
 */
package com.quarevel.pay.vo;

public class AppCheckResVO extends BaseResVO {

	private String description;

	private String filePath;

	/**
	 * Reads 0 until set.
	 */
	private int isForce;

	private String version;

	public String getDescription() {
		return description;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getIsForce() {
		return isForce;
	}

	public String getVersion() {
		return version;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setIsForce(int isForce) {
		this.isForce = isForce;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
