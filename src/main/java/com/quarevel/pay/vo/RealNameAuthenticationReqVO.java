/*
 * Request for real-name verification: the user id and name, the ID number, and images of both
 * sides of the ID card, all as Strings. userId is a String here, while the other requests in this
 * package use an int, so convert when moving a value between them.
 */
package com.quarevel.pay.vo;

/***
 * 实名认证类型
 */

public class RealNameAuthenticationReqVO extends BaseRequestVO {

    /* 正面身份证编码照 */
    private String idPositive;
    /* 反面身份证编码照 */
    private String idBack;
    /* 身份证号 */
    private String identityCard;
    /* 用户编号 */
    private String userId;
    /* 用户名字 */
    private String userName;

    /**
     * Both card sides are held as text, so image data must be converted to a string before it is
     * set.
     */
    public String getIdBack() {
        return this.idBack;
    }

    public String getIdPositive() {
        return this.idPositive;
    }

    public String getIdentityCard() {
        return this.identityCard;
    }

    /**
     * Returns the user id as the String that was set; it is not parsed, so a value that is not a
     * number passes through unchanged.
     */
    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setIdBack(final String idBack) {
        this.idBack = idBack;
    }

    public void setIdPositive(final String idPositive) {
        this.idPositive = idPositive;
    }

    public void setIdentityCard(final String identityCard) {
        this.identityCard = identityCard;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

}
