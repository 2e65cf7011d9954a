/*
 * Static string helpers: regex validators for phone numbers, identity card numbers and email
 * addresses, UTF-8 URL encoding, and rounding numbers to two decimal places. Each validator
 * returns false for null or empty input, and otherwise compiles its pattern on every call and
 * tests the whole string, since every pattern is anchored.
 */
package com.misaza.yidinglibrary.tools;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTool {
    /**
     * 正则匹配电话号码
     *
     * @param value
     * @return
     */
    public static boolean matePhoneNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            // Accepts three forms: 11 digits starting 13, 14, 15, 17 or 18 (e.g. "13800000000"); 7
            // or 8 bare digits (e.g. "12345678"); or a 0 followed by 10 or 11 digits.
            String regExp = "(^(13|14|15|17|18)\\d{9}$)|(^(\\d{7,8})$)|(^(0)\\d{10,11}$)";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(value);
            return m.find();
        }

    }

    /**
     * 正则匹配身份证号码
     *
     * @param value
     * @return
     */
    public static boolean mateID(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            // 18 characters: a non-zero digit and five digits, a four-digit year not starting with
            // 0, month 01 to 12, a day whose first digit is 0 to 3, three digits, then a digit or
            // uppercase X; only the shape is checked.
            String regExp = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
            Pattern pattern = Pattern.compile(regExp);
            Matcher matcher = pattern.matcher(value);
            return matcher.find();
        }
    }

    /**
     * 正则匹配Email
     *
     * @param value
     * @return
     */
    public static boolean mateEmail(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            // Word characters, @, one or more word-and-dot groups, then two or three lowercase
            // letters, so uppercase or longer endings do not match.
            String regExp = "^\\w+@(\\w+\\.)+[a-z]{2,3}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(value);
            return m.find();
        }
    }

    /**
     * Spaces become '+'; if the encoding is unsupported the empty string is returned.
     */
    public static String getUTF8(String str) {
        String result = "";
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 处理double类型的保留两位小数点
     */
    public static String dealDouble(double d) {
        String str;
        // Zero skips formatting, so 0.0 gives "0.0"; other values get exactly two places, e.g. 2
        // gives "2.00" and 3.14159 gives "3.14".
        if (d == 0.0) {
            str = String.valueOf(d);
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(d);
        }
        return str;
    }

    /**
     * 处理float类型的保留两位小数点
     */
    public static float dealFloat(float d) {
        float price;
        if (d == 0.0) {
            price = 0.0f;
        } else {
            // ".##" keeps at most two places and drops trailing zeros and the leading zero, e.g.
            // 0.5f formats as ".5", which parseFloat still reads as 0.5.
            DecimalFormat df = new DecimalFormat(".##");
            String st = df.format(d);
            price = Float.parseFloat(st);
        }
        return price;
    }



    /**
     * 保留两位小数点
     * @param amount
     * @return
     */
    public static String keepTwoDecimal(String amount){
        DecimalFormat df=new DecimalFormat("0.00");
        // The string is parsed exactly as BigDecimal, e.g. "1.5" gives "1.50"; text that is not a
        // number, including null turned into "null", throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(amount+"");
        return  df.format(bigDecimal);
    }


}
