/*
 * Opens report screens built by ReportStructureActivity, one from a dashboard entry and one from
 * the Me tab, and checks the indicator module and each chart's data as filters change. The shown
 * values are read as strings through indicator() and values(), which return null until the view
 * and its data exist, so waitFor keeps polling until the whole expected set appears. Filters sit
 * in a screens bar; each opens a popup, such as the project and building columns, a status list, a
 * date picker or a side panel, whose confirm triggers a reload, and the last backend call's params
 * are checked. The class runs with a 3000dp-tall screen qualifier, and layout() measures views
 * 1080 by 3000 pixels so that modules and popup rows have child views to read.
 */
package com.alnoto.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chart reports with their filters, from the dashboard and from Me. */
@Config(qualifiers = "h3000dp")
public class ReportTest extends AppTest {

    @Test
    public void orderMonitorFromDashboardReloadsForEachTopFilter() {
        ReportStructureActivity report = openOrderMonitor();
        RecyclerView modules = report.findViewById(R.id.module_recyclerView);
        // Module 0 is the indicator, a core number followed by its grid; modules 1 to 3 hold
        // charts, and module 3 carries two data sets.
        waitFor("the charts", () -> "[10, 6, 2, 41]".equals(indicator(modules))
                && "[[2.0, 2.0, 6.0]]".equals(values(modules, 1))
                && "[[4.0, 4.0, 2.0], [3.0, 2.0, 1.0]]".equals(values(modules, 2))
                && "[[4.0, 4.0, 2.0], [21.0, 16.0, 4.0]]".equals(values(modules, 3)));
        // Draws the modules once before a chart's switch control is clicked.
        draw(modules);
        // tv_change swaps module 2 to a line chart; the data must stay the same.
        click(modules.getChildAt(2).findViewById(R.id.tv_change));
        waitFor("the line chart", () -> chart(modules.getChildAt(2)) instanceof LineChart && values(modules, 2) != null);
        assertEquals("[[4.0, 4.0, 2.0], [3.0, 2.0, 1.0]]", values(modules, 2));

        RecyclerView screens = report.findViewById(R.id.screen_recyclerView);
        // Confirming project and building closes the popup, gives the first filter's name the
        // selected colour and reloads for that building.
        View hierarchy = pickFirstBuilding(screens);
        click(hierarchy.findViewById(R.id.tv_confirm));
        assertFalse(hierarchy.isShown());
        assertEquals(Color.parseColor("#4278BE"), ((TextView) screens.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());
        waitFor("the charts of B11", () -> "[4, 3, 0, 21]".equals(indicator(modules)) && "[[1.0, 3.0]]".equals(values(modules, 1)));

        // The status popup lists three statuses; the third one is chosen and confirmed.
        click(screens.getChildAt(1));
        RecyclerView statuses = popup().findViewById(R.id.recyclerView);
        waitFor("the statuses", () -> layout(statuses).getChildCount() == 3);
        click(statuses.getChildAt(2));
        click(popup().findViewById(R.id.tv_confirm));
        waitFor("the done ones of B11", () -> "[3, 3, 0, 21]".equals(indicator(modules)));

        click(screens.getChildAt(2));
        pickDate(2024, 5);
        // With the month added, every count is zero and each chart module shows the no-data view.
        waitFor("the done ones of B11 in May", () -> "[0, 0, 0, 0]".equals(indicator(modules))
                && empty(modules, 1) && empty(modules, 2) && empty(modules, 3));
        // The last request combines all active filters: date, project, building and the status
        // list.
        assertEquals("{\"date\":\"2024-05\",\"projectId\":\"P1\",\"buildingId\":\"B11\",\"status\":[\"3\"]}",
                backend.calls().get(backend.calls().size() - 1).json().get("params").toString());

        // Choosing the same status again and confirming clears it: the counts for the month come
        // back and the status filter's name returns to its plain colour.
        click(screens.getChildAt(1));
        click(layout(statuses).getChildAt(2));
        click(popup().findViewById(R.id.tv_confirm));
        waitFor("all of B11 in May", () -> "[1, 0, 0, 0]".equals(indicator(modules)) && "[[1.0]]".equals(values(modules, 1)));
        assertEquals(Color.parseColor("#32383D"), ((TextView) screens.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    /** The marker of the chart that joins bars and a line gives each series its own unit. */
    @Test
    public void combinedChartMarkerShowsTheUnitOfEachSeries() {
        // The chart in module 3 combines bars and a line.
        ReportStructureActivity report = openOrderMonitor();
        RecyclerView modules = report.findViewById(R.id.module_recyclerView);
        waitFor("the combined chart", () -> "[[4.0, 4.0, 2.0], [21.0, 16.0, 4.0]]".equals(values(modules, 3)));
        Chart<?> chart = chart(modules.getChildAt(3));
        // Highlights x 0, y 4 in data set 0; drawing afterwards is what fills the marker, read
        // here through its private mMarker field.
        chart.highlightValues(new Highlight[]{new Highlight(0f, 4f, 0)});
        draw(modules);
        RecyclerView rows = layout(ReflectionHelpers.<View>getField(chart, "mMarker").findViewById(R.id.recyclerView));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_index_value)).getText().toString());
        }
        // One marker row per data set: 4.0 and 21.0, each with its own unit.
        assertEquals("[4.0单, 21.0小时]", shown.toString());
    }

