/*
 * Carries the input of a money transfer as a mutable, serializable bean built on BaseRequestVO.
 * Each getter and setter stores or returns its value unchanged. Any formatting, encryption or
 * checking of the card, PIN and track values therefore has to happen before the setters are called
 * or after the getters return. There is no constructor logic and no rule linking one field to
 * another, so the instance is simply filled in and then read as a whole.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that id, and instances serialized earlier then fail
 * to deserialize with InvalidClassException.
 */
public class TransferMoneyReqVO extends BaseRequestVO implements Serializable{
    private String accountName;
    private String accountNumber;
    private String accountNumber2;
    /**
     * encryType, functionKey, isNeedNameId and isNew are ints rather than booleans or enums; each
     * reads 0 until set, and any int value is accepted.
     */
    private int encryType;
    private int functionKey;
    private String icCardYu;
    private String idCard;
    private int isNeedNameId;
    private int isNew;
    private String merchantOrderId;
    private String merchantOrderTime;
    private String pin;
    private String purchaseName;
    private String terminalId;
    /**
     * track2Data, track3Data and trackOData are independent fields; nothing here keeps them
     * consistent with each other or with accountNumber.
     */
    private String track2Data ;
    private String track3Data ;
    private String trackOData ;
    /**
     * transAmt is the only long in this class, while userId and the other numbers are int. The
     * amount passes through exactly as set, with no unit or scale applied.
     */
    private long transAmt;
    private int userId;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountNumber2() {
        return accountNumber2;
    }

    public int getEncryType() {
        return encryType;
    }

    public int getFunctionKey() {
        return functionKey;
    }

    public String getIcCardYu() {
        return icCardYu;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsNeedNameId() {
        return isNeedNameId;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getMerchantOrderTime() {
        return merchantOrderTime;
    }

    public String getPin() {
        return pin;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getTrack3Data() {
        return track3Data;
    }

    public String getTrackOData() {
        return trackOData;
    }

    public long getTransAmt() {
        return transAmt;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountNumber2(String accountNumber2) {
        this.accountNumber2 = accountNumber2;
    }

    public void setEncryType(int encryType) {
        this.encryType = encryType;
    }

    public void setFunctionKey(int functionKey) {
        this.functionKey = functionKey;
    }

    public void setIcCardYu(String icCardYu) {
        this.icCardYu = icCardYu;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsNeedNameId(int isNeedNameId) {
        this.isNeedNameId = isNeedNameId;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack3Data(String track3Data) {
        this.track3Data = track3Data;
    }

    public void setTrackOData(String trackOData) {
        this.trackOData = trackOData;
    }

    public void setTransAmt(long transAmt) {
        this.transAmt = transAmt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
