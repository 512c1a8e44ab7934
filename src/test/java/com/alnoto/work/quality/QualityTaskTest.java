/*
 * Runs quality, patrol and equipment inspection flows under Robolectric against the test backend.
 * Tests open a task order by ticketId and tap a zone row on its first tab. They scan the zone's QR
 * code through the scanner screen, then fill in checklists, photos, executors or repair items and
 * commit, checking toasts, started screens and the stored tasks and tickets. Every screen built
 * through start is kept in started and torn down after the test, newest first. Photos are faked by
 * writing a JPEG where the camera intent points and returning RESULT_OK; QR codes are rendered
 * with ZXing and fed to the scanner's CameraView.
 */
package com.alnoto.work.quality;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.R;
import com.alnoto.login.entity.User;
import com.alnoto.widget.BottomSelectDialog;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.ConfirmStandardDialog;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.helper.SystemModeHelper;
import com.alnoto.work.ui.quality.CompletePatrolActivity;
import com.alnoto.work.ui.quality.CompleteTaskFirstActivity;
import com.alnoto.work.ui.quality.CompleteTaskSecondActivity;
import com.alnoto.work.ui.quality.InitiateCorrectiveActivity;
import com.alnoto.work.ui.quality.QualityOrderDetailActivity;
import com.alnoto.work.ui.quality.QualitySuccessActivity;
import com.alnoto.work.ui.quality.RectificationDetailActivity;
import com.alnoto.work.ui.quality.TaskDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import device.camera.CameraView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quality, patrol and equipment tasks, their zones and rectification tickets. */
public class QualityTaskTest extends AppTest {
    /**
     * Controllers of the screens a test built, newest at index 0, so destroyScreens tears them
     * down in reverse start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Granted before each test because several flows take photos or scan codes through the camera.
     */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void viewTaskOrderWithZonesAndRecords() {
        // Each test logs in by itself, because some tests use another account.
        loginAs("13800000001", 0);
        QualityOrderDetailActivity order = openOrder("Q3001");
        assertEquals("品质巡查", text(order, R.id.tv_order_name));
        assertEquals("处理中", text(order, R.id.tv_status));
        assertEquals("张伟", text(order, R.id.tv_people_name));
        // The first tab's view holds the zone list; rows lays it out so getChildAt finds the rows.
        RecyclerView zones = rows(tab(order, 0));
        // two zones to do, the divider, the done one
        assertEquals(4, zones.getAdapter().getItemCount());
        // The last row, the completed zone, shows a pass as its operation.
        assertEquals("通过", text(zones.getChildAt(3), R.id.tv_operation));
        RecyclerView records = rows(tab(order, 1));
        // The records tab loads separately, so its two records are polled for.
        waitFor("the records", () -> records.getAdapter().getItemCount() == 2);
        assertEquals("完成区域", text(rows(records).getChildAt(0), R.id.tv_title));

        // Tapping a zone still to do starts the first completion screen with the zone passed as a
        // serializable zoneInfo extra.
        click(zones.getChildAt(0).findViewById(R.id.ll_root));
        Intent next = waitForStarted(order);
        assertEquals(CompleteTaskFirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Z101", ((QualityDetailInfo.ZoneRelationsBean) next.getSerializableExtra("zoneInfo")).zoneId);

        // a task whose plan has not begun yet
        QualityOrderDetailActivity later = openOrder("Q3004");
        RecyclerView laterZones = rows(tab(later, 0));
        click(laterZones.getChildAt(0).findViewById(R.id.ll_root));
        // Q3004's plan has not begun, so the tap only shows a toast and starts nothing.
        assertEquals("任务还没到开始时间，不要心急", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void completeGreeningZoneWithScanPhotoAndStandards() throws Exception {
        loginAs("13800000001", 0);
        QualityOrderDetailActivity order = openOrder("Q3002");
        click(rows(tab(order, 0)).getChildAt(0).findViewById(R.id.ll_root));
        CompleteTaskFirstActivity first = start(CompleteTaskFirstActivity.class, waitForStarted(order));
        // The first scan uses another zone's code, so the screen shows a toast and stays; the
        // right code then starts the second screen and finishes the first.
        click(first.findViewById(R.id.iv_scan));
        scan(first, "Z202");
        assertEquals("请扫描正确区域的二维码", ShadowToast.getTextOfLatestToast());
        click(first.findViewById(R.id.iv_scan));
        scan(first, "Z201");
        CompleteTaskSecondActivity second = start(CompleteTaskSecondActivity.class, waitForStarted(first));
        assertTrue(first.isFinishing());
        RecyclerView samples = second.findViewById(R.id.recyclerView_sample_pic);
        // The second screen loads one sample picture, and confirm stays disabled until a photo is
        // taken.
        waitFor("the sample picture", () -> samples.getAdapter().getItemCount() == 1);
        assertFalse("no submit without a photo", second.findViewById(R.id.tv_confirm).isEnabled());

        // This tap starts the camera intent that takePhoto answers; the counter then reads 1/9.
        click(second.findViewById(R.id.iv_take_photo));
        takePhoto(second);
        waitFor("the uploaded photo", () -> "1/9".equals(text(second, R.id.tv_pic_num)));
        click(second.findViewById(R.id.tv_confirm));
        // Confirm leads to the standards dialog listing two standards, and its yes submits and
        // opens the success screen.
        waitFor("the standards", () -> ShadowDialog.getLatestDialog() instanceof ConfirmStandardDialog);
        RecyclerView standards = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_list);
        assertEquals(2, standards.getAdapter().getItemCount());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(QualitySuccessActivity.class.getName(), waitForStarted(second).getComponent().getClassName());

        JsonObject matter = Store.find(backend.store().list("quality", "tickets"), "ticketId", "Q3002");
        // The ticket moves to status 2 with no handlers, and the same order screen, without being
        // reopened, drops to two zone rows with this zone shown done.
        assertEquals("2", matter.get("ticketStatus").getAsString());
        assertEquals(0, matter.getAsJsonArray("handlerIds").size());
        // the order, read again, shows the zone done
        waitFor("the order read again", () -> "已完成".equals(text(order, R.id.tv_status)));
        RecyclerView zones = rows(tab(order, 0));
        assertEquals(2, zones.getAdapter().getItemCount());
        assertEquals("已完成", text(zones.getChildAt(0), R.id.tv_operation));
    }

    @Test
    public void failQualityZoneWithChecklistAndExecutor() throws Exception {
        CompletePatrolActivity patrol = openZoneZ102();
        RecyclerView checklist = patrol.findViewById(R.id.recyclerView_check);
        // An unanswered checklist is refused with a toast.
        click(patrol.findViewById(R.id.tv_commit));
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());

        // a failed item stays failed when a later group passes
        answer(rows(rows(checklist).getChildAt(0).findViewById(R.id.recyclerView)), R.id.tv_yes, R.id.tv_no);
        // Group 0 answers yes then no and group 1 answers yes, which leaves the pass field at no
        // and rectification at yes.
        answer(rows(rows(checklist).getChildAt(1).findViewById(R.id.recyclerView)), R.id.tv_yes);
        assertEquals("否", text(patrol, R.id.tv_patrol));
        assertEquals("是", text(patrol, R.id.tv_rectification));
        // The executor row shows its prompt only after the zone's task loads, so it is polled.
        waitFor("the zone's last task", () -> "去选择".equals(text(patrol, R.id.tv_task_status)));
        opinion(patrol).setText("电梯厅墙面有污渍");
        addPhoto(patrol);
        // With an opinion and a photo but no executor, the commit is still refused.
        click(patrol.findViewById(R.id.tv_commit));
        assertEquals("no executor chosen", "请填写相关信息", ShadowToast.getTextOfLatestToast());

        click(patrol.findViewById(R.id.tv_task_status));
        // The employee picker shows once its list loads; option 1 is chosen and the name lands in
        // tv_task_time.
        waitFor("the employees", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals("王强", text(patrol, R.id.tv_task_time));
        click(patrol.findViewById(R.id.tv_commit));
        // Commit asks for confirmation, and yes finishes the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor("the commit", patrol::isFinishing);

        // the ticket is a repair order handed to the executor
        JsonObject ticket = Store.find(backend.store().list("repair", "tickets"), "zoneId", "Z102");
        // The failure raises a repair ticket keyed by zoneId, handed to e3 and carrying the
        // opinion as its info.
        assertEquals("[\"e3\"]", ticket.get("handlerIds").toString());
        assertEquals("电梯厅墙面有污渍", ticket.get("info").getAsString());
        assertNull("one zone is left", shadowOf(patrol).getNextStartedActivity());
    }

    /** An item failed and then passed again needs no rectification, so the zone commits without an executor. */
    @Test
    public void commitQualityZonePassedAgainWithoutExecutor() throws Exception {
        CompletePatrolActivity patrol = openZoneZ102();
        RecyclerView checklist = patrol.findViewById(R.id.recyclerView_check);
        // Every item is first answered yes, then row 1 of group 0 flips to no and back to yes.
        answer(rows(rows(checklist).getChildAt(0).findViewById(R.id.recyclerView)), R.id.tv_yes, R.id.tv_yes);
        answer(rows(rows(checklist).getChildAt(1).findViewById(R.id.recyclerView)), R.id.tv_yes);
        View item = rows(rows(checklist).getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(1);
        click(item.findViewById(R.id.tv_no));
        // The executor prompt shows after the flip to no; flipping back leaves pass at yes and
        // rectification at no.
        waitFor("the zone's last task", () -> "去选择".equals(text(patrol, R.id.tv_task_status)));
        click(item.findViewById(R.id.tv_yes));
        assertEquals("是", text(patrol, R.id.tv_patrol));
        assertEquals("否", text(patrol, R.id.tv_rectification));
        opinion(patrol).setText("电梯厅整洁");
        addPhoto(patrol);
        click(patrol.findViewById(R.id.tv_commit));
        // The commit goes straight to a ConfirmDialog, and the failure message shows the toast
        // when it was refused instead.
        assertTrue("commit refused: " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor("the commit", patrol::isFinishing);
        // The zone inside Q3001's stored zones ends with status 1 and isPassInspection 0.
        JsonObject zone = Store.find(Store.find(backend.store().list("quality", "tasks"), "id", "Q3001").getAsJsonArray("zones"), "zoneId", "Z102");
        assertEquals("1", zone.get("status").getAsString());
        assertEquals("0", zone.get("isPassInspection").getAsString());
    }

    @Test
    public void raiseRepairForFailedEquipmentInBusinessMode() throws Exception {
        loginAs("13800000002", 1);
        QualityOrderDetailActivity order = openOrder("Q3005");
        // Scanning this zone's equipment code from the order opens the patrol screen directly.
        CompletePatrolActivity patrol = start(CompletePatrolActivity.class, scanZone(order, 0, "EQ-A01"));
        RecyclerView items = patrol.findViewById(R.id.rv_equip_score);
        // The equipment items load after the screen is up, so the adapter can still be null when
        // polling starts.
        waitFor("the equipment items", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        // Item 0 answers yes and item 1 answers no with a description; the rectification choice
        // then takes option 0.
        answer(rows(items), R.id.tv_yes, R.id.tv_no);
        ((EditText) rows(items).getChildAt(1).findViewById(R.id.et_explain)).setText("扶手带打滑");
        click(patrol.findViewById(R.id.ll_select_rectification));
        pick(ShadowDialog.getLatestDialog(), 0);
        opinion(patrol).setText("扶手带需更换");
        addPhoto(patrol);
        click(patrol.findViewById(R.id.tv_commit));
        // The commit stays refused until a repair item has been raised.
        assertEquals("repair not raised yet", "请填写相关信息", ShadowToast.getTextOfLatestToast());

        click(patrol.findViewById(R.id.ll_launch_rectification));
        InitiateCorrectiveActivity corrective = start(InitiateCorrectiveActivity.class, waitForStarted(patrol));
        View item = ((ViewGroup) corrective.findViewById(R.id.ll_rectification)).getChildAt(0);
        // The new item's defaults arrive by request, and saving the item while its fields are
        // unfilled is refused.
        waitFor("the project's order defaults", () -> "电梯".equals(text(item, R.id.tv_gdzl)));
        click(corrective.findViewById(R.id.tv_save));
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        // each picker's options follow the one before: 公共设施, 电梯, 普通维修, 2小时, 48小时, 紧急
        int[] pickers = {R.id.rl_gddl, R.id.rl_gdzl, R.id.rl_fwlx, R.id.rl_gdsx, R.id.rl_clsx, R.id.rl_gddj};
        String[] tags = {"largeClassification", "smallClassification", "serviceType", "timeLimit", "dispose", "grade"};
        int[] options = {1, 1, 0, 1, 0, 1};
        // Each field opens a SimplePickerDialog fragment tagged with its field name; choose waits
        // for it and confirms the given row, in this order.
        for (int i = 0; i < pickers.length; i++) {
            click(item.findViewById(pickers[i]));
            choose(corrective, tags[i], options[i]);
        }
        assertEquals("48小时", text(item, R.id.tv_clsx));
        // The time row opens a picker whose option 0 is confirmed.
        click(item.findViewById(R.id.tv_select_time));
        pick(ShadowDialog.getLatestDialog(), 0);
        ((EditText) item.findViewById(R.id.et_explain)).setText("更换扶手带");
        // The item's photo list starts with the add tile, which opens a BottomSelectDialog whose
        // first row leads to the camera that takePhoto answers.
        click(((ViewGroup) rows(item.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(0));
        click(rows(shownDialog(BottomSelectDialog.class).findViewById(R.id.recyclerView)).getChildAt(0));
        takePhoto(corrective);
        waitFor("the item's photo", () -> rows(item.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        click(corrective.findViewById(R.id.tv_save));
        // Saving with every field filled finishes the screen, and the patrol screen counts one
        // raised repair.
        assertTrue(corrective.isFinishing());
        assertEquals("1", text(patrol, R.id.tv_launch_rectification_num));

        click(patrol.findViewById(R.id.tv_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(QualitySuccessActivity.class.getName(), waitForStarted(patrol).getComponent().getClassName());
        // The commit goes through the task/dealInspectionTask call.
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.equals("task/dealInspectionTask")));
        // a repair order waiting in the pool for the leader of the escalators' duty group
        JsonObject ticket = Store.find(backend.store().list("repair", "tickets"), "zoneId", "EQ-A01");
        assertEquals("更换扶手带", ticket.get("info").getAsString());
        assertEquals("2小时", ticket.get("woTimeLimitName").getAsString());
        // The repair ticket carries the item's explanation, the chosen time limit name, and e2 as
        // its handler.
        assertEquals("[\"e2\"]", ticket.get("handlerIds").toString());
        JsonObject answered = Store.find(backend.store().list("quality", "tasks"), "id", "Q3005")
                .getAsJsonArray("zones").get(0).getAsJsonObject().getAsJsonArray("itemList").get(1).getAsJsonObject();
        // The answered item is stored with normal 1 and the typed description, and the refreshed
        // order marks the zone as needing repair.
        assertEquals("1", answered.get("normal").getAsString());
        assertEquals("扶手带打滑", answered.get("itemDesc").getAsString());
        waitFor("the order read again", () -> "需维修".equals(text(rows(tab(order, 0)).getChildAt(0), R.id.tv_rectification)));
    }

    @Test
    public void viewCompletedZonesAndTheirTickets() {
        // The returned user supplies the resource that is later set as the mode.
        User user = loginAs("13800000002", 1);
        QualityOrderDetailActivity order = openOrder("Q3006");
        // Row 2 is a completed zone, so the tap opens the rectification detail instead of the
        // first completion screen.
        click(rows(tab(order, 0)).getChildAt(2).findViewById(R.id.ll_root));
        RectificationDetailActivity zone = start(RectificationDetailActivity.class, waitForStarted(order));
        View info = tab(zone, 0);
        // The zone's result, explanation and single checklist item show on the info tab; the
        // second tab's title counts its two tickets.
        waitFor("the zone's result", () -> "不通过".equals(text(info, R.id.tv_pass)));
        assertEquals("入口车辆乱停", text(info, R.id.tv_explain));
        assertEquals(1, rows(info.findViewById(R.id.recyclerView_check)).getAdapter().getItemCount());
        RecyclerView tickets = rows(tab(zone, 1));
        waitFor("the tickets", () -> tickets.getAdapter().getItemCount() == 2);
        assertEquals("整改事项(2)", ((TabLayout) zone.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        View first = rows(tickets).getChildAt(0);
        assertEquals("入口处车辆占用消防通道", text(first, R.id.tv_explain));
        // Looking at a ticket starts the repair order detail with the ticket's id, R1009.
        click(first.findViewById(R.id.tv_look_order));
        Intent repair = waitForStarted(zone);
        assertEquals(OrderDetailActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals("R1009", repair.getStringExtra("ticketId"));
        OrderDetailActivity shown = start(OrderDetailActivity.class, repair);
        waitFor("the repair order", () -> {
            // Each poll calls idleFor before checking, so the repair detail's loading can
            // progress.
            idleFor(20);
            return shown.findViewById(R.id.tv_info) != null && "入口处车辆占用消防通道".equals(text(shown, R.id.tv_info));
        });
        assertEquals("处理中", text(shown, R.id.tv_status));

        // a greening zone, in the property mode
        SystemModeHelper.getInstance().setMode(user.resourceList.get(0));
        // With the mode set to the user's first resource, the completed row of Q3002 opens the
        // task detail instead.
        QualityOrderDetailActivity green = openOrder("Q3002");
        click(rows(tab(green, 0)).getChildAt(2).findViewById(R.id.ll_root));
        TaskDetailActivity done = start(TaskDetailActivity.class, waitForStarted(green));
        waitFor("the zone's result", () -> "北门草坪".equals(text(done, R.id.tv_area_name)));
        assertEquals("赵敏", text(done, R.id.tv_operator_name));
    }

    private QualityOrderDetailActivity openOrder(String ticketId) {
        // The intent carries only the ticketId, and buildActivity supplies the target class.
        Intent intent = new Intent().putExtra("ticketId", ticketId);
        QualityOrderDetailActivity order = start(QualityOrderDetailActivity.class, intent);
        ViewPager pager = order.findViewById(R.id.viewPager);
        // The pager's adapter is set only once the task has loaded, so its presence marks the
        // order as ready.
        waitFor("the task " + ticketId, () -> pager.getAdapter() != null);
        return order;
    }

    /** Starts the screen; it is destroyed after the test (so it leaves the EventBus). */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the screen through to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Added at the front so that teardown runs newest first.
        started.add(0, controller);
        return controller.get();
    }

    @After
    public void destroyScreens() {
        // Each screen is paused, stopped and destroyed.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the zone of the order's row and scans its code: the screen that step opens. */
    private Intent scanZone(QualityOrderDetailActivity order, int row, String code) throws WriterException {
        // Taps the row's zone, starts the first completion screen, scans the code, and returns the
        // intent that screen starts next.
        click(rows(tab(order, 0)).getChildAt(row).findViewById(R.id.ll_root));
        CompleteTaskFirstActivity first = start(CompleteTaskFirstActivity.class, waitForStarted(order));
        click(first.findViewById(R.id.iv_scan));
        scan(first, code);
        return waitForStarted(first);
    }

    /** The scanner the screen opened sees a QR code of the text. */
    private void scan(Activity screen, String text) throws WriterException {
        // The scanner is built from the intent the screen started.
        QrCodeActivity scanner = start(QrCodeActivity.class, waitForStarted(screen));
        // A 200x200 ZXing matrix is copied pixel by pixel, set modules black and the rest white,
        // because CameraView.see takes a Bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ((CameraView) scanner.findViewById(R.id.camera_view)).see(code);
        // Idling the main looper delivers the decode, after which the scanner must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
    }

    /** Q3001's zone Z102, scanned from its order, with its checklist of two groups loaded. */
    private CompletePatrolActivity openZoneZ102() throws Exception {
        loginAs("13800000001", 0);
        QualityOrderDetailActivity order = openOrder("Q3001");
        // Row 1 of Q3001 is zone Z102.
        CompletePatrolActivity patrol = start(CompletePatrolActivity.class, scanZone(order, 1, "Z102"));
        RecyclerView checklist = patrol.findViewById(R.id.recyclerView_check);
        waitFor("the checklist", () -> checklist.getAdapter().getItemCount() == 2);
        return patrol;
    }

    /** Takes a photo through the add tile, in the footer row of the zone's picture list. */
    private static void addPhoto(CompletePatrolActivity patrol) throws IOException {
        // The first child of the first row is tapped as the add tile; the list then grows from one
        // item to two.
        click(((ViewGroup) rows(patrol.findViewById(R.id.recyclerView_images)).getChildAt(0)).getChildAt(0));
        takePhoto(patrol);
        waitFor("the uploaded photo", () -> rows(patrol.findViewById(R.id.recyclerView_images)).getAdapter().getItemCount() == 2);
    }

    /** The camera the screen opened takes a photo. */
    private static void takePhoto(Activity screen) throws IOException {
        // Taps nothing itself, so the caller must already have started the camera intent.
        Intent camera = waitForStarted(screen);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera's cache file the uri shares
        try (OutputStream out = new FileOutputStream(new File(new File(screen.getCacheDir(), "camera"), output.getLastPathSegment()))) {
            // A 320x240 JPEG at quality 90 goes to cacheDir/camera under the Uri's last segment,
            // followed by RESULT_OK with no data.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The opinion box (the box under its heading; the checklist rows have boxes of the same id). */
    private static EditText opinion(Activity patrol) {
        View heading = patrol.findViewById(R.id.tv_explain_type);
        ViewGroup content = (ViewGroup) heading.getParent();
        // The opinion box is the first child of the view that follows the heading in its parent.
        return (EditText) ((ViewGroup) content.getChildAt(content.indexOfChild(heading) + 1)).getChildAt(0);
    }

    /** Checks the answer of each row of a checklist. */
    private static void answer(RecyclerView items, int... answers) {
        // Only the first answers.length rows are set, and tv_yes and tv_no are checked as radio
        // button ids inside each row's group.
        for (int i = 0; i < answers.length; i++) {
            ((RadioGroup) items.getChildAt(i).findViewById(R.id.radio_group)).check(answers[i]);
        }
    }

    /** Chooses the row of the app's SimplePickerDialog shown with that tag and confirms it. */
    private static void choose(Activity screen, String tag, int row) {
        waitFor("the picker " + tag, () -> {
            // Pending framework fragment transactions run on each poll, so a dialog fragment that
            // was just shown can be found by its tag.
            screen.getFragmentManager().executePendingTransactions();
            return screen.getFragmentManager().findFragmentByTag(tag) != null;
        });
        // The picker's content holds the NumberPicker as its first child, and done confirms the
        // choice.
        Dialog picker = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickview_dialog_content)).getChildAt(0)).setValue(row);
        click(picker.findViewById(R.id.pickview_dialog_done));
    }

    /** Chooses the option of the picker dialog and confirms it. */
    private static void pick(Dialog picker, int option) {
        // The dialog content's first child is the panel, and the panel's second child is the
        // NumberPicker.
        ViewGroup panel = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) panel.getChildAt(1)).setValue(option);
        ArrayList<View> confirm = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains that string, and the first match
        // is tapped as the confirm.
        panel.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(confirm.get(0));
    }

    /** The view of the screen's tab. */
    private static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager must hold a FragmentStatePagerAdapter, and the view of that item's fragment is
        // returned.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The view's RecyclerView, laid out so that its rows exist. */
    private static RecyclerView rows(View view) {
        // Uses the view itself if it is a RecyclerView, otherwise its descendant with the id
        // recyclerView.
        RecyclerView rv = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recyclerView);
        // Zero specs mean UNSPECIFIED in both directions, and the layout then spans 1000x4000 so
        // the rows get created.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static String text(Object in, int id) {
        // Works on an Activity or on any View, and unlike a null-tolerant lookup it throws when
        // the id is missing or is not a TextView.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
