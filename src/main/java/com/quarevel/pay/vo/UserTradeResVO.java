/*
 * Serializable response bean on BaseResVO that can act both as a list wrapper and as each trade
 * entry, because transList holds elements of the same class. Fields are stored and returned
 * unchanged, and getTransList hands out the stored list itself.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTradeResVO extends BaseResVO implements Serializable{
    private int cashStatus;
    private String category;
    /**
     * The field is named isFlag, but its accessors are isFlag() and setFlag(boolean), which the
     * JavaBeans rule reads as a property named flag. Field-based serializers see isFlag, while
     * accessor-based ones see flag.
     */
    private boolean isFlag;
    private String orderNum;
    private int orderTypeId;
    private int status;
    private ArrayList<UserTradeResVO> transList;
    /**
     * transMoney is a double here, whereas TradeDetailResVO keeps transMoney as an int. A double
     * cannot hold every decimal fraction exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double transMoney;
    private long transTime;

    public int getCashStatus() {
        return cashStatus;
    }

    public String getCategory() {
        return category;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<UserTradeResVO> getTransList() {
        return transList;
    }

    public double getTransMoney() {
        return transMoney;
    }

    public long getTransTime() {
        return transTime;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransList(ArrayList<UserTradeResVO> transList) {
        this.transList = transList;
    }

    public void setTransMoney(double transMoney) {
        this.transMoney = transMoney;
    }

    public void setTransTime(long transTime) {
        this.transTime = transTime;
    }
}
