/*
 * Builds three name-to-value maps, for deadline, amount and purpose, from arrays in a JSON object.
 * Each array element is re-parsed and its "selectName" becomes a key mapped to its integer
 * "selectValue". Only the purpose map has a getter.
 */
package com.quarevel.pay.borrow;

import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.SafeJsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 筛选项信息类
 */
public class SearchFilter implements Serializable {

	private Map<String, Integer> purposeMap;
	private Map<String, Integer> deadlineMap;
	private Map<String, Integer> amountMap;

	public Map<String, Integer> getPurposeMap() {
		return purposeMap;
	}
	
	
	/**
	 * 初始化数据
	 * @param obj 
	 */
	public void initData(SafeJsonObject obj) {
		try { 
			
			// 借款期限
			if (!AppUtils.isBlank(obj.getString("borrowDeadlineList"))) {
				Map<String, Integer> map = new HashMap<String, Integer>();
				JSONArray array = obj.getJSONArray("borrowDeadlineList");
				for (int idx = 0; idx < array.length(); idx++) {
					SafeJsonObject item = new SafeJsonObject(array.getString(idx));
					// Duplicate selectName entries overwrite each other, so the last one in the
					// array wins.
					map.put(item.getString("selectName"), item.getInt("selectValue"));
				}
				// The map is assigned only after the whole array is read, so a failure mid-array
				// leaves the old map in place rather than a partial one.
				setDeadlineMap(map);
			}

			// 借款金额
			if (!AppUtils.isBlank(obj.getString("borrowAmountList"))) {
				Map<String, Integer> map = new HashMap<String, Integer>();
				JSONArray array = obj.getJSONArray("borrowAmountList");
				for (int idx = 0; idx < array.length(); idx++) {
					SafeJsonObject item = new SafeJsonObject(array.getString(idx));
					map.put(item.getString("selectName"), item.getInt("selectValue"));
				}
				setAmountMap(map);
			}
			
			// 借款用途
			Map<String, Integer> map = new HashMap<String, Integer>();
			// The purpose list has no blank check. If it is missing or malformed, the catch below
			// absorbs the exception and purposeMap keeps its previous value.
			JSONArray array = obj.getJSONArray("borrowPurposeList");
			for (int idx = 0; idx < array.length(); idx++) {
				SafeJsonObject item = new SafeJsonObject(array.getString(idx));
				map.put(item.getString("selectName"), item.getInt("selectValue"));
			}
			setPurposeMap(map);
		} catch (Exception e) {
			System.out.println("SearchBean.initData()" + e.getMessage());
			e.printStackTrace();
		}
	}

	public void setAmountMap(Map<String, Integer> amountMap) {
		this.amountMap = amountMap;
	}

	public void setDeadlineMap(Map<String, Integer> deadlineMap) {
		this.deadlineMap = deadlineMap;
	}

	public void setPurposeMap(Map<String, Integer> purposeMap) {
		this.purposeMap = purposeMap;
	}

}
