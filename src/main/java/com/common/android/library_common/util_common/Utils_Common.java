/*
 * Gathers static helpers for input checks, package and manifest lookups, list sizing, and
 * phone-number formatting and dialing. It also holds clipboard and cursor helpers, brand detection
 * and device id handling. getDeviceId joins two preference stores named by FinalDataBase with the
 * privacy-consent flag to decide between a cached, generated or default id.
 * getStringIntegerHexBlocks formats hashes into dash-separated hex groups for getUniqueID. The
 * helpers keep no state of their own beyond what they write to preferences.
 */
package com.common.android.library_common.util_common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.common.android.library_common.application.SApplication;
import com.ut.device.UTDevice;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils_Common {

    /**
     * Returned before consent when nothing is cached. After consent, a cached copy of this value
     * counts as missing and is replaced.
     */
    public static final String DEFAULT_DEVICE_ID = "ffffffffffffffffffffffff";

    /**
     * The regex alone already enforces 6 to 16 ASCII letters or digits, so "abc123" passes and
     * "+86123" fails. A null argument throws NullPointerException.
     */
    public static boolean isPhoneNumValid(String phone) {
        return phone.length() >= 6 && phone.matches("^[A-Za-z0-9]{6,16}$");
    }

    //密码验证
    public static boolean isPasswordValid(String password) {
        // Null or empty input returns false. Otherwise 6 to 12 ASCII letters or digits are
        // required, so "abc12" fails on length.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,12}$");
        return (!TextUtils.isEmpty(password) && pattern.matcher(password).matches());
    }

    //验证码验证
    public static boolean isVerifyCodeValid(String verifyCode) {
        // Only the length is checked: "1234" passes and "123" fails. Null throws
        // NullPointerException.
        return verifyCode.length() > 3;
    }

    /**
     * Returns versionCode as a decimal string, or "" if the app's own package cannot be looked up.
     */
    public static String getVersionCode(Context context) {
        String verCode = "";
        PackageManager manager = null;
        PackageInfo info;
        manager = context.getPackageManager();
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            verCode = info.versionCode + "";
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;

    }

    //获取版本号
    public static String getVersionName(Context context) {
        String verName = "";
        PackageManager manager = null;
        PackageInfo info;
        manager = context.getPackageManager();
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;

    }

    /**
     * On success this equals context.getPackageName(). It returns "" only when the lookup fails.
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        PackageManager manager = null;
        PackageInfo info;
        manager = context.getPackageManager();

        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;

    }

    /**
     * Only NameNotFoundException is caught. The manifest must therefore declare at least one
     * meta-data entry, or metaData is null and the call throws. A key absent from a non-empty
     * bundle returns null, not "".
     */
    public static String getMetaData(Context context, String key) {
        String data = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = appInfo.metaData;
            data = aBundle.getString(key);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return data;
    }

    /**
     * maxHeight is a row count, not pixels. Only lists with more items than that are resized. For
     * 10 items, maxHeight 5, 40px rows and 2px dividers: 5*40 + 2*4 = 208.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int maxHeight) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        if (listAdapter.getCount() > maxHeight) {
            // Only the first row is measured, with unspecified width and height. Every row is
            // therefore assumed to have that height.
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            totalHeight = maxHeight * listItem.getMeasuredHeight();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (maxHeight - 1));
            listView.setLayoutParams(params);
        }

    }

    /**
     * 转化手机号码显示形式
     */
    public static String convertMobile(String mobile) {
        // Masks the middle four digits of an 11-character value: "12345678901" becomes
        // "123****8901". Any other length, and null or empty input, is returned unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    public static boolean isMeizu() {
        // The match is case-sensitive, so a brand reported as "meizu" returns false.
        return Build.BRAND.contains("Meizu");
    }


    /**
     * 获取设备ID：同意隐私协议后用UTDevice生成并缓存，否则返回已缓存的值或默认值
     */
    public static String getDeviceId(Context context) {
        // Both stores are opened with the application context, and the context argument is used
        // only by UTDevice. With consent, an empty or default cached id is replaced by a new
        // utdid, which is stored and returned. Without consent, a previously cached id is still
        // returned, and otherwise the default is returned without being stored.
        Utils_SharedPreferences deviceSP = new Utils_SharedPreferences(SApplication.getContext(), FinalDataBase.APP_DEVICE_INFO);
        Utils_SharedPreferences infoSP = new Utils_SharedPreferences(SApplication.getContext(), FinalDataBase.APP_INFO);
        String rsltId = deviceSP.getString(FinalDataBase.SP_DEVICE_ID_KEY, "");
        if (infoSP.getBoolean(FinalDataBase.AGREE_PRIVATE_FLAG, false)) {
            if (TextUtils.isEmpty(rsltId) || DEFAULT_DEVICE_ID.equals(rsltId)) {
                rsltId = UTDevice.getUtdid(context);
                deviceSP.put(FinalDataBase.SP_DEVICE_ID_KEY, rsltId);
                return rsltId;
            }
        } else {
            if (TextUtils.isEmpty(rsltId)) {
                return DEFAULT_DEVICE_ID;
            }
        }

        return rsltId;
    }

    /**
     * Joins the hashes of the Android id and the telephony id as two hex-block groups, such as
     * "0000-00ff-1234-abcd". A placeholder string is hashed when a value is null or its lookup
     * throws. A random UUID is returned only if formatting itself throws.
     */
    private static String getUniqueID(Context context) {

        String androidId = "NoAndroidId";
        String imeiID = "NoTelephonyId";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null) imeiID = deviceId;
        } catch (Exception ignored) {
        }
        try {
            String aID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (aID != null) androidId = aID;
        } catch (Exception ignored) {
        }

        try {
            return getStringIntegerHexBlocks(androidId.hashCode()) + "-" + getStringIntegerHexBlocks(imeiID.hashCode());
        } catch (Exception e) {
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Pads the hex form to 8 digits, then inserts a dash before every 4 digits counted from the
     * right and drops a leading dash. For example, 255 gives "ff", then "000000ff", then
     * "-0000-00ff", and finally "0000-00ff". Negative values already have 8 digits, so -1 gives
     * "ffff-ffff".
     */
    public static String getStringIntegerHexBlocks(int value) {

        String hex;

        hex = Integer.toHexString(value);

        char[] pad = new char[8 - hex.length()];
        Arrays.fill(pad, '0');
        hex = new String(pad) + hex;

        String rslt = "";
        int count = 0;
        for (int i = hex.length() - 1; i >= 0; i--) {
            count++;
            rslt = hex.substring(i, i + 1) + rslt;
            if (count == 4) {
                rslt = "-" + rslt;
                count = 0;
            }
        }

        if (rslt.startsWith("-"))
            return rslt.substring(1, rslt.length());
        return rslt;
    }

    /**
     * The separators are tried in order, and only the first one present is used: "a,b;c" gives
     * ["a", "b;c"]. Empty input returns null, and null input throws.
     */
    public static String[] convertTelePhoneCall(String telephone) {
        String[] telephones;
        if (telephone.contains(",")) {    //逗号分隔符
            telephones = telephone.split(",");
        } else if (telephone.contains("，")) {// 中文逗号
            telephones = telephone.split("，");
        } else if (telephone.contains(";")) {//分号分隔符
            telephones = telephone.split(";");
        } else if (telephone.contains("；")) {//中文分号
            telephones = telephone.split("；");
        } else if (!TextUtils.isEmpty(telephone)) {
            telephones = new String[]{telephone};
        } else {
            telephones = null;
        }
        return telephones;
    }

    /**
     * 拨打手机号码
     */
    public static void operationMobileCall(Context context, String mobile) {
        // Only one dash kind is removed. If a hyphen is present, any em dashes stay. ACTION_DIAL
        // only opens the dialer with the number filled in, so no call permission is needed.
        mobile = mobile.trim();
        if (mobile.contains("-"))//手机号转-
            mobile = mobile.replace("-", "");
        else if (mobile.contains("—"))
            mobile = mobile.replace("—", "");
        try {
            Uri uri = Uri.parse("tel:" + mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it the
     * SecurityException is printed and no call is made.
     */
    public static void callPhone(Context context, String mobile) {
        mobile = mobile.trim();
        if (mobile.contains("-")) {
            mobile = mobile.replace("-", "");
        } else if (mobile.contains("—")) {
            mobile = mobile.replace("—", "");
        }
        try {
            Uri uri = Uri.parse("tel:" + mobile);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            context.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置edittext光标到最后
     */
    public static void changeEditTextToLastSelection(EditText edt) {
        CharSequence text = edt.getText();
        if (text instanceof Spannable) {
            Spannable span = (Spannable) text;
            // An EditText normally returns an Editable, which is Spannable, so the cursor is moved
            // to the end of the text.
            Selection.setSelection(span, text.length());
        }
    }

    /**
     * 应用内的内容拷贝
     */
    public static void copyText(Context ct, String str) {
        ClipboardManager cmb = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with the string as plain text under the label "Label".
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
    }

    /**
     * Return values of phoneBrand.
     */
    public static final String XIAOMI = "XIAOMI";
    public static final String HUAWEI = "HUAWEI";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "VIVO";
    public static final String OTHER = "OTHER";

    /**
     * 获取手机品牌
     */
    public static String phoneBrand() {
        // "xiaomi", "mi" and "redmi" map to XIAOMI, "honor" maps to HUAWEI, and "realme" maps to
        // OPPO, all ignoring case. Every other brand, including "oneplus", yields OTHER.
        if (Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_MI)
                || Build.BRAND.equalsIgnoreCase("mi") || Build.BRAND.equalsIgnoreCase("redmi")) {
            return XIAOMI;
        } else if (Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_HUAWEI)
                || Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_HUAWEI_HONOR)) {
            return HUAWEI;
        } else if (Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_VIVO)) {
            return VIVO;
        }else if (Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_OPPO)
                || Build.BRAND.equalsIgnoreCase(FinalDataBase.BRAND_OPPO_REALME)) {
            return OPPO;
        } else {
            return OTHER;
        }
    }

    /**
     * 未读消息数，固定返回0
     */
    public static int queryTotalUnreadCount(Context context) {
        return 0;
    }
}
