/*
 * Looks up installed packages: fetching a package's info, with null when it is not installed, and
 * checking installation by scanning the full list of installed packages.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 *  包管理工具类(获取包信息)
 */
public class PackageUtil {
    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pinfo;
    }

    public static boolean isAppInstalled(Context context, String pkgName) {
        //获取手机中所有的应用
        List<PackageInfo> infos= context.getPackageManager().getInstalledPackages(0);
        // Every installed package name is collected and logged, then the lookup is an exact match;
        // a null list gives false.
        List<String> s = new ArrayList<String>();
        if(infos!=null){
            for(int i =0;i<infos.size();i++){
                String name = infos.get(i).packageName;
                s.add(name);
                Log.i("info","是否有该App"+name);
            }
            Log.i("info","是否有该App");
        }
        return s.contains(pkgName);
    }
}
