/*
 * Serializable holder of a loan listing's details. Every field is a String, set and read through
 * plain accessors with no parsing or checks, so amounts, rates and times stay in the text form the
 * caller gave. Because all fields are Strings, the whole object can go through Java serialization
 * as is.
 */
package com.quarevel.pay.borrow;

import java.io.Serializable;

public class BorrowRecord implements Serializable {
    private String id;
    private String title;
    private String amount;
    private String rate;
    /**
     * Stored exactly as given; getTerm and setTerm do no conversion of any kind.
     */
    private String term;// daysmaxmonth
    private String repayMode;
    private String borrowWay;
    private String status;
    private String publishTime;
    private String deadline;
    private String progress;
    /**
     * Neither setter compares minAmount with maxAmount, so any ordering between them has to come
     * from the caller.
     */
    private String minAmount;// min investment
    private String maxAmount;// max investment
    /**
     * investCount and raised are independent texts; nothing here derives one from the other or
     * from amount.
     */
    private String investCount;// invest num
    private String raised;
    private String createTime;
    private String imageUrl;
    private String description;
    private String risk;
    private String guarantee;
    private String region;
    /**
     * Free text; no list of allowed categories is checked here.
     */
    private String category;// 借款类别（信用、抵押、车抵、车e通、下放、转让）
    private String userName;
    private String userId;
    private String level;// 信用等级
    /**
     * level and credit are kept as strings, so any comparison or arithmetic on them needs parsing
     * by the caller.
     */
    private String credit;// 信用额度
    private String email;
    private String phone;
    /**
     * interest and reward are stored as received, not computed from amount, rate or term.
     */
    private String interest;// 预期收益
    private String reward;// 体验金奖励
    private String finishTime;
    private String extraOne;
    private String extraTwo;

    /**
     * No field has an initial value, so every getter returns null until its setter has run.
     */
    public String getFinishTime() {
        return finishTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInterest() {
        return interest;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReward() {
        return reward;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTerm() {
        return term;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getBorrowWay() {
        return borrowWay;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRepayMode() {
        return repayMode;
    }

    public void setBorrowWay(String borrowWay) {
        this.borrowWay = borrowWay;
    }

    public String getStatus() {
        return status;
    }

    public void setRepayMode(String repayMode) {
        this.repayMode = repayMode;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRate() {
        return rate;
    }

    public String getInvestCount() {
        return investCount;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getProgress() {
        return progress;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRaised() {
        return raised;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setInvestCount(String investCount) {
        this.investCount = investCount;
    }

    public String getRisk() {
        return risk;
    }

    public void setRaised(String raised) {
        this.raised = raised;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRegion() {
        return region;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getUserId() {
        return userId;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getPhone() {
        return phone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getEmail() {
        return email;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCredit() {
        return credit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
