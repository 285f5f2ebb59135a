/*
 * Date picker callback identical in effect to the plain end-date listener: it writes the chosen
 * day as yyyy-MM-dd into endTimeEdit, then closes endDatePicker if open.
 */
package com.quarevel.pay.acty;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class EndDateSetRetryListener implements DatePickerDialog.OnDateSetListener {
    final ConsumeActy activity;

    EndDateSetRetryListener(ConsumeActy activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // 创建日期格式化实例
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only year, month and day are set on a calendar taken at the current time; month is
        // zero-based, so month 11, day 31 formats as -12-31.
        Calendar calendar = Calendar.getInstance();
        // 设置选中的时间数据
        calendar.set(year, month, day);
        // 格式化选中的时间数据并设置到TextView
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        activity.endTimeEdit.setText(formattedDate);
        // 隐藏DatePicker
        if (activity.endDatePicker != null && activity.endDatePicker.isShowing()) {
            activity.endDatePicker.dismiss();
        }
    }
}
