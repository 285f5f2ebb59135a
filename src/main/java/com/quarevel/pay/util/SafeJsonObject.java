/*
 * JSONObject whose lookups return an empty string or null instead of throwing. getString gives a
 * trimmed value, or "" when the key is missing or the read fails, and getJSONObject is routed
 * through getNestedObject.
 */
package com.quarevel.pay.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject{
	
	private final String tag = SafeJsonObject.class.getSimpleName();
	
	public SafeJsonObject(String jo) throws JSONException {
		super(jo);
	}
	
	/**
	 * 获取子json object，解析失败返回null
	 * 
	 */
	public SafeJsonObject getNestedObject(String o) {
		SafeJsonObject result = null;
		try {			
			// The nested value is read as a string and parsed again, so a missing key yields ""
			// and the parse failure returns null.
			result=new SafeJsonObject(this.getString(o));
		} catch (JSONException e) {
		
			e.printStackTrace();
		}		
		return result;
	}
	@Override
	public JSONObject getJSONObject(String name) {
		 return getNestedObject(name);
	}

	@Override
	public String getString(String name) {
		String value="" ;
		
		try {
			if (super.has(name)) {
				value = super.getString(name);
			}			
		} catch (JSONException e) {
			
			Log.w("MyJson",  "getString() ex = " + e.getMessage()  );
			e.printStackTrace();
		}
		if (AppUtils.isBlank(value)) value = "";
		value = value.trim();
		return value;
	}

}
