/*
 * Lists work orders found by a search, highlights the search keyword inside each order number, and
 * on tap opens the detail screen that matches the order's type code. The keyword is stored on the
 * adapter and applied during binding, so setKeyword only affects rows bound after it is called.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.SearchOrder;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.quality.QualityOrderDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchOrderAdapter extends BaseQuickAdapter<SearchOrder, BaseViewHolder> {

    private String keyword;

    public SearchOrderAdapter(List<SearchOrder> data, String keyword) {
        super(R.layout.item_search_order, data);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchOrder item) {
        helper.setText(R.id.tv_order_no, item.ticket_id);
        // Must run after the number is set on the line above, because the highlighting reads the
        // text back from the view and wraps it in spans.
        setSpecifiedText(helper.getView(R.id.tv_order_no), keyword);
        helper.setText(R.id.tv_order_info, "工单类型：" + item.ticketTypeName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 1 and 3 open repair details, 2 opens decoration details and 4 to 8 open
                // quality details; any other code does nothing.
                switch (item.ticketType) {
                    case "1":
                    case "3":
                        OrderDetailActivity.start(mContext, item.ticket_id);
                        break;
                    case "2":
                        DecorateOrderDetailActivity.start(mContext, item.ticket_id);
                        break;
                    case "4":
                    case "6":
                    case "5":
                    case "7":
                    case "8":
                        // 质量
                        QualityOrderDetailActivity.start(mContext, item.ticket_id);
                        break;
                }
            }
        });
    }

    public static void setSpecifiedText(TextView textView, String searchKey) {
        String[] inputKey = new String[1];
        inputKey[0] = searchKey;
        // Spans are added to a copy of the current text, which is set back at the end, so the
        // characters stay the same and only their colour changes.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText().toString());
        for (int i = 0; i < inputKey.length; i++) {
            // The whole key is quoted, so every character, including '*', '(' and ')', matches
            // literally. The (?i) flag makes "ab" match "AB".
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(inputKey[i]));
            Matcher m = p.matcher(textView.getText().toString());
            while (m.find()) {
                // 关键字高亮颜色
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4278BE"));
                //设置所要显示的位置
                spannable.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

}
