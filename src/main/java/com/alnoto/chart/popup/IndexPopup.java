/*
 * A side panel slides in from the right and lists a filter item's pluras in a letter-indexed list.
 * The constructor stores the choice mode and the incoming selection, sets the title and builds the
 * list with initIndexAbleLayout. Taps update the selection through ModuleAdapter.notifyEntity;
 * confirm hands the adapter's selection to the IndexSelectListener and closes, while reset clears
 * the selection and closes without reporting.
 */
package com.alnoto.chart.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.alnoto.R;
import com.alnoto.chart.adapter.ModuleAdapter;
import com.alnoto.chart.entity.FilterItem;
import com.alnoto.chart.entity.Plura;
import com.alnoto.widget.popup.BasePopup;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class IndexPopup extends BasePopup {

    @BindView(R.id.index_layout)
    IndexableLayout indexLayout;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    private ModuleAdapter mModuleAdapter;
    private List<Plura> mSelectEntityList;
    private boolean isSingleChoice;
    private IndexSelectListener mIndexSelectListener;

    /**
     * mSelectEntityList must be set before initIndexAbleLayout, which passes it to the adapter.
     */
    public IndexPopup(Context context, FilterItem filterItem, List<Plura> selectEntityList) {
        super(context);
        // Anchored to the top end edge, matching the slide-from-right show and slide-to-right
        // dismiss animations below.
        setPopupGravity(Gravity.END | Gravity.TOP);
        isSingleChoice = filterItem.isSingleChoice;
        mSelectEntityList = selectEntityList;
        tvCategoryName.setText(filterItem.content);
        initIndexAbleLayout(filterItem.pluras);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_index;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT).toDismiss();
    }

    private void initIndexAbleLayout(List<Plura> datas) {
        indexLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // Pinyin is configured with its Chinese city lexicon before setDatas, so the index layout
        // can use it when the data arrives.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(mContext)));
        indexLayout.setCompareMode(IndexableLayout.MODE_FAST);
        mModuleAdapter = new ModuleAdapter(mContext, mSelectEntityList);
        indexLayout.setAdapter(mModuleAdapter);
        indexLayout.showAllLetter(false);
        indexLayout.setOverlayStyle_Center();
        mModuleAdapter.setDatas(datas);
        mModuleAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // notifyEntity receives the choice mode; notifyDataSetChanged then redraws every row,
            // so rows whose state changed as a side effect update too.
            mModuleAdapter.notifyEntity(entity, isSingleChoice);
            mModuleAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        dismiss();
    }

    @OnClick({R.id.tv_rest, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rest: {
                // Reset closes without calling the listener, so the caller sees no change until a
                // confirm.
                mModuleAdapter.reset();
                dismiss();
                break;
            }
            case R.id.tv_confirm: {
                // With no listener set, confirm neither reports nor closes the panel.
                if (mIndexSelectListener != null) {
                    mIndexSelectListener.select(mModuleAdapter.getSelectEntityList());
                    dismiss();
                }
            }
        }
    }

    /**
     * Must be set before confirm is tapped for the selection to be delivered.
     */
    public void setIndexSelectListener(IndexSelectListener indexSelectListener) {
        mIndexSelectListener = indexSelectListener;
    }

    public interface IndexSelectListener {
        void select(List<Plura> pluraList);
    }
}
