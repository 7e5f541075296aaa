/*
 * Drives the account flows through the app's own screens with the Screens helpers: logging in with
 * a wrong and then the right password, registering with an SMS code, uploading the push token,
 * resetting and changing the password, logging out, opening the agreement pages and sending
 * feedback. Each test starts from Screens.fresh(), and registered() prepares an existing account
 * through StandinCalls. Backend is then asked for SMS codes, device tokens and feedback to check
 * what the server received. Toasts and next-started screens are read right after the clicks that
 * cause them, so the order of steps matters.
 */
package com.md.smart.home;

import static com.md.smart.home.Screens.await;
import static com.md.smart.home.Screens.click;
import static com.md.smart.home.Screens.dialog;
import static com.md.smart.home.Screens.launch;
import static com.md.smart.home.Screens.next;
import static com.md.smart.home.Screens.text;
import static com.md.smart.home.Screens.texts;
import static com.md.smart.home.Screens.toast;
import static com.md.smart.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.md.smart.home.activity.WebViewActivity;
import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.utils.ShareUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Account jobs (J02–J09), run from the login screen as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800000002";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts from the state Screens.fresh() sets up and not
        // from the previous test's leftovers.
        Screens.fresh();
    }

    /** A user registered earlier, on a phone that holds no login. */
    private void registered(String... bleNames) throws Exception {
        // Registers the account and binds each given BLE name to it. A freshly constructed
        // LoginRsp then replaces the stored login, so the app starts without one.
        StandinCalls.register(PHONE, "secret1");
        for (String name : bleNames) {
            StandinCalls.bind(name);
        }
        ShareUtils.setLogin(new LoginRsp());
    }

    @Test
    public void j02LogInShowsTheDevicesAndPrefillsNextTime() throws Exception {
        registered("HDVF-HDVF20260001", "HDKS-HDKS20260002");
        Activity login = launch();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pswd, "wrong");
        click(login, R.id.btn_login);
        // The wrong password must give this toast and start no new screen, which the null
        // next-started activity confirms.
        await(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity main = Screens.login(PHONE, "secret1");
        // The list matches devices by their last eight characters, for example "20260001" for
        // HDVF-HDVF20260001, so both bound devices must appear.
        await(() -> texts(main).contains("20260001") && texts(main).contains("20260002"));
        // A second launch of the login screen must prefill the phone and password saved by the
        // successful login.
        Activity again = launch();
        assertEquals(PHONE, text(again, R.id.et_phone));
        assertEquals("secret1", text(again, R.id.et_pswd));
    }

    @Test
    public void j03RegisterWithTheSmsCodeLandsInMain() throws Exception {
        click(launch(), R.id.tv_registe);
        Activity register = next();
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_get_sms);
        // The SMS request is awaited, while the agreement toast below is asserted straight after
        // its click with no wait.
        await(() -> "验证码已发送".equals(toast()));
        type(register, R.id.et_sms, Backend.smsCode(PHONE));
        type(register, R.id.et_pswd, "secret1");
        type(register, R.id.et_pswd_agin, "secret1");
        click(register, R.id.btn_register);
        // Registration is refused until the agreement checkbox is ticked.
        assertEquals("请同意注册协议", toast());
        click(register, R.id.checkbox);
        click(register, R.id.btn_register);
        MainActivity main = (MainActivity) next();
        click(main, R.id.rb_mine);
        assertTrue(texts(main).contains(PHONE));
        // The new account must also log in with the password chosen at registration.
        assertTrue(Screens.login(PHONE, "secret1") != null);
    }

    @Test
    public void j04MainSendsThePushTokenStoredAtStart() throws Exception {
        StandinCalls.register(PHONE, "secret1");
        // Waits for the token stored when the app starts. Opening MainActivity must then send that
        // token to the server for this phone.
        await(() -> !ShareUtils.getDeviceToken().isEmpty());
        Screens.open(MainActivity.class, new Intent());
        await(() -> ShareUtils.getDeviceToken().equals(Backend.deviceToken(PHONE)));
    }

    @Test
    public void j05ForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        registered();
        click(launch(), R.id.tv_forget);
        Activity forget = next();
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.tv_get_sms);
        await(() -> "验证码已发送".equals(toast()));
        // Chooses a code that surely differs from the real one: if the server's code is 000000,
        // 111111 is typed, otherwise 000000.
        type(forget, R.id.et_sms, "000000".equals(Backend.smsCode(PHONE)) ? "111111" : "000000");
        type(forget, R.id.et_pswd, "secret2");
        type(forget, R.id.et_pswd_agin, "secret2");
        click(forget, R.id.btn_register);
        await(() -> "验证码错误".equals(toast()));
        type(forget, R.id.et_sms, Backend.smsCode(PHONE));
        click(forget, R.id.btn_register);
        // Success finishes the reset screen, and the new password must then log in.
        await(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        Screens.login(PHONE, "secret2");
    }

    @Test
    public void j06ChangePasswordFromTheMineTabThenUnbindWithIt() throws Exception {
        registered("HDKS-HDKS20260003");
        MainActivity main = Screens.login(PHONE, "secret1");
        click(main, R.id.rb_mine);
        click(main, R.id.tv_modify);
        Activity modify = next();
        type(modify, R.id.et_pswd, "wrong");
        // On this screen et_pswd takes the old password and et_pswd_agin the new one, so a wrong
        // old password is tried first.
        type(modify, R.id.et_pswd_agin, "secret2");
        click(modify, R.id.btn_register);
        await(() -> "原密码错误".equals(toast()));
        type(modify, R.id.et_pswd, "secret1");
        click(modify, R.id.btn_register);
        await(() -> "修改成功".equals(toast()));
        click(main, R.id.rb_device);
        // The unbind below asks for the password, which checks that the change reached the server
        // and not just the toast.
        click(Screens.row(main, R.id.recyclerView, "20260003"), R.id.iv_permsion);
        Activity setup = next();
        click(setup, R.id.unbind);
        // dialog() is called again at each step because each click here opens the next dialog: the
        // delete choice, then the password prompt.
        click(dialog(), R.id.ll_save_setup_history);
        click(dialog(), R.id.btn_ok);
        type(dialog(), R.id.et_pswd, "secret2");
        click(dialog(), R.id.confirm);
        await(setup::isFinishing);
        // The login screen must now prefill the new password, so the change was also saved on the
        // phone.
        assertEquals("secret2", text(launch(), R.id.et_pswd));
        Screens.login(PHONE, "secret2");
    }

    @Test
    public void j07LogOutFromMineAndWhenTheServerAnswers100() throws Exception {
        registered();
        MainActivity main = Screens.login(PHONE, "secret1");
        click(main, R.id.rb_mine);
        click(main, R.id.tv_logout);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        // Logging out empties the phone field and clears the stored token.
        assertEquals("", text(login, R.id.et_phone));
        assertNull(ShareUtils.getLogin().getToken());

        MainActivity again = Screens.login(PHONE, "secret1");
        Backend.reset(); // the server no longer knows the login
        // With the login gone from the server, a pull gets the code-100 answer and must send the
        // user back to the login screen with the token cleared.
        Screens.pull(again);
        assertTrue(next() instanceof LoginActivity);
        assertNull(ShareUtils.getLogin().getToken());
    }

    @Test
    public void j08AgreementAndPrivacyPagesOpen() throws Exception {
        click(launch(), R.id.tv_registe);
        click(next(), R.id.ll_agrement);
        WebViewActivity agreement = (WebViewActivity) next();
        assertTrue(texts(agreement).contains("注册协议"));
        assertEquals("http://www.smarthome-vendor.example/xhd/useragreement.html", url(agreement));

        registered();
        MainActivity main = Screens.login(PHONE, "secret1");
        click(main, R.id.rb_mine);
        click(main, R.id.tv_agrment);
        WebViewActivity privacy = (WebViewActivity) next();
        assertTrue(texts(privacy).contains("隐私协议"));
        assertEquals("http://www.vendor.example/docs/useragreement.html", url(privacy));
    }

    /**
     * Returns the address last loaded into the page's webview, as recorded by Robolectric's
     * WebView shadow.
     */
    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void j09FeedbackReachesTheServer() throws Exception {
        registered();
        MainActivity main = Screens.login(PHONE, "secret1");
        click(main, R.id.rb_mine);
        click(main, R.id.tv_feedback);
        Activity feedback = next();
        type(feedback, R.id.et_remark, "开锁很快");
        click(feedback, R.id.btn_submit);
        await(() -> "提交成功".equals(toast()));
        // The server must hold exactly this one feedback text for the phone, and the feedback
        // screen stays open after success.
        assertEquals(Arrays.asList("开锁很快"), Backend.feedbacks(PHONE));
        assertFalse(feedback.isFinishing());
    }
}
