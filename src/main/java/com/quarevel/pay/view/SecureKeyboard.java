/*
 * Popup PIN pad that collects exactly six digits in its own masked field and copies them into a
 * target EditText on OK. The constructor turns off the target's system input, masks it, inflates
 * the pad, binds its keys and shuffles the digit labels across the ten keys. onClick reads the
 * label of the pressed key, so the digit entered follows the shuffled layout and not the button
 * id. Digits go through handleKey and appendInput into inputBuffer and keyEdit, and backspace goes
 * through deleteLastChar. OK refuses fewer than six digits with a toast; otherwise it closes the
 * pad, fills the target and resets the pad.
 */
package com.quarevel.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quarevel.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 仿支付宝安全键盘
 */
public class SecureKeyboard extends PopupWindow implements View.OnClickListener {
	private View keyboardView;
	private PopupWindow keyboardWindow;
	private View contentView;
	private EditText targetEdit;
	/**
	 * Masked field inside the pad that shows what has been typed; the target gets the value only
	 * on OK.
	 */
	private EditText keyEdit;

	/**
	 * Current shuffled labels; index i is the label of digitButton i.
	 */
	private List<String> digitLabels;

	public final PopupWindow helperWindow;
	private LayoutInflater inflater;
	private Context context;
	private Animation animation;

	private StringBuffer inputBuffer;

	@SuppressLint("NewApi")
	public SecureKeyboard(View contentView, Context context,
			EditText targetEdit, int maxLength) {
		super(contentView);
		this.contentView = contentView;
		this.context = context;
		helperWindow = new PopupWindow(context);
		this.targetEdit = targetEdit;
		this.maxLength = maxLength;
		Log.i("info", "keyBoards:");
		inflater = LayoutInflater.from(context);
		// 点钱包密码输入 、 取款密码输入 、借记卡有效期输入框 时属性切换
		targetEdit.setInputType(InputType.TYPE_NULL);
		// Masks the target so the copied PIN shows as dots.
		targetEdit
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
		originalValue = targetEdit.getText().toString();
		inputBuffer = new StringBuffer();
		keyboardView = inflater.inflate(R.layout.keyboard_layout, null);
		// 加载弹层样式
		keyboardWindow = new PopupWindow(keyboardView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		animation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
		keyboardView.setAnimation(animation);
		Log.i("info", "popupWindow！！！！:" + keyboardWindow.toString());
		// bindViews has to run before refreshDigits, which sets text on the buttons that bindViews
		// looks up.
		bindViews();
		// 随机数字
		refreshDigits();
	}

	private int maxLength;

	private String originalValue;

	/**
	 * 接受数据，最多保留6位
	 * 
	 * @param data
	 * @return
	 */
	private String appendInput(String data) {
		Log.i("info", "data---->");
		inputBuffer.append(data);
		// Keeps only the first six characters: with '123456' stored, pressing 7 gives '1234567',
		// which is cut back to '123456', so extra digits are ignored; the cut replaces the buffer
		// with a new instance.
		if (inputBuffer.length() >= 6) {
			data = inputBuffer.substring(0, 6);
			inputBuffer = new StringBuffer(data);
		}
		String str = inputBuffer.toString();
		Log.i("info", "result--->" + str.length());
		return str;
	}

	/**
	 * 处理点击删除事件
	 * 
	 * @param rawValue
	 * @param action
	 */
	private void handleKey(String rawValue, int action) {
		String lastValue;
		// -1 deletes the last digit; 0 appends and shows the result in keyEdit with the cursor at
		// its end; any other code is ignored.
		switch (action) {
		case -1:
			deleteLastChar();
			break;
		case 0:
			lastValue = appendInput(rawValue);
			if (lastValue.length() > 6) {
				if (lastValue.length() > 6) {
					lastValue = lastValue.substring(0, 6);
				} else {
					lastValue = "";
				}
			}
			Log.i("info", lastValue.length() + "lastValue----->");
			keyEdit.setText(lastValue);
			keyEdit.setSelection(lastValue.length());
			break;
		default:
			break;
		}
	}

	private Button backspaceButton;
	private Button okButton;
	private Button digitButton0;
	private Button digitButton1;
	private Button digitButton2;
	private Button digitButton3;
	private Button digitButton4;
	private Button digitButton5;
	private Button digitButton6;
	private Button digitButton7;
	private Button digitButton8;
	private Button digitButton9;

	/** 重新刷新数字 */
	private void refreshDigits() {
		// Draws a new permutation and writes it onto the keys, so button0 can show any digit.
		digitLabels = shuffleDigits();
		digitButton0.setText(digitLabels.get(0));
		digitButton1.setText(digitLabels.get(1));
		digitButton2.setText(digitLabels.get(2));
		digitButton3.setText(digitLabels.get(3));
		digitButton4.setText(digitLabels.get(4));
		digitButton5.setText(digitLabels.get(5));
		digitButton6.setText(digitLabels.get(6));
		digitButton7.setText(digitLabels.get(7));
		digitButton8.setText(digitLabels.get(8));
		digitButton9.setText(digitLabels.get(9));
	}

	/**
	 * 获取控件
	 */
	@SuppressLint("NewApi")
	private void bindViews() {
		// Each id has to exist in keyboard_layout, or the call on the null lookup result throws.
		backspaceButton = (Button) keyboardView
				.findViewById(R.id.backspace_button);
		backspaceButton.setOnClickListener(this);

		okButton = (Button) keyboardView.findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);

		digitButton0 = (Button) keyboardView.findViewById(R.id.button0);
		digitButton0.setOnClickListener(this);

		digitButton1 = (Button) keyboardView.findViewById(R.id.button1);
		digitButton1.setOnClickListener(this);

		digitButton2 = (Button) keyboardView.findViewById(R.id.button2);
		digitButton2.setOnClickListener(this);

		digitButton3 = (Button) keyboardView.findViewById(R.id.button3);
		digitButton3.setOnClickListener(this);

		digitButton4 = (Button) keyboardView.findViewById(R.id.button4);
		digitButton4.setOnClickListener(this);

		digitButton5 = (Button) keyboardView.findViewById(R.id.button5);
		digitButton5.setOnClickListener(this);

		digitButton6 = (Button) keyboardView.findViewById(R.id.button6);
		digitButton6.setOnClickListener(this);

		digitButton7 = (Button) keyboardView.findViewById(R.id.button7);
		digitButton7.setOnClickListener(this);

		digitButton8 = (Button) keyboardView.findViewById(R.id.button8);
		digitButton8.setOnClickListener(this);

		digitButton9 = (Button) keyboardView.findViewById(R.id.button9);
		digitButton9.setOnClickListener(this);

		// The pad's own display field gets the same treatment as the target: no system keyboard
		// and masked text.
		keyEdit = (EditText) keyboardView.findViewById(R.id.key_edtv);
		keyEdit.setInputType(InputType.TYPE_NULL);
		keyEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

	}

