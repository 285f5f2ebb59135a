/*
 * Downloads the file at apkUrl to rht.apk in a loadcaprht folder on external storage, reporting to
 * AppCenterActy through shared fields and its secondHandler. After each chunk it updates
 * downloadProgress and posts what=50; once the stream ends it dismisses downloadDialog and posts
 * what=100. If storage is not mounted, or the URL or any I/O fails, it only dismisses
 * downloadDialog and sends no message.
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

class ApkDownloadTask implements  Runnable {
	final AppCenterActy appCenterActy;
	final String apkUrl;
	 ApkDownloadTask(AppCenterActy appCenterActy, String apkUrl) {
		super();
		this.appCenterActy = appCenterActy;
		this.apkUrl = apkUrl;
	}


      @Override
      public void run() {

        try {

          if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
          {

           String sdPath = Environment.getExternalStorageDirectory()+"/";

           // apkDir is written before connecting, so it holds the folder path even when the
           // download later fails.
           appCenterActy.apkDir = sdPath + "loadcaprht";

           URL url = new URL(apkUrl);

           HttpURLConnection conn=(HttpURLConnection)url.openConnection();

           conn.setReadTimeout(90*1000);

           conn.setRequestMethod("GET");

           // getContentLength gives -1 when the server sends no length, which is why the progress
           // line below checks max > 0.
           int max = conn.getContentLength();

          
           InputStream is = null;
           FileOutputStream fos = null;
           try {
           is = conn.getInputStream();

           File file = new File(appCenterActy.apkDir);

           if(!file.exists())
           {
            // mkdir creates only this last folder and does not create missing parents.
            file.mkdir();
           }

           File ApkFile = new File(appCenterActy.apkDir, "rht.apk");

           fos = new FileOutputStream(ApkFile);

           int count = 0;

           byte buf[] = new byte[1024];

           int numread;

           while(true){

             numread = is.read(buf);

             if(numread == -1)
             {
                  break;
             }

             fos.write(buf,0,numread);

             count += numread;

             // Percent done, truncated: 512 of 2048 bytes gives 25, and with an unknown length it
             // stays 0.
             appCenterActy.downloadProgress = max > 0 ? (int) (((float) count / max) * 100) : 0;

             Log.i("info", "进度条进度"+appCenterActy.downloadProgress);

             Message msg=new Message();
             msg.what=50;
            
             appCenterActy.secondHandler.sendMessage(msg);
           }

           // The loop exits only when read returns -1, so this completion block runs whenever the
           // stream ends without an exception.
           if(numread <= 0)
           {
        	   if(appCenterActy.downloadDialog != null && appCenterActy.downloadDialog.isShowing())
        	   {
        		   appCenterActy.downloadDialog.dismiss();
        	   }

               Message msg1 = new Message();

               msg1.what = 100 ;

               appCenterActy.secondHandler.sendMessage(msg1);
           }

           fos.close();

           is.close();
           } finally {
             // The finally block closes both streams and disconnects even if a read or write
             // throws; any IOException from closing here is swallowed.
             if (fos != null) { try { fos.close(); } catch (IOException ignored) { } }
             if (is != null) { try { is.close(); } catch (IOException ignored) { } }
             conn.disconnect();
           }

          }
          else
          {
        	  if(appCenterActy.downloadDialog != null && appCenterActy.downloadDialog.isShowing())
              {
        		  appCenterActy.downloadDialog.dismiss();
              }

          }

        } catch (MalformedURLException e) { 

          e.printStackTrace();
          if(appCenterActy.downloadDialog != null && appCenterActy.downloadDialog.isShowing())
          {
        	  appCenterActy.downloadDialog.dismiss();
          }

        } catch(IOException e) {

          e.printStackTrace();
          if(appCenterActy.downloadDialog != null && appCenterActy.downloadDialog.isShowing())
          {
        	  appCenterActy.downloadDialog.dismiss();
          }

        }

      }
}
