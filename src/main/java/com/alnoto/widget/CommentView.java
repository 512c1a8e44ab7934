/*
 * Shows one order comment: a row of five rating icons with at most one selected, the comment text,
 * and a vertical list of its images. The constructors inflate view_comment into this layout and
 * bind its views, so the fields are filled before setData can be called.
 */
package com.alnoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.work.entity.OrderDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentView extends LinearLayout {
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_cha)
    ImageView ivCha;
    @BindView(R.id.iv_yiban)
    ImageView ivYiban;
    @BindView(R.id.iv_hbc)
    ImageView ivHbc;
    @BindView(R.id.iv_bjmy)
    ImageView ivBjmy;
    @BindView(R.id.iv_fcmy)
    ImageView ivFcmy;

    public CommentView(Context context) {
        super(context);
        init();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Any exception here, for example from a null comment or a null images string, stops the
     * remaining steps and is discarded, so the steps already done stay applied. images is split on
     * commas: "a,b" gives two entries, and trailing commas add none.
     */
    public void setData(OrderDetail.Comment comment) {
        try {
            setScore(comment.pointLevel);
            tvComment.setText(comment.info);
            recyclerViewImg.setLayoutManager(new LinearLayoutManager(getContext()));
            ArrayList<String> imgList = new ArrayList<>();
            Collections.addAll(imgList, comment.images.split(","));
            ImageAdapter imageAdapter = new ImageAdapter(imgList);
            recyclerViewImg.setAdapter(imageAdapter);
        } catch (Exception e) {
        }
    }

    private void setScore(int score) {
        // Score 5 selects ivCha and each lower score selects the next icon, down to 1 selecting
        // ivFcmy. Any other score deselects all five.
        ivCha.setSelected(score == 5);
        ivYiban.setSelected(score == 4);
        ivHbc.setSelected(score == 3);
        ivBjmy.setSelected(score == 2);
        ivFcmy.setSelected(score == 1);
    }

    private void init() {
        // Inflated with attachToRoot false and added by hand, then bound with the inflated view as
        // the search root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }
}
