package com.quarevel.pay.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.acty.marhui.MarhuiLoginActivity;
import com.quarevel.pay.borrow.NumericValue;
import com.quarevel.pay.R;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ViewUtil {
    static final String TAG = ViewUtil.class.getSimpleName();

    /**
     * Replaced by every startCountdown call; CountdownHandler2 posts its next tick through this
     * field.
     */
    static Handler countdownHandler;
    /**
     * Seconds left, decremented by CountdownHandler2 on each tick.
     */
    static long countdownSeconds;

    public static void showToast(Context context, int stringId){
        AnimatedView.getInstance().show(stringId,context);
    }
    public static void showToast(Context context, String str){
        AnimatedView.getInstance().show(str,context);
    }
    public static void showToastWithDuration(Context context, String str, int durationMilis){
        AnimatedView.getInstance().show(context,str,durationMilis);
    }

    public static String getTrimmedText(TextView edit){
        return edit.getText().toString().trim();
    }

    /** 按钮置为不可点击 */
    public static void disableButton(Button button){
        button.setEnabled(false);
    }

    public static double getTextAsDouble(TextView edit){
        // Commas are removed but inner spaces are not, so "1,000.50" gives 1000.5 while "1 000"
        // gives 0.
        String value = getTrimmedText(edit).trim().replace(",","");
        if(NumberUtils.isNumber(value))
            return Double.parseDouble(value);
        return 0;
    }

    public static boolean isTextEmpty(TextView edit){
        return StringUtils.isEmpty(edit.getText().toString().trim());
    }

    /** 线程内获取账户余额——阻塞当前线程 */
    public static int loadAccountSync(Context context, TextView accountView, TextView balanceView) {
        // run() posts its results to a handler created here on the calling thread. So even after
        // join(), the views change only when that thread's Looper processes the messages.
        AccountSumLoader accountSumLoader = new AccountSumLoader(accountView,balanceView,context);
        try {
            accountSumLoader.start();
            // Blocks until the loader has finished reading the cache or the server; an interrupt
            // ends the wait early, and the method still returns 0.
            accountSumLoader.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 设置标的状态按钮文本 */
    public static void setBorrowStatusText(Button btnView, String status) {
        // Codes outside 1 to 6, including non-numeric text read as 0, leave the button's text
        // unchanged.
        switch (AppUtils.toInt(status)){
            case 1:
                btnView.setText("初 审 中");
                break;
            case 2:
                btnView.setText("立 即 投 标");
                break;
            case 3:
                btnView.setText("复 审 中");
                break;
            case 4:
                btnView.setText("还 款 中");
                break;
            case 5:
                btnView.setText("已 还 完");
                break;
            case 6:
                btnView.setText("流 标");
                break;
        }
    }

    /** 设置标的标识状态 */
    public static void setBorrowStatusButton(ImageButton btnView, String status) {
        if(AppUtils.isBlank(status))
            return;
        // Parsed with toInt, so text such as "2.0" also matches. Unlisted statuses disable
        // the button and keep its background.
        switch (AppUtils.toInt(status)){
            case 1:
                btnView.setBackgroundResource(R.drawable.marhui_borrow_status_examing);
                btnView.setEnabled(false);
                break;
            case 2:
                btnView.setBackgroundResource(R.drawable.marhui_btn_my_invest);
                btnView.setEnabled(true);
                break;
            case 3:
                btnView.setBackgroundResource(R.drawable.marhui_borrow_status_alfull);
                btnView.setEnabled(false);
                break;
            case 4:
                btnView.setBackgroundResource(R.drawable.marhui_borrow_status_repaing);
                btnView.setEnabled(false);
                break;
            case 5:
                btnView.setBackgroundResource(R.drawable.marhui_borrow_status_alrepay);
                btnView.setEnabled(false);
                break;
            case 6:
                btnView.setBackgroundResource(R.drawable.marhui_borrow_status_flow);
                btnView.setEnabled(false);;
                break;
            default:
                btnView.setEnabled(false);
                break;
        }
    }

    /** 设置用户-信用分logo名称 */
    public static void setCreditLogo(ImageView creditView, String credit) {
        System.out.println("ViewUtil.setCredit [" + credit + "]");
        if(AppUtils.isBlank(credit))
            return;
        // Higher credit codes map to lower-numbered logos: 1 shows credit_logo7 and 7 shows
        // credit_logo1; "3.8" truncates to 3.
        int creditValue = (int) AppUtils.toDouble(credit);
        if(creditValue == 1)
            creditView.setImageResource(R.drawable.credit_logo7);
        else if(creditValue == 2)
            creditView.setImageResource(R.drawable.credit_logo6);
        else if(creditValue == 3)
            creditView.setImageResource(R.drawable.credit_logo5);
        else if(creditValue == 4)
            creditView.setImageResource(R.drawable.credit_logo4);
        else if(creditValue == 5)
            creditView.setImageResource(R.drawable.credit_logo3);
        else if(creditValue == 6)
            creditView.setImageResource(R.drawable.credit_logo2);
        else if(creditValue == 7)
            creditView.setImageResource(R.drawable.credit_logo1);
        // Any non-blank credit makes the view visible, even a code outside 1 to 7, which leaves
        // the previous image in place.
        creditView.setVisibility(View.VISIBLE);
    }

    /** 查询标的类型-通用标识图标 */
    public static void setBidTypeIcon(ImageView bidType, String type, String redType) {
        if(AppUtils.isBlank(type))
            return;
        // Type 1 and every unlisted type, including non-numeric text, share the bid_purge icon.
        switch ((int) AppUtils.toDouble(type)){
            case 1:
                bidType.setImageResource(R.drawable.bid_purge);
                break;
            case 2:
                bidType.setImageResource(R.drawable.bid_second);
                break;
            case 3:
                bidType.setImageResource(R.drawable.bid_credit);
                break;
            case 4:
                bidType.setImageResource(R.drawable.bid_ndeed);
                break;
            case 5:
                bidType.setImageResource(R.drawable.bid_warrant);
                break;
            case 6:
                bidType.setImageResource(R.drawable.bid_liuzhuan);
                break;
            default:
                bidType.setImageResource(R.drawable.bid_purge);
                break;
        }
    }

    /** 设置判断标的类型 */
    public static void setAuctionTypeText(TextView bidded, String redType) {
        if(AppUtils.isBlank(redType))
            return;
        // Only text that is exactly "1" after trimming picks the first label; "1.0" or "2" pick
        // the second.
        if("1".equals(redType.trim()))
            bidded.setText("明拍");
        else
            bidded.setText("暗拍");
    }

    /** 设置标的类型 */
    public static void setLoanTypeText(TextView loanTypeText, String loanType, String bidType) {
        // A bid status of 2 overrides loanType entirely; otherwise types 3, 4, 0 and non-numeric
        // text fall to the default label.
        if (isStatusBidding(bidType)) {
            loanTypeText.setText("天标借款");
        } else {
            switch (AppUtils.toInt(loanType)) {
                case 1:
                    loanTypeText.setText("净值借款");
                    break;
                case 2:
                    loanTypeText.setText("秒还借款");
                    break;
                case 5:
                    loanTypeText.setText("机构担保借款");
                    break;
                default:
                    loanTypeText.setText("信用借款");
                    break;
            }
        }
    }

    /** 启动倒计时 */
    public static void startCountdown(NumericValue listener, TextView timeView) {
        // The start value comes from the listener, which then receives each new remaining count on
        // every tick.
        countdownSeconds = listener.getValue();
        if(countdownHandler != null){
            // Removing the old handler's pending tick first keeps two countdowns from decrementing
            // the shared counter together.
            countdownHandler.removeMessages(0);
            countdownHandler = null;
        }
        // The handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, usually the main thread.
        countdownHandler = new CountdownHandler2(listener,timeView);
        countdownHandler.sendEmptyMessage(0);

    }

    /** 设置还款方式文本 */
    public static void setRepayMethodText(String repayMethod,TextView repayMethodText) {
        if(!AppUtils.isBlank(repayMethod)) {
            // Once the method text is non-blank, every code other than 1, 2 and 3, including 0 for
            // non-numeric text, gets the default label.
            switch (AppUtils.toInt(repayMethod)) {
                case 1:
                    repayMethodText.setText("按月等额本息还款");
                    break;
                case 2:
                    repayMethodText.setText("按先息后本还款");
                    break;
                case 3:
                    repayMethodText.setText("秒还");
                    break;
                default:
                    repayMethodText.setText("一次性还本付息");
                    break;
            }
        }
    }

    /** 设置借款期限文本 */
    public static void setLoanTermText(String term, String loanTerm, TextView loanTermText) {
        if (AppUtils.isBlank(term) || AppUtils.isBlank(loanTerm))
            return;
        // A term status of 2 counts in days and anything else in months: ("2", "30") shows "30天"
        // and ("4", "12") shows "12个月".
        if(isStatusBidding(term)){
            loanTermText.setText(loanTerm + "天");
        } else {
            loanTermText.setText(loanTerm + "个月");
        }
    }

    /** 登录状态自动跳转 */
    public static boolean checkLoginOrRedirect(Context activity) {
        // Returns true when the user was not logged in and the login screen was launched with
        // request code 1 and isTrans=true, so the caller should stop. Returns false when already
        // logged in.
        boolean isLogin = PrefUtils.getBoolean2(activity,"isLogin",false);
        if(!isLogin){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTrans",true);

            CommonUtils.startActivityForResultWithBundle(activity,MarhuiLoginActivity.class, 1,bundle);
            return true;
        }
        return false;
    }

    /** 处理标的状态文本 */
    public static boolean handleBidStatus(Context context, String status, String progress) {
        boolean canInvest = true;
        int state = AppUtils.toInt(status);
        int bidpg = AppUtils.toInt(progress);
        // A progress of 100 shows the full-bid toast and returns false before status is looked at.
        // "99.9" truncates to 99.
        if (bidpg == 100) {
            showToast(context,"已 满 标");
            return false;
        }
        // Apart from the full-progress case, only status 2 returns true without a toast; 6 and
        // every unlisted or non-numeric status show the same final toast and return false.
        switch (state) {
            case 1:
                showToast(context,"初 审 中");
                canInvest = false;
                break;
            case 2:
                canInvest = true;
                break;
            case 3:
                showToast(context,"审 核 中");
                canInvest = false;
                break;
            case 4:
                showToast(context,"还 款 中");
                canInvest = false;
                break;
            case 5:
                showToast(context,"已 还 完");
                canInvest = false;
                break;
            default:
                showToast(context,"流 标");
                canInvest = false;
                break;
        }
        return canInvest;
    }

    /** 判断是否处于标的状态 */
    public static boolean isStatusBidding(String bidStatus) {
        // True for "2", "2.5" or " 2 ", since toInt strips spaces and truncates; blank or
        // non-numeric text gives 0 and false.
        return AppUtils.toInt(bidStatus) == 2;
    }

    /** 外界线程刷新余额 */
    public static void startAccountRefresh(Context context, TextView accountSum, TextView usableAmount) {
        // Unlike loadAccountSync, this neither waits nor reads the cache; the views update later
        // on this thread's Looper when the server answers.
        AccountSumRefresher accountSumLoader = new AccountSumRefresher(accountSum,usableAmount,context);
        accountSumLoader.start();
    }

    /**判断债权状态类型 */
    public static void setDebtStatusText(Button statusText, String status) {
        Log.i("ViewUtil","setDebtStatus() status =" + status);
        // Status 2 makes the button clickable but keeps its current text; codes outside 1 to 7
        // change neither text nor clickability.
        switch (AppUtils.toInt(status)){
            case 1:
                statusText.setText("审 核 中");
                statusText.setClickable(false);
                break;
            case 2:
                statusText.setClickable(true);
                break;
            case 3:
                statusText.setText("竞拍成功");
                statusText.setClickable(false);
                break;
            case 4:
                statusText.setText("竞拍失败");
                statusText.setClickable(false);
                break;
            case 5:
                statusText.setText("撤 销");
                statusText.setClickable(false);
                break;
            case 6:
                statusText.setText("审核失败");
                statusText.setClickable(false);
                break;
            case 7:
                statusText.setText("提前还款");
                statusText.setClickable(false);
                break;
        }
    }

    /** 查询是否需要赠送 */
    public static void showIfTypeTwo(ImageView giftLogo, String redType) {
        // Only ever shows the logo; for any other type its visibility is left as it was, so a
        // reused view must be reset by the caller.
        if(AppUtils.toDouble(redType) == 2)
            giftLogo.setVisibility(View.VISIBLE);
    }

    /** 标的设置奖励文本 */
    public static void setRewardText(String rewardType, String reward, TextView rewardValue) {
        // A reward of 0 or less, or type "1", shows the no-reward text before the type is looked
        // at further.
        if(AppUtils.toDouble(reward) <= 0 || rewardType.equals("1")){
            rewardValue.setText("不设置奖励");
            return;
        }
        // Type "2" shows a whole number and any other type a decimal percentage. Reward "12.8"
        // gives "12元" for type 2 and "12.8%" for type 3, and "0.5" with type 2 shows "0元".
        if(rewardType.equals("2")) {
            rewardValue.setText(Math.abs(AppUtils.toInt(reward)) + "元");
        }else{
            rewardValue.setText(Math.abs(AppUtils.toDouble(reward)) + "%");
        }
    }

}
