/*
 * Static helpers shared across the package: filling objects from JSON by reflection, lenient
 * text-to-number conversion, duration and time formatting, and code-to-name lookups from raw
 * resources. It also covers file and stream reading, and bitmap download and Base64 encoding. The
 * number helpers return 0 rather than throwing on unusable text, and isBlank defines what counts
 * as empty for the other helpers.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.quarevel.pay.config.UrlConfig;
import com.quarevel.pay.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();
    /**
     * Matches any run of dots, including the empty string.
     */
    public static String dotPattern = "\\.*";
    // 判断最多两位小数的数字的正则表达式
    public static String decimalPattern = "^\\d+\\.{0,1}(\\d{1,2})?$";

    /**
     * 解析json对象, 填充到bean对象
     */
    public static <T> T fillBeanFromJson(SafeJsonObject json, T bean) {
        // A null json or bean yields null rather than the bean, so callers must check the result.
        if (json == null || bean == null) {
            Log.w(TAG, "parseJsonInBean() json =" + json + " , bean= "
                    + bean);
            return null;
        }

        Class<? extends Object> clz = bean.getClass();
        // Holds every name derived from a setter, so a public field with that name is skipped
        // later even if the setter was never invoked.
        List<String> ignoredFields = new ArrayList<>();
        String fieldName = null;
        try {
            Method[] methods = clz.getMethods();
            for (Method method : methods) {
                /*-  set方法 */
                fieldName = method.getName();
                // getMethods() lists public methods, inherited ones included, and any whose name
                // contains "set" anywhere and is longer than three characters passes. The key
                // drops the first three characters and lowercases the fourth, so "setUserName"
                // gives "userName".
                if (!(fieldName.contains("set") && fieldName.length() > 3)) {
                    continue;
                }
                fieldName = fieldName.substring(3, 4).toLowerCase()
                        + fieldName.substring(4);
                if (json.has(fieldName)) {
                    // isInstance("") is true for parameter types a String can be passed to, such
                    // as String or Object. isInstance(0) is true for Integer and its supertypes.
                    // int is tested separately because a primitive class never reports an
                    // instance.
                    if (method.getParameterTypes().length == 1) {
                        // Only one-argument setters taking String, Integer or int are filled.
                        if (method.getParameterTypes()[0].isInstance("")) {
                            method.invoke(bean, json.getString(fieldName));
                        } else if (method.getParameterTypes()[0].isInstance(0) || method.getParameterTypes()[0] == int.class) {
                            method.invoke(bean, json.getInt(fieldName));
                        }
                    }
                }
                ignoredFields.add(fieldName);
            }

            /* - 找public Field */
            Field[] fields = clz.getFields();
            if (fields.length > 0) {
                for (Field field : fields) {
                    fieldName = field.getName();
                    if (ignoredFields.contains(fieldName)) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (json.has(fieldName)) {
                        if (field.getType().isInstance("")) {
                            field.set(bean, json.getString(fieldName));
                        } else if (field.getType().isInstance(0) || field.getType() == int.class) {
                            field.set(bean, json.optInt(fieldName));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any reflection or JSON failure stops the whole fill; the bean is still returned with
            // whatever was set before the failing member.
            Log.w(TAG, "parseJsonInBean() 异常属性：" + fieldName);
            Log.w(TAG, "parseJsonInBean() ex = " + e.getMessage());
            e.printStackTrace();
        }
        return bean;
    }

    /** 获取当前时间戳 */
    public static String currentTimestamp() {
        // Produces fourteen digits, year through second, in the device's default time zone. A new
        // formatter is made per call because SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String currentDate = format.format(date);
        return currentDate;
    }

    /** 转换时长 */
    public static String formatDuration(long seconds) {

        // Example: 2,700,000 s gives 31 days, which is above 30, so it becomes 1 month and 1 day,
        // each month counted as 30 days. The remainder 2,700,000 mod 86,400 = 21,600 s gives 6 h 0
        // min 0 s, so the result is "1月1天 6时0分0秒".
        long day = seconds / (24 * 3600);

        long month = 0;
        if (day > 30) {
            month = day / 30;
            day = day % 30;
        }

        long tempSec = seconds % (24 * 3600);
        long hour = tempSec / 3600;
        tempSec = tempSec % 3600;
        long minute = tempSec / 60;
        tempSec = tempSec % 60;
        long second = tempSec;

        if (month > 0) {
            return month + "月" + day + "天 " + hour + "时" + minute + "分"
                    + second + "秒";
        } else if (day > 0) {
            return day + "天 " + hour + "时" + minute + "分" + second + "秒";
        } else {
            return hour + "时" + minute + "分" + second + "秒";
        }
    }

    /** 获取App版本号 */
    public static String getVersionName(Context context) {
        try {
            String verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            Log.i(TAG, "getVersion() versionName= " + verName);
            // A null versionName throws inside the try, so the caller gets the single-space
            // fallback, as for a missing package.
            return verName.trim();

        } catch (Exception e) {
            Log.w(TAG, "getVersion() ex = " + e.getMessage());
            e.printStackTrace();
            return " ";
        }
    }

    /** 转换省份代码为名称 */
    public static String getProvinceName(Context context, String code) {
        if (isBlank(code)) {
            return "";
        }
        // The resource is read on every call and treated as comma-separated "code:name" entries.
        // Both codes are compared trimmed, but the returned name keeps any surrounding spaces.
        String string = CommonUtils.readRawResource(context, R.raw.provins);
        String[] array = string.split(",");
        for (int i = 0; i < array.length; i++) {
            String[] map = array[i].split(":");
            if (map[0].trim().equals(code.trim())) {
                return map[1];
            }
        }
        // An unknown code gives a single space here, whereas getCityName gives an empty string.
        return " ";
    }

    /** 获取城市名称 */
    public static String getCityName(Context context, String code) {
        if (isBlank(code)) {
            return "";
        }
        String string = CommonUtils.readRawResource(context, R.raw.citys);
        String[] array = string.split(",");
        for (int i = 0; i < array.length; i++) {
            String[] map = array[i].split(":");
            if (map[0].trim().equals(code.trim())) {
                return map[1];
            }
        }
        return "";
    }

    /** 将位图编码为Base64文本格式 */
    public static String bitmapToBase64(Bitmap avater) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        int scale = 100;
        // Quality 100 is the highest JPEG setting, and Base64.DEFAULT breaks the output into
        // lines, so the text contains newlines.
        avater.compress(Bitmap.CompressFormat.JPEG, scale, bao);
        byte[] ba = bao.toByteArray();
        String picBase = Base64.encodeToString(ba, Base64.DEFAULT);
        return picBase;
    }

    /** 时间戳转换为指定格式的时间 */
    public static String formatTimestamp(String timestamp, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // The text must be milliseconds since the epoch; non-numeric input throws
        // NumberFormatException to the caller.
        long time = Long.parseLong(timestamp);
        return dateFormat.format(new Date(time));
    }

    /** 打印Json对象 */
    public static void printJson2(JSONObject json, String TAG) {
        if (!LogUtils.enabled) {
            return;
        }
        System.out.println(TAG + " Util.printJson()--------------------------------start");
        Iterator<String> iterator = json.keys();
        /** treeSet自然顺序排序 */
        TreeSet<String> treeSet = new TreeSet<>();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            try {
                // Entries are stored as "key == value", so the TreeSet sorts by key text first; a
                // key whose value cannot be read is reported and left out.
                treeSet.add(key + " == " + json.getString(key));
            } catch (JSONException e) {
                System.out.println("Util.printJson() ex " + e.getMessage());
                e.printStackTrace();
            }
        }
        for (Object o : treeSet) {
            System.out.println("ashlfahalg");
            Log.i(TAG, o + "");
        }
        System.out.println(TAG + " printJson()================================end");
    }

    public static boolean isBlank(String str) {
        // Only ' ' characters are removed for the empty test, while the "null" test uses trim().
        // So "  null " is blank, yet "\t" is not: removing spaces leaves "\t", and trimming gives
        // "", which is not "null".
        return str == null || "".equals(str.replace(" ", "")) || "null".equals(str.trim());
    }

    /** 验证集合是否为空 */
    public static boolean isNotEmpty(List<?> list) {
        return !(list == null || list.size() <= 0);
    }

    /** 读取指定输入流内容到内存中并将其转换为字节数组  */
    private static byte[] readAllBytes(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        // Reads until end of stream in 1 KB chunks and leaves closing the stream to the caller.
        while ((len = inputStream.read(buf, 0, 1024)) != -1) {
            outputStream.write(buf, 0, len);
            outputStream.flush();
        }
        return outputStream.toByteArray();
    }

    /** 将String转化为Int型值 */
    public static int toInt(String str) {
        // Truncates toward zero through the double: "2.9" gives 2, "-2.9" gives -2, and blank or
        // non-numeric text gives 0.
        return (int) toDouble(str);
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getDeviceId();
    }

    /** 将String转化为Double型值 */
    public static double toDouble(String str) {
        // Commas and spaces are removed before both the check and the parse, so "1,234.50" yields
        // 1234.5; blank or non-numeric text yields 0.
        if (AppUtils.isBlank(str)
                || !NumberUtils.isNumber(str.replace(",", "").replace(" ", "")))
            return 0;

        return Double.parseDouble(str.replace(",", "").replace(" ", ""));
    }

    /** 读取指定文件至String中 */
    public static String readFileToString(String filePath) {
        // "0" is returned both for a missing file and for any read failure, so callers cannot tell
        // those cases from a file that contains "0".
        String result = "0";
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream fin = new FileInputStream(file);
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = fin.read(buf)) != -1) {
                    bout.write(buf, 0, len);
                }
                result = bout.toString();
                bout.close();
                fin.close();
            } catch (Exception e) {
                result = "0";
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 验证是否是数字字符为1 */
    public static boolean isFlagOn(String str) {
        // True only when the trimmed text parses as the integer 1. Blank text gives false, and
        // text that is not an integer, such as "1.0", throws NumberFormatException.
        return !(isBlank(str) || Integer.parseInt(str.trim()) != 1);
    }

    /** 根据URL获取图片 */
    public static Bitmap getBitmapFromUrl(String path) {
        if (isBlank(path)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Paths that do not start with "http" are treated as relative and prefixed with
            // UrlConfig.baseUrl.
            if (path.length() > 4 && !path.trim().substring(0, 4).equals("http")) {
                path = UrlConfig.baseUrl + path;
            }
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            // A length of -1 (unknown) falls to the direct-read branch. Only responses declared
            // above 50,000 bytes are handed to UrlBitmapLoader, after disconnecting.
            int leng = conn.getContentLength();
            System.out.println("Util.getBitmap()leng = " + leng);
            int responseCode = conn.getResponseCode();
            System.out.println("Util.getBitmap()path = " + path + " ,responseCode= " + responseCode);
            if (leng > 50000) {
                conn.disconnect();
                bitmap = UrlBitmapLoader.loadBitmapFromUrl(path, 1);
            } else {
                InputStream is = conn.getInputStream();
                // A path containing ".bmp" anywhere is read fully into memory and decoded from the
                // byte array; other images are decoded straight from the stream.
                if (path.contains(".bmp")) {
                    byte[] bts = readAllBytes(is);
                    bitmap = BitmapFactory.decodeByteArray(bts, 0, bts.length);
                } else {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                is.close();
            }

        } catch (IOException e) {
            System.out.println("Util.getBitmap() IOException:" + e.toString());
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;

    }
}
