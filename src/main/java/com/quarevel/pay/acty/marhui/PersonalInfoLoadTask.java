/*
 * Loads the user's personal information and fills the personal-info form. On the worker thread it
 * reads a cached response from AppState or posts queryPerson.do, copies each field into activity
 * fields, and posts a result code to the handler. On the UI thread it writes those fields into the
 * views and masks the ID number; for audit status 3 it also masks the phone and locks every input.
 * The two halves share state only through the activity fields, so onPostExecute reads whatever the
 * worker stored.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

import org.json.JSONException;

class PersonalInfoLoadTask extends AsyncTask<String, Integer, String> {
    final MarhuiPersonalInfoActivity activity;

    PersonalInfoLoadTask(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns null, because the outcome travels through activity fields and handler
     * messages rather than the task result.
     */
    protected String loadPersonInfo(String... arg0) {
        String result;
        // With the cache flag set, no network request is made and the cached response is parsed
        // the same way.
        if (AppState.personInfoCached) {
            result = AppState.cachedPersonInfo;
        } else {
            String infoUrl = "queryPerson.do";
            String infoParam = "{}";
            result = HttpUtils.postSignedRequest(activity.context, infoUrl, infoParam);
        }
        Log.i("个人信息", "获取个人信息返回结果：" + result);
        try {
            SafeJsonObject jsonResult = new SafeJsonObject(result);
            Log.i("tag", "jsonResult==" + jsonResult.toString());
            // A missing or null error field leaves "", which matches no branch, so no message is
            // sent.
            String error = "";
            if (!jsonResult.isNull("error")) {
                error = jsonResult.getString("error");
            }
            Message msg = activity.handler.obtainMessage();
            if ("-1".equals(error)) {
                activity.authenType = jsonResult.getString("auditStatus");
                activity.realName = jsonResult.getString("realName");
                activity.idNo = jsonResult.getString("idNo");
                activity.sex = jsonResult.getString("sex");
                activity.personalHead = jsonResult.getString("personalHead");
                Log.i("x", "personInfoHeadPath===" + jsonResult.getString("personalHead"));
                // The bitmap is fetched here on the worker thread. Code 2 then lets the handler
                // set it on the image view, which can happen before the form is filled.
                if (activity.personalHead != null) {
                    activity.personInfo.setPersonalHead(activity.personalHead);
                    activity.headBitmap = AppUtils.getBitmapFromUrl(activity.personalHead);
                    if (activity.headBitmap != null) {
                        activity.handler.sendEmptyMessage(2);
                    }
                }
                activity.cellPhone = jsonResult.getString("cellPhone");
                activity.highestEdu = jsonResult.getString("highestEdu");
                activity.birthday = jsonResult.getString("birthday");
                activity.school = jsonResult.getString("school");
                activity.eduStartDay = jsonResult.getString("eduStartDay");
                activity.maritalStatus = jsonResult.getString("maritalStatus");
                activity.hasChild = jsonResult.getString("hasChild");
                activity.hasHouse = jsonResult.getString("hasHourse");
                activity.hasHouseLoan = jsonResult.getString("hasHousrseLoan");
                activity.hasCar = jsonResult.getString("hasCar");
                activity.hasCarLoan = jsonResult.getString("hasCarLoan");

                // Native place goes into nativeProv and nativeCity, while the registered province
                // lands in registCity and the registered city in reservedText. Both pairs are also
                // copied into personInfo.
                activity.nativeProv = jsonResult.getString("nativePlacePro");
                activity.nativeCity = jsonResult.getString("nativePlaceCity");
                activity.personInfo.setNativeProv(activity.nativeProv);
                activity.personInfo.setNativeCity(activity.nativeCity);
                activity.registCity = jsonResult.getString("registedPlacePro");
                activity.reservedText = jsonResult
                        .getString("registedPlaceCity");
                activity.personInfo.setRegistProv(activity.registCity);
                activity.personInfo.setRegistCity(activity.reservedText);
                activity.address = jsonResult.getString("address");
                activity.telephone = jsonResult.getString("telephone");
                // The success branch reuses the obtained message with code -1; -2 reports that no
                // personal info is filled, and 1 that the user must log in.
                msg.what = -1;
                activity.handler.sendMessage(msg);

            } else if ("-2".equals(error)) {
                msg.what = -2;
                activity.handler.sendMessage(msg);
            } else if ("1".equals(error)) {
                msg.what = 1;
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A parse failure, or a missing key read with getString, ends here with only a log
            // line. Fields set before the failing key keep their new values, and no message is
            // sent.
            Log.e("info", "PersonInfoAsyncTask ERROR:" + e.toString());

        }
        return null;
    }

    /**
     * Runs on the UI thread; result is always null and unused.
     */
    protected void showPersonInfo(String result) {
        try {
            super.onPostExecute(result);

            // The loading indicator is dismissed first, so it closes even if a later line throws
            // into the catch.
            activity.loadingHelper.dismiss();
            activity.realNameEdt.setText(activity.realName);
            // Only the first two characters of the ID are kept, so "110105..." shows as "11" plus
            // sixteen asterisks. A null or one-character idNo throws here and the catch skips
            // every line below, leaving the rest of the form unfilled; this also happens when the
            // load did not succeed and idNo was never set.
            String headOfIdNo = activity.idNo.substring(0, 2);
            String headText = headOfIdNo + "****************";
            activity.idEdt.setText(headText);
            activity.mobileEdt.setText(activity.cellPhone);

            // Any value other than exactly "男", including null, checks the second button. The same
            // rule holds for the "已婚" and "有" checks below.
            if ("男".equals(activity.sex)) {
                activity.manRadio.setChecked(true);
            } else {
                activity.manRadio.setChecked(false);
                activity.womanRadio.setChecked(true);
            }
            if ("已婚".equals(activity.maritalStatus)) {
                activity.marriedRadio.setChecked(true);

            } else {
                activity.marriedRadio.setChecked(false);
                activity.unmarriedRadio.setChecked(true);
            }
            if ("有".equals(activity.hasChild)) {
                activity.hasChildRadio.setChecked(true);
            } else {
                activity.hasChildRadio.setChecked(false);
                activity.noChildRadio.setChecked(true);
            }

            if ("有".equals(activity.hasHouse)) {
                activity.hasHouseRadio.setChecked(true);
            } else {
                activity.hasHouseRadio.setChecked(false);
                activity.noHouseRadio.setChecked(true);
            }

            if ("有".equals(activity.hasHouseLoan)) {
                activity.houseLoanRadio.setChecked(true);
            } else {
                activity.houseLoanRadio.setChecked(false);
                activity.noHouseLoanRadio.setChecked(true);
            }

            if ("有".equals(activity.hasCar)) {
                activity.hasCarRadio.setChecked(true);
            } else {
                activity.hasCarRadio.setChecked(false);
                activity.noCarRadio.setChecked(true);
            }
            if ("有".equals(activity.hasCarLoan)) {
                activity.carLoanRadio.setChecked(true);
            } else {
                activity.carLoanRadio.setChecked(false);
                activity.noCarLoanRadio.setChecked(true);
            }

            if (activity.birthday != null) {
                // Strips a midnight time part, so "1990-01-01 00:00:00" becomes "1990-01-01 " with
                // the trailing space kept.
                String birth = activity.birthday.replace("00:00:00", "");
                activity.birthTv.setText(birth);
            }

            activity.highestEduTv.setText(activity.highestEdu);

            activity.schoolEdt.setText(activity.school);

            if (activity.eduStartDay != null) {
                String edus = activity.eduStartDay.replace("00:00:00", "");
                activity.schoolInYearTv.setText(edus);
            }
            activity.liveAddrEdt.setText(activity.address);
            activity.codePhoneEdt.setText(activity.telephone);

            activity.showSavedPlaces();
            // authenType must be non-null here, since a null throws and the catch then leaves the
            // form editable.
            if (!activity.authenType.equals("")) {
                // Status 3 collects every input into views so that the loop below can disable all
                // of them.
                if (activity.authenType.equals("3")) {
                    activity.views.add(activity.changeHeadBtn);
                    activity.views.add(activity.submitBtn);
                    activity.views.add(activity.realNameEdt);
                    activity.views.add(activity.idEdt);
                    activity.views.add(activity.mobileEdt);
                    activity.views.add(activity.authenCodeEdt);
                    activity.views.add(activity.getAuthenCodeBtn);
                    activity.views.add(activity.manRadio);
                    activity.views.add(activity.womanRadio);

                    activity.views.add(activity.highestEduTv);
                    activity.views.add(activity.birthTv);
                    activity.views.add(activity.schoolEdt);
                    activity.views.add(activity.schoolInYearTv);
                    activity.views.add(activity.marriedRadio);
                    activity.views.add(activity.unmarriedRadio);

                    activity.views.add(activity.hasChildRadio);
                    activity.views.add(activity.noChildRadio);
                    activity.views.add(activity.hasCarRadio);
                    activity.views.add(activity.noCarRadio);
                    activity.views.add(activity.carLoanRadio);
                    activity.views.add(activity.noCarLoanRadio);
                    activity.views.add(activity.hasHouseRadio);
                    activity.views.add(activity.noHouseRadio);
                    activity.views.add(activity.houseLoanRadio);
                    activity.views.add(activity.noHouseLoanRadio);

                    activity.views.add(activity.nativeProvTv);
                    activity.views.add(activity.nativeCityTv);
                    activity.views.add(activity.registProvTv);
                    activity.views.add(activity.registCityTv);
                    activity.views.add(activity.liveAddrEdt);
                    activity.views.add(activity.codePhoneEdt);
                    //手机号打码
                    activity.mobileEdt.setText(activity.cellPhone.substring(0, 3) + "***" + activity.cellPhone.substring(6));
                    // The phone has just been masked to its first three characters plus those from
                    // index 6, so "13812345678" becomes "138***45678"; a number shorter than six
                    // characters throws before this loop runs. Each collected view is then made
                    // unfocusable, disabled and unclickable.
                    for (View view : activity.views) {
                        view.setFocusableInTouchMode(false);
                        view.setEnabled(false);
                        view.setClickable(false);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * doInBackground and onPostExecute only forward to the two methods above, which hold the
     * logic.
     */
    @Override
    protected String doInBackground(String... params) {
        return loadPersonInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showPersonInfo(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
