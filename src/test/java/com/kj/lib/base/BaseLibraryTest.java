/*
 * Checks four base-library behaviours under Robolectric without going through the app's screens:
 * the confirm dialog from MdAlertDialog.Builder, the water figures from OtherUtils, push
 * registration filling the device token in ShareUtils, and ShowBigPhotoActivity keeping its photo
 * pages across recreation. Each test builds its own activity or calls the static helpers directly.
 * The push test empties the stored token first, so a token left from earlier cannot make it pass.
 */
package com.kj.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kj.lib.base.big.photo.ShowBigPhotoActivity;
import com.kj.lib.base.big.photo.ShowPhotoFragment;

import com.kj.lib.base.photo.select.OtherUtils;
import com.kj.lib.base.view.MdAlertDialog;
import com.md.smart.home.push.PushHelper;
import com.md.smart.home.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The base-library rules the jobs rest on: confirm dialogs, water figures, the push token. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void alertDialogBuildShowsAndRightButtonConfirms() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        MdAlertDialog dialog = new MdAlertDialog.Builder(activity).setContent("确定删除？")
                .setClickListner(new MdAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {
                        clicks.add("left");
                    }

                    @Override
                    public void onRightClick() {
                        clicks.add("right");
                    }
                }).build();
        // build() is expected to show the dialog by itself, since no show() call is made here.
        assertTrue(dialog.isShowing());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button carries the 确定 label, and its click must reach onRightClick, never
        // onLeftClick.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click callback and the dismissal run through the main looper, so it is idled before
        // the listener list and the showing state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("[right]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waterFiguresUndoTheThousandScale() {
        // The int is read as thousandths: 2500 / 1000 gives "2.5".
        assertEquals("2.5", OtherUtils.getWaterConsumption(2500));
        // A double loses its trailing zero, so 12.50 is expected to read "12.5".
        assertEquals("12.5", OtherUtils.formatWaterConsumption(12.50));
    }

    @Test
    public void pushRegistrationStoresTheDeviceToken() {
        ShareUtils.setDeviceToken("");
        PushHelper.init(RuntimeEnvironment.getApplication());
        assertFalse(ShareUtils.getDeviceToken().isEmpty());
    }

    @Test
    public void aRecreatedPhotoPageStillKnowsItsPicture() {
        Intent intent = new Intent().putStringArrayListExtra("imageLists", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        ActivityController<ShowBigPhotoActivity> screen = Robolectric.buildActivity(ShowBigPhotoActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity, so the pages found afterwards are the
        // ones restored from saved state. Their imageUri field is read by reflection.
        screen.recreate();
        List<String> pictures = new ArrayList<>();
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ShowPhotoFragment) {
                pictures.add(ReflectionHelpers.getField(page, "imageUri"));
            }
        }
        // The collected list is the failure message, so a failing run shows which pictures the
        // restored pages held.
        assertTrue(pictures.toString(), pictures.contains("/sdcard/a.jpg"));
    }
}
