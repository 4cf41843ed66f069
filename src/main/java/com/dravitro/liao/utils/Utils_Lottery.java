/*
 * Collects helpers for lottery-selection screens: formatting of balances, match numbers and JS
 * array literals, lookups of play-type names from an asset file, and checks on per-match sale and
 * single-match state strings. A state string holds comma-separated flags, four for basketball and
 * five for football, read by position through the TYPE constants. sale and saleBasketBall treat a
 * malformed string as not on sale, while dg and dgBasketBall treat it as allowed.
 * fetchSelectedBasketballGameCount combines the single-match check with each match's selection
 * lists to decide whether one selected match may stand alone.
 */
package com.dravitro.liao.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.android.library_common.util_common.Utils_ReadAssertFile;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.score.football.BN_Football_Game_Info;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Utils_Lottery {

    public static final int DEFAULT_LOTTERY_PRICE = 2;
    public static final int DEFAULT_LOTTERY_PRICE_2 = 3;

    /**
     * 篮球一类赔率的位置
     */
    public static final int LOTTERY_BASKETBALL_TYPE_0 = 0;
    public static final int LOTTERY_BASKETBALL_TYPE_1 = 1;
    public static final int LOTTERY_BASKETBALL_TYPE_2 = 2;
    public static final int LOTTERY_BASKETBALL_TYPE_3 = 3;


    /**
     * 足球一类赔率的位置
     */
    public static final int LOTTERY_FOOTBALL_TYPE_0 = 0;
    public static final int LOTTERY_FOOTBALL_TYPE_1 = 1;
    public static final int LOTTERY_FOOTBALL_TYPE_2 = 2;
    public static final int LOTTERY_FOOTBALL_TYPE_3 = 3;
    /**
     * Positions 0 to 4 index the five fields that sale and dg require. The basketball positions 0
     * to 3 index the four fields of saleBasketBall and dgBasketBall.
     */
    public static final int LOTTERY_FOOTBALL_TYPE_4 = 4;


    /**
     * 把列表拼接成 JS 数组字符串
     */
    public static <T> String convertJSArrMaxSP(List<T> sps) {
        // Each element is written with its toString and no quoting. For example, [1.5, 2.0] gives
        // "[1.5,2.0]", and an empty list gives "[]".
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (int i = 0; i < sps.size(); i++) {
            if (i == sps.size() - 1) {
                buffer.append(sps.get(i));
            } else {
                buffer.append(sps.get(i) + ",");
            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * 组合数 C(n, m)：从n个不同元素中任取m个的组合数
     */
    private static int sortGroup(int n, int m) {
        // Uses Pascal's rule C(n,m) = C(n-1,m-1) + C(n-1,m). For example, C(4,2) = C(3,1) + C(3,2)
        // = 3 + 3 = 6.
        if (m > n)
            return 0;
        if (m == 0)
            return 1;
        return sortGroup(n - 1, m - 1) + sortGroup(n - 1, m);
    }

    /**
     * 排列数 P(n, m)：从n中任取m的排列数
     */
    private static int sortGroup_P(int n, int m) {
        // Multiplies down from n; for example, P(4,2) = 4 × P(3,1) = 4 × 3 × P(2,0) = 12.
        if (m > n)
            return 0;
        if (m == 0)
            return 1;
        return n * sortGroup_P(n - 1, m - 1);
    }

    /**
     * 篮球是否在售
     *
     * @param content 逗号分隔的 4 个状态值
     * @param curPos  要检查的位置
     */
    public static boolean saleBasketBall(String content, int curPos) {
        return saleLogic(content, 4, curPos);
    }

    /**
     * 篮球单关
     *
     * @param content 逗号分隔的 4 个状态值
     * @param curPos  要检查的位置
     */
    public static boolean dgBasketBall(String content, int curPos) {
        return dgLogic(content, 4, curPos);
    }

    /**
     * 足球是否在售
     *
     * @param content 逗号分隔的 5 个状态值
     * @param curPos  要检查的位置
     */
    public static boolean sale(String content, int curPos) {
        return saleLogic(content, 5, curPos);
    }

    /**
     * 足球单关
     *
     * @param content 逗号分隔的 5 个状态值
     * @param curPos  要检查的位置
     */
    public static boolean dg(String content, int curPos) {
        return dgLogic(content, 5, curPos);
    }

    private static boolean saleLogic(String content, int length, int curPos) {
        // Only a string with exactly length fields is read; null or any other count returns false.
        // curPos must be below length. For example, "1,0,1,1,1" at position 1 reads "0", so it is
        // not on sale.
        String array[] = content != null ? content.split(",") : null;
        if (content != null && array.length == length) {
            return !"0".equals(array[curPos]);
        }
        return false;
    }

    private static boolean dgLogic(String content, int length, int curPos) {
        // Uses the reverse default of saleLogic. The result is false only when the string has
        // exactly length fields and the field at curPos is "0"; null or a malformed string returns
        // true. String.split drops trailing empty fields, so "1,1,0," has three fields and counts
        // as malformed.
        String array[] = content != null ? content.split(",") : null;
        return content != null && array.length == length && "0".equals(array[curPos]) ? false : true;
    }

    /**
     * 添加足球彩票要传的彩种
     */
    public static String appendFootabllPayNumber(Context context, List<Integer> payTypeList, String jsUnit, String fileName, String curStr) {

        // An empty list returns "" and drops curStr; otherwise curStr becomes the start of the
        // result.
        if (payTypeList.size() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        for (Integer type : payTypeList) {
            // 从配置文件中取出玩法对应的值
            String number = Utils_ReadAssertFile.getValue(context, type.intValue() + "", fileName);
            curStr += number;
            curStr += "/";
        }

        // Each value is followed by "/", and the last slash is cut off. With prefix "" and values
        // x and y, this builds "x/y/" and returns "x/y".
        buffer.append(curStr.substring(0, curStr.length() - 1));

        return buffer.toString();
    }

    /**
     * 传 胜平负选择的 玩法
     */
    public static String appendRen9PayNumber(Context context, List<Integer> payTypeList, String fileName) {

        if (payTypeList.size() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        // Joins the names with no separator, unlike appendFootabllPayNumber.
        for (Integer type : payTypeList) {
            // 从配置文件中取出玩法对应的名称
            String name = Utils_ReadAssertFile.getValue(context, type.intValue() + "", fileName);

            buffer.append(name);
        }
        return buffer.toString();
    }

    /**
     * 获取 某个玩法名称  某某单关
     */
    public static String playTypName(Context context, int playType, String fileName, String curStr) {
        // The play-type number is the key in the asset file, and the name found there is appended
        // to curStr.
        String pName = Utils_ReadAssertFile.getValue(context, playType + "", fileName);
        curStr += pName;

        return curStr;
    }

    /**
     * 使用 逗号 分割内容
     */
    public static String[] splitContent(String content) {

        // TextUtils.isEmpty also covers null, so both null and "" return null rather than an empty
        // array.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (content.contains(",")) {
            return content.split(",");
        } else {
            return new String[]{content};
        }
    }

    /**
     * 使用指定分隔符分割内容
     */
    public static String[] splitContent(String content, String sign) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // split treats sign as a regular expression, while contains matches it literally.
        if (content.contains(sign)) {
            return content.split(sign);
        } else {
            return new String[]{content};

        }
    }

    /**
     * 小数点不要显示.00
     * 一般用于余额显示
     */
    public static String formatBalance(double balance) {

        // NumberFormat.getInstance uses the default locale, drops trailing zeros and keeps at most
        // three fraction digits. So 12.0 gives "12", and in an English locale 1234.5 gives
        // "1,234.5".
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(balance);
    }

    /**
     * 选中的场次是小于10 需要加零
     */
    public static String formatBallNumber(int position) {

        // Pads to two digits: 5 gives "05", and 10 gives "10".
        if (position <= 9) {
            return "0" + position;
        } else {
            return position + "";
        }
    }

    /**
     * 获取已经选中的篮球对阵数量
     * 只选了一场且有玩法不支持单关时返回 -1
     */
    public static int fetchSelectedBasketballGameCount(
            List<List<BN_Football_Game_Info>> gameGroupList) {

        int selectCount;

        List<BN_Football_Game_Info> selectedList = new ArrayList<>();

        for (List<BN_Football_Game_Info> tmpList : gameGroupList) {

            for (BN_Football_Game_Info info : tmpList) {

                List<Integer> sfList = info.getSfList();
                List<Integer> rsfList = info.getRsfList();
                List<Integer> dxList = info.getDxList();
                List<Integer> sfc0List = info.getSfcGuestList();
                List<Integer> sfc1List = info.getSfcMajorList();

                // A match counts as selected when any of its five selection lists is non-empty.
                // All five lists must be non-null.
                int checkTotal = sfList.size() + rsfList.size() + dxList.size() + sfc0List.size() + sfc1List.size();
                if (checkTotal > 0) {
                    selectedList.add(info);
                }
            }
        }

        selectCount = selectedList.size();

        // 如果是单关的
        if (selectCount == 1) {
            // With exactly one selected match, each play type that has a selection is checked
            // against the single-match state. Any refusal returns -1 instead of the count.
            BN_Football_Game_Info info = selectedList.get(0);

            List<Integer> sfList = info.getSfList();
            List<Integer> rsfList = info.getRsfList();
            List<Integer> dxList = info.getDxList();
            List<Integer> sfcGuestList = info.getSfcGuestList();
            List<Integer> sfcMajorList = info.getSfcMajorList();

            String dgState = info.getDGState();
            if (sfList.size() > 0 && !dgBasketBall(dgState, LOTTERY_BASKETBALL_TYPE_0)) {
                return -1;
            }

            if (rsfList.size() > 0 && !dgBasketBall(dgState, LOTTERY_BASKETBALL_TYPE_1)) {
                return -1;
            }

            if (dxList.size() > 0 && !dgBasketBall(dgState, LOTTERY_BASKETBALL_TYPE_2)) {
                return -1;
            }

            // Both the guest and the major sfc lists are checked at position 3.
            if (sfcGuestList.size() > 0 && !dgBasketBall(dgState, LOTTERY_BASKETBALL_TYPE_3)) {
                return -1;
            }

            if (sfcMajorList.size() > 0 && !dgBasketBall(dgState, LOTTERY_BASKETBALL_TYPE_3)) {
                return -1;
            }
        }

        // A count of zero, or of two or more, is returned as counted, without the single-match
        // check.
        return selectCount;
    }


    /**
     * 获取已经选中的对阵数量
     */
    public static int fetchSelectedGameCount(
            List<List<BN_ComplexMatch>> gameGroupList) {

        List<BN_ComplexMatch> selectedList = new ArrayList<BN_ComplexMatch>();

        for (List<BN_ComplexMatch> tmpList : gameGroupList) {

            for (BN_ComplexMatch info : tmpList) {

                List<Integer> bqcList = info.getBqcList();
                List<Integer> bfList = info.getBfList();
                List<Integer> rqspfList = info.getRqspfList();
                List<Integer> spfList = info.getSpfList();
                List<Integer> totalScore = info.getTotalScore();

                // Uses the same selection rule as the basketball count over the five football
                // lists, but with no single-match check.
                int checkTotal = bqcList.size() + bfList.size() + rqspfList.size() +
                        spfList.size() + totalScore.size();
                if (checkTotal > 0) {
                    selectedList.add(info);
                }
            }
        }

        return selectedList.size();
    }

    // 设置任14 按钮背景
    public static void ren14Bg(Context context, TextView btn) {

        // The start and end colours are both ren9_bg, so the gradient draws one solid colour.
        btn.setBackgroundDrawable(Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE, context.getResources().getColor(R.color.ren9_bg),
                context.getResources().getColor(R.color.ren9_bg), 0, 3));

    }
}
