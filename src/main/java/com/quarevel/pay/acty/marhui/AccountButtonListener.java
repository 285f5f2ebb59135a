/*
 * Decides where a tap on the list screen's account button leads. When the register button shows a
 * fixed label, the logged-in user's identity status and bank status from the application object
 * choose between a bind-card dialog, the registration flow, a pending-review toast or doing
 * nothing. With no logged-in user it shows a login prompt and opens the login screen. Any other
 * button label opens the account screen instead.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarevel.pay.acty.UserLoginActy;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

class AccountButtonListener implements android.view.View.OnClickListener {
	final BaseListActivity activity;

	AccountButtonListener(BaseListActivity baselistactivity) {
		activity = baselistactivity;
	}

	public void onClick(View view) {
		if (TextUtils.equals(activity.registerButton.getText(), "\u6CE8\u518C")) {
			activity.app = (ContextApplication) activity
					.getApplicationContext();
			// The cached user info is refreshed from the application on every tap, so a login done
			// since the last tap is picked up here.
			activity.userInfo = activity.app.getUserLoginRes();
			if (activity.userInfo != null) {
				String s = activity.userInfo.getdPIStatus();
				if (TextUtils.isEmpty(s))
					return;
				// Only identity status 1 goes on to the bank check; an empty status returned
				// above, and any other value returns here.
				switch (Integer.parseInt(s)) {
				default:
					return;

				case 1:
					if (TextUtils.isEmpty(activity.userInfo.getBankStatus())) {
						activity.showBindCardDialog();
						return;
					}
					// Bank status 0 or 3, or an empty one above, asks the user to bind a card.
					// Status 1 opens step one of registration with request code 0, and 2 shows the
					// under-review toast. Any other value does nothing.
					int i = Integer.parseInt(activity.userInfo.getBankStatus());
					switch (i) {
					default:
						return;
					case 0:
						activity.showBindCardDialog();
						break;

					case 1:
						Intent registerIntent = new Intent();
						registerIntent.setClass(activity,
								MarhuiRegister1Activity.class);
						activity.startActivityForResult(registerIntent, 0);
						break;

					case 2:
						ViewUtil
								.showToast(activity
										.getApplicationContext(), "银行卡绑定审核中");
						break;
					case 3:
						activity.showBindCardDialog();
					}
					return;
				}
			} else {
				ViewUtil
						.showToast(activity.getApplicationContext(),
								activity.getApplicationContext().getResources()
										.getString(R.string.islogin_str));
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(),
						UserLoginActy.class);
				activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(activity,
					MarhuiMyAccountActivity.class);
			activity.startActivity(intent);
		}
	}
}
