/*
 * A LinearLayout that inflates a sort panel and works as an overlay in which each child of llSort
 * is one sort option. Choosing an option highlights it, hides the whole view and posts a
 * SortRefreshEvent carrying mCurrentType on the default EventBus. Tapping the backdrop ll hides
 * the view and posts the same event. Callers set the type with setCurrentType and read the chosen
 * index with getSelect.
 */
package com.alnoto.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.work.entity.SortRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SortView extends LinearLayout {

    /**
     * Index of the last highlighted option; it starts at 1 although nothing is restyled until
     * select runs.
     */
    private int select = 1;

    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Passed unchanged in every SortRefreshEvent; choosing an option does not change it.
     */
    private int mCurrentType;

    public SortView(Context context) {
        super(context);
        init();
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates without attaching, then adds the view explicitly, so binding targets the
        // inflated panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sort, this, false);
        addView(view);

        ButterKnife.bind(this, view);
        // consume clicks on the sort panel so they don't reach the backdrop
        llSort.setOnClickListener(v -> {
        });
        for (int i = 0; i < llSort.getChildCount(); i++) {
            // Each listener captures its own index.
            final int position = i;
            llSort.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    select(position);
                    SortView.this.setVisibility(GONE);
                    // The event carries mCurrentType, not the chosen index; that index is readable
                    // through getSelect.
                    EventBus.getDefault().post(new SortRefreshEvent(mCurrentType));
                }
            });
        }
    }

    /**
     * Each option must be a RelativeLayout whose child 0 is a TextView and child 1 an indicator.
     * The chosen option gets the highlight color and a visible indicator, and the others get the
     * normal color and a hidden one. Any exception, such as a failed cast, is swallowed, leaving
     * select unchanged even if earlier options were already restyled.
     */
    private void select(int position) {
        try {
            for (int i = 0; i < llSort.getChildCount(); i++) {
                RelativeLayout ll = (RelativeLayout) llSort.getChildAt(i);
                if (position == i) {
                    ((TextView) ll.getChildAt(0)).setTextColor(Color.parseColor("#FF4278BE"));
                    ll.getChildAt(1).setVisibility(VISIBLE);
                } else {
                    ((TextView) ll.getChildAt(0)).setTextColor(Color.parseColor("#FF424455"));
                    ll.getChildAt(1).setVisibility(GONE);
                }
            }
            // Reached only when every option was restyled without throwing.
            select = position;
        } catch (Exception e) {
        }
    }

    public int getSelect() {
        return select;
    }

    public void setCurrentType(int currentType) {
        mCurrentType = currentType;
    }

    @OnClick(R.id.ll)
    public void onViewClicked() {
        // A backdrop tap closes the panel without changing select.
        this.setVisibility(GONE);
        EventBus.getDefault().post(new SortRefreshEvent(mCurrentType));
    }
}
