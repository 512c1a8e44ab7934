/*
 * Binds editable score items: each row has a name, a yes/no radio group labeled by task type, and
 * an explanation field. Choosing yes hides the field and reports true. Choosing no shows the
 * field, reports false, and subscribes to its text so each edit goes to the CheckListener with the
 * row position. The subscription's Disposable is kept in the field's tag under R.id.et_explain, so
 * a rebind or a repeated no choice disposes the old one first.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.work.entity.QualityCompleteInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class EquipScoreAdapter extends BaseQuickAdapter<QualityCompleteInfo.ItemListBean, BaseViewHolder> {
    private CheckListener mCheckListener;
    /**
     * Set through setTaskType before binding; "3" and "4" relabel the options and hints, and other
     * values keep the layout's own labels.
     */
    private String taskType;
    public EquipScoreAdapter(List<QualityCompleteInfo.ItemListBean> taskScores) {
        super(R.layout.item_task_score, taskScores);
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityCompleteInfo.ItemListBean item) {
        // 分割线
        final int position = helper.getAdapterPosition();
        View view = helper.getView(R.id.view_line);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The last row's divider spans the full width and the others are inset 16 dp on both
        // sides; every row gets a 14 dp top margin.
        final int margin = position == mData.size() - 1 ? 0 : DensityUtils.dp2px(mContext, 16);
        param.setMargins(margin, DensityUtils.dp2px(mContext, 14), margin, 0);
        view.setLayoutParams(param);

        helper.setText(R.id.tv_name, item.itemName);
        if (TextUtils.equals("3", taskType)) {
            helper.setText(R.id.tv_yes, "正常");
            helper.setText(R.id.tv_no, "异常");
            EditText editText = helper.getView(R.id.et_explain);
            editText.setHint("请简要说明异常");
        } else if (TextUtils.equals("4", taskType)) {
            helper.setText(R.id.tv_yes, "完成");
            helper.setText(R.id.tv_no, "未完成");
            EditText editText = helper.getView(R.id.et_explain);
            editText.setHint("请简要说明情况");
        }
        // radioGroup
        helper.setGone(R.id.radio_group, true);
        RadioGroup radioGroup = helper.getView(R.id.radio_group);
        // Drops any text subscription left from the holder's previous item, so edits in a recycled
        // view are not reported under the old position.
        disposeExplain(helper.getView(R.id.et_explain));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_yes:
                        helper.setGone(R.id.et_explain, false);
                        if (mCheckListener != null) {
                            mCheckListener.check(position, true);
                        }

                        break;
                    case R.id.tv_no:
                        helper.setGone(R.id.et_explain, true);
                        if (mCheckListener != null) {
                            mCheckListener.check(position, false);
                        }

                        //说明
                        final TextView textView = helper.getView(R.id.et_explain);
                        // Disposes before subscribing again, so choosing no more than once still
                        // leaves a single subscription.
                        disposeExplain(textView);
                        // RxTextView emits the current text on subscribe, so the listener gets the
                        // existing explanation at once; doOnSubscribe stores the Disposable in the
                        // tag for later disposal.
                        RxTextView.textChanges(textView).doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                textView.setTag(R.id.et_explain, d);
                            }
                        }).subscribe(new ObserverAdapter<CharSequence>() {
                            @Override
                            public void onNext(CharSequence s) {
                                if (mCheckListener != null) {
                                    mCheckListener.textDesc(position, s.toString());
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Disposes a Disposable found in the tag, if there is one, and clears the tag; a view without
     * one keeps a null tag.
     */
    private static void disposeExplain(View view) {
        Object tag = view.getTag(R.id.et_explain);
        if (tag instanceof Disposable) {
            ((Disposable) tag).dispose();
        }
        view.setTag(R.id.et_explain, null);
    }

    // 选择结果
    public interface CheckListener {
        /**
         * isYes is true for the yes option and false for no.
         */
        void check(int position, boolean isYes);
        void textDesc(int position, String desc);
    }

    public void setCheckListener(CheckListener listener) {
        mCheckListener = listener;
    }
}
