/*
 * Reads paging counters from a JSON object in initData; of the four, only totalPageNum and
 * pageSize can be read back.
 */
package com.quarevel.pay.borrow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页信息类
 */
public class PageInfo {
	/**
	 * 当前页页码
	 */
	private int pageNum;

	/**
	 * 符合条件的总记录数
	 */
	private int totalNum;

	/**
	 * 总页数
	 */
	private int totalPageNum;

	/**
	 * 每页记录数
	 */
	private int pageSize;

	public int getTotalPageNum() {
		return totalPageNum;
	}

	/**
	 * 从json中初始化分页信息
	 */
	public void initData(JSONObject object) {
		try {
			// Accepts either "pageNum" or "pageNm"; if neither is present, pageNum keeps its prior
			// value.
			if (object.has("pageNum")) {
				pageNum = object.getInt("pageNum");
			} else if (object.has("pageNm")) {
				pageNum = object.getInt("pageNm");
			}
			 
			// These keys are required. A missing one throws, and every later field keeps its old
			// value; for example, a missing totalPageNum leaves pageSize unset.
			totalNum = object.getInt("totalNum");
			totalPageNum = object.getInt("totalPageNum");
			pageSize = object.getInt("pageSize");
			
		} catch (JSONException e) {
			System.err.println("BorrowSucceedPage.initData() ex "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 每页多少条
	 */
	public int getPageSize() {
		return pageSize;
	}

}
