/*
 * Carries one loan's details as plain strings: number and timing, rate and limit figures, overdue
 * charges and the borrower's profile. Each field has a matching getter and setter with no parsing
 * or checks, so values are exactly what callers set, starting as null. getOverdueFee is the only
 * accessor that changes its output, hiding missing or "null" fees.
 */
package com.quarevel.pay.borrow;

/**
 * 类描述: 借款详情. 
 */
public class LoanDetail2 {
	/**
	 * Three extra string slots that nothing in this class reads or derives; they pass only through
	 * their accessors.
	 */
	private String extraFirst;
	private String extraSecond;
	private String extraThird;
	
	/**
	 * Loan number, set only through setBorrowNo; no format is enforced.
	 */
	private String borrowNo;//借款编号
	
	private String auditTime; // 审核时间
	private String borrowSubject;// 借款标的
	private String borrowAmount; //借款金额
	private String repayTime;// 还款时间
	
	

	/**
	 * Rates, terms and limits are independent strings and none is computed from another. monthRate
	 * and annualRate, or creditLimit, usedLimit and pendingAmount, can therefore disagree unless
	 * callers keep them consistent.
	 */
	private String	borrowDeadline;    //借款期限
	private String	monthRate;    //月利率	
	private String	annualRate;    //年利率	
	private String	bidDeadline;    //投标期限	
	private String	repayWay;    // 还款方式	
	/**
	 * Count of successful loans held as text; callers must parse it before doing arithmetic.
	 */
	private String	successCount;    // 已成功借款的次数		
	private String	creditRating;    //信用等级	
	private String  repaySource;    // 还款来源	
	private String  creditLimit;	  // 信用额度
	private String  usedLimit;    //已使用额度	
	private String  pendingAmount;	  //待还金额	
	/**
	 * Stored apart from overdueFee, and its getter returns the raw value, null included.
	 */
	private String  overdueCharge;	  //收取逾期费
	private String  overdueFee;	  // 逾期费用
	 
	
	/**
	 * Borrower profile values; age and sex are kept as text rather than numbers or enums.
	 */
	private String  borrowerName;    //借款人姓名  	
	private String  sex;    // 性别	
	private String  city;   // 所在城市	
	private String  age;   //年  龄  
	private String  maritalStatus;   //婚姻状况
	private String  education;   //文化程度
	private String  jobTitle;   //岗位职称	 
	private String  houseProof;    //房产证明 
	
	
	
	public String getExtraFirst() {
		return extraFirst;
	}
	public void setExtraFirst(String extraFirst) {
		this.extraFirst = extraFirst;
	}
	public String getExtraSecond() {
		return extraSecond;
	}
	public void setExtraSecond(String extraSecond) {
		this.extraSecond = extraSecond;
	}
	public String getExtraThird() {
		return extraThird;
	}
	public void setExtraThird(String extraThird) {
		this.extraThird = extraThird;
	}





	public String getAuditTime() {
		return auditTime;
	}
	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}
	public String getBorrowSubject() {
		return borrowSubject;
	}
	public void setBorrowSubject(String borrowSubject) {
		this.borrowSubject = borrowSubject;
	}
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getRepayTime() {
		return repayTime;
	}
	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}

 
	public String getBorrowNo() {
		return borrowNo;
	}
	public void setBorrowNo(String borrowNo) {
		this.borrowNo = borrowNo;
	}

	public String getOverdueCharge() {
		return overdueCharge;
	}

	public void setOverdueCharge(String overdueCharge) {
		this.overdueCharge = overdueCharge;
	}

	public String getOverdueFee() {
		
		// Returns "" when the fee is null or its trimmed text equals "null", so " null " gives "".
		// Trimming is used only for that test: " 5 " is returned as " 5 ", untrimmed.
		return (overdueFee != null  && !overdueFee.trim().equals("null"))?overdueFee:"";
	}

	public void setOverdueFee(String overdueFee) {
		this.overdueFee = overdueFee;
	}
	public String getBorrowDeadline() {
		return borrowDeadline;
	}
	public void setBorrowDeadline(String borrowDeadline) {
		this.borrowDeadline = borrowDeadline;
	}
	public String getMonthRate() {
		return monthRate;
	}
	public void setMonthRate(String monthRate) {
		this.monthRate = monthRate;
	}
	public String getAnnualRate() {
		return annualRate;
	}
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}
	public String getBidDeadline() {
		return bidDeadline;
	}
	public void setBidDeadline(String bidDeadline) {
		this.bidDeadline = bidDeadline;
	}
	public String getRepayWay() {
		return repayWay;
	}
	public void setRepayWay(String repayWay) {
		this.repayWay = repayWay;
	}
	public String getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(String successCount) {
		this.successCount = successCount;
	}
	public String getCreditRating() {
		return creditRating;
	}
	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}
	public String getRepaySource() {
		return repaySource;
	}
	public void setRepaySource(String repaySource) {
		this.repaySource = repaySource;
	}
	public String getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}
	public String getUsedLimit() {
		return usedLimit;
	}
	public void setUsedLimit(String usedLimit) {
		this.usedLimit = usedLimit;
	}
	public String getPendingAmount() {
		return pendingAmount;
	}
	public void setPendingAmount(String pendingAmount) {
		this.pendingAmount = pendingAmount;
	}
	public String getBorrowerName() {
		return borrowerName;
	}
	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getMaritalStatus() {
		return maritalStatus;
	}
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getHouseProof() {
		return houseProof;
	}
	public void setHouseProof(String houseProof) {
		this.houseProof = houseProof;
	}
}
