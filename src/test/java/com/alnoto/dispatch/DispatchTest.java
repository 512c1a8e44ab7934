/*
 * Drives the dispatch center screens under Robolectric against the test backend. Each test starts
 * at the dashboard through openCenter, which logs in and returns the intent the dispatch entry
 * starts, so fresh centers can be rebuilt from it whenever the lists must reload. Screens are
 * built by start, which also drains the main looper. Lists are reached through page, row and
 * button, which wait until a pager fragment has a view and its adapter has rows, then lay the list
 * out tall enough to bind the wanted row. The handling test moves one stored order through accept,
 * assign, finish and close, so its steps only work in that order.
 */
package com.alnoto.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.approval.activity.ApprovalDetailActivity;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.dispatch.activity.DispatchCenterActivity;
import com.alnoto.dispatch.activity.DispatchSuccessActivity;
import com.alnoto.widget.ConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Call;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dispatch center's work orders by label, creating one, handling one step by step. */
public class DispatchTest extends AppTest {

    /** The dashboard entry opens the label tabs, each listing the orders of its states. */
    @Test
    public void browseOrdersByLabel() {
        DispatchCenterActivity center = start(DispatchCenterActivity.class, openCenter());
        ViewPager pager = center.findViewById(R.id.viewPager);
        assertEquals("处理中", pager.getAdapter().getPageTitle(1));
        // page and row both wait for loaded rows, so the item count on the next line is read only
        // after the first tab's list has arrived.
        View row = row(page(center, 0), 0);
        assertEquals(1, page(center, 0).getAdapter().getItemCount());
        assertEquals("3栋电梯异响", text(row, R.id.tv_name));
        assertEquals("王芳 2026-12-16 09:20:00", text(row, R.id.tv_time));
        // The labels are a RecyclerView nested inside the row's label layout, so row is reused on
        // that inner list.
        RecyclerView labels = row.findViewById(R.id.dispatch_label_layout).findViewById(R.id.recyclerView);
        assertEquals("紧急", text(row(labels, 1), R.id.tv_label));
        // Changing the tab lets the pager attach that page's fragment; page then waits for its
        // view and rows before the count is read.
        pager.setCurrentItem(1);
        assertEquals(2, page(center, 1).getAdapter().getItemCount());
        assertEquals("门禁卡失灵", text(row(page(center, 1), 0), R.id.tv_name));
        pager.setCurrentItem(2);
        assertEquals("路灯不亮", text(row(page(center, 2), 0), R.id.tv_name));
        // reduce((a, b) -> b) keeps the last matching request, the one made for the third tab, so
        // its parameters show what that tab asked the backend for.
        Call last = backend.calls().stream().filter(c -> c.path.equals("wrr/listWorkOrderList")).reduce((a, b) -> b).get();
        assertEquals("over", last.param("itemsSign"));
        assertEquals("WL1", last.param("workListId"));
    }

