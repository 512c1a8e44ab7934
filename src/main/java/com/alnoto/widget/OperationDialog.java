/*
 * Base for dialogs that ask for a reason before confirming; the subclass's layout must contain
 * tv_later, et_reason and tv_yes. The confirm button is enabled only while the reason field is
 * non-empty, and both buttons report to the CallBack given at construction.
 */
package com.alnoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;

import io.reactivex.functions.Function;

public abstract class OperationDialog extends BaseDialog {

    @BindView(R.id.tv_later)
    public TextView tvLater;
    @BindView(R.id.et_reason)
    public EditText etReason;
    @BindView(R.id.tv_yes)
    public TextView tvYes;

    public OperationDialog(Context context, int layoutId, CallBack callBack) {
        super(context, layoutId);
        // Starts disabled; the text stream below switches it on once a reason is typed.
        tvYes.setEnabled(false);
        // textChanges emits the current text on subscribe and then on every edit; typing "a" emits
        // true and deleting it emits false. Only zero-length text counts as empty, so a reason of
        // spaces enables the button.
        RxTextView.textChanges(etReason)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        return !TextUtils.isEmpty(charSequence);
                    }
                })
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        tvYes.setEnabled(aBoolean);
                        if (aBoolean) {
                            tvYes.setBackgroundResource(R.drawable.shape_blue_enable);
                        } else {
                            tvYes.setBackgroundResource(R.drawable.shape_blue_unenable);
                        }
                    }
                });

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling no, so the callback receives an already dismissed
                // dialog.
                dismiss();
                callBack.no(OperationDialog.this);
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the later button this does not dismiss; the callback gets the dialog so
                // it can close it itself.
                callBack.yes(OperationDialog.this, etReason.getText().toString());
            }
        });
    }

    @Override
    public boolean cancelAble() {
        return false;
    }

    public interface CallBack {
        void no(Dialog dialog);

        void yes(Dialog dialog, String reason);
    }
}
