/*
 * Exercises the actions of OrderDetailFragment by hosting it in a bare FragmentActivity with the
 * order that WorkBiz.getTicketById returns, then following each button into the screen it starts
 * and checking the stored order. host waits until the observer has delivered the detail and only
 * then builds the activity and attaches the fragment, so every test begins with the fragment's
 * views in place. The first test goes past completion into payment, where qr renders a payment
 * code as a bitmap that is passed to the camera view's see method.
 */
package com.alnoto.work.repair;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.fragment.repair.OrderDetailFragment;
import com.alnoto.work.ui.repair.AssignOrderActivity;
import com.alnoto.work.ui.repair.CompleteOrderActivity;
import com.alnoto.work.ui.repair.DealSuccessActivity;
import com.alnoto.work.ui.repair.PayFailActivity;
import com.alnoto.work.ui.repair.PaySuccessActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import device.camera.CameraView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The actions of OrderDetailFragment, the older detail screen that nothing in the app
 * creates; it is hosted here with the order as getTicketById gives it.
 */
public class LegacyOrderTest extends RepairTest {

    @Test
    public void completesWithFeesAndCollectsByTheirCode() throws Exception {
        FragmentActivity host = host("R1003");
        click(host.findViewById(R.id.rl_complete_order));
        CompleteOrderActivity complete = follow(host, CompleteOrderActivity.class);
        // Submitting before choosing fees or adding a photo is refused.
        click(complete.findViewById(R.id.tv_complete));
        waitForToast("请完善相关信息");
        click(complete.findViewById(R.id.tv_cost));
        option(0, "确定");
        // The cost picker dialog is kept so the wait below can tell when the fee item picker, a
        // newer dialog, has replaced it; option would otherwise act on the cost picker still on
        // top.
        android.app.Dialog costPicker = ShadowDialog.getLatestDialog();
        click(row(complete.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_service_name));
        waitFor("the fee items", () -> ShadowDialog.getLatestDialog() != costPicker);
        option(0, "确定");
        takePhoto(complete, complete.findViewById(R.id.pic_recyclerView));
        click(complete.findViewById(R.id.tv_complete));
        confirm();
        DealSuccessActivity done = follow(complete, DealSuccessActivity.class);
        // With a fee the order is stored with status 14 rather than 3, and the first item's
        // payable amount is saved; removingTheLastFeeLeavesNoCost shows the order going straight
        // to 3 without fees.
        assertEquals("14", order("R1003").get("ticketStatus").getAsString());
        assertEquals(60.0, order("R1003").getAsJsonArray("items").get(0).getAsJsonObject().get("payableAmount").getAsDouble(), 0);

        click(done.findViewById(R.id.rl_at_once));
        QrCodeActivity scan = follow(done, QrCodeActivity.class);
        ((CameraView) scan.findViewById(R.id.camera_view)).see(qr("PAY8802"));
        PayFailActivity fail = follow(scan, PayFailActivity.class);
        click(fail.findViewById(R.id.rl_at_once));
        QrCodeActivity rescan = follow(fail, QrCodeActivity.class);
        ((CameraView) rescan.findViewById(R.id.camera_view)).see(qr("PAY8801"));
        follow(rescan, PaySuccessActivity.class);
        // The order reaches status 3 only after the successful payment, and the pay code's balance
        // is then read back from the backend store.
        assertEquals("3", status("R1003"));
        assertEquals(440.0, backend.store().list("repair", "payCodes").get(0).getAsJsonObject().get("balance").getAsDouble(), 0);
    }

    @Test
    public void removingTheLastFeeLeavesNoCost() throws Exception {
        // clickIn taps the complete button and hands back the host, so follow can pick up the
        // screen that the tap started.
        CompleteOrderActivity complete = follow(clickIn(host("R1003"), R.id.rl_complete_order), CompleteOrderActivity.class);
        click(complete.findViewById(R.id.tv_cost));
        option(0, "确定");
        // Deleting the only fee row, once confirmed, turns the cost choice back to the no-fee
        // option.
        click(row(complete.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_delete));
        confirm();
        assertEquals("否", text(complete, R.id.tv_cost));
        takePhoto(complete, complete.findViewById(R.id.pic_recyclerView));
        click(complete.findViewById(R.id.tv_complete));
        confirm();
        waitForToast("工单已完成");
        // Without fees, completion stores status 3 straight away with no payment step.
        assertEquals("3", status("R1003"));
    }

