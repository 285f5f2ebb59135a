/*
 * Shows the result of a login on the UI thread. Code 0 refreshes the account, saves the remember
 * choice, relabels the back button "我的账户" and closes the screen. Code 1 reports a wrong user name
 * or password, and code 2 shows the text in msg.obj when it is present; other codes do nothing.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

class LoginHandler extends Handler {
	final MarhuiLoginActivity activity;

	LoginHandler(final MarhuiLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			ViewUtil.loadAccountSync(activity.context, null, null);

			Toast.makeText(activity.context, "登录成功", Toast.LENGTH_LONG).show();

			activity.saveRemember();

			((Button) activity.findViewById(R.id.marhui_btn_back))
					.setText("我的账户");
			activity.finish();
			break;

		case 1:
			ViewUtil.showToast(activity.context, "用户名或密码错误");
			break;

		case 2:
			if (msg.obj != null) {
				Toast.makeText(activity.context, String.valueOf(msg.obj),
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

}
