/*
 * Drives the approval screens under Robolectric against the backend fake inherited from AppTest:
 * the dashboard entry, the to-do and done tabs, an approval's detail with its form and process
 * log, and sending an approval or a rejection. Each test logs in with loginAs, then builds every
 * screen itself through start(), feeding it the Intent that the previous screen fired as returned
 * by waitForStarted, so navigation is replayed step by step. Lists load asynchronously, so page,
 * pageIn and row wait until an adapter holds real rows and then force a layout so view holders
 * exist. Photos are supplied by answering the captured camera Intent with a file the test writes
 * itself.
 */
package com.alnoto.approval;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.approval.activity.ApprovalDetailActivity;
import com.alnoto.approval.activity.ApprovalFormActivity;
import com.alnoto.approval.activity.ApprovalListActivity;
import com.alnoto.approval.activity.ApprovalMainActivity;
import com.alnoto.approval.activity.ApprovalSuggestActivity;
import com.alnoto.approval.activity.ApprovalTableActivity;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.webview.WebActivity;
import com.bin.david.form.core.SmartTable;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My approvals, an approval's form and process, approving and rejecting. */
public class ApprovalTest extends AppTest {

    /**
     * Runs before each test and grants the camera and storage permissions on the application's
     * shadow, so permission checks made by the screens succeed without a prompt.
     */
    @Before
    public void grantDevices() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The dashboard entry with its counter opens the to-do and done lists; business mode has its own tabs. */
    @Test
    public void browseMyApprovals() {
        // The second login argument chooses the mode: with 0 the list has plain to-do and done
        // tabs, and to-do rows show a status and hide the brand block.
        loginAs("13800000001", 0);
        // The dashboard counter must read 3 before the entry is clicked, which matches the three
        // to-do rows asserted below.
        ApprovalMainActivity approvals = openFromDashboard("3");
        View todo = row(page(approvals, 0), 0);
        assertEquals("费用报销", text(todo, R.id.tv_order_name));
        assertEquals("王芳", text(todo, R.id.tv_commit_name));
        assertEquals(View.VISIBLE, todo.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, todo.findViewById(R.id.ll_brand_name).getVisibility());
        assertEquals(3, page(approvals, 0).getAdapter().getItemCount());
        // The done tab holds one item, and a handled row shows no status.
        RecyclerView done = page(approvals, 1);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.tv_status).getVisibility());

        // Logging in again with mode 1 replaces the tabs with three business tabs, each holding
        // one row that shows a brand and a contract number.
        loginAs("13800000002", 1);
        approvals = openFromDashboard("3");
        ViewPager pager = approvals.findViewById(R.id.viewPager);
        String[] titles = {"装修申请", "装修验收", "开业进场"};
        String[] brands = {"星巴克", "优衣库", "喜茶"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // The tab is selected before page() reads it; page() then waits for that fragment's
            // view and for its rows.
            pager.setCurrentItem(i);
            RecyclerView list = page(approvals, i);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(brands[i], text(row(list, 0), R.id.tv_brand_name));
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_contractNo).getVisibility());
        }
        // Each tab sends its own upcomingList request, so only the last one is checked: it must go
        // to the business report host and carry itemType 15.
        Call last = backend.calls().stream().filter(c -> c.path.equals("process/upcomingList")).reduce((a, b) -> b).get();
        assertEquals("business-report.example", last.host);
        assertEquals("15", last.param("itemType"));

        // The first business row's click fires the detail Intent. Its second tab is the process
        // information, the first tab's second row shows the brand, and no bottom bar is offered.
        click(row(page(approvals, 0), 0));
        ApprovalDetailActivity detail = start(ApprovalDetailActivity.class, waitForStarted(approvals));
        ViewPager tabs = detail.findViewById(R.id.viewPager);
        assertEquals("流程信息", tabs.getAdapter().getPageTitle(1));
        assertEquals("星巴克", ((ApprovalTextLayout) row(pageIn(tabs, 0), 1).findViewById(R.id.text_layout)).getContentText());
        View log = row(pageIn(tabs, 1), 0);
        // The business process log names the brand as the handler rather than a person.
        assertEquals("星巴克（已提交）", text(log, R.id.tv_handle_result));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    /** An approval's form through each provider, its process log and the TextLink sub-screens. */
    @Test
    public void openAnApprovalWithItsForm() throws IOException {
        // Mode 0 again: the first to-do item opens with its title, status and a sixteen-row form
        // built from several row providers.
        loginAs("13800000001", 0);
        ApprovalDetailActivity detail = openTodo(0);
        assertEquals("费用报销审批", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        View info = detail.findViewById(R.id.info_fragment_container);
        assertEquals("审批中", text(info, R.id.tv_status));
        RecyclerView form = info.findViewById(R.id.recyclerView);
        assertEquals(16, form.getAdapter().getItemCount());
        assertEquals("基本信息", text(row(form, 0), R.id.tv_title));
        assertEquals("王芳", content(row(form, 1)));
        assertEquals("2026-12-15", content(row(form, 2)));
        assertEquals("是否加急", text(row(form, 4), R.id.tv_title));
        // Row 5 is a nested list with three options.
        assertEquals(3, ((RecyclerView) row(form, 5).findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The room drop-down depends on the building: clicked before a building is chosen it only
        // toasts, so the building is picked first and the room list for that building then opens
        // in a dialog.
        click(row(form, 7).findViewById(R.id.text_layout));
        assertEquals("请选择楼栋", ShadowToast.getTextOfLatestToast());
        pick(row(form, 6), 0);
        assertEquals("1栋", content(row(form, 6)));
        click(row(form, 7).findViewById(R.id.text_layout));
        waitFor("the rooms of 1栋", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A null drop-down tells pick() that the dialog is already showing, so it only sets index
        // 1 and confirms.
        pick(null, 1);
        assertEquals("102室", content(row(form, 7)));

        RecyclerView pics = row(form, 8).findViewById(R.id.recyclerView);
        // After one photo the counter reads one of a maximum of nine.
        addPhoto(detail, pics);
        assertEquals("（1/9）", text(row(form, 8), R.id.tv_count));

        // Each link row opens its own screen: row 9 a web page whose address travels in the url
        // extra, row 10 a six-row sub-form, row 11 a three-by-three table and row 12 a history
        // list.
        click(row(form, 9).findViewById(R.id.tv_link));
        assertEquals("https://api-one.example/docs/expense.html", waitForStarted(detail).getStringExtra("url"));
        click(row(form, 10).findViewById(R.id.tv_link));
        RecyclerView sections = start(ApprovalFormActivity.class, waitForStarted(detail)).findViewById(R.id.recyclerView);
        assertEquals(6, sections.getAdapter().getItemCount());
        assertEquals("无", content(row(sections, 4)));
        click(row(form, 11).findViewById(R.id.tv_link));
        SmartTable<?> table = start(ApprovalTableActivity.class, waitForStarted(detail)).findViewById(R.id.table);
        assertEquals(3, table.getTableData().getColumns().size());
        assertEquals(3, table.getTableData().getLineSize());
        click(row(form, 12).findViewById(R.id.tv_link));
        ApprovalListActivity list = start(ApprovalListActivity.class, waitForStarted(detail));
        RecyclerView history = list.findViewById(R.id.info_fragment_container).findViewById(R.id.recyclerView);
        assertEquals("610.00", content(row(history, 0)));

        // Row 13 is a plain note, row 14 a two-item list and row 15 a repeatable group.
        assertEquals("单笔超过500元需附发票原件", text(row(form, 13), R.id.tv_content));
        assertEquals(2, ((RecyclerView) row(form, 14).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView group = row(form, 15).findViewById(R.id.recyclerView);
        assertEquals("报销明细", text(row(group, 0), R.id.tv_title));
        ((EditText) row(group, 1).findViewById(R.id.et_content)).setText("100");
        // Each click on the first child of a group row adds a copy of the group, two rows each
        // time: 3 rows become 5, then 7. The copy's input starts empty, and rows 3 and 5 are
        // distinct module objects, so copies share no state. Deleting a copy takes the count back
        // to 5.
        click(((ViewGroup) row(group, 2)).getChildAt(0));
        click(((ViewGroup) row(group, 4)).getChildAt(0));
        assertEquals(7, group.getAdapter().getItemCount());
        assertEquals("", content(row(group, 3)));
        List<?> modules = ((BaseQuickAdapter<?, ?>) group.getAdapter()).getData();
        assertNotSame(modules.get(3), modules.get(5));
        click(row(group, 2).findViewById(R.id.tv_delete));
        assertEquals(5, group.getAdapter().getItemCount());

        // The process log opens with the start node and the submitter, and a to-do item shows the
        // bottom bar with its approve and refuse buttons.
        View log = row(detail.findViewById(R.id.process_fragment_container).findViewById(R.id.recyclerView), 0);
        assertEquals("发起申请", text(log, R.id.tv_node));
        assertEquals("王芳（已提交）", text(log, R.id.tv_handle_result));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    /** The form row bound again, as when it scrolls back, keeps its added groups and their input. */
    @Test
    public void formRowBoundAgainKeepsItsGroups() {
        // Checks that the group row keeps its state when the outer form rebinds it.
        loginAs("13800000001", 0);
        RecyclerView form = openTodo(0).findViewById(R.id.info_fragment_container).findViewById(R.id.recyclerView);
        RecyclerView group = row(form, 15).findViewById(R.id.recyclerView);
        ((EditText) row(group, 1).findViewById(R.id.et_content)).setText("100");
        click(((ViewGroup) row(group, 2)).getChildAt(0));
        // notifyItemChanged rebinds row 15 as scrolling back would; the group must come back with
        // its one added copy (5 rows) and the typed 100.
        form.getAdapter().notifyItemChanged(15);
        group = row(form, 15).findViewById(R.id.recyclerView);
        assertEquals(5, group.getAdapter().getItemCount());
        assertEquals("100", content(row(group, 1)));
        // Adding again after the rebind still yields an empty copy.
        click(((ViewGroup) row(group, 4)).getChildAt(0));
        assertEquals("", content(row(group, 5)));
    }

    /** Approve with an opinion and a picture (both required), then reject; each leaves the to-do list. */
    @Test
    public void approveAndReject() throws IOException {
        loginAs("13800000001", 0);
        ApprovalDetailActivity detail = openTodo(0);
        // Approve: the send button stays disabled until an opinion is typed, and a send without a
        // picture is refused with a toast.
        click(detail.findViewById(R.id.tv_confirm));
        ApprovalSuggestActivity suggest = start(ApprovalSuggestActivity.class, waitForStarted(detail));
        View send = suggest.findViewById(R.id.tv_send);
        assertFalse(send.isEnabled());
        ((EditText) suggest.findViewById(R.id.et_opinion)).setText("同意报销");
        assertTrue(send.isEnabled());
        click(send);
        waitFor("the refusal without a picture", () -> "请上传图片".equals(ShadowToast.getTextOfLatestToast()));
        addPhoto(suggest, suggest.findViewById(R.id.recyclerView));
        click(send);
        // After the photo, the send succeeds and the screen returns to MainActivity.
        waitFor("the approval", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), waitForStarted(suggest).getComponent().getClassName());
        // A second send of the same item is refused as already handled, so the backend keeps the
        // outcome.
        click(send);
        waitFor("the refusal of a handled item", () -> "该审批已处理".equals(ShadowToast.getTextOfLatestToast()));

        // The approved item has left the to-do list, so position 0 is now the next item.
        detail = openTodo(0);
        click(detail.findViewById(R.id.tv_refuse));
        Intent refuse = waitForStarted(detail);
        // The refuse Intent must carry isAgree false; the default of true makes a missing extra
        // fail the check.
        assertFalse(refuse.getBooleanExtra("isAgree", true));
        suggest = start(ApprovalSuggestActivity.class, refuse);
        ((EditText) suggest.findViewById(R.id.et_opinion)).setText("票据不全");
        addPhoto(suggest, suggest.findViewById(R.id.recyclerView));
        click(suggest.findViewById(R.id.tv_send));
        waitFor("the rejection", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), waitForStarted(suggest).getComponent().getClassName());

        // Two items handled: the to-do count drops from 3 to 1 and the done count rises from 1 to
        // 3.
        ApprovalMainActivity approvals = start(ApprovalMainActivity.class, new Intent());
        assertEquals(1, page(approvals, 0).getAdapter().getItemCount());
        RecyclerView done = page(approvals, 1);
        assertEquals(3, done.getAdapter().getItemCount());
        click(row(done, 0));
        detail = start(ApprovalDetailActivity.class, waitForStarted(approvals));
        // A done item opens without the bottom bar; its log shows the approval with its opinion,
        // and the last entry's time line starts with the total duration.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
        RecyclerView log = detail.findViewById(R.id.process_fragment_container).findViewById(R.id.recyclerView);
        assertEquals("张伟（同意）", text(row(log, 1), R.id.tv_handle_result));
        assertEquals("同意报销", text(row(log, 1), R.id.tv_opinion));
        assertTrue(text(row(log, 2), R.id.tv_handle_time).startsWith("共耗时"));
        // The rejection is checked in the backend store: the second process's second log entry has
        // the refusal result.
        assertEquals("拒绝", backend.store().list("approval", "processes").get(1).getAsJsonObject()
                .getAsJsonArray("log").get(1).getAsJsonObject().get("result").getAsString());
    }

    /** Opens 我的审批 from the dashboard once its counter shows the count. */
    private ApprovalMainActivity openFromDashboard(String count) {
        // Builds MainActivity through its whole setup. dashboardEntry is given the title and the
        // count its counter must show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboardEntry(main, "我的审批", count));
        Intent intent = waitForStarted(main);
        // The list must open on its first tab; -1 as the default makes a missing extra fail.
        assertEquals(0, intent.getIntExtra("currentItem", -1));
        return start(ApprovalMainActivity.class, intent);
    }

    /** Opens the detail of the to-do row as the list screen does. */
    private ApprovalDetailActivity openTodo(int position) {
        // An empty Intent opens the list on its default tab, here the to-do tab.
        ApprovalMainActivity approvals = start(ApprovalMainActivity.class, new Intent());
        click(row(page(approvals, 0), position));
        return start(ApprovalDetailActivity.class, waitForStarted(approvals));
    }

    /** Takes a photo through the add tile of the picture list: the camera writes a JPEG and returns. */
    private static void addPhoto(Activity activity, RecyclerView pics) throws IOException {
        // The add tile is the picture list's last item. The first choice in its dialog sends the
        // camera Intent, which carries the output Uri.
        click(row(pics, pics.getAdapter().getItemCount() - 1));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        click(row(choices, 0));
        Intent camera = waitForStarted(activity);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to a camera folder in the cache directory under the Uri's last path
        // segment, so the file exists where the screen will read it.
        File photo = new File(new File(activity.getCacheDir(), "camera"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with null data, so the screen has to rely on the output file rather than
        // on returned extras.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the list has more than the add tile and the entry just before the tile
        // reports view type 1.
        waitFor("the upload", () -> pics.getAdapter().getItemCount() > 1
                && pics.getAdapter().getItemViewType(pics.getAdapter().getItemCount() - 2) == 1);
    }

    /** Opens the drop-down's picker (or takes the one shown) and picks the item. */
    private static void pick(View dropDown, int item) {
        // A null drop-down means the picker dialog is already showing.
        if (dropDown != null) {
            click(dropDown.findViewById(R.id.text_layout));
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        FrameLayout content = picker.findViewById(R.id.pickview_dialog_content);
        ((NumberPicker) content.getChildAt(0)).setValue(item);
        click(picker.findViewById(R.id.pickview_dialog_done));
    }

    /**
     * Builds the activity from the given Intent and runs it through setup, then idles the main
     * looper so posted work has run before the caller reads views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list of the pager's page, once its request answered. */
    private static RecyclerView page(Activity activity, int index) {
        return pageIn(activity.findViewById(R.id.viewPager), index);
    }

    /**
     * The ViewPager's adapter is cast to read its fragmentList. The test waits first for the
     * fragment's view and then for the list's rows, since both arrive later.
     */
    private static RecyclerView pageIn(ViewPager pager, int index) {
        SaveStateFragmentAdapter adapter = (SaveStateFragmentAdapter) pager.getAdapter();
        waitFor("page " + index, () -> adapter.fragmentList.get(index).getView() != null);
        RecyclerView list = adapter.fragmentList.get(index).getView().findViewById(R.id.recyclerView);
        waitFor("the rows of page " + index, () -> rows(list) > 0);
        return list;
    }

    /** The row view at the position, after laying the list out tall enough for every row. */
    private static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        waitFor("row " + position, () -> rows(recyclerView) > position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 20000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of the list, not counting an empty view. */
    private static int rows(RecyclerView list) {
        // A BaseQuickAdapter with empty data counts as zero rows even if its item count includes
        // an empty view, so waits on rows() do not pass on the placeholder.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null || adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) adapter).getData().isEmpty()
                ? 0 : adapter.getItemCount();
    }

    /**
     * Reads the value shown by the form row's ApprovalTextLayout.
     */
    private static String content(View row) {
        return ((ApprovalTextLayout) row.findViewById(R.id.text_layout)).getContentText();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