    /** Choosing 否 and then 是 again for the fees gives a blank fee row, not the amount typed before. */
    @Test
    public void choosingFeesAgainStartsABlankRow() {
        CompleteOrderActivity complete = follow(clickIn(host("R1003"), R.id.rl_complete_order), CompleteOrderActivity.class);
        RecyclerView fees = complete.findViewById(R.id.recyclerView);
        click(complete.findViewById(R.id.tv_cost));
        option(0, "确定");
        ((EditText) row(fees, 0).findViewById(R.id.tv_price)).setText("80");
        click(complete.findViewById(R.id.tv_cost));
        option(1, "确定");
        click(complete.findViewById(R.id.tv_cost));
        option(0, "确定");
        assertEquals("", ((EditText) row(fees, 0).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void assignsWithinTheDepartment() {
        FragmentActivity host = host("R1008");
        click(host.findViewById(R.id.rl_dispatch_order));
        AssignOrderActivity assign = follow(host, AssignOrderActivity.class);
        // The department name arrives after the screen opens, so the test waits for it before
        // checking the remark prefilled from the order and the disabled submit.
        waitFor("the department's dispatch", () -> text(assign, R.id.tv_department).equals("工程部"));
        assertEquals("3号楼外墙渗水", text(assign, R.id.et_remark));
        assertFalse(assign.findViewById(R.id.tv_submit).isEnabled());
        click(assign.findViewById(R.id.ll_employee));
        // Choosing employee index 1 enables submit, and that employee is stored as handler e3
        // under the name checked below.
        option(1, "确定");
        assertTrue(assign.findViewById(R.id.tv_submit).isEnabled());
        click(assign.findViewById(R.id.tv_submit));
        confirm();
        // The screen finishes once the assignment succeeds, so its finishing is the signal to read
        // the order.
        waitFor("the assignment", () -> assign.isFinishing());
        assertEquals("[\"e3\"]", order("R1008").get("handlerIds").toString());
        assertEquals("王强", order("R1008").get("assignedName").getAsString());
    }

    @Test
    public void sendsAnOrderBackWithAReason() {
        FragmentActivity host = host("R1003");
        click(host.findViewById(R.id.rl_back_order));
        android.app.Dialog back = ShadowDialog.getLatestDialog();
        // The confirm button stays disabled until a reason is typed.
        assertFalse(back.findViewById(R.id.tv_yes).isEnabled());
        ((EditText) back.findViewById(R.id.et_reason)).setText("不属于本组维修范围");
        click(back.findViewById(R.id.tv_yes));
        waitForToast("回退工单成功");
        // Sending the order back sets status 1 and moves the handler list to e2.
        assertEquals("1", status("R1003"));
        assertEquals("[\"e2\"]", order("R1003").get("handlerIds").toString());
    }

    private static FragmentActivity clickIn(FragmentActivity host, int id) {
        click(host.findViewById(id));
        return host;
    }

    /** A plain activity showing OrderDetailFragment for the order as the backend gives it to e1. */
    private static FragmentActivity host(String ticketId) {
        // An AtomicReference holds the result because the anonymous observer writes it and the
        // wait lambda reads it, and both need a final variable.
        AtomicReference<OrderDetail> detail = new AtomicReference<>();
        WorkBiz.getTicketById(ticketId).subscribe(new ObserverAdapter<OrderDetail>() {
            @Override
            public void onNext(OrderDetail orderDetail) {
                detail.set(orderDetail);
            }
        });
        // The test does not depend on whether subscribe delivers at once; it polls until onNext
        // has set the detail.
        waitFor("the order " + ticketId, () -> detail.get() != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OrderDetailFragment.getInstance(detail.get())).commitNow();
        return host;
    }

    private static Bitmap qr(String text) throws Exception {
        // The matrix is 200 by 200 like the bitmap; each set module is painted black and every
        // other pixel white, one setPixel per point.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
