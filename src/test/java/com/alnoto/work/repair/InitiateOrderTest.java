package com.alnoto.work.repair;

import android.widget.EditText;

import com.alnoto.R;
import com.alnoto.work.ui.repair.InitiateOrderActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19: the dashboard's "发起工单" creates a repair order that waits in the pool for its duty group. */
public class InitiateOrderTest extends RepairTest {

    @Test
    public void createsAnOrderFromTheForm() throws Exception {
        InitiateOrderActivity form = Robolectric.buildActivity(InitiateOrderActivity.class).setup().get();
        click(form.findViewById(R.id.tv_order_operation));
        waitForToast("请完善报事内容");

        click(form.findViewById(R.id.rl_eventType));
        pick(form, "eventType", 2);
        click(form.findViewById(R.id.rl_project));
        waitFor("the projects", () -> withText(decor(), "选择项目") != null);
        option(0, "下一步");
        waitFor("the buildings", () -> withText(decor(), "选择楼栋") != null);
        option(0, "下一步");
        waitFor("the rooms", () -> withText(decor(), "选择房间") != null);
        option(1, "确定");
        waitFor("the project's defaults", () -> text(form, R.id.tv_gddl).equals("水电维修"));
        assertEquals("翠湖花园1栋102", text(form, R.id.tv_project));
        click(form.findViewById(R.id.rl_gddj));
        pick(form, "grade", 1);
        ((EditText) form.findViewById(R.id.et_explain)).setText("厨房插座没电");

        click(form.findViewById(R.id.ll_time));
        option(1, "确定");
        Thread.sleep(5);
        click(withText(decor(), "下一步"));
        waitForToast("最早开始时间不可早于当前时间");

        click(form.findViewById(R.id.tv_order_operation));
        confirm();
        waitForToast("发起工单成功");
        assertTrue(form.isFinishing());
        JsonObject order = order("R1011");
        assertEquals("厨房插座没电", order.get("info").getAsString());
        assertEquals("翠湖花园1栋102", order.get("position").getAsString());
        assertEquals("紧急", order.get("woGradeName").getAsString());
        assertEquals(3, order.get("eventType").getAsInt());
        assertEquals("张伟", order.get("contactName").getAsString());
        assertEquals("10", order.get("ticketStatus").getAsString());
        assertTrue(order.get("pool").getAsBoolean());
        assertEquals("[\"e1\"]", order.get("handlerIds").toString());

        click(form.findViewById(R.id.iv_scan));
        android.content.Intent scan = waitForStarted(form);
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(QrCodeActivity.FROM_AREA_SCAN, scan.getStringExtra("type"));
    }

    private static android.view.View decor() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
