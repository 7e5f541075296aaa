package com.md.smart.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.constants.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.ShadowJni;

/**
 * Test helper: drives the app's screens as a user would, against the stand-ins. A screen is an
 * Activity, a Dialog or a View (a list row).
 */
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

    /** The launcher's screen (the login screen), as the user taps the app's icon. */
    public static LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(LoginActivity.class, launcher);
    }

    /** A user registered (password secret1) with these devices bound, logged in from the launcher. */
    public static MainActivity user(String phone, String... bleNames) throws Exception {
        StandinCalls.register(phone, "secret1");
        for (String name : bleNames) {
            StandinCalls.bind(name);
        }
        return login(phone, "secret1");
    }

    /** The app's start: the launcher opens the login screen; the user logs in and gets the main screen. */
    public static MainActivity login(String phone, String pswd) throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pswd, pswd);
        click(login, R.id.btn_login);
        return (MainActivity) next();
    }

    public static View find(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
        assertNotNull(view);
        return view;
    }

    public static void type(Object screen, int id, String text) {
        ((TextView) find(screen, id)).setText(text);
    }

    public static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    public static void click(Object screen, int id) {
        click(find(screen, id));
    }

    /** Taps the view (the user sees it) and lets the screen settle. */
    public static void click(View view) {
        assertTrue("not shown", view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The right-hand button of the screen's title bar. */
    public static void titleRight(Object screen) {
        click(((ViewGroup) find(screen, R.id.titleview)).getChildAt(2));
    }

    /** Pulls the list down, as a finger does, to refresh it. */
    public static void pull(Object screen) throws InterruptedException {
        ViewGroup layout = (ViewGroup) find(screen, R.id.pull_layout);
        View spinner = layout.getChildAt(layout.getChildCount() - 1);
        await(() -> spinner.getVisibility() != View.VISIBLE); // the last refresh has ended
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, i == 0 ? 10 : 1000, 0));
        }
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button (AlertDialog.BUTTON_…) of the alert shown last. */
    public static void answer(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
    }

    /** The row of the list (RecyclerView or ListView) id that shows text. */
    public static View row(Object screen, int id, String text) {
        ViewGroup list = (ViewGroup) layOut(find(screen, id));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row of the ListView id that shows text. */
    public static void tap(Object screen, int id, String text) {
        AbsListView list = (AbsListView) find(screen, id);
        View row = row(screen, id, text);
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        ShadowLooper.idleMainLooper();
    }

    /** Lays the view out on a tall phone screen: the looper here draws no frames by itself. */
    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The texts the screen shows, one per line. */
    public static String texts(Object screen) {
        StringBuilder out = new StringBuilder();
        collect(screen instanceof Activity ? layOut(((Activity) screen).getWindow().getDecorView())
                : screen instanceof Dialog ? layOut(((Dialog) screen).getWindow().getDecorView()) : (View) screen, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The toast shown last (ToastUtils posts it to the main looper). */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Forgets the toasts shown so far, so that the next one with the same text can be told apart. */
    public static void clearToasts() {
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        StandinCalls.await(done);
    }
}
