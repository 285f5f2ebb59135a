/*
 * Holds the details of one trade as a mutable bean on top of BaseResVO. It has twelve private
 * fields, each with a getter that returns the stored value and a setter that overwrites it.
 * Nothing is validated, converted or derived, and no order of calls is required. A getter called
 * before its setter returns the type default: null for the strings, 0 for the ints.
 */
package com.quarevel.pay.vo;

public class TradeDetailResVO extends BaseResVO{
    private String bankCard;
    private String bankMessage;
    private String category;
    private String certificateUrl;
    private String name;
    private String objectiveCard;
    private String objectiveName;
    private String objectiveOpBank;
    /**
     * orderTypeId and status are plain ints, so an unset one reads 0 and cannot be told apart from
     * an explicit 0.
     */
    private int orderTypeId;
    private int status;
    /**
     * transMoney and transTime are int, not long, so a value must fit in -2147483648..2147483647
     * before it reaches the setter. Casting a larger long down wraps without warning, e.g. (int)
     * 2147483648L becomes -2147483648.
     */
    private int transMoney;
    private int transTime;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankMessage() {
        return bankMessage;
    }

    public String getCategory() {
        return category;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getName() {
        return name;
    }

    public String getObjectiveCard() {
        return objectiveCard;
    }

    public String getObjectiveName() {
        return objectiveName;
    }

    public String getObjectiveOpBank() {
        return objectiveOpBank;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public int getStatus() {
        return status;
    }

    public int getTransMoney() {
        return transMoney;
    }

    public int getTransTime() {
        return transTime;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankMessage(String bankMessage) {
        this.bankMessage = bankMessage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectiveCard(String objectiveCard) {
        this.objectiveCard = objectiveCard;
    }

    public void setObjectiveName(String objectiveName) {
        this.objectiveName = objectiveName;
    }

    public void setObjectiveOpBank(String objectiveOpBank) {
        this.objectiveOpBank = objectiveOpBank;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransMoney(int transMoney) {
        this.transMoney = transMoney;
    }

    public void setTransTime(int transTime) {
        this.transTime = transTime;
    }
}
