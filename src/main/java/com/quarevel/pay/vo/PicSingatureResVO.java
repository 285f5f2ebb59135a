/*
 * Response that carries the path of a stored signature picture on top of BaseResVO.
 */
package com.quarevel.pay.vo;

public class PicSingatureResVO extends BaseResVO {
      private String signaturePath;

	public String getSignaturePath() {
		return this.signaturePath;
	}

	public void setSignaturePath(final String signaturePath) {
		this.signaturePath = signaturePath;
	}
      
}
