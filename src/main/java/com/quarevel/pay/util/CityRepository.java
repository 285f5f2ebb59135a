/*
 * Loads the province and city list from the city.xml asset with dom4j into two static caches: a
 * list of provinces and a map from province code to that province's cities. getProvinces parses on
 * first use, and getCitiesByCode only reads the map. So getCitiesByCode returns null until
 * getProvinces has run with a context, and also for an unknown code. Parse errors are printed and
 * keep whatever entries were added before the failure.
 */
package com.quarevel.pay.util;

import android.content.Context;

import com.quarevel.pay.vo.ProvinceCityVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class CityRepository {

	private static List<ProvinceCityVO> provinces = new ArrayList<ProvinceCityVO>();
	private static Map<String, List<ProvinceCityVO>> citiesByCode = new HashMap<String, List<ProvinceCityVO>>();

	public static List<ProvinceCityVO> getProvinces(Context context) {
		// The empty list doubles as the not-yet-loaded flag, so an asset that yields no provinces
		// is parsed again on every call.
		if (provinces.size() <= 0) {
			CityRepository.parseCityXml(context);
		}
		return provinces;
	}

	public static List<ProvinceCityVO> getCitiesByCode(String provinceCode) {
		return citiesByCode.get(provinceCode);
	}

	private static void parseCityXml(Context context) {
		SAXReader reader = new SAXReader();
		InputStream in = null;
		try {
			in = context.getAssets().open("city.xml");
			Document document = reader.read(in);
			Element root = document.getRootElement();
			Iterator<?> it = root.elementIterator();
			while (it.hasNext()) {
				Map<String, Object> param = new LinkedHashMap<String, Object>();
				Element info = (Element) it.next();
				String text = info.element("name").getText();
				param.put("name", text);
				String value = info.element("value").getText();
				param.put("value", value);
				
				// 保存省份
				ProvinceCityVO provinceVO = new ProvinceCityVO();
				provinceVO.setCode(value);
				provinceVO.setName(text);
				provinces.add(provinceVO);
				
				// Each province element needs name, value and children; a missing one makes
				// getText or elementIterator throw, which stops parsing of the remaining
				// provinces.
				Element childs = info.element("children");

				List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
				List<ProvinceCityVO> cities = new ArrayList<ProvinceCityVO>();

				Iterator<?> itc = childs.elementIterator();
				while (itc.hasNext()) {
					Map<String, Object> cparam = new LinkedHashMap<String, Object>();
					Element cc = (Element) itc.next();
					String cctext = cc.element("name").getText();
					cparam.put("name", cctext);
					String ccvalue = cc.element("value").getText();
					cparam.put("value", ccvalue);
					childList.add(cparam);
					
					// 保存城市
					ProvinceCityVO cctny = new ProvinceCityVO();
					cctny.setCode(ccvalue);
					cctny.setName(cctext);
					cities.add(cctny);
				}
				// Cities are keyed by the province's value text, the same string stored as the
				// province code, so lookups must use that code.
				citiesByCode.put(value, cities);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
