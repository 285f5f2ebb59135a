/*
 * Uploads the chosen head image file on a background thread and reports back through the
 * activity's handler, with code 10 on success and 11 on any failure.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

class HeadImageUploader extends Thread {
    final MarhuiPersonalInfoActivity activity;
    private String fileName;
    SafeJsonObject response;

    HeadImageUploader(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String defaultName = activity.defaultHeadName;
            String params = "{\"fileName\":\"" + defaultName + "\"}";

            // The JSON names the file defaultHeadName, while the uploaded file itself comes from
            // headFileName.
            String resp = HttpUtils.submitSignedInfo(activity.context,
                    "uploadFiles.do", params, activity.headFileName);
            response = new SafeJsonObject(resp);

            String error = response.getString("error");
            // If the response has no fileName, fileName stays null, and null is what a success
            // then stores as the head.
            if (response.has("fileName")) {
                fileName = response.getString("fileName");
            }

            if (error.equals("-1")) {
                activity.personInfo.setPersonalHead(fileName);
                activity.personalHead = activity.personInfo.getPersonalHead();
                activity.handler.sendEmptyMessage(10);
            } else {
                String message = response.getString("msg");
                // Sends code 11 with the server's msg as obj. The exception path sends 11 without
                // an obj, which selects the generic failure toast.
                Message msg = activity.handler.obtainMessage(11, message);
                activity.handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            activity.handler.sendEmptyMessage(11);
            System.err.println("UpImg ex = "
                    + ex.getMessage());
            ex.printStackTrace();
        } finally {
            response = null;
        }
    }
}
