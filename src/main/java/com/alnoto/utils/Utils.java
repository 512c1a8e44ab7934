package com.alnoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * App-wide helpers. checkPhone, string2MD5 and isFastDoubleClick are inherited from
 * com.alnoto.http.utils.Utils, so both classes answer Utils.checkPhone.
 */
public class Utils extends com.alnoto.http.utils.Utils {

    /**
     * Lets a multi-line EditText with the given id scroll its own text inside a scrolling page: while
     * the text can scroll, the parent is asked not to take the touch until the finger is lifted.
     */
    public static void addInputBoxTouchListener(EditText editText, int viewId) {
        editText.setOnTouchListener((v, event) -> {
            if (v.getId() == viewId && canVerticalScroll(editText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    private static boolean canVerticalScroll(EditText editText) {
        Layout layout = editText.getLayout();
        if (layout == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * @return true when first is earlier than second, e.g. a deadline that has passed against now
     */
    public static boolean compare(Date first, Date second) {
        return first.getTime() < second.getTime();
    }

    /**
     * Keeps at most two digits after the decimal point in the field; extra digits are cut off as
     * they are typed.
     */
    public static void decimal2(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }

    /**
     * Deep copy through Java serialization, so the elements (and what they hold) must be
     * Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("depCopy failed", e);
        }
    }

    /**
     * Empty-list placeholder for BaseQuickAdapter.setEmptyView: the common_empty layout with the
     * message in tv_info, filling the list.
     */
    public static View getEmptyView(Context context, String text) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_empty, null);
        TextView tvInfo = emptyView.findViewById(R.id.tv_info);
        tvInfo.setText(text);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Time from start to end as days, hours and minutes, e.g. "1天2小时5分钟" or "45分钟".
     */
    public static String getTime(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = diff / (1000 * 60 * 60) - day * 24;
        long min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            builder.append(hour).append("小时");
        }
        builder.append(min).append("分钟");
        return builder.toString();
    }

    /**
     * @return the text, or "" for null
     */
    public static String getValidText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Masks the middle four digits of an 11-digit number, e.g. "138****5678". Shorter numbers are
     * returned as they are, null as "".
     */
    public static String hidePhoneNo(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Password rule of the reset screen: 6-20 digits, letters or symbols, with at least two of the
     * three kinds.
     */
    public static boolean isValidPwd(String pwd) {
        if (pwd == null) {
            return false;
        }
        return pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[\\x21-\\x7E]{6,20}$");
    }

    /**
     * Password rule of the change-password screens: 8-16 digits, letters or symbols.
     */
    public static boolean validPwd(String pwd) {
        if (pwd == null) {
            return false;
        }
        return pwd.matches("^[\\x21-\\x7E]{8,16}$");
    }

    /**
     * Form label for a required field: the text after a red "*".
     */
    public static CharSequence setRequiredField(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder("*");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0303")), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        return builder;
    }
}
