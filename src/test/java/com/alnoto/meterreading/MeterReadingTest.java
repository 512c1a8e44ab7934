/*
 * Exercises mobile meter reading under Robolectric against the test backend. It covers the task
 * lists opened from the dashboard, a task's floors with inline readings, temporary save and
 * completion, and the per-meter detail with a camera photo. Most tests log in and open task MT1
 * through openTask on its not-yet-read tab, reaching meters through meterRow, which expands a
 * floor and skips its list's header. Results are checked on screen through tab titles and toasts,
 * and in the backend store through task and meter, which look records up by id.
 */
package com.alnoto.meterreading;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.meterreading.activity.MeterReadingDetailActivity;
import com.alnoto.meterreading.activity.MeterReadingMainActivity;
import com.alnoto.meterreading.activity.MeterReadingTaskActivity;
import com.alnoto.meterreading.fragment.MeterReadingTaskFragment;
import com.alnoto.widget.ConfirmDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task lists, reading a task floor by floor, one reading with a photo. */
public class MeterReadingTest extends AppTest {

    @Test
    public void dashboardEntryListsOpenAndCompletedTasks() {
        // The dashboard entry starts the task list, whose fragments list open and completed tasks.
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboardEntry(main, "移动抄表", null));
        Intent start = waitForStarted(main);
        assertEquals(MeterReadingTaskActivity.class.getName(), start.getComponent().getClassName());

        MeterReadingTaskActivity tasks = Robolectric.buildActivity(MeterReadingTaskActivity.class, start).setup().get();
        // taskList finds each fragment by its position argument: 0 for open tasks, 1 for completed
        // ones.
        RecyclerView open = taskList(tasks, 0);
        RecyclerView done = taskList(tasks, 1);
        // Both lists load on their own, so the wait checks both data sizes together.
        waitFor("both lists", () -> count(open) == 2 && count(done) == 1);
        assertEquals("翠湖花园1栋水表4", text(row(open, 0), R.id.tv_project));
        assertEquals("待完成", text(row(open, 0), R.id.tv_status));
        // The overdue marker is hidden on the first open task and shown on the overdue second one.
        assertEquals(View.GONE, row(open, 0).findViewById(R.id.iv_yuqi).getVisibility());
        assertEquals("已逾期", text(row(open, 1), R.id.tv_status));
        assertEquals(View.VISIBLE, row(open, 1).findViewById(R.id.iv_yuqi).getVisibility());
        assertEquals("翠湖花园1栋智能电表2", text(row(done, 0), R.id.tv_project));
        assertEquals("已完成", text(row(done, 0), R.id.tv_status));

        // A completed task opens with its id and tabType "1"; openTask uses "0" for the open tab.
        click(row(done, 0));
        Intent task = waitForStarted(tasks);
        assertEquals(MeterReadingMainActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("MT3", task.getStringExtra("taskId"));
        assertEquals("1", task.getStringExtra("tabType"));
    }

