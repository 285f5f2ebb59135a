/*
 * Holds one debt-transfer listing that initData2 builds from a root JSON object. The "borrow"
 * object fills the loan fields, "paramMap" goes to parseDebtInfo for the transfer fields, and
 * "userMap" fills the publisher's profile. Every value is stored as a string. Plain getters return
 * it as stored; only getAnnualRate and getAuctionBasePrice swap a blank value for "". Each section
 * is read field by field, so an exception part way through leaves earlier fields set and later
 * ones at their prior values.
 */
package com.quarevel.pay.borrow;

import android.util.Log;

import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.SafeJsonObject;

import java.io.Serializable;

import org.json.JSONException;

/**
 * 类描述: 债权详情. 
 */
public class DebtDetail implements Serializable {
	
	/**
	 * Log tag handed to AppUtils.printJson2 each time a JSON section is dumped.
	 */
	private final String tag = DebtDetail.class.getSimpleName();
	
	private String borrowId;//标的id
	 
	private String borrowerName;//借款人真实姓名

	private String annualRate;//年利率
	 
	private String borrowTitle;//借款标题
	private String publishTime;//发布时间
 
	/**
	 * Copied from the borrow object's "isDayThe" key and kept unconverted.
	 */
	private String isDayThe;
	private String earnMount;//借款金额
	 	 
	
	
	private String debtStatus;//转让状态
	
	private String alienatorId;//转让人id
	private String borrowWay;//借款方式
	
	private String debtId;//债权id
	private String remainDays;// 剩余天数.
	private String debtSum;//债权总额
	private String auctionBasePrice;//起拍价格
	private String auctionHighPrice;//加价幅度
	private String debtLimit;//转让额度 : 起投
	private String auctionMode;
	private String auctionCount;// 出价次数
	private String viewCount;
	private String details;//债权详情

//	userMap
	private String username; //发布人的用户名
	private String personalHead;//个人头像
	private String lastDate;//	最后登陆时间
	private String createTime;//注册日期
	private String address;//地址
	private String nativePlaceCity;//所在城市
	
	/**
	 * Filled from userMap next to nativePlaceCity and, like it, assigned directly because it has
	 * no setter.
	 */
	private String nativePlacePro;
	
	private String creditratingIco;//信用等级的图片
	private String vipStatus;//是否是加V借款人

