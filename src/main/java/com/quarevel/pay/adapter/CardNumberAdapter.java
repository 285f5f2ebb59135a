package com.quarevel.pay.adapter;

import java.util.List;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 刷卡测试列表：每行一个(掩码后的)卡号
 */
public class CardNumberAdapter extends ArrayAdapter<String> {

	public CardNumberAdapter(Context context, List<String> cardNumbers) {
		super(context, android.R.layout.simple_list_item_1, cardNumbers);
	}
}