    @Test
    public void readsFloorByFloorSavesThenCompletes() {
        loginAs("13800000001", 0);
        MeterReadingMainActivity main = openTask();
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        RecyclerView floors = main.findViewById(R.id.recyclerView);
        // The tab title carries the count, four unread meters here; waiting on it ensures the task
        // has loaded.
        waitFor("the tab counts", () -> "待抄表4".equals(tabs.getTitleView(0).getText().toString()));

        // nothing read yet: completing is refused
        click(main.findViewById(R.id.tv_complete));
        // Nothing has been read yet, so the toast is the refusal asking for at least one read
        // meter.
        waitFor("the refusal", () -> "请至少抄一个表,才能完成任务".equals(ShadowToast.getTextOfLatestToast()));

        // The first meter of the first floor; its last reading, 120.5, is the lower bound for the
        // new one.
        EditText first = (EditText) meterRow(floors, 0, 0).findViewById(R.id.et_readNum);
        assertEquals("120.5", text(meterRow(floors, 0, 0), R.id.tv_lastReading));
        // 100 is below 120.5, so the field is refused with a toast and nothing is stored for MI11.
        enter(first, "100");
        assertEquals("您提供的本次读数小于上次读数，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(meter("MT1", "MI11").has("readNum"));
        // 131.25 is sent when the field loses focus; the counts move from 4 unread and 0 read to 3
        // and 1, and the store holds the value.
        enter(first, "131.25");
        waitFor("the count of read meters", () -> tabs.getTitleView(1).getText().toString().equals("已抄表1"));
        assertEquals("131.25", meter("MT1", "MI11").get("readNum").getAsString());
        assertEquals("待抄表3", tabs.getTitleView(0).getText().toString());

        // A temporary save stores the readings but leaves the task status at "0".
        click(main.findViewById(R.id.tv_temporary_save));
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", task("MT1").get("taskStatus").getAsString());

        // Completing with 3 unread meters asks for confirmation naming that count; afterwards the
        // bottom bar hides and the first tab keeps the count of 3 under a new title.
        click(main.findViewById(R.id.tv_complete));
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还有3个仪表未抄表，确认完成任务？", text(confirm.findViewById(R.id.tv_msg)));
        click(confirm.findViewById(R.id.tv_yes));
        waitFor("the completion", () -> "完成任务成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the bottom bar gone", () -> main.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("未抄表3", tabs.getTitleView(0).getText().toString());

        // the completed task has moved to the completed tab
        MeterReadingTaskActivity tasks = Robolectric.buildActivity(MeterReadingTaskActivity.class).setup().get();
        RecyclerView done = taskList(tasks, 1);
        waitFor("the completed list", () -> count(done) == 2 && count(taskList(tasks, 0)) == 1);
        assertEquals("翠湖花园1栋水表4", text(row(done, 0), R.id.tv_project));
    }

    @Test
    public void readsOneMeterWithAPhoto() throws IOException {
        loginAs("13800000001", 0);
        MeterReadingMainActivity main = openTask();
        RecyclerView floors = main.findViewById(R.id.recyclerView);
        // Floor 1, meter 1 is MI14; tapping its code starts the detail with that taskInfoId.
        click(meterRow(floors, 1, 1).findViewById(R.id.tv_meterCode));
        Intent start = waitForStarted(main);
        assertEquals("MI14", start.getStringExtra("taskInfoId"));
        MeterReadingDetailActivity detail = Robolectric.buildActivity(MeterReadingDetailActivity.class, start).setup().get();
        // The wait on the last reading, 45.2, shows the meter has loaded; the right button
        // submits.
        waitFor("the meter", () -> text(detail.findViewById(R.id.tv_last_num)).equals("上次读数：45.2"));
        assertEquals("翠湖花园1栋2层202", text(detail.findViewById(R.id.tv_room_name)));
        assertEquals("上一个", text(detail.findViewById(R.id.tv_left_operation)));
        View submit = detail.findViewById(R.id.tv_right_operation);
        assertEquals("提交保存", text(submit));

        // An empty reading is refused as soon as it is clicked, with no wait; 40 is below 45.2 and
        // is refused only once an answer comes back.
        click(submit);
        assertEquals("请输入当前读数", ShadowToast.getTextOfLatestToast());
        EditText reading = detail.findViewById(R.id.et_readNum);
        reading.setText("40");
        click(submit);
        waitFor("the refusal", () -> "本次读数不能小于上次读数".equals(ShadowToast.getTextOfLatestToast()));

        // The photo is taken before the valid reading, so the saved record includes
        // readRecordFile.
        takePhoto(detail);

        reading.setText("52.6");
        click(submit);
        waitFor("the reading", () -> detail.isFinishing());
        JsonObject meter = meter("MT1", "MI14");
        assertEquals("52.6", meter.get("readNum").getAsString());
        // readRecordFile is a URL under backend.url(); dropping that prefix and its slash gives
        // the key of the stored upload.
        String photo = meter.get("readRecordFile").getAsString();
        assertNotNull(backend.store().file(photo.substring(backend.url().length() + 1)));
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        // The task screen refreshes after the detail finishes and shows one read meter.
        waitFor("the task refreshed", () -> tabs.getTitleView(1).getText().toString().equals("已抄表1"));
    }

    /** A photo taken for one meter is not saved with the next meter, read without a photo. */
    @Test
    public void nextMeterDoesNotKeepThePreviousPhoto() throws IOException {
        loginAs("13800000001", 0);
        MeterReadingMainActivity main = openTask();
        // The photo belongs to MI13; readThisAndTheNext then saves MI13 and moves to MI14 without
        // a new photo.
        MeterReadingDetailActivity detail = openSecondFloorMeter(main);
        takePhoto(detail);
        readThisAndTheNext(detail);
        waitFor("the reading", () -> detail.isFinishing());
        assertTrue(meter("MT1", "MI13").has("readRecordFile"));
        assertFalse(meter("MT1", "MI14").has("readRecordFile"));
    }

    /** Once the open floor is fully read and leaves the pending list, tapping the floor left opens it. */
    @Test
    public void remainingFloorOpensAfterTheOpenFloorIsRead() {
        loginAs("13800000001", 0);
        MeterReadingMainActivity main = openTask();
        RecyclerView floors = main.findViewById(R.id.recyclerView);
        MeterReadingDetailActivity detail = openSecondFloorMeter(main);
        readThisAndTheNext(detail);
        // With both meters of the second floor read, the pending list drops to one floor at row 0;
        // clicking it shows its meters, the first again with 120.5.
        waitFor("the read floor gone", () -> count(floors) == 1);
        click(row(floors, 0));
        waitFor("its meters", () -> row(floors, 0).findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertEquals("120.5", text(meterRow(floors, 0, 0), R.id.tv_lastReading));
    }

    /** The detail of the second floor's first meter (MI13), opened from its row. */
    private static MeterReadingDetailActivity openSecondFloorMeter(MeterReadingMainActivity main) {
        // Floor 1, meter 0 is MI13.
        click(meterRow(main.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.tv_meterCode));
        MeterReadingDetailActivity detail = Robolectric.buildActivity(MeterReadingDetailActivity.class, waitForStarted(main)).setup().get();
        // The wait on the last reading, 230, shows the detail has loaded MI13.
        waitFor("the meter", () -> text(detail.findViewById(R.id.tv_last_num)).equals("上次读数：230"));
        return detail;
    }

    /** Reads the open meter as 240, goes on to the next one (MI14), reads it as 50 and saves. */
    private static void readThisAndTheNext(MeterReadingDetailActivity detail) {
        EditText reading = detail.findViewById(R.id.et_readNum);
        // 240 is above 230; the first submit moves to MI14 instead of finishing, as the wait on
        // 45.2 shows.
        reading.setText("240");
        click(detail.findViewById(R.id.tv_right_operation));
        waitFor("the next meter", () -> text(detail.findViewById(R.id.tv_last_num)).equals("上次读数：45.2"));
        // 50 is above 45.2; the caller waits for this second submit to finish the screen.
        reading.setText("50");
        click(detail.findViewById(R.id.tv_right_operation));
    }

    /** Takes the meter's photo with the camera, which writes a JPEG, and waits for the uploaded one to show. */
    private static void takePhoto(MeterReadingDetailActivity detail) throws IOException {
        // The camera permission is granted just before the click, so the capture intent starts
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(detail.findViewById(R.id.iv_take_photo));
        Intent camera = waitForStarted(detail);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity names the output file in the intent; a 40 by 30 JPEG at quality 90 is
        // written under the URI's last segment in the cache's camera folder.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(new File(detail.getCacheDir(), "camera"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands RESULT_OK for the capture intent back to the activity, which then
        // uploads the photo and shows it.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the uploaded photo shown", () -> ((ImageView) detail.findViewById(R.id.iv_yb)).getDrawable() != null);
    }

    /** The task MT1 as its list row opens it, on the tab of meters not read yet. */
    private static MeterReadingMainActivity openTask() {
        // The same extras a list row gives: task MT1 on tab "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeterReadingMainActivity.class)
                .putExtra("taskId", "MT1").putExtra("tabType", "0");
        MeterReadingMainActivity main = Robolectric.buildActivity(MeterReadingMainActivity.class, intent).setup().get();
        RecyclerView floors = main.findViewById(R.id.recyclerView);
        // The task is ready once its two floors are listed.
        waitFor("the floors", () -> count(floors) == 2);
        return main;
    }

    /** Expands the floor (if it is not) and returns the row of its meter. */
    private static View meterRow(RecyclerView floors, int floor, int meter) {
        View floorRow = row(floors, floor);
        RecyclerView meters = floorRow.findViewById(R.id.recyclerView);
        // The click toggles the floor, so it is only clicked while the meters are hidden; the row
        // is fetched again after the wait because the list may have rebound it.
        if (meters.getVisibility() != View.VISIBLE) {
            click(floorRow);
            waitFor("the meters", () -> row(floors, floor).findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        }
        // the room list starts with its header
        return ((RecyclerView) row(floors, floor).findViewById(R.id.recyclerView)).getChildAt(meter + 1);
    }

    /** Types a reading into the field and leaves it, as the inline reading is sent. */
    private static void enter(EditText field, String value) {
        // The inline reading is sent when focus leaves the field, so setText alone would send
        // nothing.
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
        waitFor("the field left", () -> !field.hasFocus());
    }

    private static RecyclerView taskList(MeterReadingTaskActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are told apart by their "position" argument.
            if (fragment instanceof MeterReadingTaskFragment && fragment.getArguments().getInt("position") == position) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no list fragment has that position.
        throw new AssertionError("no list " + position);
    }

    private static int count(RecyclerView list) {
        // The data size excludes header, footer and empty views that getItemCount can include.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int position) {
        // AT_MOST lets the list size itself to its rows up to 4000; getChildAt then returns the
        // child at that layout index, which matches the adapter position while the list is laid
        // out from its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static JsonObject task(String taskId) {
        // Looks the task up by taskId in the backend's stored meter tasks.
        return Store.find(backend.store().list("meter", "tasks"), "taskId", taskId);
    }

    private static JsonObject meter(String taskId, String taskInfoId) {
        // The meter is looked up by taskInfoId in the meters array of its task.
        return Store.find(task(taskId).getAsJsonArray("meters"), "taskInfoId", taskInfoId);
    }
}
