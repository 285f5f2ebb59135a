/*
 * Request bean on BaseRequestVO that pairs an error log string with an int user id; both are
 * stored and returned unchanged.
 */
package com.quarevel.pay.vo;

public class UploadLogReqVO extends BaseRequestVO{
    private String errorLog;
    private int userId;

    public String getErrorLog() {
        return errorLog;
    }

    public int getUserId() {
        return userId;
    }

    public void setErrorLog(String errorLog) {
        this.errorLog = errorLog;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
