/*
 * Tests the work-order search: an empty keyword brings a toast, a decoration number typed in lower
 * case finds D2002, and 1003 alone finds R1003. After each search the result row is tapped, and
 * waitForStarted checks the screen it starts. The decoration order opens
 * DecorateOrderDetailActivity, and the repair order opens OrderDetailActivity with the ticketId
 * extra.
 */
package com.alnoto.work.repair;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;
import com.alnoto.work.ui.search.SearchWorkOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The dashboard's search finds work orders by number and opens each in its own detail screen. */
public class SearchWorkOrderTest extends RepairTest {

    @Test
    public void findsOrdersByNumber() {
        SearchWorkOrderActivity search = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        click(search.findViewById(R.id.tv_search));
        waitForToast("请输入工单号");

        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The lower-case d2002 still finds D2002, so the match ignores letter case.
        keyword.setText("d2002");
        click(search.findViewById(R.id.tv_search));
        waitFor("the decoration order", () -> results.getAdapter().getItemCount() == 1);
        TextView number = row(results, 0).findViewById(R.id.tv_order_no);
        assertEquals("D2002", number.getText().toString());
        assertEquals("工单类型：装修工单", ((TextView) row(results, 0).findViewById(R.id.tv_order_info)).getText().toString());
        click(row(results, 0));
        Intent opened = waitForStarted(search);
        assertEquals(DecorateOrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        keyword.setText("1003");
        click(search.findViewById(R.id.tv_search));
        // The wait reads row 0's number, not the count, because the list still holds one row from
        // the previous search until the new results replace it.
        waitFor("the repair order", () -> "R1003".equals(((TextView) row(results, 0).findViewById(R.id.tv_order_no)).getText().toString()));
        click(row(results, 0));
        opened = waitForStarted(search);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R1003", opened.getStringExtra("ticketId"));
    }
}
