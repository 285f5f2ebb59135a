/*
 * Handles the bind button in the swipe-binding dialog. It resets the card reader first. If the
 * network is up and the logged-in user's id is not empty, it shows a loading dialog, starts the
 * activity's scan thread when that thread is not alive, hides the button and closes the bind
 * dialog. With no network, it only opens the network settings prompt, and the reader stays reset.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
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
       // The reader, the application and its user must all be non-null here; each check throws
       // NullPointerException before any UI changes.
       BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
       if (controller == null) {
          Intrinsics.throwNpe();
       }

       controller.reset();
       ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
       if (application == null) {
          Intrinsics.throwNpe();
       }

       UserLoginResVO user = application.getUserLoginRes();
       if (user == null) {
          Intrinsics.throwNpe();
       }

       String potionid = user.getUserId();
       if (NetworkUtils.isNetworkAvailable((Context)this.bindActy)) {
          // An empty user id stops the flow silently after the reset, while a null id passes this
          // check.
          if (!Intrinsics.areEqual("", (Object)potionid)) {
             BindSwipeActy.setProgressDialog(this.bindActy, DialogUtil.createLoadingDialog((Context)this.bindActy));
             ProgressDialog progressDialog = BindSwipeActy.getProgressDialog(this.bindActy);
             if (progressDialog == null) {
                Intrinsics.throwNpe();
             }

             progressDialog.show();
             // Thread.start may be called only once, so the isAlive check guards against starting
             // a thread that is already running.
             if (this.bindActy.getScanThread() != null && !this.bindActy.getScanThread().isAlive()) {
                this.bindActy.getScanThread().start();
             }

             view.setVisibility(View.GONE);
             Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
             if (bindDialog == null) {
                Intrinsics.throwNpe();
             }

             bindDialog.dismiss();
          }
       } else {
          NetworkUtils.showNetworkSettingsDialog((Context)this.bindActy);
       }

    }
 }
