/*
 * Shows an ApprovalTable as a SmartTable with a fixed first column, a shadow beside it and a
 * button that switches between portrait and landscape. The table item arrives as a Serializable
 * extra and also supplies the toolbar title. onCreate sets the toolbar icons for the requested
 * orientation, styles the table and registers a one-time layout listener that places the shadow.
 * It then loads the data. Each dataList entry becomes one column, with its itemsTitle as the
 * header and its dataContent as the cells.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.MultiLineDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.utils.DensityUtils;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalTable;
import com.alnoto.base.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class ApprovalTableActivity extends BaseToolBarActivity {
    @BindView(R.id.table)
    SmartTable<String> table;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * getCurrentTitle reads itemsTitle from it; initTabData returns early when it or its list is
     * null or empty.
     */
    private ApprovalTable mTableItem;

    public static void start(Context context, ApprovalTable tableItem) {
        Intent intent = new Intent(context, ApprovalTableActivity.class);
        intent.putExtra("tableItem", tableItem);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mTableItem = (ApprovalTable) getIntent().getSerializableExtra("tableItem");
    }

    @Override
    public String getCurrentTitle() {
        return mTableItem.itemsTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_table;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTabTitle();
        initTabConfig();
        initTabData();
    }

    /**
     * In landscape the back icon is hidden and the right icon shows the close image; in portrait
     * both are visible and it shows the open image.
     */
    private void initTabTitle() {
        ivRight.setVisibility(View.VISIBLE);
        if (isPortrait()) {
            ivBack.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.icon_full_screen_open);
        } else {
            ivBack.setVisibility(View.GONE);
            ivRight.setImageResource(R.drawable.icon_full_screen_close);
        }
    }

    private void initTabConfig() {
        // A static call, so this text size becomes the library default and not a setting of this
        // table alone.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 12));
        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.column_title_color)));
        table.getConfig().setCountBackground(new BaseBackgroundFormat(getResources().getColor(R.color.column_count_color)));

        // One LineStyle instance is shared by the header and content grids, so both use the same
        // line color.
        LineStyle lineStyle = new LineStyle();
        lineStyle.setColor(ContextCompat.getColor(this, R.color.segmentation_color));
        table.getConfig().setColumnTitleGridStyle(lineStyle);
        table.getConfig().setContentGridStyle(lineStyle);

        // Hiding the title and both sequence bars leaves the first data column at the table's left
        // edge, which the shadow's margin depends on.
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);

        table.getConfig().setColumnTitleVerticalPadding(DensityUtils.dp2px(this, 16));
        table.getConfig().setVerticalPadding(DensityUtils.dp2px(this, 16));

        FontStyle fontStyle = new FontStyle(this, 12, ContextCompat.getColor(this, R.color.tab_content_color));
        table.getConfig().setColumnTitleStyle(fontStyle);

        // place the shadow next to the fixed first column once the table is laid out
        table.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before anything else, so the shadow is placed on the first layout pass
                // only.
                table.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Data is missing when initTabData returned early, and then the shadow is left
                // where the layout put it.
                if (table.getTableData() == null) {
                    return;
                }

                List<Column> columns = table.getTableData().getColumns();
                if (columns.size() == 0) {
                    return;
                }

                // For example, a first column 200px wide with a minimum height of 48px puts the
                // shadow at (200, 48), and the shadow spans the table's height; the cast assumes a
                // FrameLayout parent.
                int marginLeft = columns.get(0).getWidth();
                int marginTop = columns.get(0).getMinHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewShadow.getLayoutParams();
                layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                layoutParams.height = table.getHeight();
                viewShadow.setLayoutParams(layoutParams);
            }
        });
    }

    private void initTabData() {
        if (mTableItem == null || mTableItem.dataList == null || mTableItem.dataList.size() == 0) {
            return;
        }

        String[] titles;
        String[][] contents;

        List<String> titleList = new ArrayList<>();
        // Jagged by design: each column's length is its own dataContent size, e.g. entries with 3
        // and 2 values give {{a,b,c},{d,e}}.
        contents = new String[mTableItem.dataList.size()][];
        for (int i = 0; i < mTableItem.dataList.size(); i++) {
            titleList.add(mTableItem.dataList.get(i).itemsTitle);
            contents[i] = new String[mTableItem.dataList.get(i).dataContent.size()];
            for (int j = 0; j < contents[i].length; j++) {
                contents[i][j] = mTableItem.dataList.get(i).dataContent.get(j);
            }
        }
        titles = titleList.toArray(new String[0]);

        int minDimension = DensityUtils.dp2px(this, 50);
        // The empty string is the table name, which is hidden by setShowTableTitle(false); cells
        // use a multi-line format sized from 50dp.
        ArrayTableData<String> tableData = ArrayTableData.create("", titles, contents, new MultiLineDrawFormat(minDimension));
        // Fixes the first column so it stays in place while the other columns scroll sideways, and
        // the shadow marks its edge.
        tableData.getArrayColumns().get(0).setFixed(true);
        table.setTableData(tableData);
    }

    @OnClick(R.id.iv_right)
    public void clickFullScreen() {
        // Decides by the requested orientation, not the current one; if nothing has been requested
        // yet, the value is not PORTRAIT, so the first tap requests portrait.
        if (isPortrait()) {
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isPortrait() {
        // Any requested value other than SCREEN_ORIENTATION_PORTRAIT counts as landscape here and
        // in initTabTitle.
        int orientation = getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
