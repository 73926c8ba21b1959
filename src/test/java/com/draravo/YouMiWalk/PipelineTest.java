/*
 * Tests the request path screens use, without any Activity: a plain IBaseView is registered with
 * PresenterManager, which fills its @Prestener field with a NetworkRequest. Calls on that request
 * go to StandInServer, and each reply comes back as showSuccess or showError tagged with the
 * call's request code. The tests cover the tag, error codes, the offline case and replies after
 * unRegister.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.draravo.YouMiWalk.Presenter.PresenterManager;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.base.IBaseView;
import com.draravo.YouMiWalk.net.NetworkRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The request pipeline as screens use it: @Prestener injection, BaseModel, OkGoRequest, ModelCallback. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * A minimal view that records every callback as a string so tests can compare order and
     * content.
     */
    static class Screen implements IBaseView {
        @Prestener
        NetworkRequest request;
        final List<String> got = new ArrayList<>();

        @Override
        public void showError(int code, String msg, int requestCode) {
            got.add("error " + code + " " + msg + " " + requestCode);
        }

        @Override
        public void showSuccess(Object data, int requestCode) {
            got.add("ok " + requestCode);
        }
    }

    private Screen screen() {
        Screen screen = new Screen();
        // Registration must fill the annotated field; the assertion checks that before any call
        // uses it.
        PresenterManager.getSingleton().register(screen);
        assertNotNull(screen.request);
        return screen;
    }

    @Test
    public void aReplyComesBackToTheScreenWithItsTag() {
        Screen screen = screen();
        screen.request.JudgeNewVersion();
        Host.idleUntil(() -> !screen.got.isEmpty());
        // 36 is the request code JudgeNewVersion reports back with.
        assertEquals("ok 36", screen.got.get(0));
        StandInServer.Request sent = StandInServer.requests("Login/JudgeNewVersion").get(0);
        assertEquals("1.0.0", sent.get("version"));
        // Each request carries a sign field alongside its parameters.
        assertNotNull(sent.get("sign"));
    }

    @Test
    public void aFailedReplyCarriesTheServersCodeOrTheResultId() {
        Host.signIn("13900000011");
        Screen screen = screen();
        screen.request.AddSignIn();
        Host.idleUntil(() -> screen.got.size() == 1);
        screen.request.AddSignIn();
        Host.idleUntil(() -> screen.got.size() == 2);
        assertEquals("ok 24", screen.got.get(0));
        // Only the first sign-in of the day succeeds; the repeat fails with a positive code and a
        // numeric message, still tagged 24.
        assertTrue(screen.got.get(1), screen.got.get(1).matches("error [1-9]\\d* \\d+ 24"));
        screen.request.LoginByMobile(13900000011L, 1);
        Host.idleUntil(() -> screen.got.size() == 3);
        // A wrong verification code gives code 1 with the server's message and request code 2.
        assertEquals("error 1 验证码错误 2", screen.got.get(2));
    }

    @Test
    public void offlineTheCallFailsAtOnceAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call fails at once with code 100; no idling is needed before
        // reading the result.
        shadowOf(cm).setActiveNetworkInfo(null);
        StandInServer.clearRequests();
        Screen screen = screen();
        screen.request.JudgeNewVersion();
        assertEquals(100, Integer.parseInt(screen.got.get(0).split(" ")[1]));
        Host.idle(500);
        assertTrue(StandInServer.requests.isEmpty());
    }

    @Test
    public void aReplyAfterUnRegisterReachesNoScreen() throws InterruptedException {
        Screen screen = screen();
        screen.request.JudgeNewVersion();
        PresenterManager.getSingleton().unRegister(screen);
        Host.idleUntil(() -> !StandInServer.requests("Login/JudgeNewVersion").isEmpty());
        // Real time lets the reply come back before the looper runs, so a missing callback shows
        // it was dropped after unRegister.
        Thread.sleep(500); // the reply arrives
        Host.idle(500);
        assertTrue(screen.got.isEmpty());
    }
}
