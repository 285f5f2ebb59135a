/*
 * Request bean on BaseRequestVO holding a user id, two date strings and int start and stop values;
 * each is set and returned unchanged.
 */
package com.quarevel.pay.vo;

public class UserTradeReqVO extends BaseRequestVO{
    private String endDate;
    /**
     * Nothing ties start to stop or startDate to endDate: start may exceed stop, and the date
     * strings follow whatever format the caller uses.
     */
    private int start;
    private String startDate;
    private int stop;
    private int userId;

    public String getEndDate() {
        return endDate;
    }

    public int getStart() {
        return start;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStop() {
        return stop;
    }

    public int getUserId() {
        return userId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
