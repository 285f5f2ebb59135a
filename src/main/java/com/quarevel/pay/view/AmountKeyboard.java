/*
 * Popup number pad that writes into a given EditText in place of the system keyboard. keyboardType
 * picks the mode: 1 builds a yuan amount from digits typed as cents, 2 collects masked text, and
 * any other value appends plain text. The constructor inflates the pad, seeds inputBuffer and
 * binds every key to onClick. onClick turns the key into an action code for handleKey, which
 * appends through appendInput (and formatCents in amount mode) or deletes through backspace, then
 * writes the result to the target field. formatCents rewrites the shared inputBuffer in place with
 * a decimal point, so code reading it strips that point first.
 */
package com.quarevel.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quarevel.pay.R;
import com.quarevel.pay.util.LogUtils;

import java.text.DecimalFormat;

/**
 * 安全键盘控件
 */
public class AmountKeyboard extends PopupWindow implements View.OnClickListener {

	/** 父视图 */
	public final View anchorView;
	/** 弹出框 */
	private View keyboardView;
	/** 键盘 */
	private PopupWindow keyboardWindow;

	/**
	 * Field that receives the pad's output; the constructor switches off its own text input.
	 */
	private EditText targetEdit;
	public final PopupWindow helperWindow;
	private LayoutInflater inflater;
	private Context context;
	private Animation animation;

	/** 存储的字符 */
	private StringBuffer inputBuffer;

	/**
	 * 1: 金额键盘 2.钱包密码
	 */
	private int keyboardType;

