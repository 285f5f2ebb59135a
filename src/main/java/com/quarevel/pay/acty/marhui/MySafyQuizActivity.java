/*
 * Screen for choosing three security questions and entering their answers. Each of the three image
 * buttons opens a SpinnerPopup over questionOptions, keyed by question1, question2 or question3.
 * onSelected copies any value found under each key into the matching label. Submit checks, in
 * order, that every label has left its placeholder text, that no answer is empty, and that the
 * three labels differ. It shows one toast for the first failure and only then starts
 * SaveAnswersTask. QuestionListTask starts from onCreate.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.view.OnSelectListener;
import com.quarevel.pay.view.SpinnerPopup;

import java.util.Arrays;
import java.util.Map;

public class MySafyQuizActivity extends Activity implements View.OnClickListener,
		OnSelectListener {

	Context context = this;
	private Button backButton;
	private Button submitButton;

	EditText answerInput1, answerInput2, answerInput3;

	private ImageButton pickButton1;

	TextView questionView1, questionView2, questionView3;

	private ImageButton pickButton2;

	private ImageButton pickButton3;
	/**
	 * These strings serve as keys. Each popup is created with one of them, and onSelected looks up
	 * the same string, so a selection updates only the label whose key appears in the map.
	 */
	private String question1 = "安全问题1";
	private String question2 = "安全问题2";
	private String question3 = "安全问题3";
	final Handler handler = new SecurityQuizHandler(this);

	private void initViews() {
		this.backButton = (Button) this.findViewById(R.id.marhui_btn_back);
		this.submitButton = (Button) this.findViewById(R.id.safet_btn);
		this.answerInput1 = (EditText) this.findViewById(R.id.answer1);
		this.answerInput2 = (EditText) this.findViewById(R.id.answer2);
		this.answerInput3 = (EditText) this.findViewById(R.id.answer3);
		this.questionView1 = (TextView) this.findViewById(R.id.safety1);
		this.questionView2 = (TextView) this.findViewById(R.id.safety2);
		this.questionView3 = (TextView) this.findViewById(R.id.safety3);
		this.pickButton1 = (ImageButton) this.findViewById(R.id.safety_imgBt1);
		this.pickButton2 = (ImageButton) this.findViewById(R.id.safety_imgBt2);
		this.pickButton3 = (ImageButton) this.findViewById(R.id.safety_imgBt3);
		this.backButton.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.pickButton1.setOnClickListener(this);
		this.pickButton2.setOnClickListener(this);
		this.pickButton3.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	/**
	 * Starts as an empty array. Arrays.asList wraps whatever array the field holds at the moment a
	 * popup opens.
	 */
	String[] questionOptions = new String[] {};

	@Override
	public void onSelected(Map<String, String> option) {

		// A map may carry one key or several. Any key that is absent leaves its label unchanged.
		if (option.get(question1) != null) {
			questionView1.setText(option.get(question1));
		}
		if (option.get(question2) != null) {
			questionView2.setText(option.get(question2));
		}
		if (option.get(question3) != null) {
			questionView3.setText(option.get(question3));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marhui_btn_back:
			this.finish();
			break;
		case R.id.safety_imgBt1:
			SpinnerPopup s1 = new SpinnerPopup(context, Arrays.asList(questionOptions),
					question1, null);
			s1.setListener(this);
			s1.showCentered(questionView1);
			break;
		case R.id.safety_imgBt2:
			SpinnerPopup s2 = new SpinnerPopup(context, Arrays.asList(questionOptions),
					question2, null);
			s2.setListener(this);
			s2.showCentered(questionView2);
			break;
		case R.id.safety_imgBt3:
			SpinnerPopup s3 = new SpinnerPopup(context, Arrays.asList(questionOptions),
					question3, null);
			s3.setListener(this);
			s3.showCentered(questionView3);
			break;
		case R.id.safet_btn:
			// Compares against the literal placeholder text, so a label still showing it blocks
			// submission.
			if (questionView1.getText().toString().equals("请选择安全问题")
					|| questionView2.getText().toString().equals("请选择安全问题")
					|| questionView3.getText().toString().equals("请选择安全问题")) {
				Toast.makeText(context, "请选择三个安全问题", Toast.LENGTH_SHORT).show();
			} else if (answerInput1.getText().toString().equals("")
					|| answerInput2.getText().toString().equals("")
					|| answerInput3.getText().toString().equals("")) {
				Toast.makeText(context, "问题答案不能为空", Toast.LENGTH_SHORT).show();
			}else if (questionView1.getText().toString().equals(
					questionView2.getText().toString())
					|| questionView1.getText().toString().equals(
							questionView3.getText().toString())
					|| questionView2.getText().toString().equals(
							questionView3.getText().toString())) {
				Toast.makeText(context, "问题不能重复", Toast.LENGTH_SHORT).show();
			} else {
				new SaveAnswersTask(this).execute();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.marhui_activity_safety_quiz);

		this.initViews();
		this.bindListeners();
		new QuestionListTask(this).execute();

	}

	@Override
	protected void onDestroy() {
		this.finish();
		super.onDestroy();
	}

}
