/*
 * Reads a loan's summary fields out of a SafeJsonObject through bind, which calls one setter per
 * field. Each setter takes the whole JSON object and copies one string key into one field. Each
 * setter catches and prints its own exception, so if getString throws, only that field is left as
 * it was and the rest are still read. Subclasses add their own fields but inherit this bind
 * unchanged.
 */
package com.quarevel.pay.borrow;

import com.quarevel.pay.util.SafeJsonObject;

public class BorrowDetail{
    private String title;
    private String amount;
    private String rate;
    private String deadline;
    private String dayType;
    private String paymentMode;
    private String borrowWay;
    /**
     * Starts as "" while every other field starts null, so getBorrowStatus returns "" when bind
     * never read a borrowStatus key.
     */
    private String borrowStatus = "";
    private String publishTime;
    private String schedules;

    public String getTitle() {
        return title;
    }

    /**
     * paymentMode, borrowStatus and publishTime are read only when has() reports the key. The
     * other seven are always attempted. The call order does not matter, because no setter reads
     * another field.
     */
    public void bind(SafeJsonObject json) {
        setDayType(json);
        setAmount(json);
        setTitle(json);
        setRate(json);
        if (json.has("paymentMode")) {
            setPaymentMode(json);
        }
        setBorrowWay(json);
        setDeadline(json);
        setSchedules(json);
        if (json.has("borrowStatus")) {
            setBorrowStatus(json);
        }
        if (json.has("publishTime")) {
            setPublishTime(json);
        }
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Setters here take the JSON object, not a value, and the keys differ from the field names:
     * title comes from "borrowTitle", amount from "borrowAmount" and rate from "annualRate".
     */
    public void setTitle(SafeJsonObject json) {
        try {
            title = json.getString("borrowTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRate() {
        return rate;
    }

    public void setAmount(SafeJsonObject json) {
        try {
            amount = json.getString("borrowAmount");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeadline() {
        return deadline;
    }

    public void setRate(SafeJsonObject json) {
        try {
            rate = json.getString("annualRate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDayType() {
        return dayType;
    }

    public void setDeadline(SafeJsonObject json) {
        try {
            deadline = json.getString("deadline");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * dayType is filled from the key "isDayThe".
     */
    public void setDayType(SafeJsonObject json) {
        try {
            dayType = json.getString("isDayThe");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBorrowWay() {
        return borrowWay;
    }

    /**
     * A failure here, as in setBorrowStatus, prints only the exception message to standard error,
     * not a stack trace.
     */
    public void setPaymentMode(SafeJsonObject json) {
        try {
            paymentMode = json.getString("paymentMode");
        } catch (Exception e) {
            System.err.println("BaseBean.setPaymentMode()ex " + e.getMessage());
        }
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setBorrowWay(SafeJsonObject json) {
        try {
            borrowWay = json.getString("borrowWay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setPublishTime(SafeJsonObject json) {
        try {
            publishTime = json.getString("publishTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSchedules() {
        return schedules;
    }

    public void setBorrowStatus(SafeJsonObject json) {
        try {
            borrowStatus = json.getString("borrowStatus");
        } catch (Exception e) {
            System.err.println("BasicBean.setBorrowStatus()" + e.getMessage());
        }
    }

    public void setSchedules(SafeJsonObject json) {
        try {
            schedules = json.getString("schedules");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
