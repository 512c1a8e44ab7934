/*
 * Checks the property matter lists, urging a supervised matter, and business mode with its task
 * pool. The first test taps each of five dashboard counters and compares the number shown with the
 * rows of the list it opens. The second test urges a matter, checks the urge recorded in the
 * backend store, then edits the store so that a second urge is refused. The third test switches to
 * business mode and compares the to-do and task-pool counters with their lists, and it also
 * exercises the filter, search and pull-to-refresh. The list helpers come from WorkDashboardTest,
 * while `loaded` waits for a tab of PropertyMatterActivity to stop refreshing.
 */
package com.alnoto.work.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.widget.ModeSelectDialog;
import com.alnoto.work.ui.matter.BusinessMatterActivity;
import com.alnoto.work.ui.matter.PropertyMatterActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Matters;

import static com.alnoto.work.dashboard.WorkDashboardTest.child;
import static com.alnoto.work.dashboard.WorkDashboardTest.data;
import static com.alnoto.work.dashboard.WorkDashboardTest.text;
import static com.alnoto.work.dashboard.WorkDashboardTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The property matter lists, urging a supervised matter, the business lists and the task pool. */
public class MatterListTest extends AppTest {

    @Test
    public void eachPropertyListShowsWhatItsCounterCounts() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_matters);
        // Tile 4 is the last property counter. `text` gives "" while the tile is not yet laid out,
        // so this waits for that tile's count to be filled in.
        waitFor("the counters", () -> !text(tiles, 4, R.id.tv_count).isEmpty());
        // Tiles 0 to 4 each open PropertyMatterActivity. The count on a tile must equal the number
        // of adapter rows on the first tab of the list it opens.
        for (int type = 0; type < 5; type++) {
            String count = text(tiles, type, R.id.tv_count);
            click(child(tiles, type));
            PropertyMatterActivity list = Robolectric.buildActivity(PropertyMatterActivity.class, waitForStarted(main)).setup().get();
            RecyclerView rows = loaded(list, 0);
            // The message from `getTitle(type)` names the list that disagrees with its counter.
            assertEquals(list.getTitle(type), count, String.valueOf(data(rows)));
            if (type == 0) {
                // the 报事报修 tab counts its own rows
                String repairs = "报事报修(" + data(loaded(list, 1)) + ")";
                SlidingTabLayout tabs = list.findViewById(R.id.tabLayout);
                waitFor(repairs, () -> repairs.contentEquals(tabs.getTitleView(1).getText()));
            }
        }
    }

    @Test
    public void urgeASupervisedMatterUntilItIsDone() {
        loginAs("13800000001", 0);
        // Type 4 opens the list directly, without going through the dashboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyMatterActivity.class).putExtra("type", 4);
        PropertyMatterActivity list = Robolectric.buildActivity(PropertyMatterActivity.class, intent).setup().get();
        RecyclerView rows = loaded(list, 0);
        View row = child(rows, 0);
        // The ticket id is read from the row so it can be matched against the urge stored by the
        // backend.
        String ticketId = ((TextView) row.findViewById(R.id.tv_order)).getText().toString();
        assertTrue(row.findViewById(R.id.tv_supervise).isShown());
        click(row.findViewById(R.id.tv_supervise));
        waitFor("催办成功", () -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray urges = backend.store().data("dashboard").getAsJsonArray("urges");
        // The first stored urge must name this row's ticket.
        assertEquals(ticketId, urges.get(0).getAsJsonObject().get("ticketId").getAsString());

        // done meanwhile: no longer supervised, so the urge is refused
        Matters.find(backend.store(), ticketId).add("handlerIds", new JsonArray());
        click(row.findViewById(R.id.tv_supervise));
        waitFor("the refusal", () -> "只能催办您督办的未完成事项".equals(ShadowToast.getTextOfLatestToast()));
        // The refused urge adds no second entry.
        assertEquals(1, urges.size());
    }

    @Test
    public void businessModeListsAndTheTaskPool() {
        loginAs("13800000002", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_matters);
        TextView mode = main.findViewById(R.id.tv_mode);
        // This user starts in property mode, and the mode switch is visible.
        assertEquals("物业", mode.getText().toString());
        // the property counters first, so that their answer cannot come after the business ones
        waitFor("the property counters", () -> !text(tiles, 0, R.id.tv_count).isEmpty());
        click(mode);
        // Option 1 of the mode dialog is business mode. Its tile 5 is then renamed "任务池".
        click(child(shownDialog(ModeSelectDialog.class).findViewById(R.id.recyclerView), 1));
        waitFor("the business counters", () -> "任务池".equals(text(tiles, 5, R.id.tv_name))
                && !text(tiles, 5, R.id.tv_count).isEmpty());

        String todo = text(tiles, 0, R.id.tv_count);
        click(child(tiles, 0));
        BusinessMatterActivity todos = Robolectric.buildActivity(BusinessMatterActivity.class, waitForStarted(main)).setup().get();
        RecyclerView rows = todos.findViewById(R.id.recyclerView);
        waitFor("the to-dos", () -> data(rows) > 0);
        assertEquals(todo, String.valueOf(data(rows)));
        // The first filter option, once confirmed, leaves only the one repair to-do.
        click(todos.findViewById(R.id.iv_filter));
        click(child(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        idleFor(1000);
        waitFor("the 报事报修 to-do", () -> data(rows) == 1);
        assertTrue(texts(child(rows, 0)).contains("A座A101空调不制冷"));

        // The pool's counter must match the data rows of the list that tile 5 opens.
        String pool = text(tiles, 5, R.id.tv_count);
        click(child(tiles, 5));
        BusinessMatterActivity poolList = Robolectric.buildActivity(BusinessMatterActivity.class, waitForStarted(main)).setup().get();
        RecyclerView tasks = poolList.findViewById(R.id.recyclerView);
        waitFor("the task pool", () -> data(tasks) > 0);
        assertEquals(pool, String.valueOf(data(tasks)));
        EditText search = poolList.findViewById(R.id.et_search);
        search.setText("绿植");
        idleFor(600);
        waitFor("the found task", () -> data(tasks) == 1);
        assertTrue(texts(child(tasks, 0)).contains("中庭绿植养护"));
        // a pull to refresh keeps searching for the text in the box
        int sent = backend.calls().size();
        ((SmartRefreshLayout) poolList.findViewById(R.id.refreshLayout)).autoRefresh();
        idleFor(1000);
        waitFor("the refresh", () -> backend.calls().size() > sent);
        assertEquals("绿植", backend.calls().get(sent).param("searchKey"));
        search.setText("没有这个任务");
        idleFor(600);
        waitFor("nothing found", () -> data(tasks) == 0);
        // With no match, the list shows an empty-view row instead of data, so child 0 holds the
        // message.
        assertTrue(texts(child(tasks, 0)).contains("没有任务，喝杯咖啡吧！"));
    }

    /** The rows of the list's tab, once loaded. */
    private static RecyclerView loaded(PropertyMatterActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The tab's page is reached through its fragment's view, so the fragment's view must exist
        // when `loaded` is called.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_normal);
        // The tab counts as loaded once its swipe layout stops refreshing, which is when its rows
        // can be counted.
        waitFor("tab " + tab, () -> !swipe.isRefreshing());
        return page.findViewById(R.id.recyclerView_normal);
    }
}