    /** Picking another project after a building and confirming filters by that project alone. */
    @Test
    public void anotherProjectDropsTheBuildingOfTheEarlierOne() {
        ReportStructureActivity report = openOrderMonitor();
        RecyclerView modules = report.findViewById(R.id.module_recyclerView);
        waitFor("the charts", () -> "[10, 6, 2, 41]".equals(indicator(modules)));
        RecyclerView screens = report.findViewById(R.id.screen_recyclerView);
        View hierarchy = pickFirstBuilding(screens);
        ViewGroup columns = hierarchy.findViewById(R.id.ll_horizontal);
        click(hierarchy.findViewById(R.id.tv_confirm));
        waitFor("the charts of B11", () -> "[4, 3, 0, 21]".equals(indicator(modules)));

        // Reopening the project filter keeps the columns; choosing the second project reloads the
        // second column with its single building.
        click(screens.getChildAt(0));
        click(rows(columns.getChildAt(0)).getChildAt(1));
        waitFor("the buildings of P2", () -> columns.getChildCount() == 2 && rows(columns.getChildAt(1)).getChildCount() == 1);
        // Confirming without a building leaves only projectId in the request.
        click(popup().findViewById(R.id.tv_confirm));
        waitFor("the charts of P2", () -> "[4, 2, 1, 15]".equals(indicator(modules)));
        assertEquals("{\"projectId\":\"P2\"}", backend.calls().get(backend.calls().size() - 1).json().get("params").toString());
    }