    /** 创建 opens the form; empty required fields are refused, a full one is saved and listed as 待受理. */
    @Test
    public void createAnOrder() {
        // The intent is kept so the center can later be rebuilt with the same extras and reload
        // its lists from the changed store.
        Intent centerIntent = openCenter();
        DispatchCenterActivity center = start(DispatchCenterActivity.class, centerIntent);
        // tv_right is the title bar's create action; the intent it starts is used to build the
        // form.
        click(center.findViewById(R.id.tv_right));
        ApprovalDetailActivity form = start(ApprovalDetailActivity.class, waitForStarted(center));
        assertEquals("创建工单", text(form, R.id.tv_title));
        RecyclerView items = page(form, 0);
        // Button 0 of the form is the save; with every field empty the first refusal is for the
        // title.
        click(button(items, 0));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) row(items, 1).findViewById(R.id.et_content)).setText("5栋水管爆裂");
        ((EditText) row(items, 2).findViewById(R.id.et_content)).setText("厨房水管漏水");
        // Row 3 is a drop-down picked with its second wheel item; with title, content and row 3
        // filled, the save is refused only for the room of row 4.
        pick(row(items, 3), 1);
        click(button(items, 0));
        assertEquals("请选择房号", ShadowToast.getTextOfLatestToast());
        pick(row(items, 4), 0);
        assertEquals("201室", ((ApprovalTextLayout) row(items, 4).findViewById(R.id.text_layout)).getContentText());
        click(button(items, 0));
        // Only the started intent is checked; the success screen is built with an empty intent and
        // only its go-to-main button is exercised.
        assertEquals(DispatchSuccessActivity.class.getName(), waitForStarted(form).getComponent().getClassName());
        DispatchSuccessActivity success = start(DispatchSuccessActivity.class, new Intent());
        click(success.findViewById(R.id.tv_go_main));
        assertEquals(MainActivity.class.getName(), waitForStarted(success).getComponent().getClassName());

        // Rebuilding from the kept intent reloads the first tab, where the new order is now row 0,
        // with its building and room joined as its second label.
        center = start(DispatchCenterActivity.class, centerIntent);
        View row = row(page(center, 0), 0);
        assertEquals("5栋水管爆裂", text(row, R.id.tv_name));
        assertEquals("厨房水管漏水", text(row, R.id.tv_content));
        RecyclerView labels = row.findViewById(R.id.dispatch_label_layout).findViewById(R.id.recyclerView);
        assertEquals("2栋201室", text(row(labels, 1), R.id.tv_label));
        // openOrder opens row 0 of tab 0, the new order, and the detail's second row shows its own
        // title.
        ApprovalDetailActivity detail = openOrder(centerIntent, 0);
        assertEquals("its own detail", "5栋水管爆裂", ((ApprovalTextLayout) row(page(detail, 0), 1).findViewById(R.id.text_layout)).getContentText());
    }

    /**
     * An order taken through each button: scan (a toast), call, accept (next page) and assign
     * (save and finish, refused without a handler; the stale accept refused), finish (save → success),
     * close (confirm → Main).
     */
    @Test
    public void handleAnOrderStepByStep() {
        Intent centerIntent = openCenter();
        // Row 0 of tab 0 is the order awaiting acceptance that the store lookup at the end finds
        // by its id.
        ApprovalDetailActivity detail = openOrder(centerIntent, 0);
        assertEquals("待受理", text(detail, R.id.tv_status));
        RecyclerView items = page(detail, 0);
        click(button(items, 2));
        assertEquals("扫码", ShadowToast.getTextOfLatestToast());
        // The call button starts ACTION_DIAL with a tel: URI, which only opens the dialer, so no
        // call permission is needed.
        click(button(items, 1));
        Intent dial = waitForStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());

        // Accepting starts the assign screen while this detail stays open, which lets its stale
        // accept button be pressed again later.
        click(button(items, 0));
        Intent next = waitForStarted(detail);
        ApprovalDetailActivity assign = start(ApprovalDetailActivity.class, next);
        assertEquals("工单分派", text(assign, R.id.tv_title));
        RecyclerView assignItems = page(assign, 0);
        assertEquals("3栋电梯异响", ((ApprovalTextLayout) row(assignItems, 0).findViewById(R.id.text_layout)).getContentText());
        // A save with no handler is refused; after picking the second handler the save goes
        // through and the assign screen finishes.
        click(button(assignItems, 0));
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        pick(row(assignItems, 1), 1);
        click(button(assignItems, 0));
        waitFor("the assignment", assign::isFinishing);
        // This detail still offers the accept from before the assignment; the refusal comes back
        // as a toast once the request answers, hence the wait.
        click(button(items, 0));
        waitFor("the refusal", () -> "工单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));

        // The assigned order now heads tab 1: row 5 of its details shows the handler, and the
        // process page (1) gains a third node for the assignment, with the handler as its opinion.
        detail = openOrder(centerIntent, 1);
        assertEquals("待处理", text(detail, R.id.tv_status));
        assertEquals("赵强", ((ApprovalTextLayout) row(page(detail, 0), 5).findViewById(R.id.text_layout)).getContentText());
        RecyclerView process = page(detail, 1);
        assertEquals(3, process.getAdapter().getItemCount());
        assertEquals("分派工单", text(row(process, 2), R.id.tv_node));
        assertEquals("赵强", text(row(process, 2), R.id.tv_opinion));
        // With the order assigned, button 0 finishes it and starts the success screen.
        click(button(page(detail, 0), 0));
        assertEquals(DispatchSuccessActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());

        // The finished order stays first in tab 1 under a new status; button 0 now closes it only
        // after the confirm dialog is accepted.
        detail = openOrder(centerIntent, 1);
        assertEquals("已处理", text(detail, R.id.tv_status));
        click(button(page(detail, 0), 0));
        ConfirmDialog confirm = shownDialog(ConfirmDialog.class);
        assertEquals("确认关闭该工单？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        click(confirm.findViewById(R.id.tv_yes));
        assertEquals(MainActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The order is looked up in the backend's stored dispatch orders by its id; its final
        // status and the handler id saved by the assignment are checked.
        JsonObject order = Store.find(backend.store().list("dispatch", "orders"), "id", "W1001");
        assertEquals("7", order.get("status").getAsString());
        assertEquals("e3", order.get("handler").getAsString());
    }

    /** Opens 调度中心 from the dashboard and returns the intent of the screen it starts. */
    private static Intent openCenter() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the approval counter is the dashboard's last answer: its rebinding may move the rows
        dashboardEntry(main, "我的审批", "3");
        // The dashboard entry's click starts the dispatch center; its intent is returned instead
        // of an activity so that callers can build fresh centers from it.
        click(dashboardEntry(main, "调度中心", null));
        Intent intent = waitForStarted(main);
        assertEquals(DispatchCenterActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the first order of the label tab in a new dispatch center, as its row does. */
    private static ApprovalDetailActivity openOrder(Intent centerIntent, int tab) {
        // A new center is built on each call so the tab reloads from the store's current state
        // rather than showing a list loaded earlier.
        DispatchCenterActivity center = start(DispatchCenterActivity.class, centerIntent);
        ((ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Clicking the row starts the detail screen, and the returned activity is built from the
        // intent it started.
        click(row(page(center, tab), 0));
        return start(ApprovalDetailActivity.class, waitForStarted(center));
    }

    /** The button of the form's button bar (its last row). */
    private static View button(RecyclerView items, int index) {
        // The bar is always the adapter's last item; its buttons are rows of a nested
        // RecyclerView, picked by adapter position.
        RecyclerView buttons = row(items, items.getAdapter().getItemCount() - 1)
                .findViewById(R.id.button_layout).findViewById(R.id.recyclerView);
        return row(buttons, index);
    }

    /** Opens the drop-down's picker (waiting for its options) and picks the item on its wheel. */
    private static void pick(View dropDown, int item) {
        // The dialog shown before the click is kept so that the wait only passes for a new picker,
        // not one left open by an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        click(dropDown.findViewById(R.id.text_layout));
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // pickDate picks the item on the shown wheel, whatever its options are.
        pickDate(item);
    }

    /**
     * Builds the activity through create, start and resume, then drains the main looper so posted
     * work has run before views are read.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list of the pager's page, once it has rows. */
    private static RecyclerView page(Activity activity, int index) {
        // fragmentList is read straight from the adapter; its index matches the pager position.
        SaveStateFragmentAdapter adapter = (SaveStateFragmentAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // A page the pager has not attached yet has no view, which is why pages reached through
        // setCurrentItem need this wait.
        waitFor("page " + index, () -> adapter.fragmentList.get(index).getView() != null);
        RecyclerView list = adapter.fragmentList.get(index).getView().findViewById(R.id.recyclerView);
        waitFor("the rows of page " + index, () -> rows(list) > 0);
        return list;
    }

    /** The row view at the position, after laying the list out tall enough for every row. */
    private static View row(RecyclerView list, int position) {
        // After the wait, the list is measured and laid out at exactly 1000 by 20000 so every row
        // is bound; without it findViewHolderForAdapterPosition returns null for rows never laid
        // out.
        waitFor("row " + position, () -> rows(list) > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A BaseQuickAdapter can count header, footer or empty views while its data is empty, so its
     * data list decides; a missing adapter counts as no rows.
     */
    private static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null || adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) adapter).getData().isEmpty()
                ? 0 : adapter.getItemCount();
    }

    /**
     * Searches the window's decor view so ids anywhere in the window are found, title bar
     * included.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
