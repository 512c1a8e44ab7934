/*
 * Calls UserBiz and ApprovalBiz directly against the test backend and checks the requests it
 * records: the login form, the token kept and then cleared, and the host chosen by the mode. The
 * login helper subscribes, keeps the user from onNext, marks the call done on either outcome and
 * waits, so a failed login returns null. sendUpcomingList waits until one more request is
 * recorded, and last reads it.
 */
package com.alnoto.login.biz;

import com.alnoto.App;
import com.alnoto.AppTest;
import com.alnoto.Constant;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.PrefUtils;
import com.alnoto.login.entity.User;
import com.alnoto.work.helper.SystemModeHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import backend.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserBizTest extends AppTest {

    private User login(String phone, String password) {
        // Atomic holders let the callbacks hand the result and the done flag back to the waiting
        // test.
        AtomicReference<User> user = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        UserBiz.loginByPassword(phone, password).subscribe(new ObserverAdapter<User>() {
            @Override
            public void onNext(User u) {
                user.set(u);
                done.set(true);
            }

            @Override
            public void onError(Throwable e) {
                // The base onError still runs; the wrong-password test sees its result as the
                // server's message in a toast.
                super.onError(e);
                done.set(true);
            }
        });
        waitFor("login answer", done::get);
        return user.get();
    }

    @Test
    public void knownUserComesBackAsUser() {
        User user = login("13800000001", "wy123456");
        assertEquals("张伟", user.name);
        assertEquals(1, user.resourceList.size());
        // The login is the first recorded call; the username travels in the form and the password
        // is absent from the query.
        Call call = backend.calls().get(0);
        assertEquals("api-one.example", call.host);
        assertEquals("13800000001", call.form.get("username"));
        assertNull(call.query.get("password"));
    }

    @Test
    public void wrongPasswordShowsTheServersMsg() {
        assertNull(login("13800000001", "wrong"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenIsKeptSentAndCleared() {
        login("13800000001", "wy123456");
        // The default "" makes a missing token fail the check below.
        String token = PrefUtils.getString(App.appContext, Constant.TOKEN, "");
        assertTrue(!token.isEmpty());

        sendUpcomingList();
        assertEquals(token, last().token);

        // After clearLoginData the next request carries no token.
        App.clearLoginData();
        sendUpcomingList();
        assertNull(last().token);
    }

    @Test
    public void dynamicRequestsGoToTheHostOfTheMode() {
        User user = login("13800000002", "wy123456");
        // The mode taken from the user's resource list decides the host of later dynamic requests;
        // the urlname header is not passed on to the backend.
        SystemModeHelper.getInstance().setMode(user.resourceList.get(0));
        sendUpcomingList();
        assertEquals("api-service.example", last().host);

        SystemModeHelper.getInstance().setMode(user.resourceList.get(1));
        sendUpcomingList();
        assertEquals("business-report.example", last().host);
        assertNull(last().headers.get("urlname"));
    }

    private void sendUpcomingList() {
        int before = backend.calls().size();
        // Empty parameters; the empty observer only makes the request start.
        ApprovalBiz.upcomingList(new HashMap<>()).subscribe(new ObserverAdapter<Object>() {
        });
        waitFor("upcomingList request", () -> backend.calls().size() > before);
    }

    /**
     * The newest recorded call, the request just sent.
     */
    private Call last() {
        List<Call> calls = backend.calls();
        return calls.get(calls.size() - 1);
    }
}
