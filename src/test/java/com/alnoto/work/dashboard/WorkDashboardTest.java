/*
 * Covers the work dashboard: the permitted entries, the counters, QR scanning of a spot, and that
 * spot's tasks. The tests log in, build activities from the intents that earlier screens started,
 * and change the backend store to see the screens follow it. The scanner is fed bitmaps through
 * `CameraView.see`, with codes drawn by the `qr` helper. One task is completed with a photo
 * written where the camera intent asks for it. The package-visible helpers `pick`, `child`,
 * `text`, `data` and `texts` are also used by MatterListTest. All of them read views after forcing
 * a layout, or walk the view tree through `all`.
 */
package com.alnoto.work.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.widget.ConfirmStandardDialog;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.ui.matter.PropertyMatterActivity;
import com.alnoto.work.ui.pool.OrderPoolActivity;
import com.alnoto.work.ui.quality.CompleteTaskSecondActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.alnoto.work.ui.search.SearchWorkOrderActivity;
import com.alnoto.work.ui.task.activity.TaskInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.Matters;
import backend.Store;
import device.camera.CameraView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work dashboard, scanning a spot from it and the spot's tasks. */
public class WorkDashboardTest extends AppTest {

    @Test
    public void dashboardShowsPermittedEntriesAndCountersThatFollowTheStore() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_matters);
        RecyclerView menus = main.findViewById(R.id.rv_menus);
        // Tile 0 gets its count before anything is compared. For this user the mode switch is
        // hidden.
        waitFor("the counters", () -> !text(tiles, 0, R.id.tv_count).isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mode).getVisibility());

        // The entry count must equal the user's `menus` array in the store.
        JsonArray permitted = Store.find(backend.store().users(), "phone", "13800000001").getAsJsonArray("menus");
        waitFor("the permitted entries", () -> menus.getAdapter().getItemCount() == permitted.size());
        for (int i = 0; i < menus.getAdapter().getItemCount(); i++) {
            // Each permitted entry must start some activity when tapped.
            click(child(menus, i));
            waitForStarted(main);
        }
        // Tiles 0 to 4 open PropertyMatterActivity with `type` equal to the tile position. Tile 5
        // opens OrderPoolActivity.
        for (int i = 0; i < 6; i++) {
            click(child(tiles, i));
            Intent intent = waitForStarted(main);
            if (i < 5) {
                assertEquals(PropertyMatterActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(i, intent.getIntExtra("type", -1));
            } else {
                assertEquals(OrderPoolActivity.class.getName(), intent.getComponent().getClassName());
            }
        }
        click(main.findViewById(R.id.tv_search));
        assertEquals(SearchWorkOrderActivity.class.getName(), waitForStarted(main).getComponent().getClassName());

        // a new matter for the user and one permission less: a tab tap shows both
        int upcoming = Integer.parseInt(text(tiles, 0, R.id.tv_count));
        // Only the first matter that lacks handler e1 gets it, so the count rises by exactly one.
        // If every matter already had e1, nothing changes and the later wait fails.
        for (JsonObject item : Matters.all(backend.store())) {
            if (!Matters.has(item, "handlerIds", "e1")) {
                item.getAsJsonArray("handlerIds").add("e1");
                break;
            }
        }
        // `permitted` is the store's own array, so removing an entry takes the menu from the user.
        permitted.remove(0);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab1);
        // The counter must rise by the one matter added. For example, 5 becomes "6".
        waitFor("the new count", () -> text(tiles, 0, R.id.tv_count).equals(String.valueOf(upcoming + 1)));
        waitFor("one entry less", () -> menus.getAdapter().getItemCount() == permitted.size());
    }

    @Test
    public void scanFromDashboardOpensTheSpotsTasks() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Camera permission is granted before the scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.tv_scan));
        Intent scan = waitForStarted(main);
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // a frame without a code is passed over; an unknown code is refused and the scanner closes
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        CameraView camera = scanner.findViewById(R.id.camera_view);
        // A plain white frame holds no code, so the scanner must keep running.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        camera.see(blank);
        assertFalse(scanner.isFinishing());
        camera.see(qr("QR-NOWHERE"));
        waitFor("the refusal", () -> "未识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // An unrecognised code shows a toast, closes the scanner and starts no other screen.
        assertTrue(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        Intent tasks = scanSpot("QR-AREA-001");
        ScanCodeInfo spot = (ScanCodeInfo) tasks.getSerializableExtra("scanCodeInfo");
        assertEquals("中心花园", spot.name);
        assertEquals("翠湖花园", spot.projectName);
        // `codeType` is compared as the string "0".
        assertEquals("0", spot.codeType);
    }

    @Test
    public void scannedSpotShowsCurrentAndCompletedTasks() throws IOException {
        loginAs("13800000001", 0);
        TaskInfoActivity info = Robolectric.buildActivity(TaskInfoActivity.class, scanSpot("QR-AREA-001")).setup().get();
        assertEquals("区域名称：中心花园", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        ViewPager pager = info.findViewById(R.id.viewPager);
        View current = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        View done = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();

        RecyclerView currentRows = current.findViewById(R.id.recyclerView);
        // The spot has two current tasks. Its counters read 4 planned and 2 completed.
        waitFor("the current tasks", () -> data(currentRows) == 2);
        assertEquals("计划任务数：4", ((TextView) current.findViewById(R.id.tv_planTaskNum)).getText().toString());
        assertEquals("已完成任务数：2", ((TextView) current.findViewById(R.id.tv_complateTaskNum)).getText().toString());
        // Row 1 is marked overdue.
        assertTrue(texts(child(currentRows, 1)).contains("已超时"));
        click(child(currentRows, 0));
        Intent work = waitForStarted(info);
        assertEquals(CompleteTaskSecondActivity.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getBooleanExtra("isScanTask", false));

        // done there, it moves from the current tasks to my completed ones of this month
        RecyclerView doneRows = done.findViewById(R.id.recyclerView);
        // Before the completion, this month's completed list is empty.
        waitFor("this month's completed tasks", () -> data(doneRows) == 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CompleteTaskSecondActivity second = Robolectric.buildActivity(CompleteTaskSecondActivity.class, work).setup().get();
        click(second.findViewById(R.id.iv_take_photo));
        Intent camera = waitForStarted(second);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo file must exist before the result arrives. It goes under the cache dir's
        // "camera" folder, named by the last segment of the output URI.
        try (OutputStream out = new FileOutputStream(new File(new File(second.getCacheDir(), "camera"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data. The photo is expected in the file just written.
        shadowOf(second).receiveResult(camera, Activity.RESULT_OK, null);
        // Confirm becomes enabled only once the photo has been taken in.
        waitFor("the photo", () -> second.findViewById(R.id.tv_confirm).isEnabled());
        click(second.findViewById(R.id.tv_confirm));
        click(shownDialog(ConfirmStandardDialog.class).findViewById(R.id.tv_yes));
        // Completing the task moves it between the lists: current goes from 2 to 1 and done from 0
        // to 1, and the completed count goes from 2 to 3.
        waitFor("the task moved", () -> data(currentRows) == 1 && data(doneRows) == 1);
        assertEquals("已完成任务数：3", ((TextView) current.findViewById(R.id.tv_complateTaskNum)).getText().toString());

        // my completed tasks of November, then a month without any
        click(done.findViewById(R.id.tv_switch_date));
        // The wheels are set to year 2026 and month 11, in the order they appear.
        pick(2026, 11);
        waitFor("November's tasks", () -> data(doneRows) == 2);
        assertTrue(texts(child(doneRows, 0)).contains("按时完成"));
        assertTrue(texts(child(doneRows, 1)).contains("超时完成"));
        click(done.findViewById(R.id.tv_switch_date));
        pick(2026, 10);
        waitFor("no tasks", () -> data(doneRows) == 0);
        // An empty month shows a row with "暂无任务" rather than data rows.
        assertTrue(texts(child(doneRows, 0)).contains("暂无任务"));
    }

    /** Scans the code from the dashboard's scanner and returns the TaskInfoActivity it opens. */
    private static Intent scanSpot(String code) {
        // `FROM_WORK_SCAN` marks the scan as coming from the dashboard, and a known spot code then
        // opens TaskInfoActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                .putExtra("type", QrCodeActivity.FROM_WORK_SCAN);
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        ((CameraView) scanner.findViewById(R.id.camera_view)).see(qr(code));
        Intent started = waitForStarted(scanner);
        assertEquals(TaskInfoActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Bitmap qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int[] pixels = new int[300 * 300];
            for (int i = 0; i < pixels.length; i++) {
                // The pixels are filled row by row: index i maps to x = i % 300 and y = i / 300.
                // For example, i = 301 is the point (1, 1).
                pixels[i] = matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // WriterException becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Sets the shown wheels of the latest picker in order and confirms. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheels = dialog.getWindow().getDecorView();
        int shown = 0;
        for (View view : all(wheels)) {
            // Visible NumberPickers take the values in view-tree order. Hidden wheels are skipped,
            // unmatched wheels keep their value, and extra values are ignored.
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE && shown < values.length) {
                ((NumberPicker) view).setValue(values[shown++]);
            }
        }
        // If several buttons read "确定", the last one found is tapped. If none does, null is passed
        // to `click`.
        Button submit = null;
        for (View view : all(wheels)) {
            if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                submit = (Button) view;
            }
        }
        click(submit);
    }

    /** The row at the position, after laying the list out. */
    static View child(RecyclerView list, int position) {
        // The height is AT_MOST 4000 and the width exact, so rows beyond that space have no child
        // views, and `getChildAt` then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    static String text(RecyclerView list, int position, int id) {
        View row = child(list, position);
        // A missing row gives "" rather than null, so wait conditions can call `isEmpty` or
        // `equals` safely.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The number of data rows of the list's adapter. */
    static int data(RecyclerView list) {
        // This counts the adapter's data, not the rows on screen, so an empty-view row counts as
        // 0. The adapter must be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Every text the view shows, joined. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        for (View each : all(view)) {
            if (each instanceof TextView && each.isShown()) {
                // Only shown TextViews count, and each text is followed by '|'.
                texts.append(((TextView) each).getText()).append('|');
            }
        }
        return texts.toString();
    }

    private static java.util.List<View> all(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        // The root comes first, then each child's subtree depth-first, giving the view order that
        // `pick` relies on.
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
