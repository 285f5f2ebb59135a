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
            if (!jsonobj.isNull("error")) {
                error = jsonobj.getString("error");
            }
            if ("-1".equals(error)) {
                JSONArray json = jsonobj.getJSONArray("lists");

                firstCard = json.getJSONObject(0);
                activity.openBankName = firstCard.isNull("cardUserName") ? "" : firstCard.getString("cardUserName");
                activity.bankName = firstCard.isNull("bankName") ? "" : firstCard.getString("bankName");
                activity.realName = firstCard.isNull("cardNo") ? "" : firstCard.getString("cardNo");
                activity.cardNo = firstCard.isNull("branchBankName") ? "" : firstCard.getString("branchBankName");
                activity.subBankName = firstCard.isNull("id") ? "" : firstCard.getString("id");

                secondCard = json.getJSONObject(1);
                Log.i("x", "第二张银行卡信息：" + secondCard);
                activity.bankId = secondCard.isNull("cardUserName") ? "" : secondCard.getString("cardUserName");
                activity.openBankName2 = secondCard.isNull("bankName") ? "" : secondCard.getString("bankName");
                activity.cardNo2 = secondCard.isNull("cardNo") ? "" : secondCard.getString("cardNo");
                activity.subBankName2 = secondCard.isNull("branchBankName") ? "" : secondCard.getString("branchBankName");
                activity.bankId2 = secondCard.isNull("id") ? "" : secondCard.getString("id");

            } else if ("-2".equals(error)) {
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
        activity.cardManager.dismiss();

        if (firstCard == null && secondCard == null) {
            activity.firstCardLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.switch_bank_card_btn).setVisibility(View.GONE);
            activity.secondCardLayout.setVisibility(View.GONE);
        } else if (firstCard != null && secondCard == null) {
            activity.findViewById(R.id.add_bank_card_btn).setVisibility(View.GONE);
            activity.secondCardLayout.setVisibility(View.GONE);

            activity.realNameTv.setText(activity.openBankName);
            activity.bankNameTv.setText(activity.bankName);
            activity.branchBankTv.setText(activity.cardNo);
            activity.cardNoTv.setText(activity.realName);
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
        activity.cardManager.show(activity.context);
    }
}
