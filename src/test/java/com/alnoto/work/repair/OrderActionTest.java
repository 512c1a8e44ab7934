/*
 * Each test opens an order's detail screen through detail, starts one action from it, fills and
 * submits that action's form, then checks a reopened detail screen and the order as the backend
 * stores it. action and submit hold the shared path: the bottom button must show the expected
 * label before it is tapped, and a successful submission is confirmed, shows its toast and starts
 * MainActivity. Where validation is checked, the form is first submitted incomplete and the
 * rejection toast is awaited before it is completed. Order ids pick fixtures in different states,
 * so each action is tried on an order that offers it.
 */
package com.alnoto.work.repair;

import android.view.View;
import android.widget.EditText;

import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.work.ui.repair.AddDescriptionActivity;
import com.alnoto.work.ui.repair.ApplyDelayActivity;
import com.alnoto.work.ui.repair.CloseOrderActivity;
import com.alnoto.work.ui.repair.DispatchOrderActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;
import com.alnoto.work.ui.repair.OrderProcessActivity;
import com.alnoto.work.ui.repair.RedeployOrderActivity;
import com.alnoto.work.ui.returnvisit.ReturnVisitActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The actions of an order's detail screen, each seen in the order when it is opened again. */
public class OrderActionTest extends RepairTest {

    @Test
    public void grabsAnOrderWaitingForTheDutyGroup() {
        OrderDetailActivity detail = detail("R1006");
        assertEquals("待接单", text(detail, R.id.tv_status));
        DispatchOrderActivity grab = action(detail, "立即接单", DispatchOrderActivity.class);
        // The duty group and the prefilled handler load after the screen opens, so the test waits
        // before reading them.
        waitFor("the duty group", () -> text(grab, R.id.tv_duty_group).equals("工程维修组"));
        assertEquals("张伟", text(grab, R.id.tv_dispatch_people));
        submit(grab, R.id.tv_order_operation, "提交工单成功");
        assertEquals("处理中", text(detail("R1006"), R.id.tv_status));
        assertEquals("[\"e1\"]", order("R1006").get("handlerIds").toString());
        // Taking the order sets handler e1 and clears the pool flag.
        assertFalse(order("R1006").get("pool").getAsBoolean());

        // A second screen built from the same intent submits the order that was already taken, and
        // the backend's refusal appears as a toast.
        DispatchOrderActivity again = Robolectric.buildActivity(DispatchOrderActivity.class, grab.getIntent()).setup().get();
        waitFor("the duty group", () -> text(again, R.id.tv_duty_group).equals("工程维修组"));
        click(again.findViewById(R.id.tv_order_operation));
        confirm();
        waitForToast("工单已处理中，不能再处理");
    }

    @Test
    public void acceptsAnOrderWithAnotherSubClass() {
        DispatchOrderActivity accept = action(detail("R1001"), "受理工单", DispatchOrderActivity.class);
        assertEquals(View.VISIBLE, accept.findViewById(R.id.ll_dispatch_people).getVisibility());
        click(accept.findViewById(R.id.ll_small_class));
        pick(accept, "smallClassification", 1);
        click(accept.findViewById(R.id.tv_order_operation));
        // A new sub class alone is not enough; service type and time limit are still missing, so
        // the submit is rejected.
        waitForToast("请完善相关信息");
        submitWithServiceAndLimit(accept);
        assertEquals("待分派", text(detail("R1001"), R.id.tv_status));
        JsonObject order = order("R1001");
        assertEquals("电路照明", order.get("subClassName").getAsString());
        assertEquals("有偿服务", order.get("serviceTypeName").getAsString());
        // Acceptance stores status 11 together with the names of the chosen sub class and service
        // type.
        assertEquals("11", order.get("ticketStatus").getAsString());
    }

    /** A worker picked before the sub class changes is dropped: the order is accepted without one. */
    @Test
    public void acceptsWithoutTheWorkerPickedBeforeTheSubClassChanged() {
        DispatchOrderActivity accept = action(detail("R1001"), "受理工单", DispatchOrderActivity.class);
        waitFor("the duty group", () -> text(accept, R.id.tv_duty_group).equals("工程维修组"));
        click(accept.findViewById(R.id.ll_dispatch_people));
        pick(accept, "dispatchPeople", 0);
        assertEquals("张伟", text(accept, R.id.tv_dispatch_people));
        click(accept.findViewById(R.id.ll_small_class));
        pick(accept, "smallClassification", 1);
        // Changing the sub class resets the worker text to its placeholder, so the acceptance that
        // follows carries no worker and ends in the same state as
        // acceptsAnOrderWithAnotherSubClass.
        assertEquals("请选择", text(accept, R.id.tv_dispatch_people));
        submitWithServiceAndLimit(accept);
        assertEquals("待分派", text(detail("R1001"), R.id.tv_status));
        assertEquals("11", order("R1001").get("ticketStatus").getAsString());
    }

