package com.alnoto.dispatch.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.alnoto.R;
import com.alnoto.dispatch.adapter.DispatchLabelAdapter;
import com.alnoto.http.utils.DensityUtils;

import java.util.List;

/**
 * 工单标签: shows each string as a label, in a wrapping row or one per line.
 */
public class DispatchLabelLayout extends LinearLayout {

    private RecyclerView recyclerView;
    private int mOrientation;

    public DispatchLabelLayout(Context context) {
        this(context, null);
    }

    public DispatchLabelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchLabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dispatch_label, this, false);
        addView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        int gap = DensityUtils.dp2px(getContext(), 4);
        // Labels stacked one per line are kept apart by a small gap; a wrapping row gets none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                boolean last = parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
                outRect.set(0, 0, 0, mOrientation == LinearLayout.VERTICAL && !last ? gap : 0);
            }
        });
    }

    /**
     * @param layout LinearLayout.VERTICAL lists the labels one per line; any other value puts them
     *               in a row that wraps.
     */
    public void setLabel(List<String> labels, int layout) {
        mOrientation = layout;
        if (layout == LinearLayout.VERTICAL) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        recyclerView.setAdapter(new DispatchLabelAdapter(labels));
    }

    /**
     * Labels only show text. Taking the touches here lets them reach the row this layout sits in
     * (a list item's click), which the list of labels would otherwise swallow.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
