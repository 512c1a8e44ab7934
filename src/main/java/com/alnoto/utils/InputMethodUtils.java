/*
 * Wraps InputMethodManager to show or hide the soft keyboard and to query its state. It also
 * limits EditText input to letters, digits and, when asked, CJK ideographs: filterEdit installs a
 * TextWatcher that runs stringFilter on every change and rewrites the text when the result
 * differs.
 */
package com.alnoto.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputMethodUtils {

    /**
     * 显示输入法
     *
     * @param context 上下文
     * @param v       输入视图
     */
    public static void showSoftInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing service makes this a silent no-op.
        if (v == null || imm == null) {
            return;
        }
        imm.showSoftInput(v, 0);
    }

    /**
     * 隐藏输入法
     *
     * @param context 上下文
     * @param v       获取焦点的输入视图
     */
    public static void hideSoftInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 隐藏输入法
     *
     * @param activity 视图activity
     */
    public static boolean hideSoftInput(Activity activity) {
        boolean isSuccess = false;
        // Hides only when some view has focus; with no focus it returns false. Unlike the Context
        // versions, a missing service is not checked here.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            isSuccess = imm.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), 0);
        }
        return isSuccess;
    }

    public static void hideSoftInput(View v) {
        // Unlike the two-argument version, v must not be null here, since its context is read
        // first.
        hideSoftInput(v.getContext(), v);
    }

    /**
     * 判断输入法是否处于活动状态
     *
     * @param context 上下文
     * @return true : 活动 false : 非活动
     */
    public static boolean isActive(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Throws if the service is missing; there is no null check here.
        return inputMethodManager.isActive();
    }

    /**
     * 过滤编辑框输入字符
     *
     * @param editText 编辑框
     * @param chinese  true:过滤汉字 false:保留汉字
     */
    public static void filterEdit(final EditText editText, boolean chinese) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the current text from the field rather than the s argument, so the whole
                // content is filtered on each change.
                String charSequence = editText.getText().toString();
                String stringFilter = stringFilter(charSequence.toString(), chinese);
                // setText fires onTextChanged again, and on that second pass nothing is left to
                // remove, so the comparison stops the loop.
                if (!TextUtils.equals(charSequence, stringFilter)) {
                    editText.setText(stringFilter);
                    // The cursor always moves to the end, so an edit in the middle makes it jump
                    // there.
                    editText.setSelection(stringFilter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 只保留字母和数字，以及可选的汉字
     *
     * @param str     需要校验的字符串
     * @param chinese true:过滤汉字 false:保留汉字
     * @return 过滤后的字符串
     */
    public static String stringFilter(String str, boolean chinese) throws PatternSyntaxException {
        String regEx;
        if (chinese) {
            regEx = "[^a-zA-Z0-9]";
        } else {
            regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        }
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
