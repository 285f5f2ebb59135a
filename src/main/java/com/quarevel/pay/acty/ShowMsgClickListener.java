/*
 * Opens the user's personal messages from the home screen's message dialog. It closes that dialog.
 * When the login info holds at least one message, it builds a fullscreen dialog listing them, with
 * two buttons that both close it.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quarevel.pay.adapter.MsgListAdapter;
import com.quarevel.pay.R;

class ShowMsgClickListener implements View.OnClickListener {
    final PeanutsHomeActy activity;

    ShowMsgClickListener(PeanutsHomeActy peanutsHomeActy) {
        this.activity = peanutsHomeActy;
    }

    @Override
    public void onClick(View v) {
        // A null list only closes the message dialog; nothing else is shown.
        if (this.activity.loginInfo.getLoginPersonalMsg() != null) {
            this.activity.loginMessages = this.activity.loginInfo.getLoginPersonalMsg();
            this.activity.messageDialog.dismiss();
            // An empty list also closes the message dialog and shows nothing.
            if (this.activity.loginMessages.size() >= 1) {
                View dialogView;
                this.activity.spareDialog = new Dialog(this.activity, R.style.Msg_Fullscreen);
                // Back presses and outside touches do not close this dialog, so only its two
                // buttons dismiss it.
                this.activity.spareDialog.setCancelable(false);
                this.activity.spareDialog.setCanceledOnTouchOutside(false);
                dialogView = LayoutInflater.from(this.activity).inflate(R.layout.person_msg, null);
                ((ListView) dialogView.findViewById(R.id.msg_list)).setAdapter(new MsgListAdapter(this.activity.loginMessages, this.activity));
                this.activity.spareDialog.setContentView(dialogView);
                Button positiveButton = (Button) dialogView.findViewById(R.id.positive_btn);
                Button negativeButton = (Button) dialogView.findViewById(R.id.nagative_btn);
                // Both button listeners reach the dialog through this listener's activity field,
                // so the dialog must stay stored in spareDialog.
                positiveButton.setOnClickListener(new MsgPositiveClickListener(this));
                negativeButton.setOnClickListener(new MsgNegativeClickListener(this));
                this.activity.spareDialog.show();
                return;
            }
            return;
        }
        this.activity.messageDialog.dismiss();
    }
}
