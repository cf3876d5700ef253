/*
 * Performs double arithmetic through BigDecimal values built from each operand's decimal string,
 * which avoids binary rounding noise. add and sub round to two decimal places half-up. mul keeps
 * full precision. div rounds to a caller-given scale or to the default of 10.
 */
package com.zalrelin.util;

import java.math.BigDecimal;

public class ArithUtil {

    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * double 相加(float)
     */
    public static double add(double a, double b) {
        // Going through Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1
        // rather than the long binary expansion that new BigDecimal(0.1) would hold.
        BigDecimal obj1 = new BigDecimal(Double.toString(a));
        BigDecimal obj2 = new BigDecimal(Double.toString(b));
        // The sum is rounded to 2 places half-up, e.g. 1.005 + 0 gives 1.01 before it is converted
        // back to double.
        return obj1.add(obj2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * double 相减（float）
     */
    public static double sub(double a, double b) {
        BigDecimal obj1 = new BigDecimal(Double.toString(a));
        BigDecimal obj2 = new BigDecimal(Double.toString(b));
        return obj1.subtract(obj2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * double 相乘
     */
    public static double mul(double a, double b) {
        BigDecimal obj1 = new BigDecimal(Double.toString(a));
        BigDecimal obj2 = new BigDecimal(Double.toString(b));
        return obj1.multiply(obj2).doubleValue();
    }

    /**
     * double 相除（使用默认精度）
     */
    public static double div(double a, double b) {
        return div(a, b, DEF_DIV_SCALE);
    }

    /**
     * double 相除（自定精度）
     */
    public static double div(double a, double b, int v) {
        if (v < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal obj1 = new BigDecimal(Double.toString(a));
        BigDecimal obj2 = new BigDecimal(Double.toString(b));
        // Divides to v decimal places with half-up rounding, e.g. div(1, 3, 2) gives 0.33; a b of
        // zero makes BigDecimal.divide throw ArithmeticException.
        return obj1.divide(obj2, v, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private ArithUtil() {
    }

}
