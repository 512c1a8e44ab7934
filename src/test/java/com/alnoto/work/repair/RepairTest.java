/*
 * Sets up each repair test by granting the camera and storage permissions and logging in as user
 * e1 through loginAs. It also gives subclasses helpers that read the backend's order records, open
 * the detail screen and follow started intents. Other helpers work the app's pickers, dialogs and
 * lists. The view helpers lay out RecyclerViews by hand in row and walk view trees in find and
 * withText. takePhoto acts as the camera by writing a JPEG where the capture intent asks and
 * returning RESULT_OK. The dialog helpers read the dialog Robolectric saw last, so each must run
 * right after the click that shows it.
 */
package com.alnoto.work.repair;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.R;
import com.alnoto.work.ui.repair.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the repair work-order tests: user e1 (13800000001) logged in, helpers for the screens' pickers. */
public abstract class RepairTest extends AppTest {

    @Before
    public void login() {
        // Robolectric's grantPermissions makes the app's checks for these permissions pass, so
        // screens such as the photo upload do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("13800000001", 0);
    }

    /** The order as the backend keeps it. */
    static JsonObject order(String ticketId) {
        // Looks the order up by ticketId in the tickets list of the backend's repair data, so
        // tests can check what earlier requests recorded there.
        return Store.find(backend.store().list("repair", "tickets"), "ticketId", ticketId);
    }

    static String status(String ticketId) {
        return order(ticketId).get("status").getAsString();
    }

    /** Opens the order's detail screen as the lists do and waits for its first tab. */
    static OrderDetailActivity detail(String ticketId) {
        // The ticketId extra is the one the lists put on the intents they start, as OrderPoolTest
        // and SearchWorkOrderTest check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ticketId", ticketId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // idleFor(20) is called inside the condition, so every check first gives the screen time
        // to progress; tv_status is looked up until it is found.
        waitFor("the order " + ticketId, () -> {
            idleFor(20);
            return detail.findViewById(R.id.tv_status) != null;
        });
        return detail;
    }

    /** Asserts that the activity started the screen and starts it with the intent it got. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The target screen is built from the very intent the activity started, so its extras
        // arrive just as the app set them.
        Intent intent = waitForStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the row of the app's SimplePickerDialog shown with that tag and confirms it. */
    static void pick(Activity activity, String tag, int row) {
        // The picker is an android.app.DialogFragment on the framework fragment manager, not the
        // support one. executePendingTransactions runs inside the wait so that a show just
        // committed is applied before findFragmentByTag looks.
        waitFor("the picker " + tag, () -> {
            activity.getFragmentManager().executePendingTransactions();
            return activity.getFragmentManager().findFragmentByTag(tag) != null;
        });
        // The first child of pickview_dialog_content is cast to NumberPicker and set to the row
        // before the done button confirms it.
        Dialog dialog = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.pickview_dialog_content)).getChildAt(0)).setValue(row);
        click(dialog.findViewById(R.id.pickview_dialog_done));
    }

    /** Picks the row of the PickerView shown last and presses its button with that text. */
    static void option(int row, String button) {
        // The NumberPicker and the button are searched for across the whole decor view; find takes
        // the first NumberPicker in depth-first order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, NumberPicker.class).setValue(row);
        // withText matches only shown views, so a hidden view with the same label is skipped.
        click(withText(root, button));
    }

    /** Confirms the ConfirmDialog shown last. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
    }

    static void waitForToast(String text) {
        // Only the latest toast's text is compared, so a later toast with other text keeps this
        // wait from succeeding.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row views of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates row views only when laid out. Measuring with 0 specs
        // (UNSPECIFIED) and laying out at 1000×3000 makes it bind rows. getChildAt counts laid-out
        // children, so an index equals the adapter position only while the list starts at its
        // first row. Past the laid-out rows it gives null, which OrderPoolTest's wait for row 1
        // relies on.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    /** Takes a photo with the camera that the activity's upload cell opens and waits for its upload. */
    static void takePhoto(Activity activity, RecyclerView pictures) throws Exception {
        // Row 0 of the pictures list is the upload cell that starts the camera.
        click(row(pictures, 0));
        Intent camera = waitForStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named by the last segment of the EXTRA_OUTPUT Uri and written into the cache
        // dir's camera folder; a 40×30 JPEG is enough for the app to read it back.
        try (OutputStream out = new FileOutputStream(new File(new File(activity.getCacheDir(), "camera"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands RESULT_OK for the capture intent back to the activity as if the
        // camera had returned; the data is null, so only the written file carries the photo.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // A count of 2 means the photo now sits beside the upload cell; the wait takes that as the
        // upload being done.
        waitFor("the photo's upload", () -> pictures.getAdapter().getItemCount() == 2);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, matching a TextView's exact text only when isShown, that is, when it
     * and all its ancestors are visible and attached.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Checked before the cast, so an id missing from the screen fails as an assertion rather
        // than as a NullPointerException.
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
