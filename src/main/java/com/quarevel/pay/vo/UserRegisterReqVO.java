/*
 * Request bean on BaseRequestVO carrying registration input: five strings and one int, each set
 * and read back unchanged, with no checks between them.
 */
package com.quarevel.pay.vo;

public class UserRegisterReqVO extends BaseRequestVO{
    private String activationCode;
    private String businessAddress;
    /**
     * businessRangedId is an int, so an unset value reads 0 rather than null.
     */
    private int businessRangedId;
    private String code;
    private String mobile;
    /**
     * password is kept exactly as the String passed to setPassword. This class does no hashing or
     * masking, so any such step belongs to the caller.
     */
    private String password;

    public String getActivationCode() {
        return activationCode;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public int getBusinessRangedId() {
        return businessRangedId;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessRangedId(int businessRangedId) {
        this.businessRangedId = businessRangedId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
