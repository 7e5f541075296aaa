/*
 * Exercises adding a device. BleLock.switchOn puts devices near the phone, and the Bluetooth
 * screen scans and lists them. Tapping one asks the server to bind it, and SetWIFIActivity then
 * writes the Wi-Fi and server settings to the device over Bluetooth. The near map keeps each
 * switched-on BleLock, so tests can make it silent or keep it connected and can read what the app
 * wrote to it. The wait for the device's answer is shortened by setting the activity's timeout
 * field.
 */
package com.md.smart.home;

import static com.md.smart.home.Screens.await;
import static com.md.smart.home.Screens.click;
import static com.md.smart.home.Screens.next;
import static com.md.smart.home.Screens.tap;
import static com.md.smart.home.Screens.texts;
import static com.md.smart.home.Screens.titleRight;
import static com.md.smart.home.Screens.toast;
import static com.md.smart.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.md.smart.home.activity.SetWIFIActivity;
import com.md.smart.home.api.StandinCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.Backend;
import standin.BleLock;

/** Adding a device (J12, J13): found over Bluetooth, bound at the server, given the Wi-Fi over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {

    private static final String PHONE = "13800000003";
    private MainActivity main;
    /**
     * Maps each BLE name to the BleLock switched on by search(), for reading its written list and
     * setting silent or stays.
     */
    private final Map<String, BleLock> near = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Screens.fresh();
        main = Screens.user(PHONE);
    }

    /** Devices switched on near the phone (and known to the server, but the last), searched from the list's add button. */
    private Activity search(String... bleNames) throws Exception {
        // Every name but the last is registered at the server, so the last is near the phone but
        // unknown there. wifi() appends an extra name so that the device it chooses is a
        // registered one.
        for (int i = 0; i < bleNames.length; i++) {
            if (i < bleNames.length - 1) {
                Backend.device(bleNames[i]);
            }
            near.put(bleNames[i], BleLock.switchOn(bleNames[i]));
        }
        // The title's right button on the main screen opens the Bluetooth screen, and that
        // screen's own right button starts the scan.
        titleRight(main);
        Activity bluetooth = next();
        titleRight(bluetooth);
        // The scan result is polled until the last switched-on name is listed.
        await(() -> texts(bluetooth).contains(bleNames[bleNames.length - 1]));
        return bluetooth;
    }

    @Test
    public void j12ScannedDeviceIsBoundAndGetsItsWifiNext() throws Exception {
        Activity bluetooth = search("HDVF-HDVF20260011", "HDKS-HDKS20260012", "MI Band 4", "HDMQ-HDMQ20260014");
        tap(bluetooth, R.id.listview, "MI Band 4");
        // The foreign device name is refused without a wait, unlike the two refusals that are
        // awaited.
        assertEquals("请选择正确的蓝牙设备", toast());
        tap(bluetooth, R.id.listview, "HDMQ-HDMQ20260014"); // not registered at the server
        await(() -> "同意绑定,注册失败,请联系管理员".equals(toast()));
        tap(bluetooth, R.id.listview, "HDKS-HDKS20260012");
        // Binding opens the Wi-Fi screen. After a pull the list shows the bound meter but not
        // HDVF-HDVF20260011, which was only registered at the server and never chosen.
        assertTrue(next() instanceof SetWIFIActivity);
        Screens.pull(main);
        await(() -> texts(main).contains("20260012"));
        assertFalse(texts(main).contains("20260011"));
    }

    @Test
    public void j12DeviceBoundByAnotherPhoneIsRefused() throws Exception {
        StandinCalls.register("13800000013", "secret1");
        StandinCalls.bind("HDVF-HDVF20260015");
        // The device is already bound to another account, and the test then works as PHONE again.
        main = Screens.login(PHONE, "secret1");
        Activity bluetooth = search("HDVF-HDVF20260015", "HDVF-HDVF20260016");
        tap(bluetooth, R.id.listview, "HDVF-HDVF20260015");
        await(() -> "拒绝绑定，已经被别的手机绑定".equals(toast()));
    }

    private SetWIFIActivity wifi(String bleName) throws Exception {
        tap(search(bleName, "HDVF-HDVF20260099"), R.id.listview, bleName);
        SetWIFIActivity wifi = (SetWIFIActivity) next();
        // The settings form is filled only after the toast confirms the Bluetooth connection.
        await(() -> "蓝牙连接成功, 请输入设置内容".equals(toast()));
        type(wifi, R.id.et_name, "home");
        type(wifi, R.id.et_pswd, "wifi-pass");
        type(wifi, R.id.et_net, "www.smartlock.example");
        type(wifi, R.id.et_port, "9999");
        return wifi;
    }

    @Test
    public void j13WifiAndServerGoToTheDeviceOverBluetooth() throws Exception {
        SetWIFIActivity wifi = wifi("HDVF-HDVF20260021");
        click(wifi, R.id.btn_submite);
        await(wifi::isFinishing);
        assertEquals("配置成功", toast());
        // The lock must have received two writes: the fixed first string, then phone, SSID,
        // password, host and port, each in double quotes and placed back to back.
        assertEquals(Arrays.asList("1234567812345678", "\"" + PHONE + "\"\"home\"\"wifi-pass\"\"www.smartlock.example\"\"9999\""),
                near.get("HDVF-HDVF20260021").written);
    }

    @Test
    public void j13SilentDeviceFailsAfter60Seconds() throws Exception {
        SetWIFIActivity wifi = wifi("HDVF-HDVF20260022");
        near.get("HDVF-HDVF20260022").silent = true;
        click(wifi, R.id.btn_submite);
        // The silent lock still receives the first write, and the settings string never follows.
        assertEquals(Arrays.asList("1234567812345678"), near.get("HDVF-HDVF20260022").written);
        ReflectionHelpers.setField(wifi, "timeout", 57); // 57 of the 60 seconds pass in silence
        await(() -> "设置失败,请重新再试".equals(toast()));
        assertFalse(wifi.isFinishing());

        Screens.clearToasts();
        click(wifi, R.id.btn_submite);
        ReflectionHelpers.setField(wifi, "timeout", 57);
        // The activity is destroyed with three of the 60 seconds left. The four-second sleep
        // outlasts them, and no failure toast may appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(wifi); // the user leaves meanwhile
        Thread.sleep(4000);
        assertNull(toast());
    }

    @Test
    public void j13ASecondSubmitSendsTheWifiAgain() throws Exception {
        SetWIFIActivity wifi = wifi("HDVF-HDVF20260023");
        BleLock lock = near.get("HDVF-HDVF20260023");
        // With stays set, the test waits for both writes and then lets the shortened timeout run
        // out before submitting again.
        lock.stays = true;
        click(wifi, R.id.btn_submite);
        await(() -> lock.written.size() == 2);
        ReflectionHelpers.setField(wifi, "timeout", 57);
        await(() -> "设置失败,请重新再试".equals(toast()));
        lock.stays = false;
        click(wifi, R.id.btn_submite);
        await(wifi::isFinishing);
        assertEquals("配置成功", toast());
        // The resend must write the same settings string, so the third entry equals the second.
        assertEquals(lock.written.get(1), lock.written.get(2));
    }
}
