/*
 * Drives InitiateOrderActivity under Robolectric through the repair-order form and checks what the
 * test backend stores. Each test fills the form in a fixed order: event type, then the location
 * through pickRoom, then the remaining fields and the confirmed submit. Choosing the project loads
 * the default class and sub class onto the form. pickRoom, lateToday and collect all act on
 * decor(), the window of whichever dialog opened last, so each must run while the dialog it
 * expects is on top.
 */
package com.alnoto.work.repair;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alnoto.R;
import com.alnoto.work.ui.repair.InitiateOrderActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's "发起工单" creates a repair order that waits in the pool for its duty group. */
public class InitiateOrderTest extends RepairTest {

    @Test
    public void createsAnOrderFromTheForm() throws Exception {
        InitiateOrderActivity form = Robolectric.buildActivity(InitiateOrderActivity.class).setup().get();
        // Submitting the untouched form first checks that validation rejects it before anything is
        // filled in.
        click(form.findViewById(R.id.tv_order_operation));
        waitForToast("请完善报事内容");

        click(form.findViewById(R.id.rl_eventType));
        // Index 2 of the event type picker is the entry that the stored order later reports as
        // eventType 3.
        pick(form, "eventType", 2);
        pickRoom(form, 0, 1);
        // The class and project texts appear only after the chosen location's defaults load, so
        // the test polls for them instead of reading them at once.
        waitFor("the project's defaults", () -> text(form, R.id.tv_gddl).equals("水电维修"));
        assertEquals("翠湖花园1栋102", text(form, R.id.tv_project));
        click(form.findViewById(R.id.rl_gddj));
        pick(form, "grade", 1);
        ((EditText) form.findViewById(R.id.et_explain)).setText("厨房插座没电");

        click(form.findViewById(R.id.ll_time));
        option(1, "确定");
        // The pause lets the clock move on before the untouched start time is submitted, and the
        // test expects that submission to be rejected as earlier than now.
        Thread.sleep(5);
        click(withText(decor(), "下一步"));
        waitForToast("最早开始时间不可早于当前时间");
        // a later time of the day, for the start and then the end
        lateToday();
        click(withText(decor(), "下一步"));
        lateToday();
        click(decor().findViewById(R.id.btnSubmit));
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Both ends carry today's date in MM-dd form and the same 23:59, because lateToday set
        // identical wheels for the start and the end.
        assertEquals(today + " 23:59至" + today + " 23:59", text(form, R.id.tv_time));

        click(form.findViewById(R.id.tv_order_operation));
        confirm();
        waitForToast("发起工单成功");
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());
        // R1011 is the id the stored order is read back under, so these checks see the saved
        // fields rather than the screen.
        JsonObject order = order("R1011");
        assertEquals("厨房插座没电", order.get("info").getAsString());
        assertEquals("翠湖花园1栋102", order.get("position").getAsString());
        assertEquals("紧急", order.get("woGradeName").getAsString());
        assertEquals(3, order.get("eventType").getAsInt());
        assertEquals("张伟", order.get("contactName").getAsString());
        assertEquals("10", order.get("ticketStatus").getAsString());
        assertTrue(order.get("pool").getAsBoolean());
        assertEquals("[\"e1\"]", order.get("handlerIds").toString());

        // The scan icon's target is checked through the captured start intent: the QrCodeActivity
        // class and the area-scan type extra.
        click(form.findViewById(R.id.iv_scan));
        android.content.Intent scan = waitForStarted(form);
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(QrCodeActivity.FROM_AREA_SCAN, scan.getStringExtra("type"));
    }

    /** After the location moves to another project, the order gets that project's default sub class, not one picked before. */
    @Test
    public void sendsTheNewProjectsDefaultsAfterTheLocationChanges() {
        InitiateOrderActivity form = Robolectric.buildActivity(InitiateOrderActivity.class).setup().get();
        click(form.findViewById(R.id.rl_eventType));
        pick(form, "eventType", 0);
        // Project 0, room 0 comes first, so its default sub class is shown before it is overridden
        // by hand.
        pickRoom(form, 0, 0);
        waitFor("the first project's defaults", () -> text(form, R.id.tv_gdzl).equals("给排水"));
        click(form.findViewById(R.id.rl_gdzl));
        // Picking sub class index 1 by hand replaces the default; the rest of the test checks that
        // moving the location discards this choice.
        pick(form, "smallClassification", 1);
        assertEquals("电路照明", text(form, R.id.tv_gdzl));
        // the location moves to a room of the other project
        pickRoom(form, 1, 0);
        // The wait ends only when the form shows the second project's default rather than the
        // hand-picked sub class.
        waitFor("the second project's defaults", () -> text(form, R.id.tv_gdzl).equals("电梯"));
        ((EditText) form.findViewById(R.id.et_explain)).setText("电梯按钮失灵");
        click(form.findViewById(R.id.ll_time));
        option(0, "确定");

        click(form.findViewById(R.id.tv_order_operation));
        confirm();
        waitForToast("发起工单成功");
        JsonObject order = order("R1011");
        // Both ids must follow the last location chosen.
        assertEquals("P2", order.get("projectId").getAsString());
        assertEquals("C22", order.get("subClassId").getAsString());
    }

    /** Picks the location: the project, its first building, then the room. */
    private static void pickRoom(InitiateOrderActivity form, int project, int room) {
        // Each stage is a new dialog with its own title, and waiting for that title makes option
        // act on that stage's list and not the previous one.
        click(form.findViewById(R.id.rl_project));
        waitFor("the projects", () -> withText(decor(), "选择项目") != null);
        option(project, "下一步");
        waitFor("the buildings", () -> withText(decor(), "选择楼栋") != null);
        // The building is always index 0, so callers choose only the project and the room.
        option(0, "下一步");
        waitFor("the rooms", () -> withText(decor(), "选择房间") != null);
        option(room, "确定");
    }

    /** Sets the latest time picker's hour and minute wheels to 23:59. */
    private static void lateToday() {
        // collect walks the dialog depth-first in child order, so these indices depend on the
        // picker's layout; the fourth and fifth wheels found are the ones set.
        List<NumberPicker> wheels = new ArrayList<>();
        collect((ViewGroup) decor(), wheels);
        // NumberPicker.setValue does not call the value-change listener, so this counts only if
        // the dialog reads the wheels when its button is pressed.
        wheels.get(3).setValue(23);
        wheels.get(4).setValue(59);
    }

    /**
     * Appends every NumberPicker under group in depth-first child order.
     */
    private static void collect(ViewGroup group, List<NumberPicker> wheels) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // The NumberPicker test comes before the ViewGroup test because a NumberPicker is
            // itself a ViewGroup; this order keeps its inner views from being searched.
            if (group.getChildAt(i) instanceof NumberPicker) {
                wheels.add((NumberPicker) group.getChildAt(i));
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                collect((ViewGroup) group.getChildAt(i), wheels);
            }
        }
    }

    private static android.view.View decor() {
        // Robolectric's ShadowDialog records the most recently shown dialog; if none has opened
        // yet the result is null and this call throws.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
