/*
 * Binds one meter per row, with an editable reading that is checked and submitted when the field
 * loses focus. A tap on the meter code opens the detail screen. Completed rows are shown
 * read-only. Each EditText watches the window layout and clears its own focus once the soft
 * keyboard is gone, which is what fires the submit path. After a successful submit the hosting
 * MeterReadingMainActivity is asked to reload.
 */
package com.alnoto.meterreading.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.meterreading.MeterReadingBiz;
import com.alnoto.meterreading.activity.MeterReadingDetailActivity;
import com.alnoto.meterreading.activity.MeterReadingMainActivity;
import com.alnoto.meterreading.entity.MeterRoom;
import com.alnoto.utils.LogUtils;
import com.alnoto.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterReadingInstrumentAdapter extends BaseQuickAdapter<MeterRoom, BaseViewHolder> {
    private String mTabType;

    public MeterReadingInstrumentAdapter(List<MeterRoom> data, String tabType) {
        super(R.layout.item_meter_reading_instrument, data);
        this.mTabType = tabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterRoom item) {
        helper.setText(R.id.tv_roomNo, item.roomNo);
        helper.setText(R.id.tv_meterCode, item.meterCode);
        TextView tvMeterCode = helper.getView(R.id.tv_meterCode);
        tvMeterCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helper.setText(R.id.tv_lastReading, item.getLastReading());

        // The floor adapter adds one header, so room items sit at positions 1..size. With 3 rooms
        // the last one is at 3, equal to mData.size(), and only it gets the darker 1dp divider;
        // the others get 0.5dp.
        int currentPosition = helper.getAdapterPosition();
        View lineView = helper.getView(R.id.view_line);
        lineView.setBackgroundColor(Color.parseColor(currentPosition == mData.size() ? "#F3F4F6" : "#F6F7F9"));
        // 修改 view_line 的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineView.getLayoutParams();
        params.height = DensityUtils.dp2px(mContext, currentPosition == mData.size() ? 1 : 0.5f);
        lineView.setLayoutParams(params);

        // Opens the detail screen for this row's taskInfoId.
        helper.getView(R.id.tv_meterCode).setOnClickListener(v -> MeterReadingDetailActivity.start(mContext, item.taskInfoId));

        EditText etReadNum = helper.getView(R.id.et_readNum);
        // With taskStatus "1" the field takes no focus, shows no cursor and has no edit
        // background. In tab "0" it then shows a fixed label instead of readNum.
        boolean isCompletedReading = TextUtils.equals("1", item.taskStatus);
        etReadNum.setBackground(isCompletedReading ? null : ContextCompat.getDrawable(mContext, R.drawable.shape_edit_read_num));
        etReadNum.setCursorVisible(!isCompletedReading);
        etReadNum.setFocusable(!isCompletedReading);
        etReadNum.setFocusableInTouchMode(!isCompletedReading);
        if (isCompletedReading) {
            etReadNum.setText(TextUtils.equals(mTabType, "0") ? "未抄表" : Utils.getValidText(item.readNum));
        } else {
            etReadNum.setText(Utils.getValidText(item.readNum));
        }

        Utils.decimal2(etReadNum);
        // Checks run only on focus loss with a number typed (a lone "." is not one). A value below
        // the last reading turns red and shows a toast, and nothing is sent. For example, with last
        // 100 and input 95, the value is rejected. A value equal to currentReading is also not
        // resent. Any other value is submitted.
        etReadNum.setOnFocusChangeListener((v, hasFocus) -> {
            String currentNum = ((EditText) v).getText().toString();
            if (!hasFocus && !TextUtils.isEmpty(currentNum) && !TextUtils.equals(".", currentNum)) {
                // getLastReading yields "0" when there is no last reading, so a first reading is
                // only compared against zero.
                if (Double.parseDouble(currentNum) < Double.parseDouble(item.getLastReading())) {
                    etReadNum.setTextColor(Color.parseColor("#FF0303"));
                    ToastUtil.show("您提供的本次读数小于上次读数，请重新输入");
                } else {
                    if (!TextUtils.isEmpty(item.currentReading) && Double.parseDouble(currentNum) == Double.parseDouble(item.currentReading)) {
                        return;
                    }
                    //本次读数
                    Map<String, Object> map = new HashMap<>();
                    map.put("readNum", currentNum);
                    map.put("taskInfoId", item.taskInfoId);
                    // On success the gray color comes back and currentReading is cached, so the
                    // same value is not sent again. The cast requires mContext to be a
                    // MeterReadingMainActivity.
                    MeterReadingBiz.meterRead(map)
                            .subscribe(new ObserverAdapter<Empty>() {
                                @Override
                                public void onNext(Empty data) {
                                    etReadNum.setTextColor(Color.parseColor("#717384"));
                                    item.currentReading = currentNum;
                                    ((MeterReadingMainActivity) mContext).requestData(false);
                                }
                            });
                }
            }
        });

        // The tag marks a view whose keyboard watcher is already installed, so a recycled holder
        // that is bound again does not register a second one.
        if (etReadNum.getTag(R.id.et_readNum) == null) {
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    etReadNum.getWindowVisibleDisplayFrame(r);
                    int screenHeight = etReadNum.getRootView().getHeight();
                    // The soft keyboard counts as shown when the root height exceeds the visible
                    // frame's bottom by more than 200 px. For example, a root of 2000 with a
                    // bottom of 1200 leaves 800, so it is shown.
                    int heightDifference = screenHeight - r.bottom;
                    boolean isKeyboardShowing = heightDifference > 200;

                    if (isKeyboardShowing) {
                        LogUtils.debugInfo("mIsSoftKeyboardShowing 显示");
                    } else {
                        // Dropping focus once the keyboard closes runs the focus-loss check and
                        // submit above.
                        etReadNum.clearFocus();
                        LogUtils.debugInfo(" mIsSoftKeyboardShowing 隐藏");
                    }
                }
            };
            etReadNum.setTag(R.id.et_readNum, layoutListener);
            // The watcher is registered only while the view is attached and is removed on detach.
            etReadNum.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            });
            // If the view is already attached, onViewAttachedToWindow will not fire for it, so the
            // watcher is added here directly.
            if (ViewCompat.isAttachedToWindow(etReadNum)) {
                etReadNum.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
    }
}
