/*
 * Base for dialogs that set their layout in the constructor and bind it with ButterKnife.
 * Subclasses shape them through hooks: cancelAble, which is required, plus withoutTitle,
 * isBottomGravity, isSupportTransparent and open. init runs inside the constructor, so these hooks
 * are called before any subclass fields are initialized. show then makes the window full width
 * with content height, bottom-aligned and transparent as the hooks decide. open() also decides
 * EventBus registration in onCreate and unregistration in onDetachedFromWindow.
 */
package com.alnoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alnoto.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗基类
 *
 */

public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int layoutId) {
        super(context);
        init(context, layoutId);
    }

    public BaseDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        init(context, layoutId);
    }

    private void init(Context context, int layoutId) {
        this.context = context;
        // requestWindowFeature must come before setContentView, which Android requires for window
        // features.
        if (withoutTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(layoutId);
        setCancelable(cancelAble());
        // Binding runs after setContentView, so the @BindView fields exist by the time a subclass
        // constructor body runs.
        ButterKnife.bind(this);
        setAnimation(getWindow());
    }

    public void setAnimation(Window window) {
        if (isBottomGravity()) {
            window.setWindowAnimations(R.style.main_menu_animStyle);
        }
    }
    
    @Override
    public void show() {

        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (isBottomGravity()) {
            window.setGravity(Gravity.BOTTOM);
        }
        // The width and height set here take effect only because the changed params are written
        // back with setAttributes below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // With the default isSupportTransparent of false, the window background is made
        // transparent; a subclass returning true keeps the theme background.
        if (!isSupportTransparent()) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        window.setAttributes(params);

    }

    /**
     * 按下对话框之外时是否关闭对话框
     *
     * @return true表示可以点击背景关闭对话框
     */
    public abstract boolean cancelAble();

    /**
     * 是否保留对话框背景
     *
     * @return false表示背景设为透明
     */
    public boolean isSupportTransparent() {
        return false;
    }

    /**
     * 是否支持去标题栏
     *
     * @return true表示去标题栏
     */
    public boolean withoutTitle() {
        return true;
    }

    /**
     * 是否是底部弹出的对话框
     *
     * @return return true表示是从底部弹出的对话框
     */
    protected boolean isBottomGravity() {
        return false;
    }


    /**
     * 是否注册EventBus
     */
    protected boolean open() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // open() must give the same answer here and in onDetachedFromWindow, so that registration
        // and unregistration pair up.
        if (open()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (open()) {
            EventBus.getDefault().unregister(this);
        }
    }

}
