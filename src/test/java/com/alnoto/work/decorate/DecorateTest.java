/*
 * Drives the decoration-application screens under Robolectric against the test backend, after
 * logging in with the camera permission granted. Each test opens the order detail the way the
 * matter list does, with only a ticketId extra. It then follows the screens that detail starts:
 * company and contract pages, the records tab with its remark dialog, approval and acceptance
 * handling, dispatch to an employee, and the visit period pickers. Results are checked on screen
 * and in the backend store, through the application and ticket lookups. Helpers lay views out by
 * hand so RecyclerView rows exist before they are tapped.
 */
package com.alnoto.work.decorate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.R;
import com.alnoto.work.ui.decorate.DecorateContractActivity;
import com.alnoto.work.ui.decorate.DecorateDispatchOrderActivity;
import com.alnoto.work.ui.decorate.DecorateHandleOrderActivity;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.decorate.DecorateRegistrationActivity;
import com.alnoto.work.ui.decorate.DecorateSelectTimeActivity;
import com.alnoto.work.ui.matter.PropertyMatterActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decoration applications, opened as the matter list and the messages open them. */
public class DecorateTest extends AppTest {

    /**
     * Runs before each test; the permission is granted up front because the approval test takes
     * its photo through the camera.
     */
    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAs("13800000001", 0);
    }

    @Test
    public void viewApplicationWithCompanyContractsRecordsAndRemark() {
        // D2001 is under approval, so the detail shows the masked phone and the approval info
        // block.
        DecorateOrderDetailActivity detail = openDetail("D2001");
        assertEquals("审批中", text(detail, R.id.tv_status));
        assertEquals("翠湖花园1栋101", text(detail, R.id.tv_roomInfo));
        assertEquals("打电话（139****5601）", text(detail, R.id.tv_phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_approval_info).getVisibility());

        // Each sub-screen is built from the intent the detail started, so the test checks both
        // that the tap started a screen and what that screen shows once loaded.
        click(detail.findViewById(R.id.rl_decorate_registration));
        DecorateRegistrationActivity company = Robolectric.buildActivity(DecorateRegistrationActivity.class,
                waitForStarted(detail)).setup().get();
        // The company arrives by request, so it is polled; text returns null while the view is
        // absent, so the lambda cannot throw.
        waitFor("the company", () -> "安居装饰工程有限公司".equals(text(company, R.id.tv_name)));
        assertEquals(2, ((RecyclerView) company.findViewById(R.id.recyclerView_constructions)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.rl_decorate_contract));
        DecorateContractActivity contracts = Robolectric.buildActivity(DecorateContractActivity.class,
                waitForStarted(detail)).setup().get();
        assertEquals(2, ((RecyclerView) contracts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the pager moves to its second page, the first view with this id in the detail is
        // the records list.
        RecyclerView records = detail.findViewById(R.id.recyclerView);
        waitFor("the records", () -> records.getAdapter().getItemCount() == 2);
        // Rows are laid out before getChildAt, since a RecyclerView that was never laid out has no
        // children.
        layout(records);
        // The remark is added from the second record's row, and the dialog's confirm stays
        // disabled until a reason is typed.
        click(records.getChildAt(1).findViewById(R.id.tv_add_remark));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertFalse(remark.findViewById(R.id.tv_yes).isEnabled());
        ((EditText) remark.findViewById(R.id.et_reason)).setText("业主申请周末施工");
        click(remark.findViewById(R.id.tv_yes));
        // Submitting closes the dialog and grows the list from two records to three, with the new
        // remark as the first row.
        waitFor("the new record", () -> records.getAdapter().getItemCount() == 3);
        assertFalse(remark.isShowing());
        layout(records);
        assertEquals("追加说明", ((TextView) records.getChildAt(0).findViewById(R.id.tv_recordName)).getText().toString());
        assertEquals("说明内容：业主申请周末施工", ((TextView) records.getChildAt(0).findViewById(R.id.tv_recordResultSecond)).getText().toString());
    }

    @Test
    public void approveApplicationWithPhoto() throws Exception {
        // The detail passes handleType 0 for approval here, and 1 for acceptance in the D2003
        // tests.
        DecorateHandleOrderActivity handle = openHandle("D2001", "审批工单", 0);
        TextView confirm = handle.findViewById(R.id.tv_confirm);
        takePhoto(handle);
        pick(handle, R.id.ll_decide_operation, 0);
        ((EditText) handle.findViewById(R.id.et_explain)).setText("资料齐全，同意装修");
        // With the photo, decision and explanation filled in, confirm stays disabled until both
        // check items are ticked.
        assertFalse(confirm.isEnabled());
        checkItem(handle, 0);
        checkItem(handle, 1);
        assertTrue(confirm.isEnabled());
        click(confirm);
        // Confirm opens a dialog whose yes button sends the approval; on success the screen
        // returns to the matter list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));

        waitFor("the approval", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PropertyMatterActivity.class.getName(), waitForStarted(handle).getComponent().getClassName());
        JsonObject ticket = ticket("D2001");
        // Approval moves the stored ticket to status 2 and clears its handlers.
        assertEquals("2", ticket.get("ticketStatus").getAsString());
        assertEquals(0, ticket.getAsJsonArray("handlerIds").size());
        JsonObject record = application("D2001").getAsJsonArray("records").get(0).getAsJsonObject();
        // The photo is stored as a files URL on the loopback backend, any port and any numeric
        // file name.
        assertTrue(record.get("images").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+\\.jpg"));

        // Reopened, the detail shows the approval result and hides the operation button.
        DecorateOrderDetailActivity detail = openDetail("D2001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.approval_result_view).getVisibility());
        assertEquals("审批通过", text(detail, R.id.tv_approval_result));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_operation).getVisibility());
    }

    @Test
    public void dispatchInspectionToAnEmployee() {
        // D2002 has a visit time and offers dispatch as its operation.
        DecorateOrderDetailActivity detail = openDetail("D2002");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.process_view).getVisibility());
        assertEquals("2026-12-19 09:00:00", text(detail, R.id.tv_beginTime));
        assertEquals("分派工单", text(detail, R.id.tv_operation));
        click(detail.findViewById(R.id.tv_operation));
        DecorateDispatchOrderActivity dispatch = Robolectric.buildActivity(DecorateDispatchOrderActivity.class,
                waitForStarted(detail)).setup().get();
        waitFor("the employees' request", () -> backend.calls().stream().anyMatch(c -> c.path.equals("dcr/employList")));
        // Waiting until the main looper has pending work means the employee list's answer has been
        // posted, so the picker opened next lists the employees.
        waitFor("its answer on the main thread", () -> !shadowOf(Looper.getMainLooper()).isIdle());
        // Option 1 is the second employee; submit stays disabled until an explanation is typed.
        pick(dispatch, R.id.ll_select_dispatch_employ, 1);
        assertEquals("王磊", text(dispatch, R.id.tv_employ));
        assertFalse(dispatch.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) dispatch.findViewById(R.id.et_explain)).setText("请按预约时间上门巡检");
        click(dispatch.findViewById(R.id.tv_submit));

        waitFor("the dispatch", () -> "分派成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PropertyMatterActivity.class.getName(), waitForStarted(dispatch).getComponent().getClassName());
        // Dispatch sets the ticket's handler to e3, and the reopened detail shows the new status
        // with no operation left.
        assertEquals("e3", ticket("D2002").getAsJsonArray("handlerIds").get(0).getAsString());
        DecorateOrderDetailActivity after = openDetail("D2002");
        assertEquals("待验收", text(after, R.id.tv_status));
        assertEquals(View.GONE, after.findViewById(R.id.tv_operation).getVisibility());
    }

    @Test
    public void acceptDecorationRefusedUntilRequiredItemsAreChecked() {
        DecorateHandleOrderActivity handle = openHandle("D2003", "验收工单", 1);
        pick(handle, R.id.ll_decide_operation, 0);
        assertEquals("验收通过", text(handle, R.id.tv_decide_name));
        ((EditText) handle.findViewById(R.id.et_explain)).setText("验收合格");
        // Tapping row 0 twice toggles it back off, so only row 1 is ticked at confirm; the backend
        // refuses with a toast naming the required item, the dialog closes and no screen starts.
        checkItem(handle, 0);
        checkItem(handle, 0);
        checkItem(handle, 1);
        click(handle.findViewById(R.id.tv_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_yes));
        waitFor("the refusal", () -> "必选项未勾选：未改动承重墙及主体结构".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(handle).getNextStartedActivity());
        // The first confirmation dialog's no button is tapped before trying again.
        click(confirm.findViewById(R.id.tv_no));

        // Ticking row 0 again leaves rows 0 and 1 ticked, so the second confirmation succeeds and
        // the ticket goes to status 7.
        checkItem(handle, 0);
        click(handle.findViewById(R.id.tv_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor("the acceptance", () -> "验收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PropertyMatterActivity.class.getName(), waitForStarted(handle).getComponent().getClassName());
        assertEquals("7", ticket("D2003").get("ticketStatus").getAsString());

        DecorateOrderDetailActivity detail = openDetail("D2003");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.acceptance_result_view).getVisibility());
        assertEquals("验收通过", text(detail, R.id.tv_acceptance_result));
        assertEquals("2026-12-12 16:00:00", text(detail, R.id.tv_acceptance_actual_end_time));
    }

    /** A refused acceptance shows the failure panel with the refusal opinion as its reason. */
    @Test
    public void refusedAcceptanceShowsItsReason() {
        // Option 1 of the decision picker is the refusal; no toast is checked, so the test waits
        // on the stored status 8 instead.
        DecorateHandleOrderActivity handle = openHandle("D2003", "验收工单", 1);
        pick(handle, R.id.ll_decide_operation, 1);
        assertEquals("验收不通过", text(handle, R.id.tv_decide_name));
        ((EditText) handle.findViewById(R.id.et_explain)).setText("卫生间防水未做");
        checkItem(handle, 0);
        checkItem(handle, 1);
        click(handle.findViewById(R.id.tv_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor("the refusal", () -> "8".equals(ticket("D2003").get("ticketStatus").getAsString()));

        DecorateOrderDetailActivity detail = openDetail("D2003");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_fail).getVisibility());
        assertEquals("卫生间防水未做", text(detail, R.id.marqueeTextView));
    }

    /** Nothing in the app starts this screen (no caller, no start method), so it is opened directly. */
    @Test
    public void selectVisitPeriodWithStartThenEndPicker() {
        DecorateSelectTimeActivity select = Robolectric.buildActivity(DecorateSelectTimeActivity.class).setup().get();
        click(select.findViewById(R.id.ll_select_period));
        Dialog start = ShadowDialog.getLatestDialog();
        // Confirming the start picker opens a second dialog for the end while the first stays
        // shown; confirming the end closes both.
        click(start.findViewById(R.id.btnSubmit));
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end != start && end.isShowing() && start.isShowing());
        click(end.findViewById(R.id.btnSubmit));
        assertFalse(end.isShowing() || start.isShowing());
    }

    /** The detail screen as the matter list or a message opens it, with its info tab shown. */
    private DecorateOrderDetailActivity openDetail(String ticketId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorateOrderDetailActivity.class);
        intent.putExtra("ticketId", ticketId);
        DecorateOrderDetailActivity detail = Robolectric.buildActivity(DecorateOrderDetailActivity.class, intent).setup().get();
        // Each poll lays out the whole window and stops once tv_status exists, which marks the
        // loaded detail.
        waitFor("the detail of " + ticketId, () -> {
            layout(detail.getWindow().getDecorView());
            return detail.findViewById(R.id.tv_status) != null;
        });
        return detail;
    }

    /** Opens the detail, taps its operation and opens the approval or acceptance screen it starts. */
    private DecorateHandleOrderActivity openHandle(String ticketId, String operation, int handleType) {
        DecorateOrderDetailActivity detail = openDetail(ticketId);
        // The operation label shows which flow the ticket is in, and the started intent must carry
        // the expected handleType and the application's taskId from the store.
        assertEquals(operation, text(detail, R.id.tv_operation));
        click(detail.findViewById(R.id.tv_operation));
        Intent intent = waitForStarted(detail);
        assertEquals(handleType, intent.getIntExtra("handleType", -1));
        assertEquals(application(ticketId).get("taskId").getAsString(), intent.getStringExtra("taskId"));
        DecorateHandleOrderActivity handle = Robolectric.buildActivity(DecorateHandleOrderActivity.class, intent).setup().get();
        RecyclerView items = handle.findViewById(R.id.recyclerView);
        // The handling screen counts as ready once its three check items have loaded.
        waitFor("the check items", () -> items.getAdapter().getItemCount() == 3);
        return handle;
    }

    /** Taps the check item's row. */
    private static void checkItem(Activity activity, int position) {
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        layout(items);
        click(items.getChildAt(position));
    }

    /** The camera (through the add cell) writes a photo, which is uploaded into the grid. */
    private static void takePhoto(Activity activity) throws Exception {
        // The grid starts with a single cell, the add cell, at position 0.
        RecyclerView pictures = activity.findViewById(R.id.pic_recyclerView);
        layout(pictures);
        click(pictures.getChildAt(0));
        Intent camera = waitForStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes where the camera was told to put it, cacheDir/camera plus the output
        // Uri's last path segment, as a 40x30 JPEG at quality 90.
        File photo = new File(new File(activity.getCacheDir(), "camera"), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK with no data lets the screen pick up that file; the grid goes from
        // one cell to two once the upload shows.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the uploaded photo", () -> pictures.getAdapter().getItemCount() == 2);
    }

    /** Opens the options picker of the row and confirms the option at index. */
    private static void pick(Activity activity, int row, int index) {
        click(activity.findViewById(row));
        // The latest dialog is the picker the row just opened.
        ViewGroup panel = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Only the first NumberPicker found gets the index.
        find(panel, NumberPicker.class).setValue(index);
        // The first Button's parent is taken as the button bar, and its last child is tapped as
        // the confirm.
        ViewGroup bar = (ViewGroup) find(panel, Button.class).getParent();
        click(bar.getChildAt(bar.getChildCount() - 1));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in pre-order, the view itself and then each child subtree in turn; returns
        // the first match, or null when none matches.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Width exactly 1000 and height at most 4000 pixels, then laid out at the measured height,
        // so lists create rows for whatever fits.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null when the id is absent, so polling lambdas can call it before the screen is
        // inflated.
        return view == null ? null : view.getText().toString();
    }

    private static JsonObject application(String id) {
        // Applications match on their id field, while ticket matches ticketId in the separate
        // tickets list.
        return Store.find(backend.store().list("decorate", "applications"), "id", id);
    }

    private static JsonObject ticket(String id) {
        return Store.find(backend.store().list("decorate", "tickets"), "ticketId", id);
    }
}
