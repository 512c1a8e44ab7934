/*
 * Container that lists an order's visit records under a header that shows their count. init
 * inflates the layout into this view and binds its child views. setData then either hides the
 * whole view or fills the header and a fresh adapter.
 */
package com.alnoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.work.adapter.VisitRecordAdapter;
import com.alnoto.work.entity.OrderDetail;

import java.util.List;

public class VisitRecordView extends LinearLayout {

    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each constructor calls init itself instead of chaining, so every path inflates the layout
     * once.
     */
    public VisitRecordView(Context context) {
        super(context);
        init();
    }

    public VisitRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisitRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_visit_record, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setData(List<OrderDetail.VisitBean> visitBeans) {

        // Null or empty input hides the view and leaves the old header and adapter as they were.
        if (visitBeans == null || visitBeans.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Example: three records show 回访记录(3).
        tvVisitCount.setText("回访记录(" + visitBeans.size() + ")");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list moves with its enclosing scroll parent
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Each call builds a new layout manager and adapter, replacing the previous list.
        VisitRecordAdapter adapter = new VisitRecordAdapter(visitBeans);
        recyclerView.setAdapter(adapter);

    }
}
