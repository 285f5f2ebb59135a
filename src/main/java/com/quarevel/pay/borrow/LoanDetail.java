/*
 * Adds borrower name, ID card, bank card and loan number to BorrowDetail. The inherited bind fills
 * only the base fields from JSON, so these four come only from their setters and stay null
 * otherwise.
 */
package com.quarevel.pay.borrow;

public class LoanDetail extends BorrowDetail {
    private String borrowerName;
    private String idCard;
    private String bankCard;
    private String loanNo;

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getLoanNo() {
        return loanNo;
    }

}
