/*
 * Drives the arrears screens end to end through Robolectric against the backend store, with the
 * same account logged in by every test. A room is reached by expanding a project list and then a
 * floor list in two SelectAddressActivity screens, and CallBillDetailActivity then shows that
 * room's fees and months. Sharing sends an intent into the WeChat package, and a simulated reply
 * routed through WXEntryActivity opens a preview; pushing stores a reminder marked sent. The
 * records screen filters by a month chosen in a picker dialog and reopens a stored reminder in the
 * same detail screen. Helpers lay RecyclerViews out by hand so that rows exist to read and click,
 * and store checks read the "arrears"/"reminders" list.
 */
package com.alnoto.onlineschool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.onlineschool.activity.CallBillDetailActivity;
import com.alnoto.onlineschool.activity.OnlineSchoolRecordActivity;
import com.alnoto.onlineschool.activity.SelectAddressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.ywg.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room's unpaid bills, reminding by WeChat share and by push, the records of a month. */
public class OnlineSchoolTest extends AppTest {

    /**
     * Walks the room path. The dashboard entry opens the project picker, whose first project
     * expands to two buildings. The first building opens a floor picker, whose first floor expands
     * to two rooms, and the first room opens its bill. Each start() first checks that the intent
     * the previous screen fired targets the expected class.
     */
    @Test
    public void pickProjectBuildingFloorAndRoomThenSeeItsUnpaidBills() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboardEntry(main, "线上催缴", null));
        SelectAddressActivity projects = start(SelectAddressActivity.class, waitForStarted(main));
        assertEquals("选择项目楼栋", text(projects, R.id.tv_title));
        RecyclerView buildings = expand(projects, 0, 2);
        assertEquals("2栋", text(row(buildings, 1), R.id.tv_name));
        click(row(buildings, 0));
        SelectAddressActivity floors = start(SelectAddressActivity.class, waitForStarted(projects));
        assertEquals("翠湖花园1栋", text(floors, R.id.tv_address));
        RecyclerView rooms = expand(floors, 0, 2);
        assertEquals("102", text(row(rooms, 1), R.id.tv_name));
        click(row(rooms, 0));

        CallBillDetailActivity bill = start(CallBillDetailActivity.class, waitForStarted(floors));
        assertEquals("欠缴账单", text(bill, R.id.tv_title));
        RecyclerView fees = bill.findViewById(R.id.recyclerView);
        // count() reads the adapter's data list, so two means two fee items, whatever number of
        // rows happens to be laid out.
        waitFor("the bills of 101", () -> count(fees) == 2);
        assertEquals("翠湖花园1栋101", text(bill, R.id.tv_address));
        assertEquals("物业管理费", text(row(fees, 0), R.id.tv_settingName));
        assertEquals("截止至2025年04月", text(row(fees, 0), R.id.tv_end_time));
        assertEquals("¥961.50", text(row(fees, 0), R.id.tv_paymentAmount));
        // Clicking the first fee unfolds its months. Row 0 carries the overdue tag and row 2 does
        // not, which is why the preselected total stays below the fee's full ¥961.50.
        RecyclerView months = months(fees, 0);
        assertEquals("【欠缴】2025年01月(101)", text(row(months, 0), R.id.tv_month));
        assertEquals("2025年04月(101)", text(row(months, 2), R.id.tv_month));
        // the overdue months are chosen to begin with
        assertEquals("¥686.20", text(bill, R.id.tv_total_amount));
    }

    /**
     * installWeChat runs first so that the share finds a WeChat package with the expected
     * signature. Room R1111 then opens as the room list would open it, and ticking the month at
     * row 2 adds it to the preselected overdue months before sharing.
     */
    @Test
    public void shareReminderToWeChatThenPreviewIt() throws Exception {
        loginAs("13800000001", 0);
        installWeChat();
        CallBillDetailActivity bill = bill("R1111");
        RecyclerView months = months(bill.findViewById(R.id.recyclerView), 0);
        click(row(months, 2).findViewById(R.id.iv_select));
        assertEquals("¥1006.70", text(bill, R.id.tv_total_amount));
        click(bill.findViewById(R.id.tv_wx_share));

        // The share both fires an intent into the WeChat package and stores a reminder.
        // lastReminder() takes that newest entry, and its id is the one the mini-program path
        // carries. callType 1 marks a share (the push test expects 2), paymentIdList holds four
        // ids, and callDate is the current month as yyyy-MM.
        Intent toWeChat = waitForStarted(bill);
        JsonObject reminder = lastReminder();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("pages/bill/detail?projectId=P1&id=" + reminder.get("id").getAsString(),
                toWeChat.getStringExtra("_wxminiprogram_path"));
        assertEquals("翠湖花园1栋101", toWeChat.getStringExtra("_wxobject_title"));
        assertEquals(1, reminder.get("callType").getAsInt());
        assertEquals("[\"PL11\",\"PL12\",\"PL13\",\"PL14\"]", reminder.get("paymentIdList").toString());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), reminder.get("callDate").getAsString());

        // Only after WeChat's simulated reply does the bill screen open the preview and finish
        // itself. The preview is built from that intent, and once it loads it shows the reminder's
        // own stored amount.
        answerFromWeChat(toWeChat);
        Intent preview = waitForStarted(bill);
        assertEquals(reminder.get("id").getAsString(), preview.getStringExtra("id"));
        assertTrue(bill.isFinishing());
        CallBillDetailActivity shown = start(CallBillDetailActivity.class, preview);
        waitFor("the reminder", () -> "未支付".equals(text(shown, R.id.tv_pay_status)));
        assertEquals("the reminder's own amount", "¥1006.70", text(shown, R.id.tv_total_amount));
    }

    /**
     * Room R1112 has nothing chosen, so its push is refused with a toast and stores no reminder.
     * The reminder count is taken after that refusal, so the later +1 belongs only to room R1121's
     * push.
     */
    @Test
    public void pushReminderOnlyWithBillsChosen() {
        loginAs("13800000001", 0);
        CallBillDetailActivity pending = bill("R1112");
        click(pending.findViewById(R.id.tv_send_msg));
        assertEquals("请选择至少一条账单！", ShadowToast.getTextOfLatestToast());
        int reminders = backend.store().list("arrears", "reminders").size();

        CallBillDetailActivity bill = bill("R1121");
        click(bill.findViewById(R.id.tv_send_msg));
        // The latest toast is null until one shows, hence the null check before startsWith.
        waitFor("the push", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("已推送到"));
        assertEquals(reminders + 1, backend.store().list("arrears", "reminders").size());
        JsonObject reminder = lastReminder();
        // callType 2 marks a push, against 1 for a WeChat share. The push also sets sent to true,
        // and then the screen opens the preview and finishes.
        assertEquals(2, reminder.get("callType").getAsInt());
        assertTrue(reminder.get("sent").getAsBoolean());
        assertEquals(reminder.get("id").getAsString(), waitForStarted(bill).getStringExtra("id"));
        assertTrue(bill.isFinishing());
    }

    /**
     * Opens the reminder records from the dashboard, moves to March 2025 and checks its two
     * records, then reopens the unpaid one to push it and share it again.
     */
    @Test
    public void recordsOfAMonthPreviewResendAndReshare() throws Exception {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboardEntry(main, "催缴记录", null));
        OnlineSchoolRecordActivity records = start(OnlineSchoolRecordActivity.class, waitForStarted(main));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        String thisMonth = new SimpleDateFormat("yyyy年MM月").format(new Date());
        // the list loads (and settles) through the refresh layout's animations
        idleFor(1000);
        // The month heading is itself an item of the adapter's data. So the empty current month
        // counts two, and March, with two records, counts three.
        waitFor("this month, empty", () -> count(list) == 2 && thisMonth.equals(text(row(list, 0), R.id.tv_month)));
        idleFor(1000);

        // Clicking the month heading opens the picker dialog that pickMonth drives.
        click(row(list, 0));
        pickMonth(2025, 3);
        idleFor(1000);
        waitFor("the records of March 2025", () -> count(list) == 3);
        assertEquals("2025年03月", text(row(list, 0), R.id.tv_month));
        assertEquals("翠湖花园1栋201", text(row(list, 1), R.id.tv_floor_name));
        assertEquals("¥600.00", text(row(list, 1), R.id.tv_amount));
        assertEquals("未支付", text(row(list, 1), R.id.tv_pay_status));
        assertEquals("已支付", text(row(list, 2), R.id.tv_pay_status));

        // Opening a record reuses CallBillDetailActivity as a preview whose bottom bar is visible,
        // so the same push and share buttons act on a stored reminder.
        click(row(list, 1));
        CallBillDetailActivity preview = start(CallBillDetailActivity.class, waitForStarted(records));
        waitFor("the record RP1", () -> "未支付".equals(text(preview, R.id.tv_pay_status)));
        assertEquals("催缴账单预览", text(preview, R.id.tv_title));
        assertEquals("¥600.00", text(preview, R.id.tv_total_amount));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_bottom).getVisibility());
        click(preview.findViewById(R.id.tv_send_msg));
        waitFor("the push again", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("已推送到"));
        // The resent reminder is checked by its id RP1 rather than through lastReminder().
        assertTrue(Store.find(backend.store().list("arrears", "reminders"), "id", "RP1").get("sent").getAsBoolean());

        // Unlike a fresh bill, the preview stays open after sharing, and its mini-program path
        // points at the existing id RP1.
        installWeChat();
        click(preview.findViewById(R.id.tv_wx_share));
        Intent toWeChat = waitForStarted(preview);
        assertEquals("pages/bill/detail?projectId=P1&id=RP1", toWeChat.getStringExtra("_wxminiprogram_path"));
        assertFalse(preview.isFinishing());
    }

    /** WeChat on the device: its package, signed with the certificate the SDK checks. */
    private static void installWeChat() throws ReflectiveOperationException {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // The signature is read by reflection from WX_APP_SIGNATURE in WXApiImplComm rather than
        // copied out, so it follows whatever value that SDK class holds.
        weChat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        // Installing through the shadow package manager lets the app's later package lookups see
        // WeChat as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to the share, sent through the SDK's channel to the app's WXEntryActivity. */
    private static void answerFromWeChat(Intent request) {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The response carries the share request's transaction, so the app can pair this answer
        // with the share it sent.
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key, the sendresp content and a context that reports WeChat's package name
        // together make the message pass as WeChat's reply.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // The send shows up as a started activity aimed at WXEntryActivity. Building that activity
        // lets the app handle the response, and the activity finishes once it has.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    /** Sets the picker that is showing to the month and confirms. */
    private static void pickMonth(int year, int month) {
        List<View> views = new ArrayList<>();
        // Every view in the latest dialog's window is gathered depth first, because the wheels and
        // the confirm button are found by type and text, not by id.
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        // The first NumberPicker found is taken as the year and the second as the month. Their
        // values are the calendar numbers themselves, so March 2025 means setValue(2025) and then
        // setValue(3).
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // Every Button labelled 确定 is clicked, because the loop does not stop at the first match.
        for (View view : views) {
            if (view instanceof Button && "确定".equals(((Button) view).getText().toString())) {
                click(view);
            }
        }
    }

    /**
     * Adds the view, then each child subtree in child order, giving a pre-order list of the whole
     * tree.
     */
    private static void all(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The bill of the room as the room list opens it. */
    private static CallBillDetailActivity bill(String roomId) {
        // isCanSelect is passed true, which the tests that tick months rely on. The address text
        // filling in is the sign that the room's bills have loaded.
        CallBillDetailActivity bill = start(CallBillDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CallBillDetailActivity.class).putExtra("isCanSelect", true).putExtra("roomId", roomId));
        waitFor("the bills of " + roomId, () -> !text(bill, R.id.tv_address).isEmpty());
        return bill;
    }

    /** Opens the head row of the address list and returns the grid of its children once it shows. */
    private static RecyclerView expand(Activity activity, int position, int children) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The head row is clicked only once the list holds more than position items. The nested
        // grid is read only after it turns visible, so that count() sees its loaded children.
        waitFor("the address list", () -> count(list) > position);
        click(row(list, position).findViewById(R.id.ll_head));
        waitFor("the children", () -> ((RecyclerView) row(list, position).findViewById(R.id.recyclerView)).getVisibility() == View.VISIBLE);
        RecyclerView grid = row(list, position).findViewById(R.id.recyclerView);
        assertEquals(children, count(grid));
        return grid;
    }

    /** Opens the fee's months. */
    private static RecyclerView months(RecyclerView fees, int position) {
        waitFor("the fees", () -> count(fees) > position);
        click(row(fees, position));
        // No wait follows the click, so the months panel must be visible at once.
        assertEquals(View.VISIBLE, row(fees, position).findViewById(R.id.ll_months).getVisibility());
        return row(fees, position).findViewById(R.id.recyclerView);
    }

    /**
     * Takes the last entry of the store's reminder array; an empty array makes the index -1 and
     * the get fails.
     */
    private static JsonObject lastReminder() {
        JsonArray reminders = backend.store().list("arrears", "reminders");
        return reminders.get(reminders.size() - 1).getAsJsonObject();
    }

    /**
     * Checks that the intent targets the class before building it, so opening the wrong screen
     * fails here rather than later. setup() takes the activity through to resumed.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Counts the BaseQuickAdapter's data list rather than getItemCount(), so header, footer and
     * empty views are not included.
     */
    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * The list is measured 1000 px wide and at most 4000 px tall, then laid out, so its rows exist
     * as children. getChildAt takes a child index, which equals the adapter position only while
     * the list sits unscrolled at its top.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    /**
     * Reads the text of the view with that id; the view must be a TextView or a subclass, or the
     * cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same read scoped to one row or panel, so ids repeated across rows resolve inside that
     * view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
