/*
 * Formats doubles for display through BigDecimal, dropping trailing zeros and printing in plain
 * notation.
 */
package com.common.android.library_common.fragment.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示
 */
public class Utils_Math {

    /**
     * 去掉小数末尾的0，如 12.0 → "12"，12.50 → "12.5"
     */
    public static String prettyDoubleStr(double value) {
        // stripTrailingZeros turns 100.0 into 1E+2; toPlainString below prints it back as "100".
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    /**
     * 保留两位小数并去掉末尾的0，如 9.999 → "10"，3.333 → "3.33"
     */
    public static String prettyDoubleStr2(double value) {
        return prettyDoubleStr(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }
}
