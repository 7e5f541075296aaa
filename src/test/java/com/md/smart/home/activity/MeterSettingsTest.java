/*
 * Drives the meter settings screen for water meters (HDKS names) and a gas device (an HDMQ name).
 * Most tests bind one device, open its settings through the gear, and use set() to open a row's
 * dialog, tap options, type a value and confirm. Each accepted value is checked twice: in the
 * row's text and in the command the backend recorded. Out-of-range input is refused by a toast.
 * One test first writes parameters straight through SocketService, so the read the screen does on
 * opening has values to show.
 */
package com.md.smart.home.activity;

import static com.md.smart.home.Screens.text;
import static com.md.smart.home.activity.DeviceScreens.awaitFrames;
import static com.md.smart.home.activity.DeviceScreens.dialog;
import static com.md.smart.home.activity.DeviceScreens.lastCommand;
import static com.md.smart.home.activity.DeviceScreens.toastAfter;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.md.smart.home.R;
import com.md.smart.home.service.SocketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.Backend;

/** Water meter and gas valve settings (WaterElectricSettingActivity), reached from the device list's gear. */
@RunWith(RobolectricTestRunner.class)
public class MeterSettingsTest {

    /**
     * Id of the device bound by the current test, read by lastCommand.
     */
    private String tid;

    /**
     * Binding resets the backend and makes the device OWNER's row 0, which gear then opens.
     */
    private Activity settings(String bleName) throws Exception {
        tid = DeviceScreens.bind(bleName)[0];
        Activity settings = DeviceScreens.gear(DeviceScreens.OWNER, 0);
        assertEquals(WaterElectricSettingActivity.class, settings.getClass());
        return settings;
    }

    /** Opens the row's dialog, taps these views in it, enters the value and confirms: the toast that follows. */
    private static String set(Activity screen, int row, String value, int... taps) throws Exception {
        // Options are tapped before the value is typed, so a choice such as not_auto_close is in
        // place when confirm is pressed.
        DeviceScreens.click(screen, row);
        Dialog dialog = dialog();
        for (int tap : taps) {
            dialog.findViewById(tap).performClick();
        }
        DeviceScreens.type(dialog, R.id.et_content, value);
        return toastAfter(() -> dialog.findViewById(R.id.confirm).performClick());
    }

    @Test
    public void currentParametersShowOnOpening() throws Exception {
        tid = DeviceScreens.bind("HDKS-HDKS20700011")[0];
        // Each SocketService write adds one reply to this queue; the six polls below wait for the
        // six writes. A poll that times out returns null rather than failing.
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        SocketService device = new SocketService(RuntimeEnvironment.getApplication(), replies::add);
        device.setUpValveDirection("2", tid);
        device.setUpcoefficient("450", tid);
        device.setUpDurationCcontinuousWaterUse("1,30,1", tid);
        device.setUpContinuousWaterConsumption("1,2500,1", tid);
        device.setUpDailyWaterConsumption("1,3000,2", tid);
        device.setUpMonthWaterConsumption("1,150000,1", tid);
        for (int i = 0; i < 6; i++) {
            replies.poll(10, TimeUnit.SECONDS);
        }
        // The screen is opened only after the writes, so its opening read returns them. Waiting on
        // the month value lets that read land before the other rows are checked.
        Activity settings = DeviceScreens.gear(DeviceScreens.OWNER, 0);
        // Stored amounts are divided by 1000 for display: 150000 shows as 150吨 and 2500 as 2.5吨.
        awaitFrames(() -> text(settings, R.id.month_water_consumption).equals("150吨"));
        assertEquals("右开", text(settings, R.id.switch_setting));
        assertEquals("450", text(settings, R.id.coefficient));
        assertEquals("30分", text(settings, R.id.duration_of_continuous_water_use));
        assertEquals("2.5吨", text(settings, R.id.continuous_water_consumption));
        assertEquals("3吨", text(settings, R.id.daily_water_consumption));
    }

