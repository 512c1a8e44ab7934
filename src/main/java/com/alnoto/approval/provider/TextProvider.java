/*
 * Binds plain text rows (view type 0) to ApprovalTextLayout and decides how each field shows and
 * whether it can be edited. convert derives the displayed value, single-line mode, hint, edit
 * background and clickability from itemsType and moduleType. It writes user edits back into
 * item.dataContent, and for date rows (itemsType 15) it opens a DatePickerDialog. The nested
 * DialogAction takes the picked date, formats it by dialog tag and datetime type, and puts it into
 * the layout. buildLayout runs only after every setter.
 */
package com.alnoto.approval.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalText;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;

import java.util.Calendar;

/**
 * @des 文本
 */
public class TextProvider extends BaseItemProvider<ApprovalModule<ApprovalText>, BaseViewHolder> {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.provider_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule<ApprovalText> data, int position) {
        ApprovalText item = data.item;
        //根布局
        ApprovalTextLayout textLayout = helper.getView(R.id.text_layout);
        //已有值的处理
        String itemsValue = Utils.getValidText(item.dataContent);
        // An empty value, as returned by Utils.getValidText, becomes "无" only when moduleType is 2
        // or -1. Other module types keep the empty string.
        if (TextUtils.isEmpty(itemsValue)) {
            if (item.moduleType == 2 || item.moduleType == -1)
                //有值的空值显示为无
                itemsValue = "无";
        }
        ApprovalTextLayout approvalTextLayout = textLayout.hideTitle(item.hide).setLayoutInfo(item.itemsTitle, itemsValue);
        //是否单行显示
        boolean isSingleLine = data.itemsType == 0 ||
                data.itemsType == 15;
        // Only itemsType 0 and 15 are single-line; itemsType 1 and all other types get multi-line
        // content.
        approvalTextLayout.isSingleLine(isSingleLine);
        //内容改变
        approvalTextLayout.addContentChangeListener(text -> {
            //更新数据
            item.dataContent = text;
        });

        // moduleType 1 or 3 is an input field. Date rows get the "more" icon; other rows pass 0,
        // which clears any icon left on the reused layout.
        if (item.moduleType == 1 || item.moduleType == 3) {
            //输入框 或者 非必填的输入框
            textLayout.setContentRightDrawable(data.itemsType == 15 ?
                    R.drawable.icon_public_more : 0);
            //要不要显示edit的背景 输入框显示 必填、非必填
            textLayout.havaEditBg(data.itemsType == 1 && item.customStyle);
            //设置选择提示语和是否可编辑
            String hintText = data.itemsType == 15 ? "请选择" : "请输入";
            // Only itemsType 0 and 1 are editable. A date row shows "请选择" but stays non-editable
            // and takes its value through the click listener. A non-empty tips overrides either
            // default hint.
            textLayout.isHintShow(true).
                    isCanEdit(data.itemsType == 0 || data.itemsType == 1)
                    .setHintText(!TextUtils.isEmpty(item.tips) ? item.tips : hintText);

        } else {
            // Every other module type turns off editing, hint and background explicitly, so
            // settings from a row previously bound to this view do not carry over.
            textLayout.isCanEdit(false).isHintShow(false).havaEditBg(false);
        }

        if (data.itemsType == 15) {
            //选择时间
            textLayout.setContentClickListener(v -> {
                //弹日历
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DialogAction(textLayout, item.datetimeType));
                // datetimeType sets the dialog mode and tag: 1 gives type 0 with the year tag, 2
                // gives type 2 with the month tag, 3 or 5 gives type 1 with the day tag, and 4, 6
                // or 7 get the time tag. Any other value opens no dialog.
                switch (item.datetimeType) {
                    case 1:
                        //年
                        datePickerDialog.setType(0);
                        // mContext must be an Activity for this cast, and the dialog is shown
                        // through the framework fragment manager.
                        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "tag_show_year");
                        break;
                    case 2:
                        //年月
                        datePickerDialog.setType(2);
                        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "tag_show_month");
                        break;
                    case 3:
                    case 5:
                        //yyyy-MM-dd
                        datePickerDialog.setType(1);
                        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "tag_show_day");
                        break;
                    // These cases leave the dialog type unchanged and only set the time tag.
                    // DialogAction then picks a time format for them.
                    case 4:
                    case 6:
                    case 7:
                        //yyyy-MM-dd HH:mm 、 yyyy-MM-dd HH:mm:ss
                        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "tag_show_time");
                        break;

                }

            });

        } else {
            textLayout.setContentClickListener(null);
        }

        textLayout.buildLayout();
    }

    /**
     * Receives the dialog result for one date row. It keeps that row's layout and datetimeType,
     * captured when the row was clicked, so the result goes back to the row that opened the
     * dialog.
     */
    public static class DialogAction implements ActionListener {

        private ApprovalTextLayout mTextLayout;
        private int mDatetimeType;

        public DialogAction(ApprovalTextLayout textLayout, int datetimeType) {
            mTextLayout = textLayout;
            mDatetimeType = datetimeType;
        }

        @Override
        public void onDoneClick(BaseDialogFragment dialogFragment) {
            // The tag passed to show() is the only record of the mode the dialog ran in. Any tag
            // other than year, day or month falls through to the time formats.
            String tag = dialogFragment.getTag();
            DatePickerDialog datePickerDialog = ((DatePickerDialog) dialogFragment);
            Calendar calendar = datePickerDialog.getSelectedDate();
            String stringTime;
            //年
            if (TextUtils.equals("tag_show_year", tag)) {
                stringTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy");
                //日
            } else if (TextUtils.equals("tag_show_day", tag)) {
                stringTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
                //月
            } else if (TextUtils.equals("tag_show_month", tag)) {
                stringTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM");
                //时间
            } else {
                // datetimeType 7 formats with seconds as yyyy-MM-dd HH:mm:ss; 4 and 6 stop at
                // minutes.
                if (mDatetimeType == 7) {
                    stringTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    stringTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
                }
            }

            // The formatted string replaces the content of the row that opened the dialog.
            mTextLayout.setContentText(stringTime);
        }

        /**
         * Cancelling leaves the current value unchanged.
         */
        @Override
        public void onCancelClick(BaseDialogFragment dialogFragment) {

        }
    }
}