    @Test
    public void dispatchesAnOrderToAWorker() {
        DispatchOrderActivity dispatch = action(detail("R1002"), "分派工单", DispatchOrderActivity.class);
        waitFor("the duty group", () -> text(dispatch, R.id.tv_duty_group).equals("工程维修组"));
        click(dispatch.findViewById(R.id.tv_order_operation));
        // Without a worker the dispatch is rejected.
        waitForToast("请完善相关信息");
        click(dispatch.findViewById(R.id.ll_dispatch_people));
        pick(dispatch, "dispatchPeople", 1);
        submit(dispatch, R.id.tv_order_operation, "提交工单成功");
        OrderDetailActivity again = detail("R1002");
        assertEquals("处理中", text(again, R.id.tv_status));
        assertEquals("王强", text(again, R.id.tv_assignedName));
        // Once a worker has the order, the detail screen hides its bottom action.
        assertEquals(View.GONE, again.findViewById(R.id.tv_order_operation).getVisibility());
        assertEquals("[\"e3\"]", order("R1002").get("handlerIds").toString());
    }

    @Test
    public void transfersAnOrderToAnotherWorker() {
        OrderDetailActivity detail = detail("R1003");
        // Transfer starts from its own button rather than the bottom action, so follow is used
        // here instead of action.
        click(detail.findViewById(R.id.tv_dispatch_order));
        RedeployOrderActivity transfer = follow(detail, RedeployOrderActivity.class);
        waitFor("the duty group", () -> text(transfer, R.id.tv_duty_group).equals("设施保障组"));
        click(transfer.findViewById(R.id.tv_order_operation));
        waitForToast("请完善相关信息");
        click(transfer.findViewById(R.id.ll_dispatch_people));
        pick(transfer, "dispatchPeople", 1);
        ((EditText) transfer.findViewById(R.id.et_remark)).setText("电梯专业人员处理");
        submit(transfer, R.id.tv_order_operation, "转派工单成功");
        assertEquals("赵敏", text(detail("R1003"), R.id.tv_assignedName));
        // Worker index 1 on this screen becomes handler e4 after the transfer.
        assertEquals("[\"e4\"]", order("R1003").get("handlerIds").toString());
    }

    @Test
    public void completesAnOrderWithRemarkAndPhoto() throws Exception {
        OrderDetailActivity detail = detail("R1003");
        click(detail.findViewById(R.id.tv_order_complete));
        OrderProcessActivity process = follow(detail, OrderProcessActivity.class);
        click(process.findViewById(R.id.tv_complete));
        waitForToast("请完善相关信息");
        ((EditText) process.findViewById(R.id.et_remark)).setText("已更换曳引机轴承");
        takePhoto(process, process.findViewById(R.id.pic_recyclerView));
        submit(process, R.id.tv_complete, "处理工单成功");
        assertEquals("待回访", text(detail("R1003"), R.id.tv_status));
        JsonObject record = last(order("R1003").getAsJsonArray("records"));
        assertEquals("已更换曳引机轴承", record.get("info").getAsString());
        // The photo appears in the record as a URL under the backend's files path, so the picture
        // went through the backend's file store before the record was saved.
        assertTrue(record.get("images").getAsString().startsWith(backend.url() + "/files/"));
        // After processing, the handler list changes to e2.
        assertEquals("[\"e2\"]", order("R1003").get("handlerIds").toString());
    }

    @Test
    public void appliesForADelay() throws Exception {
        OrderDetailActivity detail = detail("R1003");
        // The fixture is already overdue when opened, which the delay later replaces with a
        // deadline.
        assertTrue(text(detail, R.id.tv_timeStr).startsWith("已超时"));
        click(detail.findViewById(R.id.tv_unable_process));
        // dialog_handle index 0 leads to the delay form; index 1, used in appliesToCloseAnOrder,
        // leads to closing.
        pick(detail, "dialog_handle", 0);
        ApplyDelayActivity delay = follow(detail, ApplyDelayActivity.class);
        ((EditText) delay.findViewById(R.id.et_remark)).setText("等待厂家配件");
        takePhoto(delay, delay.findViewById(R.id.pic_recyclerView));
        ((EditText) delay.findViewById(R.id.et_hour)).setText("0");
        click(delay.findViewById(R.id.tv_complete));
        waitForToast("请完善相关信息");
        ((EditText) delay.findViewById(R.id.et_hour)).setText("24");
        submit(delay, R.id.tv_complete, "延期申请工单成功");
        assertTrue(text(detail("R1003"), R.id.tv_timeStr).endsWith("后截止"));
        // After the delay the timeout flag reads 0, and a new record is appended whose title is
        // checked below.
        assertEquals("0", order("R1003").get("timeout").getAsString());
        assertEquals("申请延期", last(order("R1003").getAsJsonArray("records")).get("title").getAsString());
    }

