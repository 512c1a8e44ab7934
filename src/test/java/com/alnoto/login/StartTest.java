/*
 * Runs the app's start sequence under Robolectric: the splash with its first-install consent
 * dialog, login by phone and password, the choice between two modes, and a relaunch that skips
 * login. Storage permissions are granted before every test. Each test builds its own activities
 * and checks the next intent they start, the saved login and the chosen mode. The login helper
 * fills the fields, ticks the agreement and taps the button, and leaves it to the caller to wait
 * for the answer.
 */
package com.alnoto.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.App;
import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.http.utils.PrefUtils;
import com.alnoto.widget.ModeSelectDialog;
import com.alnoto.widget.WelcomeDialog;
import com.alnoto.work.helper.SystemModeHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from SplashActivity through LoginActivity to MainActivity. */
public class StartTest extends AppTest {

    /**
     * Runs before every test, so each screen starts with both storage permissions already granted.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchAsksConsentThenReachesLogin() {
        // On a first launch the splash shows the welcome consent dialog during its setup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof WelcomeDialog && welcome.isShowing());

        // Agreeing before the agreement is ticked is refused with a toast and the dialog stays
        // open.
        click(welcome.findViewById(R.id.tv_agree));
        assertEquals("请先同意相关协议", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isShowing());

        // tapText touches the start of the agreement text, which ticks it without hitting a link.
        tapText(welcome.findViewById(R.id.tv_agreement));
        click(welcome.findViewById(R.id.tv_agree));
        assertFalse(welcome.isShowing());
        // The default true makes the check fail if the flag was never written; agreeing stores
        // false.
        assertFalse(PrefUtils.getBoolean(splash, "is_first_install", true));
        // The login screen is only checked after idleFor(600) has let the splash move on.
        idleFor(600);
        assertEquals(LoginActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginReachesMainWithItsThreeTabs() {
        // A user with one mode logs straight into main, and the mode and the saved login are set.
        LoginActivity login = login("13800000001", "wy123456");
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("物业", SystemModeHelper.getInstance().getMode().name);
        assertEquals("13800000001", App.getLoginBean().phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_bar);
        // The bottom bar has three items; the wait passes only once the dashboard list holds six
        // counters.
        assertEquals(3, navigation.getMenu().size());
        RecyclerView matters = main.findViewById(R.id.rv_matters);
        waitFor("the dashboard counters", () -> matters.getAdapter().getItemCount() == 6);
    }

    @Test
    public void userWithTwoModesChoosesOne() {
        // This user has two modes, so login shows ModeSelectDialog instead of starting main.
        LoginActivity login = login("13800000002", "wy123456");
        waitFor("the mode dialog", () -> ShadowDialog.getLatestDialog() instanceof ModeSelectDialog);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out by hand so its children exist; child 1 is the
        // business mode, as the last assertion shows.
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 1000);
        click(modes.getChildAt(1));
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertTrue(SystemModeHelper.getInstance().isBusinessMode());
    }

    @Test
    public void loginRefusesWrongPasswordAndInvalidPhone() {
        // A wrong password brings the server's message as a toast, starts no activity and saves no
        // login.
        LoginActivity login = login("13800000001", "wrong");
        waitFor("the server's msg", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(App.getLoginBean());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit phone disables the login button again.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void relaunchWhenLoggedInGoesStraightToMain() {
        // With the first-install flag false and a saved login, the splash shows no dialog and goes
        // to main.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_install", false);
        loginAs("13800000001", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(600);
        assertEquals(MainActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    /** Types the phone and password, consents to the agreement and taps login. */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.tv_agreement));
        // Asserting the button here makes bad inputs fail before the tap rather than later as a
        // missing screen.
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Taps the first character of the text, which is no link. */
    private static void tapText(TextView text) {
        // Measured and laid out by hand so that the touch point lies inside the view; a down and
        // an up at (2, 2) with the same time make a tap.
        text.measure(0, 0);
        text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
    }
}
