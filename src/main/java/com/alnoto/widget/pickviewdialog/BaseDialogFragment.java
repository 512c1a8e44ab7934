package com.alnoto.widget.pickviewdialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.alnoto.R;

/**
 * A picker dialog shown at the bottom of the screen: a bar with 取消 and 确定 above the picker
 * view a subclass supplies. By default 确定 calls the ActionListener's onDoneClick and 取消 its
 * onCancelClick, each passing this dialog, and both then close it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    ActionListener mActionListener;

    /**
     * Creates a dialog of the given class through its public no-argument constructor.
     */
    public static <T extends BaseDialogFragment> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.pickview_dialog_frame, null);
        FrameLayout content = root.findViewById(R.id.pickview_dialog_content);
        content.addView(createContentView(getActivity()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachActions(root.findViewById(R.id.pickview_dialog_done), root.findViewById(R.id.pickview_dialog_cancel));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    protected void attachActions(View doneButton, View cancelButton) {
        doneButton.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onDoneClick(this);
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onCancelClick(this);
            }
            dismiss();
        });
    }

    /**
     * The picker shown below the button bar.
     */
    protected abstract View createContentView(Context context);
}
