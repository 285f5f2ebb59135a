/*
 * Adds reason, operator and note to BorrowDetail. The inherited bind does not touch them, so they
 * are filled only through these setters and stay null otherwise.
 */
package com.quarevel.pay.borrow;

public class BorrowRecordExt extends BorrowDetail {
    private String reason;
    private String operator;
    private String note;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReason() {
        return reason;
    }

    public String getOperator() {
        return operator;
    }

    public String getNote() {
        return note;
    }
}