	/**
	 * Handles tags "paramMap".
	 * 
	 * @param paramMap
	 */
	private void parseDebtInfo(SafeJsonObject paramMap) {
		// Catches any Exception, so a failing key stops the setters at that point. Fields set
		// before it keep their new values, and fields after it keep their old ones.
		try {
			
			// Dumps the whole paramMap through AppUtils.printJson2 before any field is read.
			AppUtils.printJson2(paramMap, tag);
			
			// 转让状态
			setDebtStatus(paramMap.getString("debtStatus"));
			//	债权id. debtId
			setDebtId(paramMap.getString("debtId"));
			//剩余天数. remainDays
			setRemainDays(paramMap.getString("remainDays"));
			//债权总额. debtSum
			setDebtSum(paramMap.getString("debtSum"));
			//起拍价格. auctionBasePrice
			setAuctionBasePrice(paramMap.getString("auctionBasePrice"));
			//加价幅度. auctionHighPrice
			setAuctionHighPrice(paramMap.getString("auctionHighPrice"));
			//转让额度：起投. debtLimit
			setDebtLimit(paramMap.getString("debtLimit"));
			setAuctionMode(paramMap.getString("auctionMode") );
			//出价次数.auctionCount
			setAuctionCount(paramMap.getString("auctionCount"));
			setViewCount(paramMap.getString("viewCount"));
			
			//详情. details
			setDetails(paramMap.getString("details"));
			//发布时间
			setPublishTime(paramMap.getString("publishTime"));
			//转让人ID
			setAlienatorId(paramMap.getString("alienatorId"));
			// borrowId is filled only here, from paramMap, never from the borrow object.
			setBorrowId(paramMap.getString("borrowId"));
		} catch (Exception e) {
			System.out.println("TransDetailBean.setParamMap(ex )"+e.getMessage());
			e.printStackTrace();
		}//end try
	}//end method

 
	public String getIsDayThe() {
		return isDayThe;
	}
	/**
	 * 解析 根参数
	 * @param rootObj 根结点，含 borrow，paramMap，userMap
	 */
	public void initData2(SafeJsonObject rootObj) {
		try {
			// The borrow section is used only when the key is present and its string form is
			// longer than 2 characters. For example, "{}" has length 2 and is skipped just like a
			// missing key.
			if (rootObj.has("borrow") && rootObj.getString("borrow").length() > 2) {
			 
				 // Re-parses that string into its own object before any borrow field is read.
				 SafeJsonObject obj = new SafeJsonObject(rootObj.getString("borrow"));
				//	借款人真实姓名
				 borrowerName = obj.getString("borrowerName");
				 
				 //年利率
				 annualRate=obj.getString("annualRate");//年利率
				 // borrowerName, annualRate and earnMount have no setters, so they are assigned
				 // directly here.
				 earnMount=obj.getString("earnMount");// 金额
				 
				//借款标题
					setBorrowTitle(obj.getString("borrowTitle"));
					
					//借款方式
					setBorrowWay(obj.getString("borrowWay"));
					
					setIsDayThe(obj.getString("isDayThe"));
					AppUtils.printJson2(obj, tag);
			}else{
				// When the section is skipped, the borrow fields keep their previous values and
				// parsing still goes on to paramMap and userMap.
				Log.w("TransDetailBean", "initData() ex = not borrow 参数 " );
			}
			
			System.err.println("TransDetailBean.initData()");
			// Unlike borrow, paramMap and userMap are parsed with no presence check. If building
			// either object throws JSONException, the catch below ends the method and every
			// userMap field after that point stays unset.
			parseDebtInfo(new SafeJsonObject(rootObj.getString("paramMap")));
			SafeJsonObject userMap = new SafeJsonObject(rootObj.getString("userMap"));
			// nativePlaceCity, nativePlacePro and creditratingIco have no setters, so they are
			// assigned directly.
			nativePlaceCity = userMap.getString("nativePlaceCity");
			nativePlacePro = userMap.getString("nativePlacePro");
			AppUtils.printJson2(userMap, tag);
			setUsername(userMap.getString("username"));
			setPersonalHead(userMap.getString("personalHead"));
			setLastDate(userMap.getString("lastDate"));
			 
			setCreateTime(userMap.getString("createTime"));
			setAddress(userMap.getString("address"));
			
			 creditratingIco=userMap.getString("creditratingIco");
			 setVipStatus(userMap.getString("vipStatus"));
			 
		} catch (JSONException e) {
			System.out.println("TransDetailBean.init ex = "+e.getMessage());
			e.printStackTrace();
		}
	}//end method
	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}


	public String getNativePlacePro() {
		return nativePlacePro;
	}
	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getNativePlaceCity() {
		return nativePlaceCity;
	}
	public void setAuctionHighPrice(String auctionHighPrice) {
		this.auctionHighPrice = auctionHighPrice;
	}

	public String getCreditratingIco() {
		return creditratingIco;
	}

	public void setDebtStatus(String debtStatus) {
		this.debtStatus = debtStatus;
	}
	public String getVipStatus() {
		return vipStatus;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public String getAuctionHighPrice() {
		return auctionHighPrice;
	}
	public void setAlienatorId(String alienatorId) {
		this.alienatorId = alienatorId;
	}
	public String getDebtStatus() {
		return debtStatus;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getAlienatorId() {
		return alienatorId;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}
	public String getAnnualRate() {
		// Returns "" whenever AppUtils.isBlank judges the stored rate blank; any other value
		// passes through unchanged.
		return AppUtils.isBlank(annualRate)?"":annualRate;
	}
	public void setDebtId(String debtId) {
		this.debtId = debtId;
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public void setRemainDays(String remainDays) {
		this.remainDays = remainDays;
	}
	public String getBorrowWay() {
		return borrowWay;
	}
	public void setDebtSum(String debtSum) {
		this.debtSum = debtSum;
	}
	public String getDebtId() {
		return debtId;
	}
	public void setAuctionBasePrice(String auctionBasePrice) {
		this.auctionBasePrice = auctionBasePrice;
	}

	public String getRemainDays() {
		return remainDays;
	}
	public void setDebtLimit(String debtLimit) {
		this.debtLimit = debtLimit;
	}
	public String getDebtSum() {
		return debtSum;
	}

	public void setAuctionMode(String auctionMode) {
		this.auctionMode = auctionMode;
	}
	public String getAuctionBasePrice() {
		
		// Uses the same blank-to-"" rule as getAnnualRate. The plain getters return stored values
		// untouched, and those values start as null.
		return AppUtils.isBlank(auctionBasePrice)?"":auctionBasePrice;
	}
	public void setAuctionCount(String auctionCount) {
		this.auctionCount = auctionCount;
	}

	public String getDebtLimit() {
		return debtLimit;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	public String getAuctionMode() {
		return auctionMode;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getAuctionCount() {
		return auctionCount;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getViewCount() {
		return viewCount;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDetails() {
		return details;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
	public String getUsername() {
		return username;
	}
 
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getPersonalHead() {
		return personalHead;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLastDate() {
		return lastDate;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public String getAddress() {
		return address;
	}
}
