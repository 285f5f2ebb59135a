/*
 * Fetches the user's bank cards and lays out the bank card screen. onPreExecute shows a loading
 * indicator. doInBackground posts an empty JSON body to queryBank.do and copies up to two cards
 * onto the activity's fields. onPostExecute dismisses the indicator and chooses a layout based on
 * which cards were parsed. Error values "-2" and "1" are instead sent to the activity's handler as
 * message codes of the same number.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryBankCardTask extends AsyncTask {

    final MarhuiBankCardManagementActivity activity;
    /**
     * Assigned only in doInBackground and read in onPostExecute. A null value means that card was
     * never parsed, and this drives the layout choice.
     */
    private JSONObject firstCard;
    private JSONObject secondCard;

    QueryBankCardTask(MarhuiBankCardManagementActivity activity) {
        this.activity = activity;
    }

    protected String queryBankCards(String... params) {
        String bankCardJson = "{}";
        String cardUrl = "queryBank.do";
        String cardmessage = HttpUtils.postSignedRequest(activity.context, cardUrl, bankCardJson);
        Log.i("x", "获取银行卡信息返回结果：" + cardmessage);

        try {
            JSONObject jsonobj = new JSONObject(cardmessage);
            String error = "";
            // A missing or null error field leaves error empty, which matches no branch, so no
            // card is set and no message is sent.
            if (!jsonobj.isNull("error")) {
                error = jsonobj.getString("error");
            }
            if ("-1".equals(error)) {
                JSONArray json = jsonobj.getJSONArray("lists");

                // isNull is true for both an absent key and JSON null, so every field falls back
                // to an empty string rather than null.
                firstCard = json.getJSONObject(0);
                activity.realName = firstCard.isNull("cardUserName") ? "" : firstCard.getString("cardUserName");
                activity.bankName = firstCard.isNull("bankName") ? "" : firstCard.getString("bankName");
                activity.cardNo = firstCard.isNull("cardNo") ? "" : firstCard.getString("cardNo");
                activity.subBankName = firstCard.isNull("branchBankName") ? "" : firstCard.getString("branchBankName");
                activity.bankId = firstCard.isNull("id") ? "" : firstCard.getString("id");

                // With a single card in lists, getJSONObject(1) throws a JSONException that is
                // caught below, so firstCard stays set and secondCard stays null, giving the
                // one-card layout. An empty lists array throws at index 0 and leaves both null.
                secondCard = json.getJSONObject(1);
                Log.i("x", "第二张银行卡信息：" + secondCard);
                activity.realName2 = secondCard.isNull("cardUserName") ? "" : secondCard.getString("cardUserName");
                activity.bankName2 = secondCard.isNull("bankName") ? "" : secondCard.getString("bankName");
                activity.cardNo2 = secondCard.isNull("cardNo") ? "" : secondCard.getString("cardNo");
                activity.subBankName2 = secondCard.isNull("branchBankName") ? "" : secondCard.getString("branchBankName");
                activity.bankId2 = secondCard.isNull("id") ? "" : secondCard.getString("id");

            } else if ("-2".equals(error)) {
                // Code -2 is the one BankCardManagementHandler shows as missing card information.
                Message message = activity.handler.obtainMessage();
                message.what = -2;
                activity.handler.sendMessage(message);
            } else if ("1".equals(error)) {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                activity.handler.sendMessage(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void updateCardViews(String cardmessage) {
        super.onPostExecute(cardmessage);
        // The indicator is dismissed before any branch is chosen, so it closes even when nothing
        // was parsed.
        activity.cardManager.dismiss();

        // No cards: hide both card layouts and the switch button, and show the add-card button.
        if (firstCard == null && secondCard == null) {
            activity.firstCardLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.switch_bank_card_btn).setVisibility(View.GONE);
            activity.secondCardLayout.setVisibility(View.GONE);
        } else if (firstCard != null && secondCard == null) {
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.GONE);
            activity.secondCardLayout.setVisibility(View.GONE);

            activity.realNameTv.setText(activity.realName);
            activity.bankNameTv.setText(activity.bankName);
            activity.branchBankTv.setText(activity.subBankName);
            activity.cardNoTv.setText(activity.cardNo);
        } else if (firstCard != null) {
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.GONE);
            activity.realNameTv.setText(activity.realName);
            activity.bankNameTv.setText(activity.bankName);
            activity.branchBankTv.setText(activity.subBankName);
            activity.cardNoTv.setText(activity.cardNo);
            activity.realName2Tv.setText(activity.realName2);
            activity.bankName2Tv.setText(activity.bankName2);
            activity.branchBank2Tv.setText(activity.subBankName2);
            activity.cardNo2Tv.setText(activity.cardNo2);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryBankCards((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateCardViews((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the indicator is showing while the
        // request is made.
        activity.cardManager.showLoading(activity.context);
    }
}
