/*
 * Checks the app's HTTP client and socket service against the local backend that the helper
 * restarts before every test. setUp empties the backend and clears the cached BaseApi, so each
 * test starts with no users and a fresh client. HTTP tests pass a listener to BaseApi and run the
 * main looper until its onEnd, and the login in ShareUtils is read or seeded directly between
 * calls. Socket tests give SocketService a queue as its reply consumer and poll it, so replies
 * arrive off the main looper. A user must be registered before login or bind, because bind acts as
 * the stored user.
 */
package com.md.smart.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.md.smart.home.MyApplication;
import com.md.smart.home.api.bean.TerminalParm;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.api.req.GetTerminalListReq;
import com.md.smart.home.api.req.LoginRegisterReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** BaseApi and SocketService against the stand-in server: the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    /**
     * One phone number serves as the user code in every test, so register, login, bind and the
     * socket replies all refer to the same account.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that users, devices and the cached BaseApi from an earlier test
        // cannot answer this one.
        StandinCalls.fresh();
    }

    @Test
    public void refusedLoginToastsServerMsgAndStoresNothing() throws Exception {
        // Registering also stores a login with a token, so the next line overwrites it with an
        // empty one; otherwise the null-token check below could not show that the refused login
        // stored nothing.
        StandinCalls.register(PHONE, "secret1");
        ShareUtils.setLogin(new LoginRsp());
        StandinCalls.Reply<LoginRsp> refused = login("wrong");
        // A refused call never reaches onSuccessful, so the reply's value stays null even though
        // its onEnd ran.
        assertNull(refused.value);
        // The toast must carry the server's refusal text exactly as sent.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(ShareUtils.getLogin().getToken());

        // The same account with the registered password must still log in, and that login is what
        // fills the stored token.
        assertNotNull(login("secret1").value);
        assertNotNull(ShareUtils.getLogin().getToken());
    }

    @Test
    public void unknownTokenLogsOutToTheLauncher() throws Exception {
        // Stores a login whose token the backend never issued, so the next authenticated call is
        // rejected as an unknown token.
        LoginRsp stale = new LoginRsp();
        stale.setUser_code(PHONE);
        stale.setToken("no-such-token");
        ShareUtils.setLogin(stale);
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        final boolean[] listed = {false};
        BaseApi.getInstance().getTerminalList(new GetTerminalListReq(), new HttpRequest.NetRsponseListListener<GetTerminalListRsp>() {
            @Override
            public void onSuccessful(List<GetTerminalListRsp> t) {
                listed[0] = true;
            }

            @Override
            public void onEnd() {
            }
        });
        MyApplication app = MyApplication.getInstance();
        // Pumps the main looper for up to 10 s until some activity has been started; the logout
        // runs through a reply callback, not inside getTerminalList itself.
        StandinCalls.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started activity must be the app's own launcher entry, compared by component.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
        // CLEAR_TASK must be set so the launcher replaces the existing task instead of stacking on
        // top of it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(ShareUtils.getLogin().getToken());
        // The rejected call must not also report a device list.
        assertFalse(listed[0]);
    }

    @Test
    public void socketReplyReachesTheCallback() throws Exception {
        // Registers PHONE and binds the named device as that user; the returned tid is the one the
        // backend assigned.
        String tid = bind("HDVF-HDVF20200001");
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        // The constructor's second argument receives each raw reply string, and replies::add
        // queues it for the poll below.
        new SocketService(MyApplication.getInstance(), replies::add).send8105(tid, "0F");
        // Waits up to 10 s for the first queued reply, which is JSON in the Socket8103Rsp shape.
        Socket8103Rsp rsp = JSON.parseObject(replies.poll(10, TimeUnit.SECONDS), Socket8103Rsp.class);
        assertEquals("8105", rsp.getBackcmd());
        assertEquals("0", rsp.getBackreault());
        assertEquals(tid, rsp.getBacktid());
        assertEquals(PHONE, rsp.getBackphone());
    }

    @Test
    public void readAfterWriteGivesTheWrittenParameter() throws Exception {
        String tid = bind("HDKS-HDKS20200002");
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        SocketService socket = new SocketService(MyApplication.getInstance(), replies::add);
        // The write is sent first and its reply is checked for result "0", so the read that
        // follows can only see the stored value.
        socket.setUpDailyWaterConsumption("1,2500,1", tid);
        assertEquals("0", JSON.parseObject(replies.poll(10, TimeUnit.SECONDS), Socket8103Rsp.class).getBackreault());
        // Sent only after the write's reply was taken, so the next reply polled belongs to this
        // read.
        socket.send8104(tid);
        Socket8103Rsp rsp = JSON.parseObject(replies.poll(10, TimeUnit.SECONDS), Socket8103Rsp.class);
        assertEquals("8104", rsp.getBackcmd());
        // terminalParm is itself a JSON array inside the reply, so it is parsed a second time into
        // TerminalParm items.
        List<TerminalParm> parms = JSON.parseArray(rsp.getBackdata().terminalParm, TerminalParm.class);
        assertEquals(1, parms.size());
        assertEquals("0603", parms.get(0).getSubid()); // the daily limit WaterElectricSettingActivity reads back
        assertEquals("1,2500,1", parms.get(0).getValue());
    }

    /**
     * Logs PHONE in with the given password and blocks until the call's onEnd; value stays null
     * when the server refuses.
     */
    private StandinCalls.Reply<LoginRsp> login(String pswd) throws InterruptedException {
        LoginRegisterReq req = new LoginRegisterReq();
        req.setVdata(StandinCalls.vdata(PHONE));
        req.setPwd(pswd);
        StandinCalls.Reply<LoginRsp> reply = new StandinCalls.Reply<>();
        BaseApi.getInstance().login(req, reply);
        reply.await();
        return reply;
    }

    /**
     * Registers PHONE with the password that login() tests use, then binds the device; it returns
     * the backend's tid for that device.
     */
    private String bind(String bleName) throws InterruptedException {
        StandinCalls.register(PHONE, "secret1");
        return StandinCalls.bind(bleName);
    }
}
