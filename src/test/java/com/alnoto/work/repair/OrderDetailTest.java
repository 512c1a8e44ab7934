/*
 * Opens order R1005's detail screen with RepairTest.detail and checks its header texts. It checks
 * that tapping the phone row starts a dial intent for the reporter's number. It then moves the
 * ViewPager to its second and third tabs to count and read the rows of the records and
 * return-visit lists. The page helper finds each tab's list by searching the activity's attached
 * fragments for that tab's class, so it can only succeed once the pager has created that fragment.
 */
package com.alnoto.work.repair;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.R;
import com.alnoto.work.fragment.repair.RecordFragment;
import com.alnoto.work.fragment.repair.ReturnVisitFragment;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** An order's basic information, processing records and return visits; calling the reporter. */
public class OrderDetailTest extends RepairTest {

    @Test
    public void showsTheOrderItsRecordsAndVisits() {
        OrderDetailActivity detail = detail("R1005");
        assertEquals("已关闭", text(detail, R.id.tv_status));
        assertEquals("1栋102阳台漏水", text(detail, R.id.tv_info));
        assertEquals("翠湖花园1栋102", text(detail, R.id.tv_area_location));
        assertEquals("给排水", text(detail, R.id.tv_subClass_name_content));
        assertEquals("添加说明", text(detail, R.id.tv_order_operation));
        click(detail.findViewById(R.id.ll_phone));
        Intent dial = waitForStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000005", dial.getData().toString());

        ViewPager pager = detail.findViewById(R.id.viewPager);
        // idleFor(100) runs before page() looks, so the page switched to has time to be created
        // and its list filled before the rows are counted.
        pager.setCurrentItem(1);
        idleFor(100);
        RecyclerView records = page(detail, RecordFragment.class);
        assertEquals(4, records.getAdapter().getItemCount());
        // Row 3 is the last of the four records.
        assertEquals("申请关闭工单", ((TextView) row(records, 3).findViewById(R.id.tv_node)).getText().toString());
        pager.setCurrentItem(2);
        idleFor(100);
        RecyclerView visits = page(detail, ReturnVisitFragment.class);
        // page() returns null when no fragment of the class is attached yet, so this assertion
        // reports that case before the adapter is read.
        assertNotNull(visits);
        assertEquals(1, visits.getAdapter().getItemCount());
        assertEquals("电话回访-未完成", ((TextView) row(visits, 0).findViewById(R.id.tv_node)).getText().toString());
    }

    /**
     * Returns the recyclerView of the first attached fragment of the tab's class; getView() is
     * only non-null after that fragment has created its view.
     */
    private static RecyclerView page(OrderDetailActivity detail, Class<?> tab) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
