/*
 * Request bean on BaseRequestVO holding seven strings and an int user id, each behind a setter
 * that overwrites it and a getter that returns it as stored. No field depends on another and none
 * is checked, so the caller decides which must be filled. An unset string reads null and userId
 * reads 0.
 */
package com.quarevel.pay.vo;

public class UploadUserCarryReqVO extends BaseRequestVO{
    private String cardBack;
    /**
     * This field is spelled cardCerdId and typed String, whereas UploadUserCarryResVO returns
     * cardCerId as an int. Copying one into the other needs a conversion.
     */
    private String cardCerdId;
    private String cardPositive;
    private String head;
    private String idBack;
    private String idPositive;
    private String orderNum;
    private int userId;


    public String getCardBack() {
        return cardBack;
    }

    public String getCardCerdId() {
        return cardCerdId;
    }

    public String getCardPositive() {
        return cardPositive;
    }

    public String getHead() {
        return head;
    }

    public String getIdBack() {
        return idBack;
    }

    public String getIdPositive() {
        return idPositive;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public void setCardCerdId(String cardCerdId) {
        this.cardCerdId = cardCerdId;
    }

    public void setCardPositive(String cardPositive) {
        this.cardPositive = cardPositive;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public void setIdPositive(String idPositive) {
        this.idPositive = idPositive;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
