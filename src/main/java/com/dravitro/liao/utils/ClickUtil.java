/*
 * Blocks repeat clicks app-wide: canClick allows one click per 1000 ms, counted from the last
 * allowed click.
 */
package com.dravitro.liao.utils;

public class ClickUtil {
    private static long sLastClickTime;

    public static boolean canClick(){
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < 1000){
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
