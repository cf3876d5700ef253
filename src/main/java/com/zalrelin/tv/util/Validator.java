/*
 * Checks login input: a name passes if it is a mainland mobile number or fits a simple email
 * shape.
 */
package com.zalrelin.tv.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validator {
    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The local part is word characters, dots, plus or minus, followed by "@" and at least two
     * dot-separated labels, so a host with no dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isPhoneNumber(String phone) {
        // Null or empty input fails before the pattern runs. An 11-digit string starting with 13
        // passes, and one starting with 12 fails on its second digit.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /** 登录名：手机号或邮箱 */
    public static boolean isUserName(String name) {
        return isPhoneNumber(name) || (!TextUtils.isEmpty(name) && EMAIL.matcher(name).matches());
    }
}
