/*
 * Downloads an image into memory and decodes it with a sample size chosen from its height. It
 * returns null for a null or malformed URL and when decoding runs out of memory. An IOException
 * before the buffer exists also yields null, while one during reading leaves the partial bytes to
 * be decoded.
 */
package com.quarevel.pay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlBitmapLoader {
	private static final String logTag = UrlBitmapLoader.class.getSimpleName();
	
	public static Bitmap loadBitmapFromUrl( String theUrl, int maxHeight  ) {
		Bitmap b = null;
    	Log.w(logTag, "loadImageFromUrl() " );    	
    	if(theUrl != null){
    		ByteArrayOutputStream buffer = null;
    		InputStream is = null;
    		try {
    			is = (InputStream) new URL(theUrl).getContent();
    			BufferedInputStream bis = new BufferedInputStream(is,4096);
    			buffer = new ByteArrayOutputStream();
    			byte[] data = new byte[2048];
    			int nRead = 0;
    			while ((nRead = bis.read(data)) != -1) {
    			  buffer.write(data, 0, nRead);
    			}
    			buffer.close();
    			bis.close();
    		} catch (MalformedURLException e1) {
    			e1.printStackTrace();
    			return b;
    		} catch (IOException e2) {
    			e2.printStackTrace();
    		} finally {
    			if (is != null) {
    				try {
    					is.close();
    				} catch (IOException e3) {
    					e3.printStackTrace();
    				}
    			}
    		}
    			
    		if (buffer != null) {
        		byte[] bytes = buffer.toByteArray();
        	    	
    		    BitmapFactory.Options options = new BitmapFactory.Options();
    		    // The first pass reads only the image dimensions, so the sample size can be picked
    		    // without allocating pixels.
    		    options.inJustDecodeBounds = true;
    		    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

    			int hi = options.outHeight;
    			// The height ratio is truncated and clamped to 1..3; e.g. 2000 px with maxHeight
    			// 600 gives 3.33, so 3, and 700 px gives 1. A maxHeight of 0 gives infinity, which
    			// casts to the largest int and is clamped to 3.
    			int ss = (int) (hi / (float) maxHeight);
    			if (ss <= 0) ss = 1;
    			else if (ss > 3) ss = 3;
    			options.inSampleSize = ss;
    		    // Decode bitmap with inSampleSize set
    		    options.inJustDecodeBounds = false;
        	    try {
        	       	b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
				} catch (OutOfMemoryError oom) {
					Log.w(logTag, "Tile Loader (241) Out Of Memory Error " + oom.getLocalizedMessage());
					System.gc();
					b = null;
				}
    		}
    	}
    	
    	return b;
    }

}
