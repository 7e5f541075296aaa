package com.md.smart.home.activity;

import static com.md.smart.home.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.md.smart.home.R;
import com.md.smart.home.Screens;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.api.req.ShareTerminalReq;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** Test helper: devices bound (and shared), their settings screens reached from the device list's gear, the dialogs there. */
public final class DeviceScreens {

    public static final String OWNER = "13800000071";
    public static final String FRIEND = "13800000072";
    public static final String PSWD = "secret7";

    private DeviceScreens() {
    }

    /** Fresh stand-ins; FRIEND and OWNER registered, OWNER bound the devices of these Bluetooth names. Returns their tids. */
    public static String[] bind(String... bleNames) throws Exception {
        Screens.fresh();
        StandinCalls.register(FRIEND, PSWD);
        StandinCalls.register(OWNER, PSWD);
        String[] tids = new String[bleNames.length];
        for (int i = 0; i < bleNames.length; i++) {
            tids[i] = StandinCalls.bind(bleNames[i]);
        }
        return tids;
    }

    /** OWNER shares the device with FRIEND for a day, as ShareActivity does. */
    public static void share(String tid) throws Exception {
        ShareTerminalReq req = new ShareTerminalReq();
        req.setTid(tid);
        req.setToucode(FRIEND);
        req.setDuration("24");
        req.setPrivilegetype("0000");
        StandinCalls.Reply<String> shared = new StandinCalls.Reply<>();
        BaseApi.getInstance().shareTermial(req, shared);
        shared.await();
    }

    /** The user logs in from the launcher and taps the gear of the device list's row: the screen it opens. */
    public static Activity gear(String phone, int row) throws Exception {
        Activity main = Screens.login(phone, PSWD);
        return tap(row(main.findViewById(R.id.recyclerView), row).findViewById(R.id.iv_permsion));
    }

    /** Taps the view (a row of a screen) and opens the screen the app starts. */
    public static Activity tap(View view) throws Exception {
        click(view);
        return Screens.next();
    }

    /** Taps a view the user sees. */
    public static void click(View view) {
        assertTrue(view.isShown());
        view.performClick();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The list of the screen's fragment of this class. */
    public static RecyclerView list(Activity screen, Class<? extends Fragment> fragment) throws Exception {
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        awaitFrames(() -> fragments.getFragments().stream().anyMatch(fragment::isInstance));
        return fragments.getFragments().stream().filter(fragment::isInstance).findFirst().get().requireView().findViewById(R.id.recyclerView);
    }

    /** The row of a list once it is shown. */
    public static View row(RecyclerView list, int position) throws Exception {
        awaitFrames(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until done holds, letting the screens' frames (layout) run meanwhile. */
    public static void awaitFrames(BooleanSupplier done) throws Exception {
        await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** Waits until the list screen's rows (ListView, tv_name) show these names, and asserts it. */
    public static void assertNames(Activity screen, String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        try {
            awaitFrames(() -> names(screen).equals(want));
        } finally {
            assertEquals(want, names(screen));
        }
    }

    private static List<String> names(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /** Taps the right-hand text of the screen's title bar. */
    public static void titleRight(Activity screen) {
        click(((ViewGroup) screen.findViewById(R.id.titleview)).getChildAt(2));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clears the toasts, does what the user does, and waits for the toast the app shows. */
    public static String toastAfter(Runnable tap) throws Exception {
        ShadowToast.reset();
        tap.run();
        await(() -> Screens.toast() != null);
        return Screens.toast();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Confirms the alert shown last (its right button). */
    public static Runnable confirm() {
        return () -> ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The last command the device got. */
    public static String lastCommand(String tid) {
        List<String> commands = Backend.commands(tid);
        return commands.get(commands.size() - 1);
    }
}
