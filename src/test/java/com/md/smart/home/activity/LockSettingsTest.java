/*
 * Drives the lock settings screen through its UI. Each test binds one lock, logs in, taps the gear
 * of the first device-list row, then works a row's screen or dialog. Results are checked twice:
 * once by the toast the app shows (toastAfter), and once by the command the backend recorded for
 * the device (lastCommand or Backend.commands). The tid field is filled by setup() or by the
 * sharing test, so command assertions only work after one of those calls. The last test logs in as
 * FRIEND after OWNER shares the lock and checks which rows the shared user still sees.
 */
package com.md.smart.home.activity;

import static com.md.smart.home.activity.DeviceScreens.confirm;
import static com.md.smart.home.activity.DeviceScreens.dialog;
import static com.md.smart.home.activity.DeviceScreens.lastCommand;
import static com.md.smart.home.activity.DeviceScreens.toastAfter;
import static com.md.smart.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.md.smart.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Backend;

/** Lock settings (DeviceSetupActivity and the screens of its rows), reached from the device list's gear. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {

    /**
     * Id of the lock bound by the current test; lastCommand and Backend.commands read the command
     * log kept under it.
     */
    private String tid;

    /**
     * Order matters: bind resets the backend and registers both users before gear logs OWNER in,
     * so row 0 is the one lock just bound. The class check stops a test early if the gear opens
     * some other screen.
     */
    private Activity setup() throws Exception {
        tid = DeviceScreens.bind("HDVF-HDVF20700001")[0];
        Activity setup = DeviceScreens.gear(DeviceScreens.OWNER, 0);
        assertEquals(DeviceSetupActivity.class, setup.getClass());
        return setup;
    }

    @Test
    public void passwordsAreSetAndDeletedAfterConfirm() throws Exception {
        // A six-character main password is refused by a toast, and the empty command log shows
        // that nothing reached the lock.
        Activity pswd = DeviceScreens.tap(setup().findViewById(R.id.ll_pswd));
        type(pswd, R.id.et_pswd_main, "123456");
        assertEquals("请输入7-12位密码", toastAfter(() -> DeviceScreens.click(pswd, R.id.tv_edit_main)));
        assertTrue(Backend.commands(tid).isEmpty());
        // The two arrays pair up by index, and that index is also the passwordnumber in the
        // expected command: for i = 2, "12345672" goes into et_pswd_spare, tv_edit_spare is
        // tapped, and the command carries passwordnumber=2, paramvalue=12345672.
        int[] edits = {R.id.et_pswd_main, R.id.et_pswd_deputy, R.id.et_pswd_spare, R.id.et_pswd_temporary};
        int[] sets = {R.id.tv_edit_main, R.id.tv_edit_deputy, R.id.tv_edit_spare, R.id.tv_edit_temporary};
        for (int i = 0; i < sets.length; i++) {
            String value = "1234567" + i;
            type(pswd, edits[i], value);
            // sets[i] is copied to a local because the lambda cannot capture the changing loop
            // variable i.
            int set = sets[i];
            assertEquals("设置成功", toastAfter(() -> DeviceScreens.click(pswd, set)));
            assertEquals("80A0 {operationaction=0, operationtype=0, paramvalue=" + value + ", passwordnumber=" + i + "}", lastCommand(tid));
        }
        // Delete only opens a confirm alert; toastAfter(confirm()) taps its positive button. The
        // command then carries operationaction=1 and the password stored earlier at index 1.
        DeviceScreens.click(pswd, R.id.tv_delete_deputy);
        assertEquals("设置成功", toastAfter(confirm()));
        assertEquals("80A0 {operationaction=1, operationtype=0, paramvalue=12345671, passwordnumber=1}", lastCommand(tid));
        DeviceScreens.click(pswd, R.id.tv_delete_temporary);
        assertEquals("设置成功", toastAfter(confirm()));
        assertEquals("80A0 {operationaction=1, operationtype=0, paramvalue=12345673, passwordnumber=3}", lastCommand(tid));
    }

    @Test
    public void fingerprintsAreListedNamedRenamedDeletedAndCleared() throws Exception {
        // Fingerprints and cards run the same flow; only the settings row and the default name
        // prefix differ.
        credentials(R.id.ll_finger, "指纹-");
    }

    @Test
    public void cardsAreListedNamedRenamedDeletedAndCleared() throws Exception {
        credentials(R.id.ll_card, "门禁卡-");
    }

    /**
     * Two added get their default names, one renamed (an empty name refused), one deleted; a rename the
     * server refuses leaves no spinner, a reload it refuses an empty list; then all cleared.
     */
    private void credentials(int row, String name) throws Exception {
        // A new lock starts with no entries, so the list must show no names.
        Activity list = DeviceScreens.tap(setup().findViewById(row));
        DeviceScreens.assertNames(list);
        // Each add shows a toast, which is awaited but not checked, and appends a row named prefix
        // + index: first 0, then 1.
        toastAfter(() -> DeviceScreens.click(list, R.id.ll_add));
        DeviceScreens.assertNames(list, name + 0);
        toastAfter(() -> DeviceScreens.click(list, R.id.ll_add));
        DeviceScreens.assertNames(list, name + 0, name + 1);
        // Rows are read by child position, which here matches list order because the list is short
        // enough to show every row.
        ListView rows = list.findViewById(R.id.listview);
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        // Confirming with an empty name gives a toast; the name is then typed into the same latest
        // dialog and confirmed again.
        assertEquals("请输入名称", toastAfter(() -> dialog().findViewById(R.id.confirm).performClick()));
        DeviceScreens.type(dialog(), R.id.et_name, "右手");
        dialog().findViewById(R.id.confirm).performClick();
        DeviceScreens.assertNames(list, name + 0, "右手");
        // Deleting child 0 leaves only the renamed entry, so child 0 is that entry from here on.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        DeviceScreens.assertNames(list, "右手");
        // While the rename endpoint is refused, the rename ends in a toast and the last dialog
        // shown is no longer showing.
        Backend.refuse("terminal/setlockconfigdesc", true);
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        DeviceScreens.type(dialog(), R.id.et_name, "左手");
        assertEquals("服务器繁忙", toastAfter(() -> dialog().findViewById(R.id.confirm).performClick()));
        assertFalse(dialog().isShowing());
        Backend.refuse("terminal/setlockconfigdesc", false);
        // The rename itself goes through, but the reload after it is refused, and the list is then
        // shown empty.
        Backend.refuse("terminal/getlockconfiginfo", true);
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        DeviceScreens.type(dialog(), R.id.et_name, "左手");
        assertEquals("服务器繁忙", toastAfter(() -> dialog().findViewById(R.id.confirm).performClick()));
        DeviceScreens.assertNames(list);
        Backend.refuse("terminal/getlockconfiginfo", false);
        // With reloads allowed again, the title bar's right-hand action clears all entries, and
        // the list must stay empty.
        DeviceScreens.titleRight(list);
        DeviceScreens.assertNames(list);
    }

    @Test
    public void doorbellTuneAndVolumeGoToTheLock() throws Exception {
        Activity setup = setup();
        Activity music = DeviceScreens.tap(setup.findViewById(R.id.ll_music));
        ListView tunes = music.findViewById(R.id.listview);
        // The tune list offers 60 entries.
        assertEquals(60, tunes.getCount());
        for (int position : new int[]{2, 10}) {
            assertEquals("设置成功", toastAfter(() -> tunes.performItemClick(null, position, position)));
        }
        // The expected values are position + 1 in hex (2 gives 3, 10 gives B). The exact list also
        // shows that opening the screen sent nothing.
        assertEquals(Arrays.asList("8103 {paramvalue=3, pararmid=0401}", "8103 {paramvalue=B, pararmid=0401}"), Backend.commands(tid));

        SeekBar volume = DeviceScreens.tap(setup.findViewById(R.id.ll_voice)).findViewById(R.id.seekbar);
        // setProgress alone does not fire the drag callbacks, so the test calls the listener's
        // start and stop itself; the stop sends the value 70 unchanged.
        volume.setProgress(70);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(volume).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(volume);
        assertEquals("设置成功", toastAfter(() -> drag.onStopTrackingTouch(volume)));
        assertEquals("8103 {paramvalue=70, pararmid=0402}", lastCommand(tid));
    }

    @Test
    public void openingDirectionGoesToTheLock() throws Exception {
        Activity setup = setup();
        // The direction row opens a dialog; ll_right sends subcmdparam=2 and ll_left sends 1. No
        // extra confirm is needed.
        DeviceScreens.click(setup, R.id.ll_left_right);
        assertEquals("操作成功", toastAfter(() -> dialog().findViewById(R.id.ll_right).performClick()));
        assertEquals("8105 {subcmd=9, subcmdparam=2}", lastCommand(tid));
        DeviceScreens.click(setup, R.id.ll_left_right);
        assertEquals("操作成功", toastAfter(() -> dialog().findViewById(R.id.ll_left).performClick()));
        assertEquals("8105 {subcmd=9, subcmdparam=1}", lastCommand(tid));
    }

    @Test
    public void rebootResetAndBluetoothPairingEachAfterItsConfirm() throws Exception {
        Activity setup = setup();
        // The rows and subcmds arrays pair up by index; each row asks for confirmation before its
        // command goes out.
        int[] rows = {R.id.ll_teminal_reset, R.id.ll_reset, R.id.ll_delete_bluth};
        String[] subcmds = {"4", "5", "7"};
        for (int i = 0; i < rows.length; i++) {
            DeviceScreens.click(setup, rows[i]);
            assertEquals("操作成功", toastAfter(confirm()));
            assertEquals("8105 {subcmd=" + subcmds[i] + "}", lastCommand(tid));
        }
    }

    @Test
    public void sharedLockShowsOnlyRecordsAndInfo() throws Exception {
        // The share must happen before FRIEND logs in, so that the lock is FRIEND's row 0.
        tid = DeviceScreens.bind("HDVF-HDVF20700001")[0];
        DeviceScreens.share(tid);
        Activity setup = DeviceScreens.gear(DeviceScreens.FRIEND, 0);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.ll_device_list).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.ll_set_device_info).getVisibility());
        // Every owner-only row is hidden for a shared user; only records and device info stay
        // visible.
        for (int row : new int[]{R.id.ll_face, R.id.ll_unbind, R.id.ll_set_device_name, R.id.ll_pswd, R.id.ll_finger, R.id.ll_card, R.id.ll_music, R.id.ll_voice,
                R.id.ll_left_right, R.id.ll_teminal_reset, R.id.ll_reset, R.id.ll_delete_bluth}) {
            assertEquals(View.GONE, setup.findViewById(row).getVisibility());
        }
    }
}
