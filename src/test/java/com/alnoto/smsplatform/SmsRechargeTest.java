/*
 * Drives the SMS account's recharge and cost-record screens in Robolectric. The path goes from the
 * dashboard's third tab to the SMS report and then to SmsRechargeActivity. The first test picks
 * the "其他金额" tile, pays 300 by transfer, then checks the new balance, the request sent to
 * `sms/acm/appRecharge` and this month's records. The second test browses the records by month and
 * then by type. The helpers `rows`, `text` and `layout` lay a list out and read its rows as
 * strings.
 */
package com.alnoto.smsplatform;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.chart.ReportStructureActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SMS account's recharge by bank transfer and its cost records. */
public class SmsRechargeTest extends AppTest {

    @Test
    public void rechargeFromTheSmsReportShowsTransferInfoAndIsKept() {
        SmsRechargeActivity recharge = openRecharge();
        TextView balance = recharge.findViewById(R.id.tv_balance);
        // The balance has to load before the recharge starts: the later check expects 676.50 + 300
        // = 976.50.
        waitFor("the account", () -> "676.50".equals(balance.getText().toString()));
        click(recharge.findViewById(R.id.tv_recharge));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SmsRechargeDialog && dialog.isShowing());
        // A RecyclerView has no child views until it is measured and laid out, so `getChildAt(5)`
        // (the sixth amount tile) needs `layout` first.
        RecyclerView amounts = layout(dialog.findViewById(R.id.recyclerView));
        assertEquals("其他金额", ((TextView) amounts.getChildAt(5).findViewById(R.id.tv_amount)).getText().toString());
        click(amounts.getChildAt(5));
        assertTrue(amounts.getChildAt(5).findViewById(R.id.tv_amount).isSelected());
        // Selecting tile 5 is checked against tile 0, so a tap that selects without clearing tile
        // 0 would fail here.
        assertFalse(amounts.getChildAt(0).findViewById(R.id.tv_amount).isSelected());
        click(dialog.findViewById(R.id.tv_pay));
        // With the amount box still empty, pay shows only a toast and does not reach the transfer
        // step.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_amount)).setText("300");
        click(dialog.findViewById(R.id.tv_pay));
        View transfer = dialog.findViewById(R.id.ll_transfer_info);
        // The transfer section only becomes visible once a non-empty amount has been paid.
        waitFor("the transfer information", () -> transfer.getVisibility() == View.VISIBLE);
        assertEquals("¥300", text(transfer, R.id.tv_amount));
        // The three account fields are joined with single spaces and compared as one string.
        assertEquals("云讯信息技术有限公司 招商银行深圳科技园支行 755912345610801", text(dialog, R.id.tv_companyName)
                + " " + text(dialog, R.id.tv_bankName) + " " + text(dialog, R.id.tv_bankNo));
        click(dialog.findViewById(R.id.tv_have_transfer));
        // 676.50 before plus the 300 recharged gives 976.50 once "已转账" has been tapped.
        waitFor("the new balance", () -> "976.50".equals(balance.getText().toString()));
        assertFalse(dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // `get()` throws if no call went to the recharge path, which fails the test.
        JsonObject body = backend.calls().stream().filter(call -> call.path.equals("sms/acm/appRecharge"))
                .findFirst().get().json();
        // The amount goes out as the string "300", exactly as typed, together with the account id.
        assertEquals("{\"acmBasicId\":\"acm1\",\"drAmount\":\"300\"}", body.toString());

        RecyclerView records = openRecords(recharge).findViewById(R.id.recyclerView);
        // The records screen opens on the current month, so the expected header is built from the
        // device clock.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        waitFor("this month's records", () -> rows(records).size() == 2);
        assertEquals(month + " 支出 ¥0.00    充值 ¥300.00", rows(records).get(0));
        // The date and time depend on the clock, so the regex drops them. For example, "短信充值成功
        // 2024-05-10 15:00:00 300.00" matches " 2024-05-10 15:00:00 " and becomes "短信充值成功 300.00".
        assertEquals("短信充值成功 300.00", rows(records).get(1).replaceFirst(" \\S+ \\S+ ", " "));
    }

