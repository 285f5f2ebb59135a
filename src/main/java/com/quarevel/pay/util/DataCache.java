/*
 * Holds one process-wide mutable map, handed out as the same instance by getCache.
 */
package com.quarevel.pay.util;

import java.util.HashMap;

public class DataCache {
	public static HashMap<String,Object> cache = new HashMap<String,Object>();

	public static HashMap<String, Object> getCache() {
		return cache;
	}
	
}
