package com.md.smart.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.constants.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.ShadowJni;

/** Test helper: drives the app's screens as a user would, against the stand-ins. */
public final class Screens {

    private Screens() {
    }

    /** Fresh stand-ins; the permissions the app asks for are granted, as the user does when asked. */
    public static void fresh() throws Exception {
        StandinCalls.fresh();
        ShadowJni.reset();
        app().grantPermissions(Constants.permission);
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen the app starts next, and opens it as Android would. */
    public static Activity next() throws Exception {
        await(() -> app().peekNextStartedActivity() != null);
        Intent intent = app().getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The app's start: the launcher opens the login screen; the user logs in and gets the main screen. */
    public static MainActivity login(String phone, String pswd) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = open(LoginActivity.class, launcher);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pswd, pswd);
        click(login, R.id.btn_login);
        return (MainActivity) next();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        StandinCalls.await(done);
    }
}
