/*
 * Captures this app's log output into a file. The single instance picks the log directory,
 * external storage when mounted or else the app's private files directory, creates it if absent,
 * and records the process id; start then launches one writer thread for that id and directory.
 */
package com.quarevel.pay.logcat;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogcatManager {
	private static LogcatManager instance = null;
	private LogcatWriter logThread = null;
	private int pid;
	private static String logPath;
	private LogcatManager(Context ct) {
		initLogDir(ct);
		pid = android.os.Process.myPid();
	}

	public static LogcatManager getInstance(Context ct) {
		if(instance == null) {
			instance = new LogcatManager(ct);
		}
		return instance;
	}

	public void start() {
		// Later calls do nothing once a writer exists.
		if(logThread == null) {
			logThread = new LogcatWriter(this, String.valueOf(pid), logPath);
			logThread.start();
		}
	}

	public void initLogDir(Context ct) {
		// 获得sd的状态
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			logPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "mylog";

			Log.i("info", "PATH_LOGCAT----->" + logPath);
		} else {// 私有的
			logPath = ct.getFilesDir().getAbsolutePath() + File.separator
					+ "mylog";
		}
		// 创建文件夹
		File files = new File(logPath);
		if (!files.exists()) {
			files.mkdirs();
		}
	}
}
