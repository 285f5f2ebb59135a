/*
 * Holds the result of a user login as a serializable bean on top of BaseResVO: account, bank, rate
 * and identity strings, two int type codes and two lists of UserLoginResultMsg. Every getter
 * returns the stored value and every setter replaces it; nothing is computed, parsed or validated
 * here. The list getters hand out the stored ArrayList itself, so the response and every reader of
 * a list share one mutable list.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, the version id is computed from the class structure. Any
 * field change therefore breaks reading instances serialized before it.
 */
public class UserLoginResVO extends BaseResVO implements Serializable {
    private String bankCard;
    private String bankStatus;
    private String branchesBank;
    private String cardholder;
    private int crashT1Type;
    /**
     * discountRate and feeRate are Strings, so no numeric format is enforced; parse them before
     * doing arithmetic.
     */
    private String discountRate;
    private String feeRate;
    private String identityCard;
    /**
     * Both lists start null because there is no initializer. They stay null until
     * setLoginPersonalMsg or setLoginSystemMsg is called, so check for null before iterating.
     */
    private ArrayList<UserLoginResultMsg> loginPersonalMsg;
    private ArrayList<UserLoginResultMsg> loginSystemMsg;
    private int machineType;
    private String mobile;
    private String openingBank;
    private String sessionId;
    /**
     * userId is a String here, while request beans such as UserTradeReqVO and WaterPayReqVO keep
     * it as an int. Converting between them needs Integer.parseInt or String.valueOf.
     */
    private String userId;
    private String userName;
    private String uuId;
    private String bBankCity;
    private String bBankProvince;
    private String dPIErrorMsg;
    private String dPIStatus;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public String getBranchesBank() {
        return branchesBank;
    }

    public String getCardholder() {
        return cardholder;
    }

    public int getCrashT1Type() {
        return crashT1Type;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public ArrayList<UserLoginResultMsg> getLoginPersonalMsg() {
        return loginPersonalMsg;
    }

    public ArrayList<UserLoginResultMsg> getLoginSystemMsg() {
        return loginSystemMsg;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuId() {
        return uuId;
    }

    /**
     * The accessor keeps the field's lowercase first letter (getbBankCity, not getBBankCity).
     * Under the JavaBeans naming rule this gives the property name bBankCity, whereas getBBankCity
     * would give BBankCity. Renaming it changes what bean-based tools see.
     */
    public String getbBankCity() {
        return bBankCity;
    }

    public String getbBankProvince() {
        return bBankProvince;
    }

    /**
     * The same naming rule applies here: getdPIErrorMsg and getdPIStatus map to the properties
     * dPIErrorMsg and dPIStatus.
     */
    public String getdPIErrorMsg() {
        return dPIErrorMsg;
    }

    public String getdPIStatus() {
        return dPIStatus;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setBranchesBank(String branchesBank) {
        this.branchesBank = branchesBank;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setCrashT1Type(int crashT1Type) {
        this.crashT1Type = crashT1Type;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setLoginPersonalMsg(ArrayList<UserLoginResultMsg> loginPersonalMsg) {
        this.loginPersonalMsg = loginPersonalMsg;
    }

    public void setLoginSystemMsg(ArrayList<UserLoginResultMsg> loginSystemMsg) {
        this.loginSystemMsg = loginSystemMsg;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setbBankCity(String bBankCity) {
        this.bBankCity = bBankCity;
    }

    public void setbBankProvince(String bBankProvince) {
        this.bBankProvince = bBankProvince;
    }

    public void setdPIErrorMsg(String dPIErrorMsg) {
        this.dPIErrorMsg = dPIErrorMsg;
    }

    public void setdPIStatus(String dPIStatus) {
        this.dPIStatus = dPIStatus;
    }
}
