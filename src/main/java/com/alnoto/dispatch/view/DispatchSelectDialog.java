/*
 * Fills its list from setData, and each row tap toggles that option's tick inside the adapter. 确定
 * reads the adapter's selection at the moment it is tapped. setSelectListener must be called
 * before the user can tap 确定, because that click calls the listener directly.
 */
package com.alnoto.dispatch.view;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.dispatch.adapter.DispatchBottomSelectAdapter;
import com.alnoto.dispatch.entity.SelectInfo;
import com.alnoto.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing options that can be ticked (several at a time). 确定 hands the ticked
 * names, joined with "、", and their ids to the select listener, which dismisses the dialog
 * itself; 取消 closes it.
 */
public class DispatchSelectDialog extends BaseDialog {

    private DispatchBottomSelectAdapter mAdapter;
    private SelectListener mSelectListener;

    public DispatchSelectDialog(Context context, String title) {
        super(context, R.layout.dialog_dispatch_select);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v ->
                mSelectListener.onSelect(mAdapter.getSelectName(), mAdapter.getSelectIds()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DispatchBottomSelectAdapter(new ArrayList<>(), false);
        // A row tap only changes the ticks the adapter holds. Nothing reaches the select listener
        // until 确定 is tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.notifySelect(position));
        recyclerView.setAdapter(mAdapter);
    }

    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * The list starts empty, so nothing can be ticked until this has supplied the options.
     */
    public void setData(ArrayList<SelectInfo> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    public interface SelectListener {
        void onSelect(String data, List<String> ids);
    }
}
