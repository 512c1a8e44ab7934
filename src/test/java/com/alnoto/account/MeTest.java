/*
 * Tests screens reached from the me tab and the dashboard: the about page and web titles, the
 * picture preview pager, the mode selector, the update dialog from offer through download and
 * install, and the feedback form with picture uploads. The update tests reshape the backend's
 * release list and bind FileDownloader's service by hand so downloads run inside Robolectric. The
 * feedback test plays the camera and the album by answering their intents with files it writes.
 * RecyclerViews are laid out at fixed sizes so their rows exist as views to click.
 */
package com.alnoto.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoto.App;
import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.me.AboutMeActivity;
import com.alnoto.me.SuggestActivity;
import com.alnoto.webview.WebActivity;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.ModeSelectDialog;
import com.alnoto.widget.UpdateDialog;
import com.alnoto.work.helper.SystemModeHelper;
import com.alnoto.work.ui.image.PreviewImageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and the web pages, mode switch, app update, feedback, picture preview. */
public class MeTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals("Version V1.28.4.1", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        click(about.findViewById(R.id.rl_privacy));
        Intent privacy = waitForStarted(about);
        // The privacy row passes its address to the web screen as the url extra.
        assertEquals("http://static.vendor.example/privacyagreement/", privacy.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("http://static.vendor.example/privacyagreement/", shadowOf(webView(web)).getLastLoadedUrl());
        // The page's own title is fed in by hand, yet this screen keeps its fixed title, unlike
        // the untitled page in the next test.
        shadowOf(webView(web)).getWebChromeClient().onReceivedTitle(webView(web), "Privacy");
        assertEquals("隐私保护协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void webPageWithoutTitleShowsThePagesTitle() {
        // The intent has only a url and no title, so the title shown should follow the page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://static.example/notice/heating.html")).setup().get();
        assertEquals("http://static.example/notice/heating.html", shadowOf(webView(web)).getLastLoadedUrl());
        shadowOf(webView(web)).getWebChromeClient().onReceivedTitle(webView(web), "冬季供暖安排");
        assertEquals("冬季供暖安排", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void previewStartsAtTheTappedPicture() {
        // Position 1 selects the second of the three pictures, and the pager must open on it.
        Intent intent = new Intent().putStringArrayListExtra("imageList",
                new ArrayList<>(Arrays.asList(backend.url() + "/a.jpg", backend.url() + "/b.jpg", backend.url() + "/c.jpg")))
                .putExtra("position", 1);
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        click(preview.findViewById(R.id.iv_back_home));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void dashboardSwitchesTheMode() {
        // This user starts in the first mode, whose label the next assertion checks.
        loginAs("13800000002", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        TextView mode = main.findViewById(R.id.tv_mode);
        assertEquals("物业", mode.getText().toString());
        click(mode);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ModeSelectDialog);
        // measure(0, 0) is UNSPECIFIED in both directions; laying out at 1000 by 1000 makes the
        // RecyclerView create its row views, so getChildAt(1) exists.
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 1000);
        click(modes.getChildAt(1));
        // Row 1 switches to business mode, and the label becomes the name of the login's second
        // resource.
        assertTrue(SystemModeHelper.getInstance().isBusinessMode());
        assertEquals(App.getLoginBean().resourceList.get(1).name, mode.getText().toString());
        // Business mode makes the app fetch its counters from the backend.
        waitFor("the business counters", () -> backend.calls().stream().anyMatch(call -> call.path.equals("todolist-app/getTdTodolistCount")));
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws IOException {
        loginAs("13800000001", 0);
        JsonArray releases = backend.store().list("start", "releases");
        // The newer release at index 1 is removed, so the first MainActivity's version check finds
        // nothing newer. It is put back before a second MainActivity is built, which then offers
        // V1.29.0. The final assertion shows that only one offer appeared across both.
        JsonElement newer = releases.remove(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the version check", () -> backend.calls().stream().anyMatch(call -> call.path.equals("version/versionCheck")));
        releases.add(newer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.29.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        // The service is bound before the click so that the download can start within the test.
        runDownloadService();
        click(update.findViewById(R.id.tv_update));
        // The downloader reports through delayed messages: let the clock run.
        waitFor("the install permission prompt", () -> {
            // Each poll moves the clock on by 50 ms.
            idleFor(50);
            return ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
        });
        // The confirmation leads to the system page for allowing unknown sources, started for a
        // result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // RESULT_OK stands for the user allowing installs, after which the app starts the
        // installer.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's URI is read through the content resolver; the first line of the
        // downloaded file must be the new version.
        try (InputStream apk = main.getContentResolver().openInputStream(install.getData())) {
            assertEquals("1.29.0", new String(readLine(apk)));
        }
        // Waits for the backend to record exactly one install, then checks that it names the new
        // version.
        waitFor("the installed version", () -> backend.store().list("account", "installs").size() == 1);
        assertEquals("1.29.0", backend.store().list("account", "installs").get(0).getAsJsonObject().get("version").getAsString());
        assertFalse(update.isShowing());
        assertEquals("one offer: none for the current version", 1,
                ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof UpdateDialog).count());
    }

    /** A failed download brings the update buttons back instead of leaving the progress bar forever. */
    @Test
    public void failedUpdateDownloadOffersTheButtonsAgain() throws IOException {
        loginAs("13800000001", 0);
        int closedPort;
        // Port 0 makes the system pick a free port; closing the socket leaves it with nothing
        // listening from this test, so the download's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The offered release at index 1 now points at that port.
        backend.store().list("start", "releases").get(1).getAsJsonObject()
                .addProperty("versionPath", "http://127.0.0.1:" + closedPort + "/app-1.29.0.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        runDownloadService();
        // Clicked without idling the main looper, so the answer of the failed download waits.
        update.findViewById(R.id.tv_update).performClick();
        // Right after the click, the progress view is showing.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_progressBar).getVisibility());
        // Polls, moving the clock 50 ms each time, until the failure has brought the update
        // buttons back.
        waitFor("the update buttons again", () -> {
            idleFor(50);
            return update.findViewById(R.id.ll_update).getVisibility() == View.VISIBLE;
        });
        // The progress view is hidden again, and the dialog stays open so the update can be
        // retried.
        assertEquals(View.GONE, update.findViewById(R.id.ll_progressBar).getVisibility());
        assertTrue(update.isShowing());
    }

    @Test
    public void feedbackIsSentWithAPhotoAndAnAlbumPicture() throws IOException {
        loginAs("13800000001", 0);
        // Camera and storage are granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        TextView send = suggest.findViewById(R.id.tv_yes);
        // Send is disabled while the form is empty.
        assertFalse(send.isEnabled());

        ShadowActivity.IntentForResult camera = pickFrom(suggest, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Acts as the camera: an 800 by 600 JPEG is written to the URI the app put in
        // EXTRA_OUTPUT, then RESULT_OK is returned with no data.
        try (OutputStream out = suggest.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(suggest).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Each picture is uploaded as soon as it is added.
        waitFor("the photo's upload", () -> uploads() == 1);

        ShadowActivity.IntentForResult album = pickFrom(suggest, 1);
        // The album picture is written to the cache directory and returned as a file URI in the
        // result's data.
        File picture = new File(suggest.getCacheDir(), "album.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(suggest).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("the picture's upload", () -> uploads() == 2);
        // The grid holds the two pictures plus the add cell, which makes 3 items.
        waitFor("both pictures in the grid", () -> grid(suggest).getAdapter().getItemCount() == 3);

        ((EditText) suggest.findViewById(R.id.et_remark)).setText("消息页希望能按类型筛选");
        click(send);
        waitFor("the thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(suggest.isFinishing());
        JsonObject opinion = backend.store().list("account", "opinions").get(0).getAsJsonObject();
        assertEquals("消息页希望能按类型筛选", opinion.get("content").getAsString());
        // Each image url is backend.url() followed by "/" and a stored name; cutting that prefix
        // gives the key for store().file, so "<url>/x.jpg" gives "x.jpg".
        for (JsonElement url : opinion.getAsJsonArray("imgs")) {
            assertTrue(backend.store().file(url.getAsString().substring(backend.url().length() + 1)) != null);
        }
        assertEquals(2, opinion.getAsJsonArray("imgs").size());
    }

    /** Taps the grid's add cell, then the source (0 camera, 1 album); returns what was started for a result. */
    private static ShadowActivity.IntentForResult pickFrom(SuggestActivity suggest, int source) {
        RecyclerView grid = grid(suggest);
        // The add cell is the grid's last adapter item.
        click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView);
        // The dialog listing the sources is laid out so that its rows exist as views.
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        sources.measure(0, 0);
        sources.layout(0, 0, 1000, 1000);
        click(sources.getChildAt(source));
        return shadowOf(suggest).getNextStartedActivityForResult();
    }

    /**
     * Lays the grid out again on each call, so newly added items get view holders.
     */
    private static RecyclerView grid(SuggestActivity suggest) {
        RecyclerView grid = suggest.findViewById(R.id.pic_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    private static long uploads() {
        return backend.calls().stream().filter(call -> call.path.equals("file/uploadFile")).count();
    }

    private static WebView webView(WebActivity web) {
        // The WebView is the first child of the first child of the container.
        return (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) web.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
    }

    /** The device side of the download: the system runs FileDownloader's service when the app binds it. */
    private static void runDownloadService() {
        // The downloader stays bound to the service of an earlier download in this run.
        if (FileDownloader.getImpl().isServiceConnected()) {
            // The existing binding is kept, since rebinding is not needed.
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Robolectric does not start bound services by itself; registering the binder of a service
        // created here makes the app's bindService connect to it.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
    }

    /**
     * Reads bytes until a newline, the end of the stream, or a zero byte (the loop stops on any
     * value not above 0); the newline is dropped and the bytes are returned undecoded.
     */
    private static byte[] readLine(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) > 0 && b != '\n'; ) {
            line.write(b);
        }
        return line.toByteArray();
    }
}
