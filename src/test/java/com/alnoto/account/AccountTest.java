/*
 * Tests account flows against the in-process backend. Each test drives real activities, then
 * builds every activity the app starts from the intent that waitForStarted returns. Outcomes are
 * checked on the backend's store and call log (user records, texted codes, request counts) as well
 * as on screen. login, fill, type and text act on views; smsCode, user and calls read the backend.
 */
package com.alnoto.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnoto.App;
import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.login.ForgetPwdActivity;
import com.alnoto.login.LoginActivity;
import com.alnoto.login.ProfileActivity;
import com.alnoto.widget.UpdateDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password, change of password, first-login activation, profile and logout, avatar. */
public class AccountTest extends AppTest {

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is typed before tapping the forgotten-password link so that the reset screen
        // receives it, as the next assertion checks.
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, waitForStarted(login)).setup().get();
        assertEquals("13800000001", text(forget, R.id.et_phone));

        click(forget.findViewById(R.id.tv_send_code));
        // Only the sent toast is awaited here; the code itself is read from the backend's stored
        // messages, not from the screen.
        waitFor("the code", () -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmation differs by one character, so the app refuses the form before sending
        // anything.
        fill(forget, smsCode("13800000001"), "abc12345", "abc12346");
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        // "123456" matches its confirmation but is digits only, so the rule requiring two kinds of
        // characters refuses it; the zero updatePassword calls below show that neither form
        // reached the backend.
        fill(forget, smsCode("13800000001"), "123456", "123456");
        assertEquals("请设置6-20位数字、字母、字符(至少包含两种)!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("auth/updatePassword"));

        // Whichever of 000000 and 111111 differs from the real code is used: a real code of 000000
        // gives 111111, so the backend must reject it.
        fill(forget, "000000".equals(smsCode("13800000001")) ? "111111" : "000000", "abc12345", "abc12345");
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode is read again at this point, because it returns the last code without a used
        // mark at the moment of the call.
        fill(forget, smsCode("13800000001"), "abc12345", "abc12345");
        waitFor("the reset", forget::isFinishing);
        // The backend's user record must now hold exactly the new password.
        assertEquals("abc12345", user("13800000001").get("password").getAsString());
    }

    @Test
    public void passwordIsChangedFromTheProfile() {
        loginAs("13800000001", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.rl_change_pwd));
        ForgetPwdActivity change = Robolectric.buildActivity(ForgetPwdActivity.class, waitForStarted(profile)).setup().get();
        // Opened from the profile, the screen is in change mode: the phone row is hidden and the
        // old password is asked for instead of a code, which is why fill gets a null code.
        assertFalse(change.findViewById(R.id.ll_phone).isShown());

        // A wrong old password gets a refusal from the backend, and the stored password stays
        // unchanged.
        type(change, R.id.et_old_pwd, "wrong123");
        fill(change, null, "new12345", "new12345");
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_old_pwd, "wy123456");
        fill(change, null, "new12345", "new12345");
        waitFor("the change", change::isFinishing);
        assertEquals("new12345", user("13800000001").get("password").getAsString());
    }

    @Test
    public void firstLoginActivatesTheAccount() {
        // This user is flagged for first login, so the login starts the reset screen with type 2
        // instead of the main activity.
        LoginActivity login = login("13800000003", "wy123456");
        Intent started = waitForStarted(login);
        assertEquals(2, started.getIntExtra("type", -1));
        ForgetPwdActivity activate = Robolectric.buildActivity(ForgetPwdActivity.class, started).setup().get();
        assertEquals("首次登陆修改密码", text(activate, R.id.tv_change_tye));

        click(activate.findViewById(R.id.tv_send_code));
        // Waits for a code to be stored; smsCode returns null until the backend has stored one.
        waitFor("the code", () -> smsCode("13800000003") != null);
        fill(activate, smsCode("13800000003"), "act12345", "act12345");
        waitFor("the activation", activate::isFinishing);
        assertFalse(user("13800000003").get("firstLogin").getAsBoolean());

        // After activation, the new password leads straight to MainActivity.
        login = login("13800000003", "act12345");
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void profileShowsTheUserAndLogsOut() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity has stored a device id on the user and shown the update offer,
        // so the logout below can be seen to remove the id.
        waitFor("the device registration and update offer", () -> user("13800000001").has("deviceId")
                && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab3);
        click(main.findViewById(R.id.ll_profile));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, waitForStarted(main)).setup().get();
        assertEquals("张伟", text(profile, R.id.tv_name));
        assertEquals("客服主管", text(profile, R.id.tv_offer));

        click(profile.findViewById(R.id.tv_exit_login));
        // Logout asks for confirmation in a dialog, and tv_yes confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        Intent started = waitForStarted(profile);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK, the login screen replaces the whole task, so Back cannot
        // return to logged-in screens.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout clears the login that App holds and removes the device id from the backend's user
        // record.
        assertNull(App.getLoginBean());
        assertFalse(user("13800000001").has("deviceId"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() {
        loginAs("13800000001", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ImageView avatar = profile.findViewById(R.id.circle);
        // The current drawable is kept so that the change can be detected by identity.
        Drawable before = avatar.getDrawable();
        click(profile.findViewById(R.id.ll_avatar));
        // The avatar row starts the picture selector for a result. The selector is built from that
        // intent, and whatever result code and intent it has set after setup are delivered back to
        // the profile.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectActivity.class, pick.intent).setup().get();
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Exactly one upload is expected for the cropped picture.
        waitFor("the upload", () -> calls("file/uploadFile") == 1);
        waitFor("the avatar", () -> avatar.getDrawable() != before && avatar.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Types the phone and password, taps the agreement and then login, and returns the screen so
     * the caller can wait for what it starts.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.tv_agreement));
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Types the code (unless null), the new password and its confirmation and submits. */
    private static void fill(Activity screen, String code, String password, String again) {
        if (code != null) {
            type(screen, R.id.et_code, code);
        }
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_new_pwd, again);
        // tv_login is the submit button on these screens too.
        click(screen.findViewById(R.id.tv_login));
    }

    /**
     * setText runs attached text watchers, but no key events or input method.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The last unused code texted to the phone (null when none). */
    private static String smsCode(String phone) {
        String code = null;
        // Every stored message is scanned and the last match wins: two unused codes for the same
        // phone give the later one. A message counts as used once it has a used field with any
        // value.
        for (JsonElement sms : backend.store().list("account", "sms")) {
            JsonObject message = sms.getAsJsonObject();
            if (message.get("mobile").getAsString().equals(phone) && !message.has("used")) {
                code = message.get("code").getAsString();
            }
        }
        return code;
    }

    private static JsonObject user(String phone) {
        return Store.find(backend.store().users(), "phone", phone);
    }

    /**
     * Counts recorded calls whose path equals the argument exactly, such as "auth/updatePassword"
     * with no leading slash.
     */
    private static long calls(String path) {
        return backend.calls().stream().filter(call -> call.path.equals(path)).count();
    }
}
