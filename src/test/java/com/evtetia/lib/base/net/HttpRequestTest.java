/*
 * Robolectric tests that start a MockWebServer for each test, point HttpRequest at its /api/ URL
 * and record callbacks in the events list. Each test queues a reply and calls post, which pumps
 * the main looper until onEnd arrives or ten seconds pass. It then checks the recorded request,
 * the parsed result, the events and the latest toast. tearDown calls resetInstance and then stops
 * the server.
 */
package com.evtetia.lib.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import com.md.smart.home.api.rsp.LoginRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.observers.TestSubscriber;

/** HttpRequest's routing of a reply, through the Novate replacement, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private MockWebServer server;
    private HttpRequest request;
    /**
     * Assertions compare the whole list as text, so both the entries and their order count, as in
     * "[error 100, end]".
     */
    private final List<String> events = new ArrayList<>();
    private LoginRsp received;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends in /api/, so a post to "login" arrives at /api/login, as the first
        // test checks.
        request = HttpRequest.getInstance(RuntimeEnvironment.getApplication(), server.url("/api/").toString());
        // Each error code is recorded as text in events, so a test sees both that the listener
        // fired and where it fired relative to end.
        request.setErrorListener(code -> events.add("error " + code));
    }

    @After
    public void tearDown() throws Exception {
        request.resetInstance();
        server.shutdown();
    }

    private void post() throws InterruptedException {
        request.post(new HttpRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp loginRsp) {
                received = loginRsp;
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        }, new LoginRsp(), LoginRsp.class, "login");
        // Robolectric's main looper runs queued tasks only when idled, so the loop idles it every
        // 20 ms until end has been recorded or the ten seconds are up.
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains("end") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    @Test
    public void successParsesObjAndEnds() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":\"1\",\"msg\":\"ok\",\"obj\":{\"user_code\":\"u1\",\"token\":\"t1\"}}"));
        post();
        // takeRequest returns the request the server already received, so its path, method and
        // content type can be checked after the reply has been handled.
        RecordedRequest sent = server.takeRequest();
        assertEquals("/api/login", sent.getPath());
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("u1", received.getUser_code());
        assertEquals("t1", received.getToken());
        // "[end]" on its own shows that the error listener was not called on success.
        assertEquals("[end]", events.toString());
    }

    @Test
    public void expiredTokenGoesToErrorListener() throws Exception {
        // Result code 100 with no obj: the listener from setUp must record 100 before end, and
        // onSuccessful must not run.
        server.enqueue(new MockResponse().setBody("{\"result\":\"100\",\"msg\":\"expired\"}"));
        post();
        assertNull(received);
        assertEquals("[error 100, end]", events.toString());
    }

    @Test
    public void refusalToastsServerMsg() throws Exception {
        // Result 0 with a msg: only end is recorded, and the server's msg text becomes the toast.
        server.enqueue(new MockResponse().setBody("{\"result\":\"0\",\"msg\":\"密码错误\"}"));
        post();
        assertNull(received);
        assertEquals("[end]", events.toString());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsAnswerTheirSubscriberAndShowTheAskingScreensDialog() throws Exception {
        String url = server.url("/upload").toString();
        server.enqueue(new MockResponse().setBody("{\"result\":\"1\",\"msg\":\"ok\",\"obj\":\"a.jpg\"}"));
        TestSubscriber<String> sent = new TestSubscriber<>();
        // UploadManager is driven directly here, and its observable must emit the reply's obj
        // string and then complete.
        UploadManager.getInstance().upload(url, Collections.singletonMap("tid", "1"), new ArrayList<>()).subscribe(sent);
        // The wait is capped at ten seconds, so if nothing arrives the asserts that follow fail
        // instead of hanging.
        sent.awaitTerminalEvent(10, TimeUnit.SECONDS);
        sent.assertValue("a.jpg");
        sent.assertCompleted();

        // The first activity is finished before the second asks. The dialog's context wraps the
        // activity, hence the cast and getBaseContext, and the assertion requires that wrapped
        // activity to be the second one.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        request.uploadImage(null, url, first);
        first.finish();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        request.uploadImage(null, url, second);
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());

        // With the server shut down the same upload cannot connect, and its observable must end
        // with an IOException instead of a value.
        server.shutdown();
        TestSubscriber<String> failed = new TestSubscriber<>();
        UploadManager.getInstance().upload(url, Collections.singletonMap("tid", "1"), new ArrayList<>()).subscribe(failed);
        failed.awaitTerminalEvent(10, TimeUnit.SECONDS);
        failed.assertError(IOException.class);
    }

    @Test
    public void networkFailureToastsAndEnds() throws Exception {
        // Shutting the server down before post makes the connection fail; the test expects the
        // network toast and still requires end.
        server.shutdown();
        post();
        assertNull(received);
        assertEquals("[end]", events.toString());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
