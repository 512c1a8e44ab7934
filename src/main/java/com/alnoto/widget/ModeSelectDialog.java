/*
 * Lists the logged-in user's mode resources in a vertical RecyclerView inside a dialog and turns a
 * tap into a mode change. The tapped item is stored in SystemModeHelper's shared instance before
 * the listener is told, so the listener already sees the new mode as set.
 */
package com.alnoto.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.login.entity.User;
import com.alnoto.work.adapter.ModeResourceAdapter;
import com.alnoto.work.helper.SystemModeHelper;

public class ModeSelectDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ModeSelectListener mModeSelectListener;

    public ModeSelectDialog(Context context) {
        super(context, R.layout.dialog_mode_select);
        // initView uses recyclerView, so it must run after the super constructor has bound the
        // layout's views.
        initView();
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ModeResourceAdapter modeResourceAdapter = new ModeResourceAdapter(App.getLoginBean().resourceList);
        recyclerView.setAdapter(modeResourceAdapter);
        modeResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, a tap does nothing: the dialog stays open and the mode is not
            // changed.
            if (mModeSelectListener != null) {
                dismiss();
                User.ModeResource modeResource = (User.ModeResource) adapter.getData().get(position);
                SystemModeHelper.getInstance().setMode(modeResource);
                mModeSelectListener.modeSelect(modeResource);
            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ModeSelectDialog setModeSelectListener(ModeSelectListener modeSelectListener) {
        mModeSelectListener = modeSelectListener;
        return this;
    }

    public interface ModeSelectListener {
        void modeSelect(User.ModeResource modeResource);
    }
}
