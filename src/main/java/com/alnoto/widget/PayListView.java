/*
 * A compound LinearLayout that shows a list of charge items in a RecyclerView and their summed
 * payable amount in a text view. Each setData call recomputes the total and installs a new
 * CheckListPayAdapter and layout manager for the given list.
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
import com.alnoto.work.adapter.CheckListPayAdapter;
import com.alnoto.work.entity.OrderDetail;

import java.math.BigDecimal;
import java.util.List;

public class PayListView extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private List<OrderDetail.ItemListBean> mItemListBeans;

    public PayListView(Context context) {
        super(context);
        init();
    }

    public PayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pay_list, this, false);
        addView(view);
        // Binding from this rather than the inflated view still works because the inflated view is
        // already added as a child.
        ButterKnife.bind(this);
    }

    /**
     * list must be non-null. An empty list shows the sign followed by 0.0. The total is printed
     * with Double's string form, so a total of 10 shows as 10.0 and 12.5 as 12.5.
     */
    public void setData(List<OrderDetail.ItemListBean> list) {
        double total = 0;
        for (OrderDetail.ItemListBean itemListBean : list) {
            // Summing through add keeps decimal sums exact, for example 0.1 plus 0.2 gives 0.3
            // instead of the 0.30000000000000004 that plain double addition yields.
            total = add(total, itemListBean.payableAmount);
        }
        tvTotal.setText("￥" + total);
        CheckListPayAdapter adapter = new CheckListPayAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Adds two amounts via their decimal string forms to avoid binary floating-point artifacts.
     */
    public static double add(double d1, double d2) {
        // Double.toString gives the shortest decimal text for each value, so the BigDecimal holds
        // 0.1 rather than the exact binary expansion. The sum is then converted back to a double.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

}
