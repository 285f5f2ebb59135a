/*
 * Adds bank name, card number and branch to BorrowDetail. The inherited bind fills only the base
 * fields from JSON, so these three are set only through their own setters and stay null otherwise.
 */
package com.quarevel.pay.borrow;

public class BorrowBankExt extends BorrowDetail {
    private String bankName;
    private String bankCardNo;
    private String bankBranch;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

}
