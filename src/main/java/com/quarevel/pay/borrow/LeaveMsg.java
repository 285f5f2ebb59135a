/*
 * One posted message as shown in a message list, built by both loaders from each item of
 * pageBean.page.
 */
package com.quarevel.pay.borrow;

import com.quarevel.pay.util.AppUtils;

public class LeaveMsg{
    private String headUrl;
    private String id;
    private String userName;
    private String content;
    private String time;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name, content and time getters return "" in place of any value AppUtils.isBlank rejects,
     * such as null, so a list row can show them directly. getHeadUrl returns its field unchanged.
     */
    public String getUserName() {
        return AppUtils.isBlank(userName) ? "" : userName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return AppUtils.isBlank(content) ? "" : content;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return AppUtils.isBlank(time) ? "" : time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
