/*
 * Drives OrderPoolActivity through its duty-groups tab, found by dutyPage from the position
 * argument of the activity's OrderPoolFragments. One test filters the duty orders by area type in
 * a popup from the filter bar and opens the one order left. The other picks a project and a
 * building in the cascading project popup, then another project alone. It then reads the request
 * recorded by backend.calls() to check that the building was dropped. Each change of filter is
 * followed by a waitFor on the list, because the reload has not finished when the click returns.
 */
package com.alnoto.work.repair;

import android.view.View;
import android.view.ViewGroup;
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

import backend.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The order pool opens on the user's duty groups' orders and filters them by area type. */
public class OrderPoolTest extends RepairTest {

    @Test
    public void listsTheDutyOrdersAndFiltersThem() {
        OrderPoolActivity pool = Robolectric.buildActivity(OrderPoolActivity.class).setup().get();
        View page = dutyPage(pool);
        RecyclerView orders = page.findViewById(R.id.content_recyclerView);
        // The duty groups of user e1 hold two orders; the count is waited for because the list
        // fills only after the page's request returns.
        waitFor("the duty orders", () -> orders.getAdapter().getItemCount() == 2);
        assertEquals("1栋101厨房水管漏水", ((TextView) row(orders, 0).findViewById(R.id.tv_info)).getText().toString());

        // Row 2 of the filter bar opens the area-type popup; getLatestPopupWindow gives the popup
        // just shown, and row 1 of its list is the type that leaves one public-area order.
        click(row(page.findViewById(R.id.screen_recyclerView), 2));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areaTypes = popup.getContentView().findViewById(R.id.recyclerView);
        click(row(areaTypes, 1));
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        idleFor(500);
        waitFor("the public-area orders", () -> orders.getAdapter().getItemCount() == 1);
        assertEquals("翠湖花园2栋北门车行道闸", ((TextView) row(orders, 0).findViewById(R.id.tv_address)).getText().toString());

        click(row(orders, 0));
        // The tap must start the detail screen with the order's ticketId extra, the same extra
        // that RepairTest.detail puts on its intent.
        assertEquals("R1006", waitForStarted(pool).getStringExtra("ticketId"));
    }

    /** Confirming another project without a building lists that project's orders, not those of the earlier building. */
    @Test
    public void anotherProjectWithoutBuildingDropsTheEarlierBuilding() {
        OrderPoolActivity pool = Robolectric.buildActivity(OrderPoolActivity.class).setup().get();
        View page = dutyPage(pool);
        RecyclerView orders = page.findViewById(R.id.content_recyclerView);
        waitFor("the duty orders", () -> orders.getAdapter().getItemCount() == 2);

        // Row 0 of the filter bar opens the project popup, whose ll_horizontal holds one column
        // per level. One child means only projects are listed, and picking project row 1 (P2) adds
        // a second column with its buildings.
        click(row(page.findViewById(R.id.screen_recyclerView), 0));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup columns = popup.findViewById(R.id.ll_horizontal);
        waitFor("the projects", () -> columns.getChildCount() == 1);
        click(row(columns.getChildAt(0).findViewById(R.id.recyclerView), 1));
        waitFor("the buildings of P2", () -> columns.getChildCount() == 2);
        click(row(columns.getChildAt(1).findViewById(R.id.recyclerView), 0));
        click(popup.findViewById(R.id.tv_confirm));
        idleFor(500);
        // A building with no duty orders leaves a single placeholder row whose info text is 暂无数据,
        // not an empty list, so the wait reads row 0's text instead of the count.
        waitFor("no duty orders in A座", () -> "暂无数据".equals(((TextView) row(orders, 0).findViewById(R.id.tv_info)).getText().toString()));

        // The reopened popup reuses the same content view, so the second column still exists.
        // Waiting for a row 1 there shows that P1's buildings have been loaded. No building is
        // clicked, so the confirm sends P1 alone.
        click(row(page.findViewById(R.id.screen_recyclerView), 0));
        click(row(columns.getChildAt(0).findViewById(R.id.recyclerView), 0));
        waitFor("the buildings of P1", () -> row(columns.getChildAt(1).findViewById(R.id.recyclerView), 1) != null);
        // The call count is taken before the confirm, so the request it triggers is the one at
        // index sent.
        int sent = backend.calls().size();
        click(popup.findViewById(R.id.tv_confirm));
        idleFor(500);
        waitFor("the request for P1", () -> backend.calls().size() > sent);
        Call request = backend.calls().get(sent);
        assertEquals("repair/groupPaged", request.path);
        assertEquals("P1", request.param("projectId"));
        // No buildingId must be sent: the building chosen under P2 may not carry over to P1.
        assertNull(request.param("buildingId"));
        waitFor("the duty orders of P1", () -> orders.getAdapter().getItemCount() == 2);
    }

    /** The page of the duty groups' orders (the pool's second tab). */
    private static View dutyPage(OrderPoolActivity pool) {
        // idleFor(200) gives the pager time to attach its page fragments before getFragments is
        // read; if none match, the loop ends and null is returned.
        idleFor(200);
        for (Fragment fragment : pool.getSupportFragmentManager().getFragments()) {
            // OrderPoolFragments are told apart only by the position in their arguments; position
            // 1 is the duty page.
            if (fragment instanceof OrderPoolFragment && fragment.getArguments().getInt("position") == 1) {
                return fragment.getView();
            }
        }
        return null;
    }
}
