/*
 * Fetches one page of investable loans from finance.do, turns each entry into a LoanDetail and
 * hands the batch to the list on the main thread. initListAdapter works on state inherited from
 * BaseListActivity: page2 selects the page, needReload decides whether the extraInfo object is
 * sent, and items is reset on page 1 before InvestListUpdater receives the new entries through
 * handler. The reply also fills the SearchFilter kept in dataAdapter, whose purpose map turns
 * numeric purpose codes into names, and the shared PageInfo. initEventViews binds
 * InvestListAdapter to the current items list.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

import com.quarevel.pay.borrow.LoanDetail;
import com.quarevel.pay.borrow.PageInfo;
import com.quarevel.pay.borrow.SearchFilter;
import com.quarevel.pay.adapter.invest.InvestListAdapter;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;

/**
 * 投资标的列表
 */
public class MarhuiInvestActivity extends BaseListActivity<LoanDetail> {
	private final String logTag = "InvestActivity";
	private JSONArray pageArray;

	@Override
	protected void initListAdapter() {
		try {
			//判断是刷新还是初始化
			if (page2 == 1) {
				items = new ArrayList<LoanDetail>();
			}
			if (!needReload) {
				// For page 3 without reload the body is {'mode':'1','curPage':'3'}. With reload,
				// curPage and mode overwrite any earlier values in extraInfo, and every other key
				// it holds is sent along.
				statusText = "{'mode':'1','curPage':'" + page2 + "'}";
			} else {
				extraInfo.put("curPage", page2 + "");
				extraInfo.put("mode", "1");
				statusText = extraInfo.toString();
			}

			//HttpUtils处理请求并接收响应
			String rec = HttpUtils.requestAndNotify(context,
					"finance.do", statusText);
			//将返回的json字符串转换成json对象
			SafeJsonObject obj = new SafeJsonObject(rec);
			//初始化筛选器
			dataAdapter = new SearchFilter();
			//解析原数据得到筛选器的成员变量
			dataAdapter.initData(obj);
			//获得pageBean对应的json对象  注意：pageBean中携带多个标
			SafeJsonObject pageObj = new SafeJsonObject(obj.getString("pageBean"));
			//初始化分页信息PageInfo
			pageInfo = new PageInfo();
			//解析json数据找到对应的内容为PageInfo赋值
			pageInfo.initData(pageObj);
			//获取标Json数组 {page:[标]}  注意这里的标可能会有多条
			pageArray = pageObj.getJSONArray("page");
			//创建标的记录list集合
			ArrayList<LoanDetail> array = new ArrayList<LoanDetail>();
			// noSearchResult follows the server's totalNum, not the length of the page array.
			if (pageObj.getInt("totalNum") == 0) {
				AppState.noSearchResult = true;
			} else {
				AppState.noSearchResult = false;
			}

			//遍历标的json数组中的标
			for (int i = 0; i < pageArray.length(); i++) {
				SafeJsonObject objInfo = new SafeJsonObject(pageArray.getString(i));
				//创建标对应的对象
				LoanDetail loan = new LoanDetail();
				//解析Json数组中存储的标的数据  并赋值给标对应的java对象
				loan.bind(objInfo);
				if (objInfo.has("purpose")) {
					String purpose = objInfo.getString("purpose");
					//得到字典类型信息 用来对应贷款用途
					Map<String, Integer> map = dataAdapter.getPurposeMap();
					// Reverse lookup in the name-to-code map: a purpose of " 2" matches the entry
					// whose value prints as "2", and pp becomes that entry's name. Without a match
					// pp keeps the raw code, and a code that is still numeric gives an empty loan
					// number.
					String pp = purpose;
					if (map != null) {
						for (String name : map.keySet()) {
							if ((map.get(name) + "").equals(purpose.trim())) {
								pp = name;
								break;
							}
						}
					}
					if (!org.apache.commons.lang3.math.NumberUtils.isNumber(pp.trim()))
						loan.setLoanNo(pp);
					else
						loan.setLoanNo("");
				}
				// The raw hasPWD, id and username fields are carried on the bankCard, borrowerName
				// and idCard setters.
				loan.setBankCard(objInfo.getString("hasPWD"));
				loan.setBorrowerName(objInfo.getString("id"));
				loan.setIdCard(objInfo.getString("username"));


				array.add(loan);
			}
			//在主线程中更新标的列表
			handler.post(new InvestListUpdater(this, array));
		} catch (final Exception e) {

			// Any request or parse failure sends message 0 and resets paging, so the next load
			// asks for page 1 without the extraInfo object.
			handler.sendEmptyMessage(0);

			needReload = false;
			page2 = 1;
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initEventViews() {
		adapter = new InvestListAdapter(context, items);

		listView.setAdapter(adapter);
	}

	@Override
	public void loadListData() {

	}

}
