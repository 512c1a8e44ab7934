/*
 * Stateless helpers for the opportunity screens. They turn raw field values into display values: a
 * gender icon, placeholder text, and masked phone and card numbers. They also style a TextView by
 * a status or record code. Each method stands alone and shares nothing with the others. Codes the
 * switches don't list leave the view as it was.
 */
package com.alnoto.opportunity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.alnoto.R;

public class OpportunityHelper {

    /**
     * Only the exact string "1" maps to the male icon. Null, empty or any other value gets the
     * female icon.
     */
    public static int formatGender(String gender) {
        if (TextUtils.equals(gender, "1")) {
            return R.drawable.icon_male;
        } else {
            return R.drawable.icon_female;
        }
    }

    /**
     * Null or empty input is replaced by a fixed placeholder, so the view never shows a blank
     * value.
     */
    public static String formatText(String info) {
        if (TextUtils.isEmpty(info)) {
            return "无";
        }
        return info;
    }

    /**
     * Keeps the first 3 and last 4 characters and puts four stars between them. For example,
     * "abcdefghijk" (11 chars) becomes "abc****hijk". Under 11 chars the value is returned
     * unchanged. A 13-char value also drops 6 middle chars, yet still shows only four stars.
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first 5 and last 4 characters around eight stars. Values under 5 chars are
     * returned unchanged. From 5 to 8 chars the kept ends overlap: "abcdef" becomes
     * "abcde********cdef".
     */
    public static String formatCardNum(String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            return "";
        } else if (cardNum.length() < 5) {
            return cardNum;
        }
        return cardNum.substring(0, 5) + "********" + cardNum.substring(cardNum.length() - 4);
    }

    /**
     * Each of the status codes 0 to 5 sets its own text colour. Codes 1 and 4 share the shape_cjkh
     * background. Any other code leaves the view's earlier style as it is, which matters when a
     * recycled view is reused.
     */
    public static void setStatusStyle(int code, TextView tvStatus) {
        switch (code) {
            case 0:
                tvStatus.setTextColor(Color.parseColor("#0A7AFF"));
                tvStatus.setBackgroundResource(R.drawable.shape_xzkh);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#15B6D9"));
                tvStatus.setBackgroundResource(R.drawable.shape_cjkh);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#F95858"));
                tvStatus.setBackgroundResource(R.drawable.shape_yxkh);
                break;
            case 4:
                tvStatus.setTextColor(Color.parseColor("#16BC83"));
                tvStatus.setBackgroundResource(R.drawable.shape_cjkh);
                break;
            case 5:
                tvStatus.setTextColor(Color.parseColor("#999999"));
                tvStatus.setBackgroundResource(R.drawable.shape_lskh);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FFAC1D"));
                tvStatus.setBackgroundResource(R.drawable.shape_kckh);
                break;
            default:
                break;
        }
    }

    /**
     * Types 1, 0 and 2 use the red, green and gray rounded backgrounds. Any other type keeps
     * whatever style the view already had.
     */
    public static void setRecordStyle(TextView tvText, int type) {
        switch (type) {
            case 1:
                tvText.setTextColor(Color.parseColor("#fff95858"));
                tvText.setBackgroundResource(R.drawable.shape_red_round8_bg);
                break;
            case 0:
                tvText.setTextColor(Color.parseColor("#ff43c671"));
                tvText.setBackgroundResource(R.drawable.shape_green_round8_bg);
                break;
            case 2:
                tvText.setTextColor(Color.parseColor("#ABB4C2"));
                tvText.setBackgroundResource(R.drawable.shape_gray_round8_bg);
                break;
        }
    }

    /**
     * Clears all four compound drawables, so no icon is left beside the text to hint that it can
     * be tapped.
     */
    public static void setCannotSelect(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

}
