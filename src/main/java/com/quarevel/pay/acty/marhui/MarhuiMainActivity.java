/*
 * A two-tab main screen hosts the invest activity and the account activity, each supplied as the
 * content intent of a TabHost tab. onCreate sets the layout and obtains the TabHost. It then
 * builds the intents and then adds the tabs, because createTabSpec needs both the tabHost and the
 * intents.
 */
package com.quarevel.pay.acty.marhui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.quarevel.pay.R;

/**
 * 主界面
 * ClassName: MarhuiMainActivity <br/>
 */
@SuppressWarnings("deprecation")
public class MarhuiMainActivity extends TabActivity {

    private TabHost tabHost;
    private Intent investIntent, accountIntent;

    /**
     * The indicator takes its title string and icon drawable from resources.
     */
    private TabHost.TabSpec createTabSpec(String tag, int titleResId, int iconResId, Intent intent) {
        return tabHost.newTabSpec(tag)
                .setIndicator(getResources().getString(titleResId), getResources().getDrawable(iconResId))
                .setContent(intent);
    }

    private void initIntents() {
        investIntent = new Intent(this, MarhuiInvestActivity.class); // 投资
        // The login-success flag is copied from this activity's own intent and defaults to false
        // when absent.
        investIntent.putExtra("ifMarhuiUserLoginSucceed", getIntent().getBooleanExtra("ifMarhuiUserLoginSucceed", false));
        accountIntent = new Intent(this, MarhuiMyAccountActivity.class); // 我的账户
    }

    private void addTabs() {
        // The invest tab is added first, so it is the tab the TabHost shows initially.
        tabHost.addTab(createTabSpec("tab_study", R.string.marhui_invest_intent, R.drawable.tab_invest_nor, investIntent));
        tabHost.addTab(createTabSpec("tab_score", R.string.marhui_account_intent, R.drawable.tab_account_nor, accountIntent));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.marhui_main_activity);

        tabHost = this.getTabHost();
        initIntents();
        addTabs();
    }
}
