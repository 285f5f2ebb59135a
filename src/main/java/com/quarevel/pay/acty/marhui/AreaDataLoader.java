/*
 * Builds the province and city lookup tables for the personal-info screen from three raw text
 * resources, on a background thread, and stores them in the activity's shared map fields. The load
 * is skipped once cityCodeMap holds entries, so running it again after a successful load does no
 * work.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class AreaDataLoader extends Thread {
    final MarhuiPersonalInfoActivity activity;

    AreaDataLoader(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Only the city map is checked, so non-empty city data alone is taken to mean that all
        // three maps are ready.
        if (activity.cityCodeMap == null || activity.cityCodeMap.size() <= 0) {
            activity.cityCodeMap = new HashMap<>();
            activity.provinceCodeMap = new HashMap<>();
            activity.citiesByProvince = new HashMap<>();

            String data = CommonUtils.readRawResource(activity.context, R.raw.provins);
            // Entries are comma-separated "code:name" pairs, so "11:X" maps name X to code 11.
            // Only the code is trimmed, so the name key keeps any surrounding whitespace and
            // lookups must match it exactly.
            String[] province = data.split(",");
            for (int i = 0; i < province.length; i++) {
                String[] p = province[i].split(":");
                String provinceCodeStr = p[0].trim();
                Integer provinceCode = AppUtils.toInt(provinceCodeStr);
                String provinceName = p[1];
                activity.provinceCodeMap.put(provinceName, provinceCode);
            }

            data = CommonUtils.readRawResource(activity.context, R.raw.citys);
            String[] citys = data.split(",");
            for (int i = 0; i < citys.length; i++) {
                String[] p = citys[i].split(":");
                Integer cityCode = AppUtils.toInt(p[0].trim());
                activity.cityCodeMap.put(p[1], cityCode);

            }
            Log.i("x", "省份集合：" + activity.provinceCodeMap);
            Log.i("x", "城市集合：" + activity.cityCodeMap);

            data = CommonUtils.readRawResource(activity.context, R.raw.provcitys);
            // Here entries are separated by semicolons, each in the form
            // "province:city1,city2,...". The list from Arrays.asList is fixed-size and backed by
            // the split array.
            String[] temp = data.split(";");
            for (int i = 0; i < temp.length; i++) {
                String[] tt = temp[i].split(":");
                String provinceName = tt[0];
                String[] cc = tt[1].split(",");
                List<String> cityNames = Arrays.asList(cc);

                activity.citiesByProvince.put(provinceName, cityNames);
            }
        }
    }
}
