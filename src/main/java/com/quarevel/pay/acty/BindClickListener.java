package com.quarevel.pay.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UserLoginResVO;

final class BindClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BindClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
       if (controller == null) {
          c.b.b.e.a();
       }

       controller.reset();
       ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
       if (application == null) {
          c.b.b.e.a();
       }

       UserLoginResVO user = application.getUser();
       if (user == null) {
          c.b.b.e.a();
       }

       String potionid = user.getUserId();
       if (NetworkUtils.isNetworkAvailable((Context)this.bindActy)) {
          if (!c.b.b.e.a("", (Object)potionid)) {
             BindSwipeActy.setProgressDialog(this.bindActy, DialogUtil.createProgressDialog((Context)this.bindActy));
             ProgressDialog progressDialog = BindSwipeActy.getProgressDialog(this.bindActy);
             if (progressDialog == null) {
                c.b.b.e.a();
             }

             progressDialog.show();
             if (this.bindActy.getScanThread() != null && !this.bindActy.getScanThread().isAlive()) {
                this.bindActy.getScanThread().start();
             }

             view.setVisibility(View.GONE);
             Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
             if (bindDialog == null) {
                c.b.b.e.a();
             }

             bindDialog.dismiss();
          }
       } else {
          NetworkUtils.showNetworkSettingsDialog((Context)this.bindActy);
       }

    }
 }
