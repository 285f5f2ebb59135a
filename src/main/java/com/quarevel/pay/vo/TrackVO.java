package com.quarevel.pay.vo;

/**
 * Card track holder with no base class. Both fields are stored as set, and nothing here encodes or
 * decodes track2Data.
 */
public class TrackVO {
	/**
	 * 二磁道数据8583转base64后
	 */
    private String track2Data;
    
    /**
     * 卡串 字段53里面
     */
    private String cardStrg;

	/**
	 * getCardStrg
	 * @return cardStrg
	 */
	public String getCardStrg() {
		return cardStrg;
	}

	/**
	 * getTrack2Data
	 * @return track2Data
	 */
	public String getTrack2Data() {
		return track2Data;
	}

	/**
	 * setCardStrg
	 * @param cardStrg cardStrg
	 */
	public void setCardStrg(String cardStrg) {
		this.cardStrg = cardStrg;
	}

	/**
	 * setTrack2Data
	 * @param track2Data track2Data
	 */
	public void setTrack2Data(String track2Data) {
		this.track2Data = track2Data;
	}

}
