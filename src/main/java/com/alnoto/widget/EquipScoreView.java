package com.alnoto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.work.adapter.EquipScoreAdapter;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Check list of an equipment inspection ("3") or maintenance ("4") task. Each row's choice and
 * explanation are written back into its item: normal "0" is 正常/完成 and "1" is 异常/未完成
 * (the reading EquipCheckAdapter uses), and the text goes into itemDesc.
 */
public class EquipScoreView extends LinearLayout {
    private RecyclerView recyclerView;
    private EquipScoreAdapter mEquipScoreAdapter;

    public EquipScoreView(Context context) {
        super(context);
        init();
    }

    public EquipScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EquipScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_equip_score, this, false);
        addView(view);
        recyclerView = view.findViewById(R.id.rv_equip_score);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(String taskType, List<QualityCompleteInfo.ItemListBean> list) {
        mEquipScoreAdapter = new EquipScoreAdapter(list);
        mEquipScoreAdapter.setTaskType(taskType);
        mEquipScoreAdapter.setCheckListener(new EquipScoreAdapter.CheckListener() {
            @Override
            public void check(int position, boolean isYes) {
                mEquipScoreAdapter.getData().get(position).normal = isYes ? "0" : "1";
            }

            @Override
            public void textDesc(int position, String desc) {
                mEquipScoreAdapter.getData().get(position).itemDesc = desc;
            }
        });
        recyclerView.setAdapter(mEquipScoreAdapter);
    }

    /**
     * True when every item has a choice. Before setData there is nothing to choose, so it is true.
     */
    public boolean checkScoreHaveSelect() {
        for (QualityCompleteInfo.ItemListBean item : getEquipScoreList()) {
            // An item with an empty normal has not been answered.
            if (TextUtils.isEmpty(item.normal)) return false;
        }
        return true;
    }

    /**
     * The adapter's own list, holding the choices made so far; empty before setData.
     */
    public List<QualityCompleteInfo.ItemListBean> getEquipScoreList() {
        return mEquipScoreAdapter == null ? new ArrayList<>() : mEquipScoreAdapter.getData();
    }
}