	/**
	 * 生成随机数字
	 * 
	 * @return 一个数字的list
	 */
	private List<String> shuffleDigits() {
		String tempDigit;
		StringBuffer tempDigitBuffer = new StringBuffer();
		StringBuffer digitBuffer = new StringBuffer();
		digitBuffer.append("1234567890");
		digitLabels = new ArrayList<String>();

		// Each pass picks a random digit still in the pool, appends it and removes it from the
		// pool, so ten passes give every digit from 0 to 9 exactly once in random order.
		do {
			int rn = new Random().nextInt(digitBuffer.length());
			tempDigit = digitBuffer.charAt(rn) + "";
			tempDigitBuffer.append(tempDigit);
			digitBuffer.delete(rn, rn + 1);
		} while (digitBuffer.length() > 0);

		// The drawn digits are added last-first, so the digit drawn last labels button0.
		for (int i = 9; i >= 0; i--) {
			digitLabels.add(String.valueOf(tempDigitBuffer.charAt(i)));
		}

		return digitLabels;
	}

	/**
	 * 删除
	 */
	private void deleteLastChar() {

		Log.i("info", "backspaceData----->");
		// An empty buffer is left alone; otherwise keyEdit shows the buffer with its last
		// character removed.
		if (inputBuffer.length() > 0) {
			keyEdit.setText(inputBuffer.deleteCharAt(inputBuffer.length() - 1));
		}

	}

	/**
	 * 显示键盘
	 */
	@SuppressLint("NewApi")
	public void showKeyboard() {

		// Rebuilds the popup after dismiss has dropped it, so the pad can be shown again.
		if (keyboardWindow == null) {
			keyboardWindow = new PopupWindow(keyboardView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		Log.i("info", "popupWindow show:" + keyboardWindow.toString());
		// A transparent background drawable, together with outside touch, lets a tap outside the
		// pad close the popup.
		keyboardWindow.setBackgroundDrawable(new ColorDrawable(0));
		keyboardWindow.setOutsideTouchable(true);
		keyboardWindow.setFocusable(true);

		keyboardWindow.update(); // 更新popupwindow的状态
		// The target only supplies the window; the pad sits at the bottom centre of the screen.
		keyboardWindow
				.showAtLocation(
						targetEdit,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * 关闭键盘
	 */
	@Override
	public void dismiss() {
		// Also clears digitLabels; the labels already on the buttons stay, since shuffling happens
		// only in the constructor.
		super.dismiss();

		if (keyboardWindow != null && keyboardWindow.isShowing()) {
			Log.i("info", "dismiss--->" + keyboardWindow.toString());
			keyboardWindow.dismiss();
			keyboardWindow = null;
			digitLabels = null;

		}

	}

	@Override
	public void onClick(View arg0) {
		int inputAction = 0;

		switch (arg0.getId()) {
		case R.id.ok_button:
			// 点完成的时候，刷新组建样式
			String val = keyEdit.getText().toString();

			// Fewer than six digits keeps the pad open with a toast and returns before any state
			// changes.
			if (val.length() < 6) {
				Toast.makeText(context, "请输入6位密码数字", Toast.LENGTH_LONG).show();
				return;
			}
			// The pad closes first, then the value goes to the target.
			dismiss();
			// 填充到输入框
			if (!TextUtils.isEmpty(val)) {
				targetEdit.setText(val);
			}
			// Clearing both the display and the buffer means a reopened pad starts empty.
			keyEdit.setText("");
			inputBuffer.setLength(0);
			// Any non-zero action skips the digit step below; backspace uses -1 for the same
			// reason.
			inputAction = 1;
			break;
		case R.id.backspace_button:
			inputAction = -1;
			// 取到最后的数据
			String backspaceData = "";
			handleKey(backspaceData, inputAction);
			break;
		default:
			break;
		}

		// Only the digit keys reach this step; the shuffled label on the key is the value entered.
		if (inputAction == 0) {
			String data = ((Button) arg0).getText().toString();
			Log.i("info", "data-------------->");
			handleKey(data, inputAction);
		}
	}
}
