/*
 * Static helpers with no shared state, grouped around images, random codes, raw resources,
 * activity launching, connectivity and input formats. The three activity launchers chain into
 * startActivityWithFlags, and decodeSampledBitmap builds on isEmpty and scaleBitmap.
 */
package com.quarevel.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * 通用工具类
 * 
 */
public class CommonUtils {

	/**
	 * Scales each axis separately to exactly width by height, so the aspect ratio is not kept;
	 * e.g. 200x100 to 100x100 uses factors 0.5 and 1.0.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		if (bitmap == null) return null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(width / w, height / h);
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bitmap2;

	}

	/**
	 * 读取bitmap
	 */
	public static Bitmap decodeSampledBitmap(String url, int maxWidth, int maxHeight) {
		Bitmap result = null;

		// A null or empty path, or a file that does not exist, returns null without decoding
		// anything.
		File filePost = isEmpty(url) ? null : new File(url);
		if (!isEmpty(url) && filePost.exists()) {

			BitmapFactory.Options opts = null;

				// Sampling and scaling happen only when both limits are positive; otherwise the
				// file is decoded at full size with null options.
				if (maxWidth > 0 && maxHeight > 0) {
					opts = new BitmapFactory.Options();

					// determine if we need to sample the image - only do
					// this if the constraints ask for it
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(url, opts);
					// The sample size is the truncated square root of the pixel-count ratio; e.g.
					// 4000x3000 into 800x600 gives sqrt(25) = 5. A smaller image gives 0, which
					// BitmapFactory treats as 1.
					int inSampleSize = (int) Math.sqrt((opts.outWidth * opts.outHeight) / (maxWidth * maxHeight));

					opts.inSampleSize = inSampleSize;

					// create the cacheable bitmap
					opts.inJustDecodeBounds = false;
					opts.inInputShareable = true;
					opts.inPurgeable = true;
				}

			try {
				Bitmap unscaledBitmap = BitmapFactory.decodeFile(url, opts);
				// The sampled bitmap is then stretched to exactly maxWidth by maxHeight; an
				// OutOfMemoryError leaves the result null.
				result = (maxWidth > 0 && maxHeight > 0) ? scaleBitmap(unscaledBitmap, maxWidth, maxHeight) : unscaledBitmap;
			} catch (OutOfMemoryError oom) {
				oom.printStackTrace();
			}

		}

		return result;
	}
	
	
	/**
	 * Draws digits 0 to 8 until four distinct ones are collected, and the TreeSet sorts them, so
	 * the code is always ascending; e.g. draws 7, 2, 7, 5, 0 give "0257".
	 */
	public static  String generateRandomCode(){
		Random rd = new Random();
		TreeSet<Integer> set = new TreeSet<Integer>();
		while(set.size()<4){
			set.add(rd.nextInt(9));
		}
		Iterator<Integer> iterator = set.iterator();
		String code = "";
		while(iterator.hasNext()){
			code+=iterator.next();
		}
		return code;
	}
	
	
	/**
	 * 读取资源文件
	 * 
	 * @param context  context
	 * @param id   raw resource ID
	 * @return 若读取失败，返回已读取的内容
	 */
	public static String readRawResource(Context context, int id) {
		// Lines are joined with no separator, so line breaks are lost; a read error shows a toast
		// through the given context.
		String buffer = new String();
		BufferedReader reader = null;
		try {
			InputStream inputStream = context.getResources().openRawResource(
					id);
			InputStreamReader inputStreamReader = null;
			inputStreamReader = new InputStreamReader(inputStream);
			reader = new BufferedReader(inputStreamReader);
			String tmp;
			while ((tmp = reader.readLine()) != null)
				buffer += tmp;
		} catch (IOException e) {
			Toast.makeText(context, "解析本地数据出错", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer.trim();
	}

	
	
	public static void startActivityForResult(Context context, Class<?> cls,  int requestCode) {
		startActivityForResultWithBundle(context, cls, requestCode, null);
	}

	public static void startActivityForResultWithBundle(Context context, Class<?> cls, int requestCode, Bundle bundle)  {
		startActivityWithFlags(context, cls, requestCode, bundle, false);		
	}
	
	public static void startActivityWithFlags(Context context, Class<?> cls, int requestCode, Bundle bundle, boolean isClearTop) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity)context;
		if(isClearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Falls back to the application context when the given context returns no connectivity
		// service.
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
		}
		if (connectivityManager == null)
			return false;
		else {
			// 向系统发起查询当前网络连接状态
			NetworkInfo[] networkInfos = connectivityManager
					.getAllNetworkInfo();
			if (networkInfos != null) {
				for (NetworkInfo networkInfo : networkInfos) {
					// Returns true as soon as any network reports CONNECTED; unlike
					// NetworkUtils.isNetworkAvailable, a CONNECTING state does not count.
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;

	}

	public static boolean isPhoneNumber(String phonenumber) {
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,1-9]))\\d{8}$");
		return pattern.matcher(phonenumber).matches();
	}

	/**
	 * 获取屏幕分辨率
	 */
	public static Display getDisplay(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display;
	}

	/**
	 * 等同于 <code>StringUtils.isEmpty()</code>
	 */
	public static boolean isEmpty(String str) {
		// A whitespace-only string counts as non-empty here.
		return str == null || "".equals(str);
	}

	/**
	 * 规范化金额字符串
	 * 
	 * @param payMoney  "￥：1,000.00"
	 * @return "100000"
	 */
	public static String normalizeMoneyAmount(String payMoney) {
		if (null == payMoney || "" == payMoney.trim())  throw new RuntimeException("payMoney is empty");
		// Strips the prefix, then the decimal point, then thousands commas; the digits after the
		// point are kept as written, e.g. "￥：25.50" gives "2550".
		return payMoney.replace("￥：", "").trim().replace(".", "")
				.replace(",", "");
	}
}