    @Test
    public void costRecordsByMonthAndType() {
        Activity costs = openRecords(openRecharge());
        RecyclerView records = costs.findViewById(R.id.recyclerView);
        // An empty month shows a single info row, whose `tv_info` is read after the list is laid
        // out.
        waitFor("this month (none)", () -> "暂无费用记录".equals(text(layout(records), R.id.tv_info)));

        click(costs.findViewById(R.id.ll_date));
        pickDate(2024, 5);
        // The 10 rows are one month header plus nine records. Row 1 is the recharge and the rest
        // are consumptions.
        waitFor("May", () -> rows(records).size() == 10);
        assertEquals("2024-05", text(costs, R.id.tv_date));
        assertEquals("2024-05 支出 ¥23.50    充值 ¥200.00", rows(records).get(0));
        assertEquals("短信充值成功 2024-05-10 15:00:00 200.00", rows(records).get(1));
        assertEquals("短信消费 2024-05-08 10.00", rows(records).get(2));

        click(costs.findViewById(R.id.ll_type));
        // One value sets the type picker's only visible wheel. Value 1 is the choice shown as
        // "消费".
        pickDate(1);
        // Filtering May to consumption leaves the header and eight rows: the 200.00 recharge row
        // is gone.
        waitFor("May's consumption", () -> rows(records).size() == 9);
        assertEquals("消费", text(costs, R.id.tv_type));
        // `skip(1)` leaves out the month header. Each remaining row must be a consumption dated
        // 2024-05-01 to 2024-05-09.
        assertTrue(rows(records).stream().skip(1).allMatch(row -> row.startsWith("短信消费 2024-05-0")));
        JsonObject last = backend.calls().get(backend.calls().size() - 1).json();
        // The last request carries both filters: the picked month and type 1.
        assertEquals("{\"createdDate\":\"2024-05\",\"drType\":1}", last.toString());
    }

    /** Me → the SMS report → its "充值", as user 13800000001 (smsLook) reaches the recharge. */
    private static SmsRechargeActivity openRecharge() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab3);
        idleFor(100);
        click(main.findViewById(R.id.rl_sms_account));
        // Each screen is built from the intent the previous screen started, so its extras pass
        // along as in the app.
        ReportStructureActivity report = Robolectric.buildActivity(ReportStructureActivity.class, waitForStarted(main)).setup().get();
        click(report.findViewById(R.id.tv_right));
        return Robolectric.buildActivity(SmsRechargeActivity.class, waitForStarted(report)).setup().get();
    }

    /** The title's "费用记录". */
    private static Activity openRecords(SmsRechargeActivity recharge) {
        TextView right = recharge.findViewById(R.id.tv_right);
        assertEquals("费用记录", right.getText().toString());
        click(right);
        return Robolectric.buildActivity(CostRecordsActivity.class, waitForStarted(recharge)).setup().get();
    }

    /** The texts of each row shown, joined by spaces. */
    private static List<String> rows(RecyclerView list) {
        // Only children laid out within 1080x4000 are read. The result counts rows on screen, not
        // the adapter's data.
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            // A header row and a record row use different subsets of these ids. Ids a row lacks
            // are skipped, and this array's order sets the order of the joined texts.
            for (int id : new int[]{R.id.tv_month, R.id.tv_content, R.id.tv_title, R.id.tv_date, R.id.tv_price}) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null) {
                    // The separator goes only between texts that were found, so no row starts with
                    // a space.
                    row.append(row.length() == 0 ? "" : " ").append(view.getText());
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static String text(Object root, int id) {
        // Any root that is neither a Dialog nor an Activity is cast to View. Another type throws
        // ClassCastException.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // It returns null rather than throwing when the id is absent under the root.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static <T extends View> T layout(T view) {
        // Both dimensions are EXACTLY, so a RecyclerView gets a fixed 1080x4000 area in which to
        // create its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
