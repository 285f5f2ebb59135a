/*
 * Carries the input of a bill payment as a mutable, serializable bean built on BankReqVO. Every
 * field except the ints encryType and userId is a String, including the four amount fields and the
 * bill date. No numeric or date format is enforced: values pass through exactly as set and must be
 * parsed before arithmetic or comparison. Each getter returns its field as stored and each setter
 * overwrites it, so no field is derived from another and setter order does not matter.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any of these fields changes the
 * computed id. Instances serialized before such a change then fail to deserialize.
 */
public class WaterPayReqVO extends BankReqVO implements Serializable{
    private String accountNumber;
    /**
     * amount, balanceAmount, leePayAmount and payAmount are independent strings. Nothing here
     * relates one to another or checks that any of them is numeric.
     */
    private String amount;
    private String balanceAmount;
    private String billDate;
    /**
     * billTypeCode, isPrePay, wiliCode, wiliName and wltiId carry the same names and String type
     * as fields of WaterDepartmentListResVO, so a chosen list entry can fill them directly.
     */
    private String billTypeCode;
    private String cityId;
    private String contractNo;
    private String customerName;
    /**
     * encryType is an int that reads 0 until set, and any int value is accepted.
     */
    private int encryType;
    private String extTypeCode;
    private String icCardYu;
    private String isPrePay;
    private String item;
    private String leePayAmount;
    private String merchantOrderId;
    private String merchantOrderTime;
    private String mobileNo;
    private String payAmount;
    /**
     * pin, track2Data and track3Data are kept as the exact strings passed in. This class applies
     * no transformation, so getters return whatever form the caller supplied.
     */
    private String pin;
    private String provinceId;
    /**
     * signaturePathString is a plain String; no file is opened or checked here, so the path may or
     * may not exist when it is read.
     */
    private String signaturePathString;
    private String track2Data;
    private String track3Data;
    /**
     * This field is named transTerminalId here but terminalId in TransferMoneyReqVO, so mapping
     * between the two beans must pair them by hand.
     */
    private String transTerminalId;
    private String twqtcId;
    /**
     * userId is an int, while UserLoginResVO returns userId as a String. Filling this field from a
     * login response needs Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private int userId;
    private String userNo;
    private String wiliCode;
    private String wiliName;
    private String wltiId;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillTypeCode() {
        return billTypeCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getEncryType() {
        return encryType;
    }

    public String getExtTypeCode() {
        return extTypeCode;
    }

    public String getIcCardYu() {
        return icCardYu;
    }

    public String getIsPrePay() {
        return isPrePay;
    }

    public String getItem() {
        return item;
    }

    public String getLeePayAmount() {
        return leePayAmount;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getMerchantOrderTime() {
        return merchantOrderTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPin() {
        return pin;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSignaturePathString() {
        return signaturePathString;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getTrack3Data() {
        return track3Data;
    }

    public String getTransTerminalId() {
        return transTerminalId;
    }

    public String getTwqtcId() {
        return twqtcId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWiliCode() {
        return wiliCode;
    }

    public String getWiliName() {
        return wiliName;
    }

    public String getWltiId() {
        return wltiId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillTypeCode(String billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEncryType(int encryType) {
        this.encryType = encryType;
    }

    public void setExtTypeCode(String extTypeCode) {
        this.extTypeCode = extTypeCode;
    }

    public void setIcCardYu(String icCardYu) {
        this.icCardYu = icCardYu;
    }

    public void setIsPrePay(String isPrePay) {
        this.isPrePay = isPrePay;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setLeePayAmount(String leePayAmount) {
        this.leePayAmount = leePayAmount;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSignaturePathString(String signaturePathString) {
        this.signaturePathString = signaturePathString;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack3Data(String track3Data) {
        this.track3Data = track3Data;
    }

    public void setTransTerminalId(String transTerminalId) {
        this.transTerminalId = transTerminalId;
    }

    public void setTwqtcId(String twqtcId) {
        this.twqtcId = twqtcId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setWiliCode(String wiliCode) {
        this.wiliCode = wiliCode;
    }

    public void setWiliName(String wiliName) {
        this.wiliName = wiliName;
    }

    public void setWltiId(String wltiId) {
        this.wltiId = wltiId;
    }
}
