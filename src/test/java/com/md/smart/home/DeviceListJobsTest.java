/*
 * Covers the device tab of the main screen and what its rows do: status text for owned and shared
 * locks, water meters and gas valves, alert icons driven by reported readings, unlocking, opening
 * and closing valves, unbinding, and sharing a lock with other phones. setUp logs in PHONE with
 * one HDVF lock, one HDKS meter and one HDMQ valve. Backend sets device state and reports before
 * Screens.pull refreshes the list. Rows are found by the last eight characters of the terminal id.
 */
package com.md.smart.home;

import static com.md.smart.home.Screens.answer;
import static com.md.smart.home.Screens.await;
import static com.md.smart.home.Screens.click;
import static com.md.smart.home.Screens.dialog;
import static com.md.smart.home.Screens.find;
import static com.md.smart.home.Screens.next;
import static com.md.smart.home.Screens.row;
import static com.md.smart.home.Screens.texts;
import static com.md.smart.home.Screens.titleRight;
import static com.md.smart.home.Screens.toast;
import static com.md.smart.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.fragment.DeviceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** The device list and what its rows do (J10, J11, J14–J17). */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobsTest {

    /**
     * PHONE owns the devices set up for every test, OTHER owns and shares a lock or receives a
     * share, and THIRD only receives one.
     */
    private static final String PHONE = "13800000004";
    private static final String OTHER = "13800000014";
    private static final String THIRD = "13800000024";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.fresh();
        main = Screens.user(PHONE, "HDVF-HDVF20260031", "HDKS-HDKS20260032", "HDMQ-HDMQ20260033");
    }

    /**
     * Waits until the list shows the id's last eight characters, for example "20260031" from
     * "HDVF20260031", then returns the row holding that text.
     */
    private View row(String tid) throws InterruptedException {
        await(() -> texts(main).contains(tid.substring(tid.length() - 8)));
        return Screens.row(main, R.id.recyclerView, tid.substring(tid.length() - 8));
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, as Robolectric's drawable
     * shadow records it, so the alert icon can be told from the statistics icon.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) find(row, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j10ListShowsOwnAndSharedLocksMetersAndValvesAfterAPull() throws Exception {
        // Switches the meter off at the server so its row reads offline, and adds a lock that
        // OTHER owns and shares with PHONE.
        Backend.switchOff("HDKS20260032");
        StandinCalls.shareFrom(OTHER, "HDVF-HDVF20260034", PHONE);
        Screens.pull(main);
        assertTrue(texts(row("HDVF20260034")).contains("设备名称:智能门锁     分享"));
        // The expected text puts the role after the name (主 when owned, 分享 when shared), the
        // number with its online state, and the last four digits as the video number.
        assertTrue(texts(row("HDVF20260031")).contains("设备名称:智能门锁     主\n设备号:20260031-在线     视频号:0031\n门锁状态:关"));
        assertTrue(texts(row("HDKS20260032")).contains("设备名称:智能水表     主\n设备号:20260032-离线\n开关状态:开"));
        assertTrue(texts(row("HDMQ20260033")).contains("设备名称:智能燃气阀     主\n设备号:20260033-在线\n开关状态:开"));
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabOnce() throws Exception {
        // A second MainActivity is built from the same intent and recreated, and exactly one
        // DeviceFragment must exist afterwards.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        screen.recreate();
        int lists = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof DeviceFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void j11ReadingsAndAlertsOfMetersAndValvesShowInTheList() throws Exception {
        // Readings and warning strings are reported as JSON for the meter and the valve, and only
        // reach the list after the pull below.
        Backend.deviceReports("HDKS20260032", "{\"consumptionday\":2.5,\"consumptionmonth\":12.5,\"totalconsumption\":120.25,"
                + "\"currentfloweate\":15,\"warningsignsdesc\":\"00000101\"}");
        Backend.deviceReports("HDMQ20260033", "{\"currentfloweate\":30,\"htemperature\":\"26\",\"warningsignsdesc\":\"00000100\"}");
        Screens.pull(main);
        // Both rows are awaited first, so the icons read below belong to the refreshed list.
        await(() -> texts(main).contains("日用水量：2.5吨") && texts(main).contains("连续用气时长：30分钟"));
        View water = row("HDKS20260032");
        assertTrue(texts(water).contains("连续用水时长：15分钟\n日用水量：2.5吨\n月用水量：12.5吨\n总用水量：120.25吨"));
        assertEquals(R.drawable.icon_water_electric_alert, icon(water, R.id.duration_of_continuous_water_use_alert));
        assertEquals(R.drawable.icon_water_electric_alert, icon(water, R.id.daily_water_consumption_alert));
        assertEquals(R.drawable.icon_data_statistics, icon(water, R.id.month_water_consumption_alert));
        View gas = row("HDMQ20260033");
        assertTrue(texts(gas).contains("连续用气时长：30分钟") && texts(gas).contains("环境温度：26°C"));
        assertEquals(R.drawable.icon_water_electric_alert, icon(gas, R.id.leakage_alarm));
        assertEquals(R.drawable.icon_data_statistics, icon(gas, R.id.duration_of_continuous_gas_use_alert));
    }

    @Test
    public void j14UnlockFromTheListAfterConfirming() throws Exception {
        click(row("HDVF20260031"), R.id.iv_open);
        assertTrue(texts(dialog()).contains("确定打开"));
        answer(AlertDialog.BUTTON_NEGATIVE); // 确定
        // The toast and the lock state shown in the list must both change.
        await(() -> "操作成功".equals(toast()) && texts(main).contains("门锁状态:开"));
    }

    @Test
    public void j15ValvesOpenAndCloseAndTheGasTimerClears() throws Exception {
        click(row("HDKS20260032"), R.id.iv_close);
        // The meter must still read online while its switch state changes.
        await(() -> texts(main).contains("20260032-在线\n开关状态:关"));
        assertEquals("操作成功", toast());
        click(row("HDMQ20260033"), R.id.iv_close);
        await(() -> texts(main).contains("20260033-在线\n开关状态:关"));
        click(row("HDMQ20260033"), R.id.iv_open);
        await(() -> texts(main).contains("20260033-在线\n开关状态:开"));
        // Clearing the toasts stops the await below from matching the earlier "操作成功" of the valve
        // switch.
        Screens.clearToasts();
        click(row("HDMQ20260033"), R.id.iv_clear_time);
        await(() -> "操作成功".equals(toast()));
    }

    @Test
    public void j16UnbindFromTheListWithSaveChoiceAndPassword() throws Exception {
        StandinCalls.shareFrom(OTHER, "HDVF-HDVF20260034", PHONE);
        Screens.pull(main);
        click(row("HDVF20260034"), R.id.tv_cancle);
        // The receiver of a shared lock may not delete it, and the refusal comes without a wait.
        assertEquals("无删除权限", toast());

        click(row("HDKS20260032"), R.id.tv_cancle);
        Dialog choice = dialog();
        click(choice, R.id.btn_ok);
        // Confirming without a delete type is refused. Choosing to keep history then leads to the
        // password prompt.
        assertEquals("请选择删除类型", toast());
        click(choice, R.id.ll_save_history);
        click(choice, R.id.btn_ok);
        Dialog pswd = dialog();
        type(pswd, R.id.et_pswd, "wrong");
        click(pswd, R.id.confirm);
        assertEquals("密码错误", toast());
        type(pswd, R.id.et_pswd, "secret1");
        click(pswd, R.id.confirm);
        await(() -> "解绑成功".equals(toast()) && !texts(main).contains("20260032"));
        // After a successful unbind, neither the choice dialog nor the password dialog may still
        // be showing.
        assertFalse(choice.isShowing() || pswd.isShowing());
    }

    @Test
    public void j17ShareForAChosenTimeListAndRevoke() throws Exception {
        StandinCalls.register(OTHER, "secret1");
        StandinCalls.bind("HDKS-HDKS20260035");
        StandinCalls.register(THIRD, "secret1");
        main = Screens.login(PHONE, "secret1");
        click(row("HDVF20260031"), R.id.tv_share);
        Activity share = next();
        type(share, R.id.et_user, OTHER);
        click(share, R.id.btn_submit);
        // A share needs a validity period, which is picked from the grid as 5天.
        assertEquals("请选择有效期", toast());
        Screens.tap(share, R.id.gridview, "5天");
        click(share, R.id.btn_submit);
        await(() -> "分享成功".equals(toast()));
        // Cleared so that the second share's await cannot match the first share's toast.
        Screens.clearToasts();
        type(share, R.id.et_user, THIRD);
        click(share, R.id.btn_submit);
        await(() -> "分享成功".equals(toast()));

        // The title's right button on the share screen opens the list of current shares.
        titleRight(share);
        Activity shares = next();
        await(() -> texts(shares).contains(OTHER) && texts(shares).contains(THIRD));
        click(Screens.row(shares, R.id.listview, OTHER), R.id.iv_delete);
        await(() -> "删除成功".equals(toast()) && !texts(shares).contains(OTHER) && texts(shares).contains(THIRD));

        // Logging in as each receiver checks the server side: THIRD still sees the lock as shared,
        // and OTHER sees only its own meter.
        main = Screens.login(THIRD, "secret1");
        assertTrue(texts(row("HDVF20260031")).contains("分享"));
        main = Screens.login(OTHER, "secret1");
        row("HDKS20260035");
        assertFalse(texts(main).contains("20260031"));

        // The owner logs in again before the delete is made on the share list that is still open.
        Screens.login(PHONE, "secret1");
        Backend.refuse("terminal/getterminalsharelist", true); // the reload after a delete fails
        click(Screens.row(shares, R.id.listview, THIRD), R.id.iv_delete);
        await(() -> "服务器繁忙".equals(toast()));
        // Even with the reload failing, the deleted phone must be gone from the list.
        assertFalse(texts(shares).contains(THIRD));
    }
}
