package com.alnoto.widget.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import razerdp.basepopup.BasePopupWindow;

/**
 * Base of the app's popups on BasePopupWindow. The constructor inflates getLayoutId() as the
 * content view and binds the subclass's ButterKnife fields and clicks to it, so they can be used
 * right after super(context). Subclasses may override the show and dismiss animations.
 */
public abstract class BasePopup extends BasePopupWindow {

    protected Context mContext;

    public BasePopup(Context context) {
        super(context);
        mContext = context;
        View contentView = createPopupById(getLayoutId());
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    protected abstract int getLayoutId();
}
