package com.alnoto.work.repair;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.work.fragment.pool.OrderPoolFragment;
import com.alnoto.work.ui.pool.OrderPoolActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20: the order pool opens on the user's duty groups' orders and filters them by area type. */
public class OrderPoolTest extends RepairTest {

    @Test
    public void listsTheDutyOrdersAndFiltersThem() {
        OrderPoolActivity pool = Robolectric.buildActivity(OrderPoolActivity.class).setup().get();
        idleFor(200);
        View page = null;
        for (Fragment fragment : pool.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderPoolFragment && fragment.getArguments().getInt("position") == 1) {
                page = fragment.getView();
            }
        }
        RecyclerView orders = page.findViewById(R.id.content_recyclerView);
        waitFor("the duty orders", () -> orders.getAdapter().getItemCount() == 2);
        assertEquals("1栋101厨房水管漏水", ((TextView) row(orders, 0).findViewById(R.id.tv_info)).getText().toString());

        click(row(page.findViewById(R.id.screen_recyclerView), 2));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areaTypes = popup.getContentView().findViewById(R.id.recyclerView);
        click(row(areaTypes, 1));
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        idleFor(500);
        waitFor("the public-area orders", () -> orders.getAdapter().getItemCount() == 1);
        assertEquals("翠湖花园2栋北门车行道闸", ((TextView) row(orders, 0).findViewById(R.id.tv_address)).getText().toString());

        click(row(orders, 0));
        assertEquals("R1006", waitForStarted(pool).getStringExtra("ticketId"));
    }
}