	@SuppressLint("NewApi")
	public AmountKeyboard(View anchorView, Context context, EditText target,
			int keyboard_type) {
		super(anchorView);
		this.anchorView = anchorView;
		this.context = context;
		helperWindow = new PopupWindow(context);
		this.targetEdit = target;
		this.keyboardType = keyboard_type;
		inflater = LayoutInflater.from(context);
		// TYPE_NULL keeps the platform soft keyboard from opening for this field, so only this pad
		// edits it.
		target.setInputType(InputType.TYPE_NULL);
		// Read before the mode check: mode 1 replaces it, and other modes seed the buffer with it
		// so typing continues from the field's current text.
		initialValue = target.getText().toString();

		inputBuffer = new StringBuffer();
		keyboardView = inflater.inflate(R.layout.pay_keyboard, null);

		// Focusable popup holding the inflated keys; dismiss drops it and showKeyboard builds it
		// again.
		keyboardWindow = new PopupWindow(keyboardView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		animation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);

		keyboardView.setAnimation(animation);

		// The cursor is hidden because the text changes only through this pad.
		target.setCursorVisible(false);
		/*
		 * 当键盘类型为金额时
		 */
		if (keyboard_type == 1) {
			// RMB 金额格式

			initialValue = "00";
			// Two leading zeros make the first digit land in the cents place: '00' plus '5' is
			// shown as ￥：0.05.
			inputBuffer.append(initialValue);
		} else {

			/*
			 * 当为钱包密码时需要设置类型
			 */
			if (keyboard_type == 2) {
				// 点钱包密码输入 、 取款密码输入 、借记卡有效期输入框 时属性切换
				target.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			// 将字符存入 inputBuffer
			inputBuffer.append(initialValue);

		}

		LogUtils.log("info", "keyboard_type:" + keyboard_type + "//"
				+ inputBuffer.length());

		// Must run after the layout is inflated, since it looks the keys up in keyboardView.
		bindViews();

	}

	private String initialValue;

	/**
	 * @param data
	 *            要添加的数字或点号，注意是一个字符
	 * @return 添加该数字后的当前输入字符串，已经是格式化后的数值了
	 */
	private String appendInput(String data) {

		// The 13-character cap counts the decimal point formatCents leaves in the buffer; past it
		// a key is dropped, but the current value is still formatted and returned.
		if (inputBuffer.length() < 13) {
			inputBuffer.append(data);
		}
		// 根据不同键盘类型 设置键盘属性
		if (keyboardType == 1) {
			// 如果第一次无数据输入则显示默认金额
			if (inputBuffer.length() == 0) {

				return "￥：0.00";
			} else if (inputBuffer.length() == 1) {

				// One or two buffered characters are padded out as cents: '5' gives ￥：0.05 and
				// '45' gives ￥：0.45.
				return "￥：0.0" + inputBuffer.toString();
			} else if (inputBuffer.length() == 2) {

				return "￥：0." + inputBuffer.toString();
			} else {
				// From three characters on, formatCents moves the point: buffer '0.05' plus '3'
				// becomes '0053', then '00.53', shown as ￥：0.53.
				return formatCents();
			}

		} else {

			// Other modes return the raw buffer; any masking comes from the field's transformation
			// method.
			return inputBuffer.toString();

		}

	}
	
	/**
	 * 将一个数字格式化成金额格式
	 * 
	 * @param amountString
	 *            为空则返回""，内容必须为纯数字，也就是说不能带金额单位(￥)
	 * @param decimalNum
	 *            在金额类型的字符串中最多保留的小数位数
	 * @return 格式化后的字符串，为空则返回""
	 */
	public static String formatAmount(String amountString, int decimalNum) {
		// Null or empty input gives ""; any other text that Double.parseDouble rejects throws
		// NumberFormatException.
		if (amountString == null || amountString.length() < 1) {
			return "";
		}
		String returnAmount = "";
		double amount = Double.parseDouble(amountString.trim());
		DecimalFormat df;
		if (decimalNum == 0) {
			df = new DecimalFormat("###,###");
		} else {
			StringBuffer sb = new StringBuffer();
			// The fraction '#' digits are optional, so trailing zeros disappear and a value below
			// one loses its leading zero: with two places 1234567.5 gives '1,234,567.5' and 0.05
			// gives '.05'.
			sb.append("###,###.");
			for (int i = 0; i < decimalNum; ++i) {
				sb.append("#");
			}
			df = new DecimalFormat(sb.toString());
		}

		returnAmount = df.format(amount);

		return returnAmount;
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

	/**
	 * 获取控件
	 */
	private void bindViews() {
		// Binds backspace, OK and the ten digit keys to onClick; each id has to exist in
		// pay_keyboard, or the call on the null lookup result throws.
		backspaceButton = (Button)
				keyboardView.findViewById(R.id.backspace_button);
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

	}

	/**
	 * 处理按键事件：-2 清空，-1 删除，0 输入
	 * 
	 * @param data
	 * @param action
	 */
	private void handleKey(String data, int action) {
		String result;
		// -2 clears, -1 deletes, and 0 appends data and shows the formatted result in the target;
		// any other code, such as the -3 sent by OK, does nothing.
		switch (action) {
		case -2:

			clearInput();
			break;
		case -1:
			backspace();
			break;
		case 0:
			result = appendInput(data);

			LogUtils.log("info", "inputData:" + inputBuffer.length());

			targetEdit.setText(result);

			break;
		default:
			break;
		}
	}

	/**
	 * 如果为金额模式则删除最后一位数字并重新格式化 否则普通删除
	 */
	private void backspace() {

		String inputData;
		if (keyboardType == 1) {

			// Strips the point that formatCents stored so only digits remain; an empty buffer
			// leaves the field as it is.
			inputData = inputBuffer.toString().replace(".", "").trim();
			if (inputData == null || "".equals(inputData)) {
				return;
			}

			if (inputData.length() == 0) {

				return;
			}

			// The buffer is emptied and refilled with the digits minus the last one: '005.31'
			// becomes '00531', then '0053', which is shown again as ￥：0.53.
			clearInput();

			inputBuffer.append(inputData);
			// 删除数据
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			// 更新编辑框
			inputData = formatCents();
			targetEdit.setText(inputData);
		} else {
			// Other modes delete the last character in place and show the buffer directly; an
			// empty buffer is left alone.
			if (inputBuffer.length() > 0) {
				targetEdit.setText(inputBuffer
						.deleteCharAt(inputBuffer.length() - 1));
			}
		}

	}

	/**
	 * 根据不同的类型 清除数据输入
	 */
	private void clearInput() {

		// Empties the shared buffer; amount mode then shows the zero amount, and other modes show
		// an empty field.
		inputBuffer.delete(0, inputBuffer.length());

		if (keyboardType == 1) {
			targetEdit.setText("￥：0.00");

		} else {
			targetEdit.setText("");

		}

	}

	/**
	 * 仅适用于RMB金额类型
	 * 
	 * @return 以”￥：123.45“的形式返回当前应该显示的buffer值
	 */
	private String formatCents() {
		// Removes the point left by a previous call, because the insert below writes the point
		// back into inputBuffer itself.
		String data = inputBuffer.toString().replace(".", "");
		inputBuffer.delete(0, inputBuffer.length());
		inputBuffer.append(data);

		int len = inputBuffer.length();
		// A lone digit gets a leading zero so there are always two cents digits: '5' becomes '05',
		// then '.05'.
		if (len == 1) {
			inputBuffer.insert(0, "0");
			++len;

		}
		// The point goes two places from the end, e.g. '12345' becomes '123.45', and this change
		// stays in inputBuffer.
		String amount = formatAmount(inputBuffer.insert(len - 2, ".").toString(), 2);
		// Restores the zero that formatAmount leaves off below one: '.05' becomes '0.05'.
		if (amount.startsWith(".")) {
			amount = "0" + amount;
		}
		data = "￥：" + amount;
		// ，如果没有小数点则添加.00，如果有一位小数则补一个0
		int index = data.indexOf(".");
		// indexOf gives -1 when formatAmount dropped a zero fraction, so the incremented index is
		// 0: '5.00' formats as '5' and is shown as ￥：5.00.
		++index;
		if (index == 0) {
			data = data + ".00";
		} else {
			// Otherwise the text after the point is checked: '5.30' formats as '5.3', and one more
			// '0' gives back ￥：5.30.
			String fraction = data.substring(index);
			if (fraction.length() == 1) {
				data = data + "0";
			}
		}
		return data;

	}

	/**
	 * 显示键盘
	 */
	@SuppressLint("NewApi")
	public void showKeyboard() {

		// Rebuilds the popup after dismiss has dropped it, so the pad can be opened again.
		if (keyboardWindow == null) {
			keyboardWindow = new PopupWindow(keyboardView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}

		// A transparent background drawable, together with outside touch, lets a tap outside the
		// pad close the popup.
		keyboardWindow.setBackgroundDrawable(new ColorDrawable(0));
		keyboardWindow.setOutsideTouchable(true);
		keyboardWindow.setFocusable(true);

		keyboardWindow.update(); // 更新popupwindow的状态
		// The anchor view only supplies the window; the pad sits at the bottom centre of the
		// screen.
		keyboardWindow
				.showAtLocation(
						anchorView,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * 关闭键盘
	 */
	@Override
	public void dismiss() {
		// Closes this window and also the inner key popup, which is dropped so the next
		// showKeyboard creates a fresh one.
		super.dismiss();

		if (keyboardWindow != null && keyboardWindow.isShowing()) {
			keyboardWindow.dismiss();
			keyboardWindow = null;
		}

	}

	@Override
	public void onClick(View arg0) {
		// Defaults to 0, so any key not matched below counts as a digit key and its label is
		// appended.
		int keyboardAction = 0;
		switch (arg0.getId()) {
		case R.id.ok_button:
			// OK closes the pad; the -3 it passes on is ignored by handleKey.
			keyboardAction = -3;

			dismiss();

			break;
		case R.id.backspace_button:
			keyboardAction = -1;

			break;
		default:

			break;
		}

		// The clicked view must be a Button; its label is the digit passed on, and backspace
		// ignores it.
		String data = ((Button) arg0).getText().toString();
		handleKey(data, keyboardAction);

	}
}
