package com.alnoto.opportunity;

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
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.opportunity.activity.AddTrackActivity;
import com.alnoto.opportunity.activity.AssignOpportunityActivity;
import com.alnoto.opportunity.activity.OpportunityDetailActivity;
import com.alnoto.opportunity.activity.OperationOpportunityActivity;
import com.alnoto.opportunity.activity.OpportunityManagerActivity;
import com.alnoto.opportunity.activity.SearOpportunityActivity;
import com.alnoto.opportunity.activity.TransformOpportunityActivity;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.dispatch.view.DispatchSelectDialog;
import com.alnoto.scan.ScannerIdCardActivity;
import com.alnoto.widget.ConfirmDialog;
import com.bradero.scanner.ScannerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business opportunities in business mode. */
public class OpportunityTest extends AppTest {

    /**
     * The list narrows from six to five when the first project in the popup is picked, and then to
     * one for the status at row 2 of the status popup.
     */
    @Test
    public void listFiltersByProjectAndStatus() {
        loginAs("13800000002", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboardEntry(main, "商机管理", null));
        Intent started = waitForStarted(main);
        assertEquals(OpportunityManagerActivity.class.getName(), started.getComponent().getClassName());

        OpportunityManagerActivity manager = Robolectric.buildActivity(OpportunityManagerActivity.class, started).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor("my opportunities", () -> list.getAdapter().getItemCount() == 6);

        click(manager.findViewById(R.id.ll_project));
        // popup() gives the latest PopupWindow the app showed, so it is null until the project
        // filter opens. Picking a project must close it.
        waitFor("the project popup", () -> popup() != null && popup().isShowing());
        RecyclerView projects = popup().getContentView().findViewById(R.id.recyclerView);
        click(row(projects, 0));
        assertFalse(popup().isShowing());
        waitFor("the business project's opportunities", () -> list.getAdapter().getItemCount() == 5);
        idleFor(1000);

        click(manager.findViewById(R.id.ll_status));
        RecyclerView statuses = popup().getContentView().findViewById(R.id.recyclerView);
        assertEquals("看场客户", text(row(statuses, 2), R.id.tv_name));
        click(row(statuses, 2));
        waitFor("the one viewing customer", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        assertEquals("星河商业广场-A座", text(row(list, 0), R.id.tv_address));
    }

    /**
     * Searches with a typed keyword, then builds a second search screen from the same intent,
     * which offers that keyword from its history.
     */
    @Test
    public void searchByNameKeepsHistory() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(manager.findViewById(R.id.iv_search));
        Intent started = waitForStarted(manager);
        SearOpportunityActivity search = Robolectric.buildActivity(SearOpportunityActivity.class, started).setup().get();
        // Before anything is typed the screen shows its empty view; results are checked after 600
        // ms of idling following the text change.
        idleFor(600);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        ((EditText) search.findViewById(R.id.et_search)).setText("王");
        idleFor(600);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor("the search result", () -> results.getAdapter().getItemCount() == 1);
        assertEquals("王芳", text(row(results, 0), R.id.tv_name));

        // A new activity built from the same intent finds one history entry, so the keyword
        // outlives the first screen. Clicking the entry fills the field, searches again and hides
        // the history.
        SearOpportunityActivity again = Robolectric.buildActivity(SearOpportunityActivity.class, started).setup().get();
        idleFor(600);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history).getVisibility());
        RecyclerView history = again.findViewById(R.id.history_rv);
        assertEquals(1, history.getAdapter().getItemCount());
        click(row(history, 0));
        assertEquals("王", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        idleFor(600);
        RecyclerView results2 = again.findViewById(R.id.recyclerView);
        waitFor("the search again", () -> results2.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.search_history).getVisibility());
    }

    /**
     * Opens the row at position 3. The phone and the certificate number arrive masked, and the
     * certificate line is visible only after tv_spread unfolds ll_spread_content.
     */
    @Test
    public void detailShowsRecordAndTracks() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        click(row(list, 3));
        OpportunityDetailActivity detail = Robolectric.buildActivity(OpportunityDetailActivity.class,
                waitForStarted(manager)).setup().get();
        waitFor("the detail", () -> "王芳".equals(text(detail, R.id.tv_name)));
        assertEquals("看场客户", text(detail, R.id.tv_opportunityStatusName));
        assertEquals("139****0003", text(detail, R.id.tv_contactPhone));
        RecyclerView tracks = detail.findViewById(R.id.recyclerView);
        waitFor("the tracks", () -> tracks.getAdapter().getItemCount() == 3);
        assertEquals("看场地点：A座一层", text(row(tracks, 0), R.id.tv_watchingAddress));
        click(detail.findViewById(R.id.tv_spread));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_spread_content).getVisibility());
        assertEquals("身份证44030********1234", text(detail, R.id.tv_certificate));
    }

    /**
     * iv_right opens a salesperson picker. pick(1) chooses the second entry, which reaches
     * AssignOpportunityActivity as the assignInfo extra.
     */
    @Test
    public void assignMovesOpportunitiesToAnotherSalesperson() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(manager.findViewById(R.id.iv_right));
        pick(1);
        Intent started = waitForStarted(manager);
        assertEquals("王强", ((OpportunityAssign.ListBean) started.getSerializableExtra("assignInfo")).name);
        AssignOpportunityActivity assign = Robolectric.buildActivity(AssignOpportunityActivity.class, started).setup().get();
        RecyclerView list = assign.findViewById(R.id.recyclerView);
        // Only five of the six opportunities are offered for assignment.
        waitFor("the opportunities not converted", () -> list.getAdapter().getItemCount() == 5);

        // Committing with nothing selected is refused with a toast before any dialog opens.
        click(assign.findViewById(R.id.tv_commit));
        assertEquals("请至少选择一个商机", ShadowToast.getTextOfLatestToast());
        click(row(list, 0));
        click(row(list, 1));
        click(assign.findViewById(R.id.tv_commit));
        confirm();
        waitFor("the assignment", () -> "指派成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(assign.isFinishing());
        // Rows 0 and 1 of the assign list were O6 and O4, and both now track e21. O3 was not
        // selected and keeps e2.
        assertEquals("e21", record("O6").get("trackerId").getAsString());
        assertEquals("e21", record("O4").get("trackerId").getAsString());
        assertEquals("e2", record("O3").get("trackerId").getAsString());
    }

    /**
     * tv_more on row 0 opens a bubble dialog. Its delete closes the bubble and raises a
     * ConfirmDialog, and after confirming, O6 is gone from both the list and the store.
     */
    @Test
    public void deleteFromTheMoreBubble() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.tv_more));
        Dialog bubble = ShadowDialog.getLatestDialog();
        assertTrue(bubble.isShowing());
        click(bubble.findViewById(R.id.tv_delete));
        assertFalse(bubble.isShowing());
        confirm();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 5);
        assertNull(Store.find(backend.store().list("opportunity", "records"), "id", "O6"));
    }

    /**
     * Adds an opportunity. The required fields are checked first, and then the project, building,
     * room and brand pickers and a scanned ID card fill in the rest.
     */
    @Test
    public void addWithAScannedIdCard() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(manager.findViewById(R.id.tv_increase));
        OperationOpportunityActivity add = Robolectric.buildActivity(OperationOpportunityActivity.class,
                waitForStarted(manager)).setup().get();
        assertEquals("添加商机", text(add, R.id.tv_title));
        type(add, R.id.et_name, "何静");
        type(add, R.id.et_contactPhone, "13911110008");
        // A name and a phone alone are not enough. The same "complete the information" toast
        // recurs in the edit, track and conversion tests.
        click(add.findViewById(R.id.tv_right));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ll_project));
        pick(0);
        assertEquals("星河商业广场", text(add, R.id.tv_project));
        click(add.findViewById(R.id.ll_build));
        pick(0);
        // Rooms come in a DispatchSelectDialog instead of a picker, so the test waits for that
        // dialog type, ticks row 1 and confirms.
        click(add.findViewById(R.id.ll_room));
        waitFor("the rooms", () -> ShadowDialog.getLatestDialog() instanceof DispatchSelectDialog);
        Dialog rooms = ShadowDialog.getLatestDialog();
        click(row(rooms.findViewById(R.id.recyclerView), 1));
        click(rooms.findViewById(R.id.tv_confirm));
        assertEquals("A102", text(add, R.id.tv_room));
        click(add.findViewById(R.id.ll_brand_name));
        pick(1);
        assertEquals("服装", text(add, R.id.tv_category));

        // scanIdCard returns the number the scanner reported and also lets the screen copy that
        // number into et_certNo.
        click(add.findViewById(R.id.iv_scan));
        assertEquals("440301199202021234", scanIdCard(add));
        assertEquals("440301199202021234", text(add, R.id.et_certNo));
        click(add.findViewById(R.id.tv_right));
        confirm();
        waitFor("the new opportunity", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        // The new record is found by name. Its room, brand and certificate come from the picks and
        // the scan, and its tracker is e2.
        JsonObject created = Store.find(backend.store().list("opportunity", "records"), "name", "何静");
        assertEquals("R2112", created.get("roomId").getAsString());
        assertEquals("BR2", created.get("brandDataId").getAsString());
        assertEquals("440301199202021234", created.get("certNo").getAsString());
        assertEquals("e2", created.get("trackerId").getAsString());
        // A fresh manager screen lists seven opportunities, with the new one first.
        RecyclerView list = Robolectric.buildActivity(OpportunityManagerActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor("the list with it on top", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("何静", text(row(list, 0), R.id.tv_name));
    }

    /**
     * Edits O2 through the more bubble. Clearing the phone blocks the save; after it is refilled,
     * the stored room stays R2111 because no room was picked.
     */
    @Test
    public void editFromTheMoreBubble() {
        loginAs("13800000002", 1);
        OperationOpportunityActivity edit = editFromMoreBubble();
        assertEquals("编辑商机", text(edit, R.id.tv_title));
        waitFor("the loaded opportunity", () -> "刘洋".equals(text(edit, R.id.et_name)));
        assertEquals("A101", text(edit, R.id.tv_room));
        assertTrue(((RadioButton) edit.findViewById(R.id.tv_women)).isChecked());
        type(edit, R.id.et_contactPhone, "");
        click(edit.findViewById(R.id.tv_right));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_contactPhone, "13911119999");
        type(edit, R.id.et_remark, "想要临街铺位");
        click(edit.findViewById(R.id.tv_right));
        confirm();
        waitFor("the update", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911119999", record("O2").get("contactPhone").getAsString());
        assertEquals("想要临街铺位", record("O2").get("remark").getAsString());
        assertEquals("R2111", record("O2").get("roomId").getAsString());
    }

    /** Editing an opportunity without picking its certificate type again keeps the stored type. */
    @Test
    public void editKeepsTheCertificateType() {
        // The record is changed in the store before logging in, and the edit screen is expected to
        // load certTypeCode 1 and show it as 护照.
        record("O2").addProperty("certTypeCode", "1");
        loginAs("13800000002", 1);
        OperationOpportunityActivity edit = editFromMoreBubble();
        waitFor("the loaded opportunity", () -> "刘洋".equals(text(edit, R.id.et_name)));
        assertEquals("护照", text(edit, R.id.tv_idCardCode));
        // Saving without touching the type picker must send the stored code back unchanged.
        click(edit.findViewById(R.id.tv_right));
        confirm();
        waitFor("the update", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", record("O2").get("certTypeCode").getAsString());
    }

    @Test
    public void eachFollowUpKindListsOnTheDetail() {
        // The camera permission is granted up front so that the viewing track's photo goes
        // straight to a camera intent. Row 5's track button opens AddTrackActivity, and the same
        // intent then builds three screens in turn: the default invitation, then kinds 1 and 2
        // from the matter picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(row(manager.findViewById(R.id.recyclerView), 5).findViewById(R.id.tv_track));
        Intent started = waitForStarted(manager);

        AddTrackActivity invitation = Robolectric.buildActivity(AddTrackActivity.class, started).setup().get();
        assertEquals("新增邀约", text(invitation, R.id.tv_matter));
        click(invitation.findViewById(R.id.ll_track_time));
        // The time picker is closed with its preset value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_done));
        click(invitation.findViewById(R.id.tv_commit));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());
        click(invitation.findViewById(R.id.ll_invitationMethod));
        pick(1);
        click(invitation.findViewById(R.id.ll_isAgree));
        pick(0);
        commitTrack(invitation);

        AddTrackActivity viewing = trackOfKind(started, 1);
        View scene = viewing.findViewById(R.id.seeSceneLayout);
        click(scene.findViewById(R.id.ll_intention_level));
        pick(0);
        click(scene.findViewById(R.id.ll_follow));
        pick(0);
        ((EditText) scene.findViewById(R.id.et_address)).setText("A座一层");
        RecyclerView pictures = scene.findViewById(R.id.pic_recyclerView);
        // The first picture slot opens a source dialog whose row 0 starts the camera that
        // takePhoto answers; after the upload the slot list counts two items.
        click(row(pictures, 0));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0));
        takePhoto(viewing);
        waitFor("the uploaded picture", () -> pictures.getAdapter().getItemCount() == 2);
        commitTrack(viewing);

        AddTrackActivity followUp = trackOfKind(started, 2);
        View follow = followUp.findViewById(R.id.followUpLayout);
        click(follow.findViewById(R.id.ll_intention_level));
        pick(1);
        click(follow.findViewById(R.id.ll_sign));
        pick(2);
        commitTrack(followUp);

        // Rebuilt from the same info extra, the detail lists tracks newest first: the follow-up,
        // the viewing with its one image, the invitation, and then the one track stored earlier,
        // making four.
        OpportunityDetailActivity detail = Robolectric.buildActivity(OpportunityDetailActivity.class,
                new Intent().putExtra("info", started.getSerializableExtra("info"))).setup().get();
        RecyclerView tracks = detail.findViewById(R.id.recyclerView);
        waitFor("the four tracks", () -> tracks.getAdapter().getItemCount() == 4);
        assertEquals("意向客户", text(detail, R.id.tv_opportunityStatusName));
        assertEquals("签约待定", text(row(tracks, 0), R.id.tv_agree_sign));
        assertEquals("看场地点：A座一层", text(row(tracks, 1), R.id.tv_watchingAddress));
        assertEquals(1, ((RecyclerView) row(tracks, 1).findViewById(R.id.recyclerView_images)).getAdapter().getItemCount());
        assertEquals("电话邀约", text(row(tracks, 2), R.id.tv_invitation));
    }

    /**
     * Row 2's track button opens the sign kind for O4. With the building, room and area filled in,
     * the app asks through a ConfirmDialog for the opportunity to be completed first.
     */
    @Test
    public void signUpAsksToCompleteTheOpportunityFirst() {
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(row(manager.findViewById(R.id.recyclerView), 2).findViewById(R.id.tv_track));
        AddTrackActivity sign = Robolectric.buildActivity(AddTrackActivity.class, waitForStarted(manager)).setup().get();
        assertEquals("意向签约", text(sign, R.id.tv_matter));
        click(sign.findViewById(R.id.ll_track_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_done));
        View layout = sign.findViewById(R.id.signLayout);
        click(layout.findViewById(R.id.ll_build));
        pick(0);
        click(layout.findViewById(R.id.ll_room));
        pick(1);
        // Without et_area the commit is refused.
        click(sign.findViewById(R.id.tv_commit));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());
        ((EditText) layout.findViewById(R.id.et_area)).setText("120");
        click(sign.findViewById(R.id.tv_commit));
        waitFor("the request to complete", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();

        // Confirming starts OperationOpportunityActivity in TYPE_PERFECT mode, showing room 102.
        // It still requires the certificate number and both emergency-contact fields.
        Intent started = waitForStarted(sign);
        assertEquals(OperationOpportunityActivity.TYPE_PERFECT, started.getIntExtra("operationType", -1));
        OperationOpportunityActivity perfect = Robolectric.buildActivity(OperationOpportunityActivity.class, started).setup().get();
        assertEquals("完善商机", text(perfect, R.id.tv_title));
        waitFor("the loaded opportunity", () -> "周杰".equals(text(perfect, R.id.et_name)));
        assertEquals("102", text(perfect, R.id.tv_room));
        click(perfect.findViewById(R.id.tv_right));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.et_certNo, "440301198003031234");
        type(perfect, R.id.et_emergencyContact, "周母");
        type(perfect, R.id.et_emergencyContactPhone, "13922220004");
        click(perfect.findViewById(R.id.tv_right));
        confirm();
        waitFor("the completed opportunity", perfect::isFinishing);
        assertEquals("R1112", record("O4").get("roomId").getAsString());

        // Back on the sign screen, which is still open, committing again goes through, and the
        // last track of O4 records room 102.
        click(sign.findViewById(R.id.tv_commit));
        waitFor("the sign-up", sign::isFinishing);
        JsonArray tracks = record("O4").getAsJsonArray("list");
        assertEquals("102", tracks.get(tracks.size() - 1).getAsJsonObject().get("signUpBunk").getAsString());
    }

    /**
     * Converts row 3 (O3). The emergency contact is required, the ID card comes from the scanner,
     * and both certificate photos must be uploaded before the conversion is accepted.
     */
    @Test
    public void convertWithIdCardAndPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAs("13800000002", 1);
        OpportunityManagerActivity manager = manager();
        click(row(manager.findViewById(R.id.recyclerView), 3).findViewById(R.id.tv_transform));
        TransformOpportunityActivity convert = Robolectric.buildActivity(TransformOpportunityActivity.class,
                waitForStarted(manager)).setup().get();
        waitFor("the loaded opportunity", () -> "王芳".equals(text(convert, R.id.et_name)));
        assertEquals("王军", text(convert, R.id.et_emergencyContact));
        type(convert, R.id.et_emergencyContact, "");
        click(convert.findViewById(R.id.tv_commit));
        assertEquals("请完善相关信息", ShadowToast.getTextOfLatestToast());
        type(convert, R.id.et_emergencyContact, "王军");

        click(convert.findViewById(R.id.ll_card_type));
        pick(0);
        click(convert.findViewById(R.id.iv_scan));
        scanIdCard(convert);
        assertEquals("440301199202021234", text(convert, R.id.et_certNo));
        click(convert.findViewById(R.id.tv_commit));
        confirm();
        waitFor("the refusal without photos", () -> "请上传证件正反面照片".equals(ShadowToast.getTextOfLatestToast()));

        for (int id : new int[]{R.id.iv_certImgPros, R.id.iv_certImgCons}) {
            // Each photo is a fresh camera round trip. The backend call count taken beforehand
            // shows when the upload has happened, and the dialog must be closed before the next
            // click.
            int uploads = backend.calls().size();
            click(convert.findViewById(id));
            click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0));
            takePhoto(convert);
            waitFor("the upload", () -> backend.calls().size() > uploads && !(ShadowDialog.getLatestDialog().isShowing()));
        }
        click(convert.findViewById(R.id.tv_commit));
        confirm();
        waitFor("the conversion", () -> "转换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(convert.isFinishing());
        JsonObject converted = record("O3");
        assertEquals(4, converted.get("opportunityStatusCode").getAsInt());
        assertEquals("440301199202021234", converted.get("certNo").getAsString());
        // The stored certImgCons is cut at its first "/files/" and prefixed with "files/". For
        // example, ".../x/files/a.jpg" becomes "files/a.jpg", the key that backend.store().file
        // reads.
        assertNotNull(backend.store().file(converted.get("certImgCons").getAsString().replaceFirst(".*?/files/", "files/")));
    }

    /** A new track screen switched to the kind at the position of its matter picker. */
    private static AddTrackActivity trackOfKind(Intent started, int kind) {
        AddTrackActivity track = Robolectric.buildActivity(AddTrackActivity.class, started).setup().get();
        // ll_matters opens the matter picker, and the kind passed in is the position picked there.
        click(track.findViewById(R.id.ll_matters));
        pick(kind);
        // The time picker is then closed with its preset value, so the form has a time before it
        // is committed.
        click(track.findViewById(R.id.ll_track_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_done));
        return track;
    }

    private static void commitTrack(AddTrackActivity track) {
        // Waits for the screen to finish before reading the toast, so the toast read is the one
        // that follows the commit.
        click(track.findViewById(R.id.tv_commit));
        waitFor("the track", track::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The camera the screen started writes a photo and returns. */
    private static void takePhoto(Activity screen) {
        // The screen must have started an image-capture intent whose EXTRA_OUTPUT URI lies under
        // the provider's "cache" root.
        Intent camera = waitForStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's file provider shares its cache dir under "cache".
        assertEquals("cache", uri.getPathSegments().get(0));
        // Cutting "/cache/" off the URI path gives the file under getCacheDir(); for example,
        // /cache/p.jpg maps to <cache dir>/p.jpg. A 40×30 JPEG at quality 90 is written there.
        try (OutputStream out = new FileOutputStream(new File(screen.getCacheDir(), uri.getPath().substring("/cache/".length())))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An IOException fails the test with its cause, since the method declares no checked
            // exceptions.
            throw new AssertionError(e);
        }
        // The result carries no data, because the photo is already in the file the screen named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The manager screen with its list loaded. */
    private static OpportunityManagerActivity manager() {
        // Waits for exactly six items, the count on which the row positions used across the tests
        // are based.
        OpportunityManagerActivity manager = Robolectric.buildActivity(OpportunityManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor("my opportunities", () -> list.getAdapter().getItemCount() == 6);
        idleFor(1000);
        return manager;
    }

    /** Picks the item at the position in the picker dialog once it shows. */
    private static void pick(int position) {
        // Waits for a showing dialog that has pickview_dialog_content, so that a bubble or confirm
        // dialog on top does not count as the picker.
        waitFor("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.pickview_dialog_content)).getChildAt(0)).setValue(position);
        // The content's first child is the wheel, and its value is the item's position, so pick(0)
        // chooses the first item.
        click(dialog.findViewById(R.id.pickview_dialog_done));
    }

    /** Scans an ID card in the scanner the screen started and hands its result back. */
    private static String scanIdCard(Activity screen) {
        // The scanner is built from the intent the screen started and fed a fixed number through
        // its ScannerView. It must finish at once, and its result code and intent go back to the
        // screen as that request's result.
        Intent scan = waitForStarted(screen);
        ActivityController<ScannerIdCardActivity> controller = Robolectric.buildActivity(ScannerIdCardActivity.class, scan).setup();
        ((ScannerView) controller.get().findViewById(R.id.sv)).readIdCard("440301199202021234");
        assertTrue(controller.get().isFinishing());
        Intent result = shadowOf(controller.get()).getResultIntent();
        shadowOf(screen).receiveResult(scan, shadowOf(controller.get()).getResultCode(), result);
        return result.getStringExtra(ScannerIdCardActivity.EXTRA_ID_CARD_NUMBER);
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the latest confirm dialog. */
    private static void confirm() {
        // Fails unless the newest dialog is a ConfirmDialog that is showing, so a test expecting a
        // confirmation stops here if none appeared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_yes));
    }

    /**
     * Looks up the record by id in the backend list; Store.find gives null when no record matches,
     * which deleteFromTheMoreBubble relies on.
     */
    private static JsonObject record(String id) {
        return Store.find(backend.store().list("opportunity", "records"), "id", id);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row at the position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // measure(0, 0) is an UNSPECIFIED spec, so the list sizes itself to its content, and the
        // 1000 by 3000 layout then binds rows. findViewHolderForAdapterPosition finds only rows
        // laid out in that area; for any other position it returns null, and itemView then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of a TextView found under the given view, such as a row or a dialog's
     * content.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The same read, starting from the activity's window.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The edit screen of the list's fifth row (O2), opened from its "more" bubble. */
    private static OperationOpportunityActivity editFromMoreBubble() {
        OpportunityManagerActivity manager = manager();
        click(row(manager.findViewById(R.id.recyclerView), 4).findViewById(R.id.tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        OperationOpportunityActivity edit = Robolectric.buildActivity(OperationOpportunityActivity.class,
                waitForStarted(manager)).setup().get();
        return edit;
    }
}
