/*
 * Downloads an update package on a worker thread into a folder on external storage and reports
 * progress to the login screen. Each chunk read updates the activity's shared downloadProgress and
 * posts message 50 to its statusHandler. At end of stream the progress dialog is dismissed and
 * message 100 is posted. If storage is not mounted, or the URL, connection, read or write fails,
 * only the dialog is dismissed and no message is sent.
 */
package com.quarevel.pay.acty;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask2 implements Runnable {
    final UserLoginActy activity;
    final String apkUrl;

    ApkDownloadTask2(UserLoginActy activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
        try {
            // downloadDir is assigned only inside this branch, so it stays unset when storage is
            // not mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                final String sdcardPath = Environment.getExternalStorageDirectory() + "/";
                final String downloadfile = "downloadfatecap";
                activity.downloadDir = sdcardPath + downloadfile;
                URL url = new URL(apkUrl); // 通过url连接（访问）服务器
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only a read timeout is set here, 90000 ms, that is 90 seconds.
                conn.setReadTimeout(90000);
                conn.setRequestMethod("GET");
                // getContentLength returns -1 when the server sends no length; progress is then
                // never updated, though messages are still posted.
                final int fileSize = conn.getContentLength();
                InputStream inputStream = conn.getInputStream();
                FileOutputStream fos = null;
                try {
                    File fileParent = new File(activity.downloadDir);
                    if (!fileParent.exists()) {
                        // mkdir creates only the last folder, so the storage root must already
                        // exist.
                        fileParent.mkdir();// 创建目录
                    }
                    File file = new File(activity.downloadDir, "hsmpaycap.apk");
                    // FileOutputStream truncates an existing file of this name, so each download
                    // replaces the previous one.
                    fos = new FileOutputStream(file);
                    int completed = 0;
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        completed += ch;
                        // 存放进度条的进度百分比
                        if (fileSize > 0) {
                            // The float cast avoids integer division. Example: 512000 of 1024000
                            // bytes gives 0.5 * 100 = 50, where int division would stay 0 until
                            // the last chunk.
                            activity.downloadProgress = (int) (((float) completed / fileSize) * 100);
                        }
                        Log.i("info", "进度条进度" + activity.downloadProgress);
                        // One message per chunk: with a 1024-byte buffer, a 1 MB file posts about
                        // a thousand progress messages.
                        Message msg = new Message();
                        msg.what = 50;
                        activity.statusHandler.sendMessage(msg);
                    }
                    // The loop only exits when read returns -1, so this completion step runs
                    // whenever the stream ends without an exception.
                    if (ch <= 0) {
                        if (activity.updateProgressDialog != null && activity.updateProgressDialog.isShowing()) {
                            activity.updateProgressDialog.dismiss();
                        }
                        Message msg2 = new Message();
                        msg2.what = 100;
                        activity.statusHandler.sendMessage(msg2);
                    }
                } finally {
                    // The nested finally closes the input stream even if closing the file throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                }
            } else {
                // Without mounted storage the dialog is closed and no message tells the handler.
                if (activity.updateProgressDialog != null && activity.updateProgressDialog.isShowing()) {
                    activity.updateProgressDialog.dismiss();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (activity.updateProgressDialog != null && activity.updateProgressDialog.isShowing()) {
                activity.updateProgressDialog.dismiss();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (activity.updateProgressDialog != null && activity.updateProgressDialog.isShowing()) {
                activity.updateProgressDialog.dismiss();
            }
        }
    }
}
