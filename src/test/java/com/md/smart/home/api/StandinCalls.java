package com.md.smart.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtetia.lib.base.net.HttpRequest;
import com.md.smart.home.MyApplication;
import com.md.smart.home.api.bean.BaseReq;
import com.md.smart.home.api.req.BindDeviceReq;
import com.md.smart.home.api.req.GetSmsReq;
import com.md.smart.home.api.req.LoginRegisterReq;
import com.md.smart.home.api.req.ShareTerminalReq;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.utils.ShareUtils;

import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;
import rx.plugins.RxJavaHooks;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** Test helper: the stand-in server, fresh singletons per test, and waiting for replies on the main looper. */
public final class StandinCalls {

    private StandinCalls() {
    }

    /** The subscriptions of the app's requests since the last fresh(). */
    private static final List<Subscription> requests = new CopyOnWriteArrayList<>();

    /**
     * Starts the stand-in with empty state; the next BaseApi call builds on this test's Application.
     * The last test's requests still under way answer nobody: their replies would act on this
     * test's login (a reply to a forgotten token logs it out).
     */
    public static void fresh() throws Exception {
        for (Subscription request : requests) {
            request.unsubscribe();
        }
        requests.clear();
        RxJavaHooks.setOnObservableReturn(subscription -> {
            requests.add(subscription);
            return subscription;
        });
        Backend.start();
        Backend.reset();
        HttpRequest.getInstance(MyApplication.getInstance(), "").resetInstance();
        Field instance = BaseApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // counted, not timed: Robolectric's clock stands still in instrumented code
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no reply in 10 s", done.getAsBoolean());
    }

    /** Keeps a call's result; await() waits for its onEnd. */
    public static final class Reply<T> implements HttpRequest.NetRsponseListener<T> {
        public T value;
        private boolean ended;

        @Override
        public void onSuccessful(T t) {
            value = t;
        }

        @Override
        public void onEnd() {
            ended = true;
        }

        public T await() throws InterruptedException {
            StandinCalls.await(() -> ended);
            return value;
        }
    }

    /** Registers phone with the SMS code the stand-in sent, as RegisterActivity does; BaseApi stores the login. */
    public static LoginRsp register(String phone, String pswd) throws InterruptedException {
        GetSmsReq sms = new GetSmsReq();
        sms.setVdata(vdata(phone));
        sms.setVtype("1");
        Reply<String> sent = new Reply<>();
        BaseApi.getInstance().getSms(sms, sent);
        sent.await();
        LoginRegisterReq req = new LoginRegisterReq();
        req.setVdata(vdata(phone));
        req.setPwd(pswd);
        req.setVcode(Backend.smsCode(phone));
        Reply<LoginRsp> reply = new Reply<>();
        BaseApi.getInstance().register(req, reply);
        return reply.await();
    }

    /** The stored user binds the device of this Bluetooth name (switched on), as BluetoothActivity does; returns its tid. */
    public static String bind(String bleName) throws InterruptedException {
        String tid = Backend.device(bleName);
        BindDeviceReq req = new BindDeviceReq();
        req.setTid(bleName.substring(5));
        Reply<String> bound = new Reply<>();
        BaseApi.getInstance().bindtermianl(req, bound);
        assertEquals("0", bound.await());
        return tid;
    }

    /** User owner (registered now, secret1) binds the device and shares it with user to for a day; to stays logged in. */
    public static String shareFrom(String owner, String bleName, String to) throws InterruptedException {
        LoginRsp login = ShareUtils.getLogin();
        register(owner, "secret1");
        ShareTerminalReq req = new ShareTerminalReq();
        req.setTid(bind(bleName));
        req.setToucode(to);
        req.setDuration("24");
        Reply<String> shared = new Reply<>();
        BaseApi.getInstance().shareTermial(req, shared);
        shared.await();
        ShareUtils.setLogin(login);
        return req.getTid();
    }

    public static BaseReq vdata(String phone) {
        BaseReq vdata = new BaseReq();
        vdata.setDtime(String.valueOf(System.currentTimeMillis()));
        vdata.setUcode(phone);
        return vdata;
    }
}
