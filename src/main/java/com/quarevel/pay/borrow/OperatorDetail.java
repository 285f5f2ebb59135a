/*
 * Adds operator, remark, channel, source and operator phone to BorrowDetail. The inherited bind
 * fills only the base fields from JSON, so these five are set only through their own setters and
 * stay null until then.
 */
package com.quarevel.pay.borrow;

public class OperatorDetail extends BorrowDetail {
    private String operator;
    /**
     * A field of its own here; bind does not fill it.
     */
    private String remark;
    private String channel;
    private String source;// 信息来源
    private String operatorPhone;

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getOperator() {
        return operator;
    }

    public String getRemark() {
        return remark;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

}
