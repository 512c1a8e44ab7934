/*
 * Keeps one application Context and one Toast in static fields so messages can be shown from
 * anywhere without passing a Context. init or getToast must run before any show call, because show
 * builds its Toast from the stored context. Each show cancels the previous toast and makes a new
 * one, so rapid messages replace each other instead of queueing.
 */
package com.alnoto.http.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Context mcontext;
    private static ToastUtil instance;
    private static Toast toast;

    public static void init(Context context) {
        if (instance == null) {
            instance = new ToastUtil(context);
        }
    }

    public static ToastUtil getToast(Context context) {
        // The stored value is the application context, so passing an Activity here always differs
        // from it and builds a new instance.
        if (instance == null || mcontext != context) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public ToastUtil(Context context) {

        // Only the application context is kept, so the static field never holds on to an Activity.
        mcontext = context.getApplicationContext();
    }

    public static void show(String text) {

        if (toast == null) {//申明一个Toast对象

            toast = Toast.makeText(mcontext, text, Toast.LENGTH_SHORT);

        } else {

            // Cancelling first makes the previous message disappear at once rather than waiting
            // out its duration.
            toast.cancel();

            toast = Toast.makeText(mcontext, text, Toast.LENGTH_SHORT);

            toast.setText(text);

        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();//显示Toast

    }

    public static void dismis() {

        if (toast != null) {


            // The toast reference is kept, so a later show cancels it again before replacing it.
            toast.cancel();//隐藏消息

        }

    }

    public static void show(Context context, String text) {

        if (toast == null) {//申明一个Toast对象

            toast = Toast.makeText(mcontext, text, Toast.LENGTH_SHORT);

        } else {

            toast.cancel();

            toast = Toast.makeText(mcontext, text, Toast.LENGTH_SHORT);

            toast.setText(text);

        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();//显示Toast

    }

}
