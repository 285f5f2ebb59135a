/*
 * Holds one entry of the bankList array parsed by QueryWithdrawTask. When the list is not empty,
 * its first entry fills the withdraw screen's bank name, branch and card number views.
 */
package com.quarevel.pay.acty.marhui;

class BankCardInfo {
    private String cardNo;
    private String branchBankName;
    private String bankName;
    /**
     * The card id, taken from the entry's id field, becomes the card number view's tag and is sent
     * as bankId when a withdrawal is submitted.
     */
    private String bankId;
    
    final MarhuiWidthDrawActivity activity;
    
    BankCardInfo(MarhuiWidthDrawActivity activity1) {
    	activity = activity1;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
