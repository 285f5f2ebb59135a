/*
 * Loads the withdraw screen's starting data. onPreExecute shows a loading dialog. The background
 * step posts queryWithdraw.do, routes error codes to WithdrawMessageHandler, copies balances, the
 * limit and the bank card list into fields of MarhuiWidthDrawActivity, and sends message 0.
 * onPostExecute then dismisses the dialog and writes those fields into the views. SendSmsTask and
 * AddWithdrawTask later read fields set here, such as currentRealName.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.HttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryWithdrawTask extends
        AsyncTask<String, Void, String> {
    final MarhuiWidthDrawActivity activity;

    QueryWithdrawTask(MarhuiWidthDrawActivity activity1) {
        super();
        activity = activity1;
    }

    protected String loadWithdrawInfo(String... params) {
        String info = "{}";
        String infoR = HttpUtils.postSignedRequest(activity.context,
                "queryWithdraw.do", info);
        Log.i("x", "提现初始化返回值:" + infoR);
        try {
            JSONObject jsonObject = new JSONObject(infoR);
            // A missing error field throws here, so none of the fields below are set and message 0
            // is not sent.
            String error = jsonObject.getString("error");
            // Codes 4 and 2 send message 2, while 1002 and 1001 send their own numbers, each after
            // saving msg as defaultText. Parsing carries on either way, so a response lacking the
            // later fields stops at the first missing one.
            if (error.equals("4") || error.equals("2")) {
                activity.defaultText = jsonObject.getString("msg");
                activity.handler.sendEmptyMessage(2);
            } else if (error.equals("1002")) {
                activity.defaultText = jsonObject.getString("msg");
                activity.handler.sendEmptyMessage(1002);
            } else if (error.equals("1001")) {
                activity.defaultText = jsonObject.getString("msg");
                activity.handler.sendEmptyMessage(1001);
            }
            String info1 = jsonObject.getString("msg");
            // The activity fields do not share the JSON key names. realName goes to
            // currentCardTag, bindingPhone to currentRealName (used later as the phone for SMS and
            // withdrawal), and max_withdraw to currentBranchName.
            activity.currentCardTag = jsonObject.getString("realName");
            activity.currentRealName = jsonObject.getString("bindingPhone");
            activity.accountBalance = Double.parseDouble(jsonObject
                    .getString("usableSum"));
            activity.frozenBalance = Double.parseDouble(jsonObject
                    .getString("freezeSum"));
            // The account total is usable plus frozen, e.g. usableSum "100.5" and freezeSum "20"
            // give 120.5.
            activity.withdrawableBalance = activity.accountBalance
                    + activity.frozenBalance;
            activity.currentBranchName = jsonObject.getString("max_withdraw");
            JSONArray array = jsonObject.getJSONArray("bankList");
            // The list is replaced on every run. The loop also leaves the last card's bank name,
            // branch, number and id in realName, userPhone, bankBranch and bankName, which
            // bindWithdrawInfo falls back on.
            activity.bankCards = new ArrayList<BankCardInfo>();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject cardJson = array.getJSONObject(i);
                BankCardInfo bankCard = new BankCardInfo(activity);
                activity.realName = cardJson.getString("bankName");
                bankCard.setBankName(activity.realName);
                activity.userPhone = cardJson.getString("branchBankName");
                bankCard.setBranchBankName(activity.userPhone);
                activity.bankBranch = cardJson.getString("cardNo");
                bankCard.setCardNo(activity.bankBranch);
                activity.bankName = cardJson.getString("id");
                bankCard.setBankId(activity.bankName);
                activity.bankCards.add(bankCard);
            }

            // Message 0 goes out only when everything above parsed, and the handler clears the
            // input fields on it.
            Message msg = activity.handler.obtainMessage();
            msg.what = 0;
            msg.obj = info1;
            activity.handler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void bindWithdrawInfo(String s) {
        super.onPostExecute(s);

        // Allows up to twelve integer and eleven fraction digits with no forced zeros, so 120.50
        // prints as 120.5. The pattern's trailing space is added as a suffix before the unit text.
        DecimalFormat df = new DecimalFormat("############.########### ");
        // Runs on the main thread, so the views can be written directly.
        activity.loadingDialog.dismissCurrent();
        String info = activity.currentBranchName;
        String info2;
        // A null max_withdraw shows a fixed zero text instead.
        if (info != null) {
        	info2 = activity.currentBranchName + "\u5143";
        }
        else {
        	info2 = "0\u5143\u3002";
        }
        activity.maxWithdrawView.setText(info2);
        activity.realNameView.setText(activity.currentCardTag == null ? ""
                : activity.currentCardTag);
        activity.phoneView
                .setText(activity.currentRealName == null ? ""
                        : activity.currentRealName);
        activity.canUseMoneyView.setText(df.format(activity.accountBalance)
                + "\u5143");
        activity.frozenMoneyView.setText(df.format(activity.frozenBalance)
                + "\u5143");
        activity.accountAmountView.setText(df.format(activity.withdrawableBalance)
                + "\u5143");
        // With a non-empty card list, the first card is shown and its id becomes the card number
        // view's tag. With a null or empty list, the single-card fields are used, and these may
        // still be null.
        if (activity.bankCards == null) {
            activity.bankNameView.setText(activity.realName);
            activity.bankBranchView.setText(activity.userPhone);
            activity.cardNoView.setText(activity.bankBranch);
            activity.cardNoView.setTag(activity.bankName);
        } else if (activity.bankCards.size() > 0) {
            activity.bankNameView.setText(activity.bankCards
                    .get(0).getBankName());
            activity.bankBranchView
                    .setText(activity.bankCards
                            .get(0).getBranchBankName());
            activity.cardNoView.setText(activity.bankCards
                    .get(0).getCardNo());
            activity.cardNoView.setTag(activity.bankCards
                    .get(0).getBankId());
        } else {
            activity.bankNameView.setText(activity.realName);
            activity.bankBranchView.setText(activity.userPhone);
            activity.cardNoView.setText(activity.bankBranch);
            activity.cardNoView.setTag(activity.bankName);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadWithdrawInfo(params);
    }

    @Override
    protected void onPostExecute(String s) {
        bindWithdrawInfo(s);
    }

    @Override
    protected void onPreExecute() {
        // The loading dialog is shown before the background work starts and is dismissed in
        // bindWithdrawInfo.
        super.onPreExecute();
        activity.loadingDialog.showLoading(activity.context);
    }
}
