/*
 * Screen for answering the user's security questions. onCreate binds three answer inputs and three
 * question labels, wires the back and submit buttons, then starts SecurityQuestionsTask with this
 * activity. Back finishes the screen, and submit starts CheckAnswerTask.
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
import android.widget.TextView;

import com.quarevel.pay.R;

public class MySafyAnswerActivity extends Activity implements View.OnClickListener {

    Context context = this;
    private Button backButton;
    private Button submitButton;
    String answer1, answer2, answer3;
    EditText answerInput1, answerInput2, answerInput3;
    TextView questionView1, questionView2, questionView3;
    final Handler handler = new SecurityAnswerHandler(this);

    private void initViews() {
        this.backButton = (Button) this.findViewById(R.id.marhui_btn_back);
        this.submitButton = (Button) this.findViewById(R.id.safet_answer_btn);
        this.answerInput1 = (EditText) this.findViewById(R.id.safy_answer1);
        this.answerInput2 = (EditText) this.findViewById(R.id.safy_answer2);
        this.answerInput3 = (EditText) this.findViewById(R.id.safy_answer3);
        this.questionView1 = (TextView) this.findViewById(R.id.safety_answer1);
        this.questionView2 = (TextView) this.findViewById(R.id.safety_answer2);
        this.questionView3 = (TextView) this.findViewById(R.id.safety_answer3);

        this.backButton.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                this.finish();
                break;
            case R.id.safet_answer_btn:
                // Each tap starts a new CheckAnswerTask. The button is not disabled here, so
                // repeated taps start repeated checks.
                new CheckAnswerTask(this).execute();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.marhui_activity_safety_answer);

        this.initViews();
        this.bindListeners();
        // Started after the views are bound, so the label and input fields are already set when
        // the task begins.
        new SecurityQuestionsTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        this.finish();
        super.onDestroy();
    }

}
