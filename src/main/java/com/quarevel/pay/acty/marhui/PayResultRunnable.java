package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

/**
 * After FastPayTask finishes: if error "-1" show a success dialog with the
 * amount {@code money * 0.01}; else toast failure and return to recharge.
 */
class PayResultRunnable implements Runnable {
    final FastPayTask task;

    PayResultRunnable(FastPayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(task.listener.activity.extraValue.equals(String.valueOf(-1))){
    		AlertDialog.Builder builder = new AlertDialog.Builder(task.listener.activity);
    		builder.setMessage("示例金服成功充值"+String.valueOf(Double.parseDouble(task.listener.activity.money)*0.01)+"元"  );            
    		builder.setPositiveButton("确定", new PayResultDialogListener(this, builder));
    		builder.create().show(); 
        	
    	}
    	else{
    		Toast.makeText(task.listener.activity, "交易不成功", Toast.LENGTH_LONG).show();
    		Intent intent = new Intent(task.listener.activity,MarhuiRechargeActivity.class);
        	task.listener.activity.startActivity(intent);
    	}
    }

}
