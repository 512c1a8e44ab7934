/*
 * Static helpers for input checks, hashing and click throttling. It checks that a phone number has
 * 11 digits, starts with 1 and has a second digit from 3 to 9. It also computes an MD5 hex digest
 * and guards against double clicks, keeping the last accepted click time in one static field
 * shared by all callers.
 */
package com.alnoto.http.utils;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static long lastClickTime;/**
     * 判断手机号码是否合法
     *
     * @param phone
     * @return false 不合法，true 合法
     */
    public static boolean checkPhone(String phone) {

        // A null phone throws a NullPointerException here, before the regex is reached.
        if (phone.length() != 11) {
            return false;
        }
        String telRegex = "^1[3456789]\\d{9}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
    public static String string2MD5(String pawd) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // 加密不可逆
        char[] chars = pawd.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char keeps only its low 8 bits, so input is hashed one byte per character, not
            // as UTF-8.
            bytes[i] = (byte) chars[i];
        }
        byte[] digest = messageDigest.digest(bytes);
        // 1byte = 8bit
        // 把byte类型 --> 整数
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // The & 0xff mask maps the signed byte to the range 0 to 255. Values below 16 get a
            // leading zero, so 0x0a becomes "0a" and a 16-byte digest yields 32 hex characters.
            int result = digest[i] & 0xff;
            if (result < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(result));
        }
        return buffer.toString();
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 600 ms of the last accepted one is a double click and does not move
        // lastClickTime. For clicks at t, t+500 and t+900, the second is rejected and the third is
        // accepted (900 ms after t). A zero or negative gap counts as a fresh click.
        if (0 < timeD && timeD < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
