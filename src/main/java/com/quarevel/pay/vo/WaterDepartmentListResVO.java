/*
 * Serializable response bean on BaseResVO whose list holds entries of the same class, so one type
 * serves as both wrapper and item. Apart from list, every field it declares is a String, including
 * isHaveBillDate, isHavePayAmount, isLeePay and isPrePay. Their content is whatever was set and
 * must be compared as text. channelId has no field of its own here; its accessors delegate to
 * BaseResVO.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class WaterDepartmentListResVO extends BaseResVO implements Serializable{
    /**
     * billTypeCode, isPrePay, wiliCode, wiliName and wltiId share names and String type with
     * fields of WaterPayReqVO. A selected entry's values can therefore be copied across one setter
     * at a time.
     */
    private String billTypeCode;
    private String channelKind;
    private String isHaveBillDate;
    private String isHavePayAmount;
    private String isLeePay;
    private String isPrePay;
    /**
     * The stored ArrayList is returned and replaced by reference. Its entries are full
     * WaterDepartmentListResVO objects, whose own list may in turn be set.
     */
    private ArrayList<WaterDepartmentListResVO> list;
    private String wiliCode;
    private String wiliItem;
    private String wiliName;
    private String wltiId;

    public String getBillTypeCode() {
        return billTypeCode;
    }

    /**
     * The channelId lives in BaseResVO only (Gson refuses a second field of the same name).
     */
    @Override
    public String getChannelId() {
        return super.getChannelId();
    }

    public String getChannelKind() {
        return channelKind;
    }

    public String getIsHaveBillDate() {
        return isHaveBillDate;
    }

    public String getIsHavePayAmount() {
        return isHavePayAmount;
    }

    public String getIsLeePay() {
        return isLeePay;
    }

    public String getIsPrePay() {
        return isPrePay;
    }

    public ArrayList<WaterDepartmentListResVO> getList() {
        return list;
    }

    public String getWiliCode() {
        return wiliCode;
    }

    public String getWiliItem() {
        return wiliItem;
    }

    public String getWiliName() {
        return wiliName;
    }

    public String getWltiId() {
        return wltiId;
    }

    public void setBillTypeCode(String billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    /**
     * Writes BaseResVO's field, for the same reason as the getter.
     */
    @Override
    public void setChannelId(String channelId) {
        super.setChannelId(channelId);
    }

    public void setChannelKind(String channelKind) {
        this.channelKind = channelKind;
    }

    public void setIsHaveBillDate(String isHaveBillDate) {
        this.isHaveBillDate = isHaveBillDate;
    }

    public void setIsHavePayAmount(String isHavePayAmount) {
        this.isHavePayAmount = isHavePayAmount;
    }

    public void setIsLeePay(String isLeePay) {
        this.isLeePay = isLeePay;
    }

    public void setIsPrePay(String isPrePay) {
        this.isPrePay = isPrePay;
    }

    public void setList(ArrayList<WaterDepartmentListResVO> list) {
        this.list = list;
    }

    public void setWiliCode(String wiliCode) {
        this.wiliCode = wiliCode;
    }

    public void setWiliItem(String wiliItem) {
        this.wiliItem = wiliItem;
    }

    public void setWiliName(String wiliName) {
        this.wiliName = wiliName;
    }

    public void setWltiId(String wltiId) {
        this.wltiId = wltiId;
    }
}
