/*
 * Shows one approval table as a list of FormSection items in a RecyclerView. formListData is a
 * list of sub-tables, each a list of rows. These are flattened into sections, with a header
 * section inserted between sub-tables and one more appended at the end. For example, sub-table
 * sizes [3, 2] give 3 rows, a header, 2 rows and the end section, which is 7 items. The layout
 * switches to two columns when the first sub-table has more than five rows. Null or empty data
 * leaves the list empty, so the adapter shows its empty view.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalFormAdapter;
import com.alnoto.approval.entity.ApprovalTable;
import com.alnoto.approval.entity.FormSection;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFormActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ApprovalTable mFormItem;

    public static void start(Context context, ApprovalTable formItem) {
        Intent intent = new Intent(context, ApprovalFormActivity.class);
        intent.putExtra("tableItem", formItem);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mFormItem = (ApprovalTable) getIntent().getSerializableExtra("tableItem");
    }

    @Override
    public String getCurrentTitle() {
        // This reads mFormItem, so getIntentData must have run first or this throws.
        return mFormItem.itemsTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<FormSection> sections = new ArrayList<>();

        // Passed to the adapter so that it knows whether rows sit in a two-column grid.
        boolean isMultiColumn = false;

        if (mFormItem.formListData != null && mFormItem.formListData.size() > 0) {
            for (int i = 0; i < mFormItem.formListData.size(); i++) {
                //多子表，每个子表加header
                if (i != 0) {
                    // The header goes before every sub-table except the first, so n sub-tables
                    // give n-1 separators.
                    sections.add(new FormSection(true));
                }
                for (ApprovalTable.FormListDataBean formChild : mFormItem.formListData.get(i)) {
                    sections.add(new FormSection(formChild));
                }
            }

            // A 0.5dp light grey bottom line is drawn under every item at any position. It is
            // added only when there is data.
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = DensityUtils.dp2px(ApprovalFormActivity.this, 0.5f);
                    decoration.decorationColor = Color.parseColor("#EEEEEE");
                    return decoration;
                }
            });

            //列表底部加view
            sections.add(new FormSection(true));
        }

        //第一个子表条目超过5个时，使用2列显示
        if (mFormItem.formListData != null && mFormItem.formListData.size() > 0 && mFormItem.formListData.get(0).size() > 5) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            isMultiColumn = true;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        ApprovalFormAdapter approvalFormAdapter = new ApprovalFormAdapter(sections, isMultiColumn);
        approvalFormAdapter.setEmptyView(Utils.getEmptyView(this, "暂无数据"));
        recyclerView.setAdapter(approvalFormAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_form;
    }

}