    @Test
    public void appliesToCloseAnOrder() throws Exception {
        OrderDetailActivity detail = detail("R1003");
        click(detail.findViewById(R.id.tv_unable_process));
        pick(detail, "dialog_handle", 1);
        CloseOrderActivity close = follow(detail, CloseOrderActivity.class);
        click(close.findViewById(R.id.tv_complete));
        waitForToast("请完善相关信息");
        ((EditText) close.findViewById(R.id.et_remark)).setText("需厂家大修");
        takePhoto(close, close.findViewById(R.id.pic_recyclerView));
        submit(close, R.id.tv_complete, "关闭工单成功");
        OrderDetailActivity again = detail("R1003");
        assertEquals("已关闭", text(again, R.id.tv_status));
        assertEquals("添加说明", text(again, R.id.tv_order_operation));
        // Closing stores status 16 and empties the handler list, and the reopened detail offers
        // adding an explanation as its bottom action.
        assertEquals("16", order("R1003").get("ticketStatus").getAsString());
        assertEquals(0, order("R1003").getAsJsonArray("handlerIds").size());
    }

    @Test
    public void recordsAReturnVisit() {
        ReturnVisitActivity visit = action(detail("R1004"), "回访工单", ReturnVisitActivity.class);
        // The visit form is prefilled with the order's contact name.
        assertEquals("陈静", text(visit, R.id.et_visit));
        click(visit.findViewById(R.id.ll_select_level));
        // dialogLevel index 1 is stored as visitLevel 2.
        pick(visit, "dialogLevel", 1);
        click(visit.findViewById(R.id.tv_commit));
        waitForToast("请填写相关信息");
        ((EditText) visit.findViewById(R.id.et_describe)).setText("维修及时，灯已正常");
        click(visit.findViewById(R.id.tv_commit));
        waitForToast("回访工单成功");
        // This form is submitted without the confirm step that submit performs, so the start of
        // MainActivity is checked here directly.
        assertEquals(MainActivity.class.getName(), waitForStarted(visit).getComponent().getClassName());
        assertEquals("已完成", text(detail("R1004"), R.id.tv_status));
        JsonObject saved = last(order("R1004").getAsJsonArray("visits"));
        assertEquals(2, saved.get("visitLevel").getAsInt());
        assertTrue(saved.get("visitResult").getAsBoolean());
    }

    @Test
    public void addsAnExplanation() {
        AddDescriptionActivity add = action(detail("R1005"), "添加说明", AddDescriptionActivity.class);
        click(add.findViewById(R.id.tv_order_operation));
        waitForToast("请完善相关信息");
        ((EditText) add.findViewById(R.id.et_remark)).setText("已联系开发商，下周维修外墙");
        submit(add, R.id.tv_order_operation, "添加说明成功");
        // The explanation is saved as a new record at the end of records, titled after the action.
        JsonObject record = last(order("R1005").getAsJsonArray("records"));
        assertEquals("添加说明", record.get("title").getAsString());
        assertEquals("已联系开发商，下周维修外墙", record.get("info").getAsString());
    }

    /** Taps the detail's bottom action, which must read the label, and follows it to its screen. */
    private static <T extends android.app.Activity> T action(OrderDetailActivity detail, String label, Class<T> screen) {
        // Checking the label first makes a fixture in the wrong state fail here rather than on a
        // later screen.
        assertEquals(label, text(detail, R.id.tv_order_operation));
        click(detail.findViewById(R.id.tv_order_operation));
        return follow(detail, screen);
    }

    /** Taps the submit view, confirms, waits for the success toast and the return to MainActivity. */
    private static void submit(android.app.Activity screen, int submit, String toast) {
        click(screen.findViewById(submit));
        // confirm answers the dialog that the tap opened; the toast and the start of MainActivity
        // come only after that.
        confirm();
        waitForToast(toast);
        assertEquals(MainActivity.class.getName(), waitForStarted(screen).getComponent().getClassName());
    }

    private static JsonObject last(JsonArray list) {
        // The last element is read at size minus one; an empty array gives index -1, the get
        // throws, and the test fails there.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** Picks the second service type and the first time limit (48 hours), then submits the acceptance. */
    private static void submitWithServiceAndLimit(DispatchOrderActivity accept) {
        click(accept.findViewById(R.id.ll_service_type));
        // Service type index 1 is the one whose name acceptsAnOrderWithAnotherSubClass later finds
        // stored.
        pick(accept, "serviceType", 1);
        click(accept.findViewById(R.id.ll_gd_limit_time));
        pick(accept, "timeLimit", 0);
        // The limit text updates only after the pick has been applied, so the test waits for it
        // before submitting.
        waitFor("the handling time limit", () -> text(accept, R.id.tv_limit_time).equals("48小时"));
        submit(accept, R.id.tv_order_operation, "提交工单成功");
    }
}
