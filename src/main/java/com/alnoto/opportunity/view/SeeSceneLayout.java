package com.alnoto.opportunity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Viewing (看场) form: intention level, whether to go on to follow-up, the viewing address, site
 * pictures and details. Picker choices are kept as list positions, so the list order fixes the
 * values the getters return. Pictures are taken or picked through UploadHelper; the hosting
 * activity receives the result, uploads it and hands the url back through addAnnex.
 */
public class SeeSceneLayout extends LinearLayout {
    private TextView tvIntentionLevel;
    private TextView tvFollow;
    private EditText etAddress;
    private EditText etOpinionDescribe;
    private TextView tvMaxNumDescribe;

    /**
     * 0 means no choice yet. After a pick it is 1 to 4, the position in mIntentionLevelList + 1.
     */
    private int mIntentionLevel;
    /**
     * -1 means no choice yet. After a pick it is 0 to 2, an index into mFollowList.
     */
    private int mSelectFollow = -1;
    private List<String> mIntentionLevelList = Arrays.asList("非常有合作意向", "有合作意向", "合作意向一般", "无合作意向");
    private List<String> mFollowList = Arrays.asList("是", "否", "待定");
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    private UploadPicAdapter mUploadPicAdapter;

    public SeeSceneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SeeSceneLayout(Context context) {
        this(context, null);
    }

    public SeeSceneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_see_scene, this, false);
        addView(view);
        tvIntentionLevel = view.findViewById(R.id.tv_intention_level);
        tvFollow = view.findViewById(R.id.tv_follow);
        etAddress = view.findViewById(R.id.et_address);
        etOpinionDescribe = view.findViewById(R.id.et_opinion_describe);
        tvMaxNumDescribe = view.findViewById(R.id.tv_max_num_describe);
        view.findViewById(R.id.ll_intention_level).setOnClickListener(v -> clickIntentionLevel());
        view.findViewById(R.id.ll_follow).setOnClickListener(v -> clickFollow());
        initPicture(view.findViewById(R.id.pic_recyclerView));

        RxTextView.textChanges(etOpinionDescribe).subscribe(s -> {
            tvMaxNumDescribe.setText(String.format("%s/200", s.length()));
        });
        Utils.addInputBoxTouchListener(etOpinionDescribe, R.id.et_opinion_describe);
    }

    private void initPicture(RecyclerView picRecyclerView) {
        // The list starts with the add cell; tapping it offers camera or album.
        picRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(getContext()).showDialog();
        });
    }

    /**
     * 意向等级
     */
    private void clickIntentionLevel() {
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                int position = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                mIntentionLevel = position + 1;
                tvIntentionLevel.setText(mIntentionLevelList.get(position));
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mIntentionLevelList, "请选择意向等级")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    /**
     * 是否进入跟进
     */
    private void clickFollow() {
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                mSelectFollow = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvFollow.setText(mFollowList.get(mSelectFollow));
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mFollowList, "请选择")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    /**
     * Adds an uploaded picture's url to the grid.
     */
    public void addAnnex(String url) {
        mUploadPicAdapter.addAnnex(url);
    }

    /**
     * The pictures' urls joined by ","; "" when there is none.
     */
    public String getImages() {
        return mUploadPicAdapter.getImages();
    }

    /**
     * 1 to 4, or 0 if the user never picked a level.
     */
    public int getIntentionLevel() {
        return mIntentionLevel;
    }

    /**
     * 0 yes, 1 no, 2 undecided; -1 if the user never picked a value.
     */
    public int getSelectFollow() {
        return mSelectFollow;
    }

    public String getAddress() {
        return etAddress.getText().toString();
    }

    public String getDesc() {
        return etOpinionDescribe.getText().toString();
    }
}
