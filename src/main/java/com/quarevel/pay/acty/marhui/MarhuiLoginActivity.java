/*
 * A login screen collects a username and password, rejects empty fields, and wraps both values
 * plus copies encrypted with AppState.cryptKey into a BankCardForm before starting a LoginTask.
 * onCreate loads the layout, reads the "from" and "isTrans" extras, then calls initViews and then
 * bindListeners. initViews restores remembered credentials from preferences, and saveRemember
 * writes or clears them according to the checkbox. onResume can later override the username field
 * from AppState.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.R;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.view.ProgressPopup;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 登录页面
 * ClassName: MarhuiLoginActivity <br/>
 */
public class MarhuiLoginActivity extends Activity implements View.OnClickListener {
    /**
     * Set by every login attempt, so a failed validation replaces any earlier form with null; a
     * LoginTask is started only when it is non-null.
     */
    BankCardForm loginRequest;
    /**
     * Both values are stored under the "isMemory" preference key and compared with equals, so any
     * other stored string counts as not remembered.
     */
    static String MEMORY_YES = "yes";
    static String MEMORY_NO = "no";

    final String tag = MarhuiLoginActivity.class.getSimpleName();

    public Context context = this;

    private EditText passwordInput;//密码
    EditText usernameInput;//用户名



    private Button loginButton, registerButton, backButton;
    private TextView forgetPwdText;//忘记密码
    private CheckBox rememberCheck;

    private String userName, password;

    String loginToken, lastName;
    private final int requestCode = 1001;

    /**
     * The empty default is replaced in initViews by the stored flag, which falls back to
     * MEMORY_NO.
     */
    private String rememberFlag = "", fromPage;
    private boolean rememberChecked = false;

    private Bundle extras;
    String statusText;

    ProgressPopup loadingDialog;

    /**
     * The handler is constructed with this activity as its argument.
     */
    final Handler handler = new LoginHandler(this);

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and adds the surrounding
     * quotes, so a name of a"b becomes {"name":"a\"b","pwd":...}.
     */
    final String buildLoginJson(String username,String password){
        return "{\"name\":"+JSONObject.quote(username)+",\"pwd\":"+JSONObject.quote(password)+"}";
    }

    private void initViews() {

        usernameInput = (EditText) findViewById(R.id.marhui_login_username_input_edt);
        passwordInput = (EditText) findViewById(R.id.marhui_login_pwd_input_edt);
        rememberCheck = (CheckBox) findViewById(R.id.marhui_remember_pwd_cb);
        loginButton = (Button) findViewById(R.id.marhui_login_btn);
        registerButton = (Button) findViewById(R.id.marhui_btn_register);
        backButton = (Button) findViewById(R.id.marhui_btn_back);
        forgetPwdText = (TextView) findViewById(R.id.marhui_login_forget_pwd_tv);

        loadingDialog = new ProgressPopup(context, "登录中……");
        // 获取上次的用户名和密码
        rememberFlag = PrefUtils.getString2(context, "isMemory", MEMORY_NO);
        // The fields are filled only when the flag is exactly "yes"; otherwise they keep their
        // layout defaults.
        if (rememberFlag.equals(MEMORY_YES)) {
            userName = PrefUtils.getString2(context, "rememberName", "");
            password = PrefUtils.getString2(context, "rememberPassword", "");
            usernameInput.setText(userName);
            passwordInput.setText(password);
        }

        // The checkbox state comes from its own boolean key, separate from the text fields, but
        // saveRemember writes both in the same call.
        rememberChecked = PrefUtils.getBoolean2(context, "rememberChecked", false);
        if (rememberChecked) {
            rememberCheck.setChecked(true);
        } else {
            rememberCheck.setChecked(false);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        // 获取页面跳转的参数值
        extras = getIntent().getExtras();

    }

    /**
     * Attempts to sign in
     */
    private void attemptLogin() {
        //校验用户名和密码
        loginRequest = buildLoginInfo();
        if (loginRequest != null) {
            new LoginTask(this).execute();
        }
    }

    /**
     * 记住用户名密码
     */
    final void saveRemember() {
        // The trimmed field text is stored, so leading or trailing spaces are not restored on the
        // next launch.
        if (rememberCheck.isChecked()) {
            PrefUtils.putString2(context, "rememberName", ViewUtil.getTrimmedText(usernameInput));
            PrefUtils.putString2(context, "rememberPassword", ViewUtil.getTrimmedText(passwordInput));
            PrefUtils.putBoolean2(context, "rememberChecked", true);
            PrefUtils.putString2(context, "isMemory", MEMORY_YES);
        } else {
            // rememberName is left in place, but since isMemory becomes "no", initViews will not
            // restore it.
            PrefUtils.putString2(context, "rememberPassword", "");
            PrefUtils.putBoolean2(context, "rememberChecked", false);
            PrefUtils.putString2(context, "isMemory", MEMORY_NO);
        }
    }

    private BankCardForm buildLoginInfo() {
        BankCardForm result = null;
        // The raw text is read without trimming, and StringUtils.isEmpty is true only for null or
        // length zero, so a username of only spaces passes the check.
        userName = usernameInput.getText().toString();
        password = passwordInput.getText().toString();

        // The username is checked first, so only one toast is shown even when both fields are
        // empty.
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            result = new BankCardForm();
            String name3des = CryptUtil.encrypt(userName, AppState.cryptKey);
            System.out.println("name3des:"+name3des);
            // The form carries both the plain and the encrypted value of each field.
            result.setUserName(userName);
            result.setEncryptedName(name3des);
            result.setPassword(password);
            result.setEncryptedPassword(CryptUtil.encrypt(password, AppState.cryptKey));
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view id not listed here are ignored.
        switch (v.getId()) {
            case R.id.marhui_login_btn:
                attemptLogin();
                break;
            case R.id.marhui_btn_back:
                finish();
                break;
            case R.id.marhui_btn_register:
                // The register and forgot-password screens are started without finishing this one,
                // so pressing back returns here.
                Intent it1 = new Intent(this, MarhuiRegister1Activity.class);
                startActivity(it1);
                break;
            case R.id.marhui_login_forget_pwd_tv:
                Intent intent = new Intent(this,MarhuiForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or Android throws an
        // exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.marhui_login);

        // Missing extras are replaced by an empty Bundle, so the getString calls below never
        // dereference null.
        this.extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // fromPage becomes "" when the "from" extra is absent.
        this.fromPage = extras.getString("from") == null ? "" : extras.getString("from");

        // getBoolean defaults to false, so the "please log in first" toast appears only when
        // "isTrans" is explicitly true.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().getBoolean("isTrans")) {
                ViewUtil.showToast(context, "请先登录");
            }
        // initViews must run before bindListeners, because the listeners are attached to the views
        // it looks up.
        initViews();

        bindListeners();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, after initViews has restored any remembered values. When
        // AppState.userName is non-empty and loginFlag equals 8, it replaces the username and
        // clears the password field.
        if (AppState.userName != null && !AppState.userName.equals("") && AppState.loginFlag == 8) {
            EditText et = (EditText) findViewById(R.id.marhui_login_username_input_edt);
            et.setText(AppState.userName.toString());
            EditText et2 = (EditText) findViewById(R.id.marhui_login_pwd_input_edt);
            et2.setText("".toString());
        }

        super.onResume();
    }

}
