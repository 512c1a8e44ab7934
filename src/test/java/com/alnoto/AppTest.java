package com.alnoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.login.biz.UserBiz;
import com.alnoto.login.entity.User;
import com.alnoto.work.helper.SystemModeHelper;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on a loopback port and the api.host setting
 * points the app at it before Robolectric creates App; each test starts from the seeded store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("api.host", backend.url());
        }
    }

    @Before
    public void resetBackend() throws ReflectiveOperationException {
        backend.reset();
        // Subscribers of an earlier test (its activities are never destroyed) must not get this
        // test's events: each test starts with a new default EventBus.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // FileProvider keeps the roots of the first test's data dir in a static cache; each test
        // has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the backend as LoginActivity does (the token is kept, the user stored) and
     * works in the user's mode number {@code mode} (0 for the first).
     */
    protected static User loginAs(String phone, int mode) {
        AtomicReference<User> user = new AtomicReference<>();
        UserBiz.loginByPassword(phone, "wy123456").subscribe(new ObserverAdapter<User>() {
            @Override
            public void onNext(User u) {
                u.phone = phone;
                App.setLoginBean(u);
                user.set(u);
            }
        });
        waitFor("login of " + phone, () -> user.get() != null);
        SystemModeHelper.getInstance().setMode(user.get().resourceList.get(mode));
        return user.get();
    }

    /**
     * Waits until the dashboard of MainActivity shows the menu entry of that name (and, when count
     * is not null, that count on it) and returns its row.
     */
    protected static View dashboardEntry(Activity main, String name, String count) {
        RecyclerView menus = main.findViewById(R.id.rv_menus);
        AtomicInteger position = new AtomicInteger();
        waitFor("the dashboard entry " + name, () -> {
            menus.measure(0, 0);
            menus.layout(0, 0, 1000, 2000);
            for (int i = 0; i < menus.getChildCount(); i++) {
                View child = menus.getChildAt(i);
                if (name.equals(((TextView) child.findViewById(R.id.tv_name)).getText().toString())
                        && (count == null || count.equals(((TextView) child.findViewById(R.id.tv_count)).getText().toString()))) {
                    position.set(menus.getChildAdapterPosition(child));
                    return true;
                }
            }
            return false;
        });
        // The entries keep their order: the row at that position is the entry, however it was rebound.
        menus.measure(0, 0);
        menus.layout(0, 0, 1000, 2000);
        return menus.findViewHolderForAdapterPosition(position.get()).itemView;
    }

    /** Waits until a dialog of that class shows and returns it (whatever dialog came later). */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        AtomicReference<T> shown = new AtomicReference<>();
        waitFor("a " + type.getSimpleName(), () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    shown.set(type.cast(dialog));
                }
            }
            return shown.get() != null;
        });
        return shown.get();
    }

    /** Sets the wheels of the date dialog (DatePickerDialog) shown last, in order, and confirms. */
    protected static void pickDate(int... fields) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_content), wheels);
        for (int i = 0; i < fields.length; i++) {
            wheels.get(i).setValue(fields[i]);
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickview_dialog_done));
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Clicks the view and lets the main thread run what the click posted. */
    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity has started another activity and returns its intent. */
    protected static Intent waitForStarted(Activity activity) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor("an activity started by " + activity.getClass().getSimpleName(), () -> {
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /** Lets delayed main-thread work (postDelayed) run. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
