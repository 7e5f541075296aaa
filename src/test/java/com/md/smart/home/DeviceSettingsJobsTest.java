/*
 * Tests the screens reached from one device's row. Tapping a lock row opens PlayActivity for
 * unlocking, and the row's gear opens a settings screen where the device is unbound, renamed or
 * shown in detail. setUp logs in a user with one lock and one meter. Lock settings and meter
 * settings use different view ids for the same action, so each test names the ids it clicks.
 */
package com.md.smart.home;

import static com.md.smart.home.Screens.answer;
import static com.md.smart.home.Screens.await;
import static com.md.smart.home.Screens.click;
import static com.md.smart.home.Screens.dialog;
import static com.md.smart.home.Screens.next;
import static com.md.smart.home.Screens.text;
import static com.md.smart.home.Screens.texts;
import static com.md.smart.home.Screens.toast;
import static com.md.smart.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.md.smart.home.activity.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a device's own screens do (J14 from the live view, J16, J30, J31 from the settings screens). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsJobsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.fresh();
        main = Screens.user("13800000005", "HDVF-HDVF20260041", "HDKS-HDKS20260042");
    }

    private View row(String tid) throws InterruptedException {
        // The list loads after login, so the row is looked up only once its id is shown.
        await(() -> texts(main).contains(tid));
        return Screens.row(main, R.id.recyclerView, tid);
    }

    /** The settings screen of the device, from its row's gear. */
    private Activity settings(String tid) throws Exception {
        click(row(tid), R.id.iv_permsion);
        return next();
    }

    @Test
    public void j14UnlockFromTheLiveViewScreen() throws Exception {
        // A click on the row itself, not on one of its buttons, opens the live view.
        click(row("20260041"));
        Activity play = next();
        assertTrue(play instanceof PlayActivity);
        click(play, R.id.iv_lock);
        // As in the list, the 确定 label sits on the negative button.
        answer(AlertDialog.BUTTON_NEGATIVE); // 确定
        await(() -> "操作成功".equals(toast()));
    }

    @Test
    public void j16UnbindFromTheLockSettings() throws Exception {
        Activity setup = settings("20260041");
        click(setup, R.id.ll_unbind);
        Dialog choice = dialog();
        // On the lock screen, the clean-all choice asks for no password: the settings screen
        // finishes straight after the confirm.
        click(choice, R.id.ll_clean_all);
        click(choice, R.id.btn_ok);
        await(setup::isFinishing);
        assertEquals("解绑成功", toast());
        Screens.pull(main);
        await(() -> !texts(main).contains("20260041") && texts(main).contains("20260042"));
    }

    @Test
    public void j16UnbindFromTheMeterSettingsWithThePassword() throws Exception {
        Activity setup = settings("20260042");
        click(setup, R.id.unbind);
        Dialog choice = dialog();
        // On the meter screen, the keep-history choice leads to a password prompt before the
        // screen finishes.
        click(choice, R.id.ll_save_setup_history);
        click(choice, R.id.btn_ok);
        Dialog pswd = dialog();
        type(pswd, R.id.et_pswd, "secret1");
        click(pswd, R.id.confirm);
        await(setup::isFinishing);
        assertEquals("解绑成功", toast());
        Screens.pull(main);
        await(() -> !texts(main).contains("20260042") && texts(main).contains("20260041"));
    }

    /**
     * Confirming an empty name must give the prompt toast. After a name is typed, success closes
     * the dialog, and the toasts are cleared so a following rename waits for its own toast.
     */
    private void rename(Activity setup, int id, String name) throws InterruptedException {
        click(setup, id);
        Dialog dialog = dialog();
        click(dialog, R.id.confirm);
        assertEquals("请输入设备名称", toast());
        type(dialog, R.id.et_name, name);
        click(dialog, R.id.confirm);
        await(() -> "修改成功".equals(toast()) && !dialog.isShowing());
        Screens.clearToasts();
    }

    @Test
    public void j30RenameFromBothSettingsScreens() throws Exception {
        rename(settings("20260041"), R.id.ll_set_device_name, "前门");
        rename(settings("20260042"), R.id.edit_deveice_name, "厨房水表");
        Screens.pull(main);
        await(() -> texts(main).contains("设备名称:前门") && texts(main).contains("设备名称:厨房水表"));
    }

    @Test
    public void j31DeviceInfoScreens() throws Exception {
        click(settings("20260041"), R.id.ll_set_device_info);
        Activity lock = next();
        // The info screen shows the full terminal id with its prefix, not the eight digits shown
        // in the list.
        assertEquals("HDVF20260041", text(lock, R.id.tv_mcu));
        assertEquals("HDVF20260041", text(lock, R.id.tv_ipc)); // the video id
        // The add and register times are only checked to start with "20", which leaves their exact
        // format open.
        assertTrue(text(lock, R.id.tv_add_time).startsWith("20") && text(lock, R.id.tv_register_time).startsWith("20"));

        click(settings("20260042"), R.id.device_info_layout);
        Activity meter = next();
        assertEquals("HDKS20260042", text(meter, R.id.tv_mcu));
        assertTrue(text(meter, R.id.tv_add_time).startsWith("20") && text(meter, R.id.tv_register_time).startsWith("20"));
    }
}
