/*
 * Checks startup as Robolectric creates MyApplication: a push token appears in ShareUtils and
 * Ble.getInstance() is set. The launcher intent must then open LoginActivity with the phone field
 * and login button shown and the screen not finishing.
 */
package com.md.smart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.md.smart.home.api.StandinCalls;
import com.md.smart.home.utils.ShareUtils;

import cn.com.heaton.blelibrary.ble.Ble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as a phone starts it: MyApplication.onCreate runs through (BLE, push token, Bugly last), the launcher opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsToTheLoginScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The token is stored asynchronously, so it is polled rather than read once.
        StandinCalls.await(() -> !ShareUtils.getDeviceToken().isEmpty());
        assertNotNull(Ble.getInstance());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher entry must be LoginActivity itself.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertTrue(login.findViewById(R.id.et_phone).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        assertFalse(login.isFinishing());
    }
}