    @Test
    public void smsReportFromMeReloadsForTheSideFilters() {
        // A user without an SMS account has no SMS entry in Me; the other user's entry opens the
        // report with a recharge button.
        loginAs("13800000002", 0);
        assertEquals(View.GONE, openMe().findViewById(R.id.rl_sms_account).getVisibility());
        loginAs("13800000001", 0);
        ReportStructureActivity report = openSmsReport();
        TextView recharge = report.findViewById(R.id.tv_right);
        assertEquals("充值", recharge.getText().toString());
        assertEquals(View.VISIBLE, recharge.getVisibility());
        RecyclerView modules = report.findViewById(R.id.module_recyclerView);
        // The indicator may hold a fraction (23.5), and module 3 shows stacked bars, printed as
        // one list per entry.
        waitFor("the charts", () -> "[470, 455, 15, 23.5]".equals(indicator(modules))
                && "[[328.0, 110.0, 32.0]]".equals(values(modules, 1))
                && "[[173.0, 95.0, 202.0]]".equals(values(modules, 2))
                && "[[[165.0, 8.0], [90.0, 5.0], [200.0, 2.0]]]".equals(values(modules, 3)));
        draw(modules);

        RecyclerView screens = report.findViewById(R.id.screen_recyclerView);
        // The side panel holds two sections: statuses and a date.
        click(screens.getChildAt(1));
        View side = popup();
        RecyclerView sections = side.findViewById(R.id.recyclerView);
        waitFor("the side filters", () -> layout(sections).getChildCount() == 2);
        RecyclerView statuses = layout((RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerView));
        // Choosing the first status, then All, opens an index popup whose fourth row is the failed
        // status; confirming closes it and the section lists both names.
        click(statuses.getChildAt(0));
        click(sections.getChildAt(0).findViewById(R.id.tv_all));
        View index = popup();
        RecyclerView letters = layout((RecyclerView) ((ViewGroup) index.findViewById(R.id.index_layout)).getChildAt(0));
        assertEquals("失败", ((TextView) letters.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        click(letters.getChildAt(3));
        click(index.findViewById(R.id.tv_confirm));
        assertFalse(index.isShown());
        assertEquals("成功、失败", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_index_select)).getText().toString());
        // Clicking the first status again deselects it, leaving only the failed one.
        click(layout(statuses).getChildAt(0));
        assertEquals("失败", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_index_select)).getText().toString());
        click(sections.getChildAt(1).findViewById(R.id.tv_month));
        pickDate(2024, 5, 7);
        assertEquals("2024-05-07", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_month)).getText().toString());
        // Confirming closes the panel, and the reload shows only the failed sends of that day.
        click(side.findViewById(R.id.tv_confirm));
        assertFalse(side.isShown());
        waitFor("the failed ones of May 7", () -> "[5, 0, 5, 0.25]".equals(indicator(modules))
                && "[[[0.0, 5.0]]]".equals(values(modules, 3)) && "[[5.0]]".equals(values(modules, 1)));
    }

    /** A side filter whose options fail to load leaves the other filters in the panel. */
    @Test
    public void sideFiltersKeepTheRestWhenOneFailsToLoad() {
        loginAs("13800000001", 0);
        // Removing the f22 entry from the backend data makes one side filter's options fail to
        // load.
        backend.store().data("report").getAsJsonObject("filterData").remove("f22");
        RecyclerView screens = openSmsReport().findViewById(R.id.screen_recyclerView);
        waitFor("the screens", () -> layout(screens).getChildCount() == 2);
        click(screens.getChildAt(1));
        RecyclerView sections = popup().findViewById(R.id.recyclerView);
        // The panel then holds only the date section, and a toast reports the missing filter.
        waitFor("the date filter", () -> layout(sections).getChildCount() == 1);
        assertEquals("筛选条件不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sections.getChildAt(0).findViewById(R.id.tv_month).getVisibility());
        click(popup().findViewById(R.id.iv_close_popup));
    }

    /** Opens the project filter of the screens bar and picks P1, then its building B11; the popup stays open. */
    private static View pickFirstBuilding(RecyclerView screens) {
        // Waits for two projects in the first column, then for two buildings in the second after
        // the first project is picked.
        click(screens.getChildAt(0));
        View hierarchy = popup();
        ViewGroup columns = hierarchy.findViewById(R.id.ll_horizontal);
        waitFor("the projects", () -> columns.getChildCount() == 1 && rows(columns.getChildAt(0)).getChildCount() == 2);
        click(rows(columns.getChildAt(0)).getChildAt(0));
        waitFor("the buildings of P1", () -> columns.getChildCount() == 2 && rows(columns.getChildAt(1)).getChildCount() == 2);
        click(rows(columns.getChildAt(1)).getChildAt(0));
        return hierarchy;
    }

    /** The dashboard's 订单监控 report, as user 13800000001 opens it. */
    private static ReportStructureActivity openOrderMonitor() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order monitor entry is matched without a counter.
        click(dashboardEntry(main, "订单监控", null));
        return Robolectric.buildActivity(ReportStructureActivity.class, waitForStarted(main)).setup().get();
    }

    private static ReportStructureActivity openSmsReport() {
        MainActivity main = openMe();
        click(main.findViewById(R.id.rl_sms_account));
        return Robolectric.buildActivity(ReportStructureActivity.class, waitForStarted(main)).setup().get();
    }

    private static MainActivity openMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab3);
        idleFor(100);
        return main;
    }

    /** The content of the popup shown last, which must be showing. */
    private static View popup() {
        // Fails the test if the latest popup is not showing, so a closed popup is never read by
        // mistake.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Lays out a popup column's list so its rows exist.
     */
    private static RecyclerView rows(View column) {
        return layout(column.findViewById(R.id.recyclerView));
    }

    /** The indicator of the first module: its core number, then the numbers of its grid. */
    private static String indicator(RecyclerView modules) {
        View row = modules.getChildAt(0);
        // Null until the first module is bound with its core number view.
        TextView core = row == null ? null : row.findViewById(R.id.tv_core_num);
        if (core == null) {
            return null;
        }
        List<String> values = new ArrayList<>();
        values.add(core.getText().toString());
        RecyclerView grid = layout(row.findViewById(R.id.recyclerView));
        for (int i = 0; i < grid.getChildCount(); i++) {
            values.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_num)).getText().toString());
        }
        return values.toString();
    }

    private static Chart<?> chart(View row) {
        // The chart is chart_parent's first child; null when that child is not a Chart, for
        // example while the empty view is shown.
        View chart = row == null ? null : ((ViewGroup) row.findViewById(R.id.chart_parent)).getChildAt(0);
        return chart instanceof Chart ? (Chart<?>) chart : null;
    }

    /** The values of each data set of the chart of module i (stacks as lists), null before its data. */
    private static String values(RecyclerView modules, int i) {
        Chart<?> chart = chart(modules.getChildAt(i));
        if (chart == null || chart.getData() == null) {
            return null;
        }
        List<List<String>> sets = new ArrayList<>();
        for (IDataSet set : chart.getData().getDataSets()) {
            List<String> values = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                // A stacked BarEntry has a y-value array, printed with Arrays.toString; any other
                // entry prints its single y.
                boolean stack = entry instanceof BarEntry && ((BarEntry) entry).getYVals() != null;
                values.add(stack ? Arrays.toString(((BarEntry) entry).getYVals()) : String.valueOf(entry.getY()));
            }
            sets.add(values);
        }
        return sets.toString();
    }

    /** Whether module i shows the empty view instead of its chart. */
    private static boolean empty(RecyclerView modules, int i) {
        // The empty view is a ViewGroup whose first child is a TextView with the no-data text.
        View shown = ((ViewGroup) modules.getChildAt(i).findViewById(R.id.chart_parent)).getChildAt(0);
        return shown instanceof ViewGroup && ((ViewGroup) shown).getChildAt(0) instanceof TextView
                && "暂无数据".equals(((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
    }

    private static void draw(View view) {
        // The view must already have a nonzero width and height, since Bitmap.createBitmap rejects
        // a zero size.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Measures and lays out the view exactly 1080 by 3000 so its children exist, then returns it
     * for chaining.
     */
    private static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 3000);
        return view;
    }
}
