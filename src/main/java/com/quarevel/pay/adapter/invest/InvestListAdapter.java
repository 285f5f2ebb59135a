package com.quarevel.pay.adapter.invest;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.LoanDetail;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;

import java.util.List;

/**
 * 投资标的列表适配器(marhui_item_invest)。LoanDetail 中 borrowerName 为标的id，bankCard 为 hasPWD，
 * idCard 为借款人用户名，loanNo 为借款用途。
 */
public class InvestListAdapter extends ItemListAdapter<LoanDetail> {

	public InvestListAdapter(Context context, List<LoanDetail> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.marhui_item_invest, parent, false);
		}
		final LoanDetail loan = items.get(position);
		((TextView) convertView.findViewById(R.id.invest_borrow_tv)).setText(loan.getTitle());
		((TextView) convertView.findViewById(R.id.invest_borrow_user_tv)).setText(loan.getIdCard());
		((TextView) convertView.findViewById(R.id.invest_describe_tv)).setText(loan.getAmount() + "元");
		((TextView) convertView.findViewById(R.id.invest_interest_tv)).setText(loan.getRate() + "%");
		((TextView) convertView.findViewById(R.id.invest_short_tv)).setText(loan.getLoanNo());
		ViewUtil.setLoanTermText(loan.getDayType(), loan.getDeadline(),
				(TextView) convertView.findViewById(R.id.invest_retime_tv));
		ViewUtil.setRepayMethodText(loan.getPaymentMode(),
				(TextView) convertView.findViewById(R.id.invest_method_of_repayment_tv));
		ViewUtil.setBidTypeIcon((ImageView) convertView.findViewById(R.id.invest_bid_img), loan.getBorrowWay(), null);
		((ProgressBar) convertView.findViewById(R.id.main_progres)).setProgress((int) AppUtils.toDouble(loan.getSchedules()));
		((TextView) convertView.findViewById(R.id.invest_prog_tv)).setText(loan.getSchedules() + "%");
		ImageButton investBtn = (ImageButton) convertView.findViewById(R.id.invest_myInvest_img);
		ViewUtil.setBorrowStatusButton(investBtn, loan.getBorrowStatus());

		// 整行: 记下标的id, 打开标的详情
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefUtils.putString2(context, "borrowId", loan.getBorrowerName());
				context.startActivity(new Intent().setClassName(context,
						"com.quarevel.pay.acty.marhui.MarhuiInvestDetailActivity"));
			}
		});
		// 投标: 未登录先登录, 可投时进入投标确认
		investBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ViewUtil.checkLoginOrRedirect(context)) {
					return;
				}
				if (ViewUtil.handleBidStatus(context, loan.getBorrowStatus(), loan.getSchedules())) {
					PrefUtils.putString2(context, "borrowId", loan.getBorrowerName());
					PrefUtils.putInt2(context, "isPwd", AppUtils.toInt(loan.getBankCard()));
					context.startActivity(new Intent().setClassName(context,
							"com.quarevel.pay.acty.marhui.MarhuiInvestConfirmActivity")
							.putExtra("borrowId", loan.getBorrowerName()));
				}
			}
		});
		return convertView;
	}
}
