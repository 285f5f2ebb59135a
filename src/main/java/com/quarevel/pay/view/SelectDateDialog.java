/*
 * Dialog with three cyclic wheels for year, month and day that reports the chosen date as
 * year-month-day text to a DateSelectListener. onCreate loads the layout, finds the views and
 * builds the adapters, registers this dialog as scroll and change listener on every wheel, and
 * centres each wheel. onChanged and onScrollingFinished keep selectedYear, selectedMonth and
 * selectedDay current as text. When the month settles, or the year settles while February is
 * selected, setDayAdapter2 sets the day wheel's range to fit. Either button closes the dialog;
 * confirm first notifies the listener.
 */
package com.quarevel.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.view.wheel.OnWheelChangedListener;
import com.quarevel.pay.view.wheel.OnWheelScrollListener;
import com.quarevel.pay.view.wheel.WheelAdapter;
import com.quarevel.pay.view.wheel.WheelView;

/**
 * 选择时间弹出框
 */
public class SelectDateDialog extends Dialog implements View.OnClickListener,
		OnWheelScrollListener, OnWheelChangedListener {

	private final String TAG = SelectDateDialog.class.getSimpleName();

	public SelectDateDialog(Context context, int theme, String title) {
		super(context, theme);
		this.title = title;
	}

	private TextView titleText;
	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	private WheelAdapter yearAdapter;
	private WheelAdapter monthAdapter;
	private WheelAdapter dayAdapter;

	/** 用以记录当前选择的日期 */
	public String selectedYear;
	/**
	 * Like selectedYear and selectedDay, this holds only the number part of the wheel's item, as
	 * text, and is set only by the wheel callbacks.
	 */
	public String selectedMonth;
	public String selectedDay;
	private DateSelectListener dateListener;

	private String title;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.select_date_title_tv);
		// The title is added after whatever text the layout already gives this view.
		titleText.append(this.title);
		wvYear = (WheelView) findViewById(R.id.select_date_year);
		wvMonth = (WheelView) findViewById(R.id.select_date_month);
		wvDay = (WheelView) findViewById(R.id.select_date_day);
		findViewById(R.id.select_date_cancel_btn).setOnClickListener(this);
		findViewById(R.id.select_date_confirm_btn).setOnClickListener(this);

		// Each format ends in a single unit character, which the callbacks cut off to keep only
		// the number.
		yearAdapter = new WheelAdapter(1910, 2013, "%d年");
		monthAdapter = new WheelAdapter(1, 12, "%d月");
		dayAdapter = new WheelAdapter(1, 31, "%d日");

		wvYear.setAdapter(yearAdapter);
		wvMonth.setAdapter(monthAdapter);
		wvDay.setAdapter(dayAdapter);
	}

	private void setDayAdapter2(String currMonth) {
		Log.i(TAG, "setDayAdapter() currMonth = " + currMonth);
		int month = AppUtils.toInt(currMonth);
		/* 2月计算 */
		if (month == 2) {
			int year = AppUtils.toInt(selectedYear);
			// Every fourth year counts as a leap year here: 1912 gets 29 days and 1913 gets 28.
			if (year % 4 == 0) {
				dayAdapter = new WheelAdapter(1, 29, "%d日");
			} else {
				dayAdapter = new WheelAdapter(1, 28, "%d日");
			}
		} else if (month == 2 || month == 4 || month == 6 || month == 9
				|| month == 11) {
			/* 4、6、9、11月为30天 */
			dayAdapter = new WheelAdapter(1, 30, "%d日");
		} else {
			// Months 4, 6, 9 and 11 got 30 days above; every other month gets 31.
			dayAdapter = new WheelAdapter(1, 31, "%d日");
		}
		wvDay.setAdapter(dayAdapter);
		// A new adapter puts the day wheel back at its middle, e.g. index 15 for 30 days.
		this.wvDay.setCurrentItem(dayAdapter.getItemCount() / 2);
	}

	private void bindWheels() {
		// This dialog listens to all three wheels; onChanged tells them apart by id and
		// onScrollingFinished by equals.
		wvYear.addScrollingListener((OnWheelScrollListener) this);
		wvMonth.addScrollingListener((OnWheelScrollListener) this);
		wvDay.addScrollingListener((OnWheelScrollListener) this);

		wvYear.addChangingListener((OnWheelChangedListener) this);
		wvMonth.addChangingListener((OnWheelChangedListener) this);
		wvDay.addChangingListener((OnWheelChangedListener) this);

	}

	private void initWheelValues() {
		// 设置当前显示的值
		wvYear.setCurrentItem(yearAdapter.getItemCount() / 2);
		wvMonth.setCurrentItem(monthAdapter.getItemCount() / 2);
		wvDay.setCurrentItem(dayAdapter.getItemCount() / 2);

		wvYear.setCyclic(true);
		wvMonth.setCyclic(true);
		wvDay.setCyclic(true);
	}

	public void setDateListener(DateSelectListener mDateListener) {
		this.dateListener = mDateListener;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int id = wheel.getId();
		switch (id) {
		case R.id.select_date_year:
			// Cuts the last character, the unit, off the new item, so an item '1990年' stores
			// '1990'.
			if (yearAdapter.getItem(newValue).length() != 0) {
				String year = yearAdapter.getItem(newValue);
				selectedYear = year.substring(0, year.length() - 1);
			}

			break;
		case R.id.select_date_month:
			if (monthAdapter.getItem(newValue).length() != 0) {
				String month = monthAdapter.getItem(newValue);
				selectedMonth = month.substring(0, month.length() - 1);
			}
			break;
		case R.id.select_date_day:
			if (dayAdapter.getItem(newValue).length() != 0) {
				String day = dayAdapter.getItem(newValue);
				selectedDay = day.substring(0, day.length() - 1);
				Log.i(TAG, "onChanged() day = "+day);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// A settled month rebuilds the day range; a settled year does so only while February is
		// selected, since only February's length depends on the year.
		if (wheel.equals(wvMonth)) {
			int currMonthIndex = wheel.getCurrentItem();
			String currMonth = monthAdapter.getItem(currMonthIndex);
			Log.i(TAG, "onScrollingFinished() currMonth =" + currMonth);
			currMonth = currMonth.substring(0, currMonth.length() - 1);
			selectedMonth = currMonth;
			setDayAdapter2(currMonth);
		} else if (wheel.equals(wvYear)) {
			int currYearIndex = wheel.getCurrentItem();
			String currYear = yearAdapter.getItem(currYearIndex);
			selectedYear = currYear.substring(0, currYear.length() - 1);
			if (AppUtils.toInt(selectedMonth) == 2) {
				setDayAdapter2(selectedMonth);
			}
			Log.i(TAG, "onScrollingFinished() currYear=" + currYear);
		}
	}

	@Override
	public void onClick(View v) {
		int ID = v.getId();
		switch (ID) {
		case R.id.select_date_confirm_btn:
			if(dateListener != null){
				// The parts are joined as stored, without zero padding, e.g. 1990-3-16;
				// String.format writes a field that was never set as null.
				String selectedDate = String.format("%s-%s-%s", selectedYear,selectedMonth,selectedDay);
				dateListener.onDateSelected(selectedDate);
				Log.i(TAG, "onClick() 确定时间 为：["+selectedDate+"]");
			}
			break;

		default:
			break;
		}
		// Both buttons reach this, so cancel and confirm both close the dialog.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date);

		Log.e(TAG, "onCreate() 时间时间");
		// Views must exist before the listeners are added, and the listeners are added before the
		// wheels are positioned.
		initViews();
		bindWheels();
		initWheelValues();
	}

}