    @Test
    public void waterLimitsAreSetAndShown() throws Exception {
        Activity settings = settings("HDKS-HDKS20700012");
        // Zero minutes is refused; 45 with not_auto_close sends a third field of 2, where the gas
        // test, which taps no option, sends 1.
        assertEquals("设置范围不正确", set(settings, R.id.duration_of_continuous_water_use_layout, "0"));
        assertEquals("操作成功", set(settings, R.id.duration_of_continuous_water_use_layout, "45", R.id.not_auto_close));
        assertEquals("45分钟", text(settings, R.id.duration_of_continuous_water_use));
        assertEquals("8103 {paramvalue=1,45,2, pararmid=0601}", lastCommand(tid));
        // Tonnes typed are sent times 1000: 2.5 becomes 2500 and 8.15 becomes 8150.
        assertEquals("操作成功", set(settings, R.id.continuous_water_consumption_layout, "2.5"));
        assertEquals("2.5吨", text(settings, R.id.continuous_water_consumption));
        assertEquals("8103 {paramvalue=1,2500,1, pararmid=0602}", lastCommand(tid));
        assertEquals("操作成功", set(settings, R.id.daily_water_consumption_layout, "8.15"));
        assertEquals("8.15吨", text(settings, R.id.daily_water_consumption));
        assertEquals("8103 {paramvalue=1,8150,1, pararmid=0603}", lastCommand(tid));
        // 1001 tonnes a month is refused, while 150 is accepted and sent as 150000.
        assertEquals("设置范围不正确", set(settings, R.id.month_water_consumption_layout, "1001"));
        assertEquals("操作成功", set(settings, R.id.month_water_consumption_layout, "150"));
        assertEquals("150吨", text(settings, R.id.month_water_consumption));
        assertEquals("8103 {paramvalue=1,150000,1, pararmid=0604}", lastCommand(tid));
    }

    @Test
    public void gasLimitAndSmokeAlarmAreSetOnTheGasRows() throws Exception {
        Activity settings = settings("HDMQ-HDMQ20700013");
        // For the gas device, four water-only rows are hidden.
        for (int row : new int[]{R.id.daily_water_consumption_layout, R.id.month_water_consumption_layout, R.id.clear_layout, R.id.coefficient_setting_layout}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
        // The same views are reused with gas labels: the duration row for gas use and the
        // consumption row for the smoke alarm.
        assertEquals("连续用气时长", text(settings, R.id.duration_of_continuous_water_use_text));
        assertEquals("操作成功", set(settings, R.id.duration_of_continuous_water_use_layout, "20"));
        assertEquals("20分钟", text(settings, R.id.duration_of_continuous_water_use));
        assertEquals("8103 {paramvalue=1,20,1, pararmid=0601}", lastCommand(tid));
        assertEquals("烟雾报警配置", text(settings, R.id.continuous_water_consumption_text));
        // 70000 is refused; 300 is sent unscaled under pararmid 0600 and shown as typed.
        assertEquals("设置范围不正确", set(settings, R.id.continuous_water_consumption_layout, "70000"));
        assertEquals("操作成功", set(settings, R.id.continuous_water_consumption_layout, "300"));
        assertEquals("300", text(settings, R.id.continuous_water_consumption));
        assertEquals("8103 {paramvalue=300, pararmid=0600}", lastCommand(tid));
    }

    @Test
    public void valveDirectionAndPulseCoefficientAreSet() throws Exception {
        Activity settings = settings("HDKS-HDKS20700014");
        // The direction is only sent after the dialog's confirm; ll_right sends 2 and ll_left
        // sends 1.
        DeviceScreens.click(settings, R.id.switch_setting_layout);
        dialog().findViewById(R.id.ll_right).performClick();
        assertEquals("操作成功", toastAfter(() -> dialog().findViewById(R.id.confirm).performClick()));
        assertEquals("右开", text(settings, R.id.switch_setting));
        assertEquals("8103 {paramvalue=2, pararmid=0503}", lastCommand(tid));
        DeviceScreens.click(settings, R.id.switch_setting_layout);
        dialog().findViewById(R.id.ll_left).performClick();
        assertEquals("操作成功", toastAfter(() -> dialog().findViewById(R.id.confirm).performClick()));
        assertEquals("左开", text(settings, R.id.switch_setting));
        assertEquals("8103 {paramvalue=1, pararmid=0503}", lastCommand(tid));
        // The pulse coefficient is sent and shown as typed.
        assertEquals("操作成功", set(settings, R.id.coefficient_setting_layout, "1200"));
        assertEquals("1200", text(settings, R.id.coefficient));
        assertEquals("8103 {paramvalue=1200, pararmid=0600}", lastCommand(tid));
    }

    @Test
    public void accumulatedDataIsClearedOnlyAfterConfirm() throws Exception {
        Activity settings = settings("HDKS-HDKS20700015");
        // Opening the screen sends one read, so the count starts at 1. Reaching exactly 2 after
        // the confirm shows the cancelled dialog sent nothing.
        awaitFrames(() -> Backend.commands(tid).size() == 1); // the 8104 read on opening
        DeviceScreens.click(settings, R.id.clear_layout);
        dialog().findViewById(R.id.cancel).performClick();
        DeviceScreens.click(settings, R.id.clear_layout);
        dialog().findViewById(R.id.confirm).performClick();
        awaitFrames(() -> Backend.commands(tid).size() == 2);
        assertEquals("8105 {subcmd=21, subcmdparam=0}", lastCommand(tid));
    }
}
