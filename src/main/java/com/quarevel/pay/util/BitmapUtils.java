package com.quarevel.pay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片读写工具类
 */
public class BitmapUtils {

	/** 读取文件的全部字节 */
	public static byte[] readFileBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** 按目标宽高采样解码图片字节，避免整图载入内存 */
	public static Bitmap decodeSampledBytes(byte[] data, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		int inSampleSize = 1;
		while (opts.outWidth / (inSampleSize * 2) >= reqWidth
				&& opts.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		opts.inSampleSize = inSampleSize;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	/** 以JPEG格式保存图片 */
	public static void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/** 图片转为PNG字节 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
