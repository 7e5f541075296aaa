/*
 * Checks rules and error paths of the camera, face, album, playback, push, doorbell and alarm
 * screens. The native layer is replaced: JniEvents, opened before each test, hands back the
 * replies that camera calls produce, taken by code 225 with their JSON at index 3. Face tests call
 * FaceRecognitionUtils directly and parse those replies; screen tests open activities with
 * Screens.open and send device events through MyApplication.onJniNotify. Every camera call that
 * replies must have its reply taken, or the next take gets the wrong one.
 */
package com.md.smart.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.md.smart.home.LockScreens;
import com.md.smart.home.MainActivity;
import com.md.smart.home.MyApplication;
import com.md.smart.home.R;
import com.md.smart.home.Screens;
import com.md.smart.home.adapter.RemoteVideoAdapter;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.video.beans.FaceListResultBean;
import com.md.video.beans.InitFaceResultBean;
import com.md.video.beans.RemoteVideo;
import com.md.video.tools.Base64Utils;
import com.md.video.tools.FaceRecognitionUtils;
import com.md.video.tools.JniEvents;
import com.md.video.tools.RegularUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ShadowJni;

/** The rules and error paths the lock-camera, album and push screens rest on (their jobs: com.md.smart.home.VideoJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Fixed digest passed, together with the user name "admin", to the face calls that take one.
     */
    private static final String DIGEST = RegularUtil.hashKeyForDisk("admin" + "storage_get_info");
    private JniEvents events;

    /**
     * Gives each test its own events, opened before any camera call.
     */
    @Before
    public void openCamera() {
        events = JniEvents.open();
    }

    /**
     * Asks for the face list on channel 0 and parses the reply it takes into its entries.
     */
    private List<FaceListResultBean.ResultDTO.FaceRcgListDTO> faceList() {
        FaceRecognitionUtils.getFacercgList(0, "", "", 1, 20, 1, DIGEST, "admin");
        return JSON.parseObject((String) events.take(225)[3], FaceListResultBean.class).getResult().getFaceRcgList();
    }

    /**
     * A device whose tid and video id are the same, passed to screens as their device extra.
     */
    private static GetTerminalListRsp lock() {
        GetTerminalListRsp lock = new GetTerminalListRsp();
        lock.setTid("HDVF20200001");
        lock.setTvideoid("HDVF20200001");
        return lock;
    }

    private InitFaceResultBean.ErrorDTO reply() {
        return JSON.parseObject((String) events.take(225)[3], InitFaceResultBean.class).getError();
    }

    @Test
    public void importedRenamedAndDeletedFacesShowInTheFaceList() {
        // The same text is used as the face picture and, through backMD5, as its checksum. Passing
        // "0" instead later makes the import fail.
        String jpeg = "/9j/4AAQSkZJRgABAQ==";
        FaceRecognitionUtils.initFacercg(0, "7", "张三", 1, 10, jpeg, Base64Utils.backMD5(jpeg), DIGEST, "admin");
        assertEquals(0, reply().getErrorcode());
        FaceListResultBean.ResultDTO.FaceRcgListDTO face = faceList().get(0);
        assertEquals("张三", face.getFaceRcgName());
        assertEquals("7", face.getFaceID());
        assertEquals(jpeg, face.getJpegBase64());

        FaceRecognitionUtils.modifyFacercg(0, face.getFaceRcgID(), face.getFaceID(), "李四", face.getGender(), face.getAge(), face.getJpegBase64());
        // The rename's reply is taken without a check, so that faceList reads the list reply and
        // not this one.
        events.take(225);
        assertEquals("李四", faceList().get(0).getFaceRcgName());

        FaceRecognitionUtils.deleteFacerct(0, face.getFaceRcgID(), face.getFaceID());
        assertEquals(0, reply().getErrorcode());
        assertTrue(faceList().isEmpty());

        FaceRecognitionUtils.initFacercg(0, "8", "王五", 1, 10, jpeg, "0", DIGEST, "admin");
        InitFaceResultBean.ErrorDTO refused = reply();
        // A failed import returns a nonzero code and a non-empty message.
        assertNotEquals(0, refused.getErrorcode());
        assertTrue(refused.getMessage().length() > 0);

        // a history search by a typed name and times is a well-formed command
        FaceRecognitionUtils.facercgDet(1, 10, "张三", "", 0, 0, 0, "2026-12-01 00:00:00", "2026-12-17 23:59:59", "35", "38", true, 1);
        assertEquals(0, reply().getErrorcode());
    }

    @Test
    public void recordingsListShowsTimeAndNameAndTakesNull() {
        RemoteVideoAdapter adapter = new RemoteVideoAdapter(RuntimeEnvironment.getApplication());
        // A null list is accepted and gives a count of 0.
        adapter.setData(null);
        assertEquals(0, adapter.getCount());
        RemoteVideo video = new RemoteVideo();
        video.remoteStartTime = "2026-12-17 08:30:00";
        video.fileName = "20261217083000.mp4";
        ArrayList<RemoteVideo> list = new ArrayList<>();
        list.add(video);
        adapter.setData(list);
        // The row shows the start time as its first text and the file name as its second.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(video.remoteStartTime, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(video.fileName, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void playBackPlaysTheChosenRecordingUntilClosedByTheDevice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemotePlayBackActivity.class)
                .putExtra("IndexOfChannel", 0).putExtra("acBuffStr", "/mnt/sdcard/rec/a.mp4").putExtra("duration", 30);
        ActivityController<RemotePlayBackActivity> controller = Robolectric.buildActivity(RemotePlayBackActivity.class, intent).setup();
        // Starting the screen begins playback of the given file on channel 0.
        assertEquals("/mnt/sdcard/rec/a.mp4", ShadowJni.playingBack(0));

        // A notification with code 40 on channel 0 finishes the screen once the main looper runs;
        // after destroy, channel 0 plays nothing.
        MyApplication.getInstance().onJniNotify(40, 0, 0, null);
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertNull(ShadowJni.playingBack(0));
    }

    @Test
    public void cameraButtonsWaitForTheConnectionAndTheLinkStateTellsWhyItDropped() throws Exception {
        PlayActivity play = Screens.open(PlayActivity.class, new Intent().putExtra("getTerminalListInfo", lock()));
        // Without a surface, buttons only toast wait_connect. The toasts are cleared so the next
        // check cannot see this one.
        Screens.click(play, R.id.iv_voice); // before the screen has its surface
        assertEquals(play.getString(R.string.wait_connect), Screens.toast());
        Screens.clearToasts();
        LockScreens.surfaceCreated(play, R.id.playsurface);
        // Even with a surface, capture is refused until the camera has answered.
        Screens.click(play, R.id.capture); // before the camera has answered
        assertEquals(play.getString(R.string.wait_connect), Screens.toast());
        // The link state is hidden first; notification 161 with a wrong-password message shows
        // connfailed_auth, and recording is still refused.
        Screens.await(() -> !play.findViewById(R.id.linkstate).isShown());
        MyApplication.getInstance().onJniNotify(161, 0, 4, "{\"msg\":\"password is wrong!\"}");
        Screens.await(() -> play.getString(R.string.connfailed_auth).equals(Screens.text(play, R.id.linkstate)));
        assertTrue(play.findViewById(R.id.linkstate).isShown());
        Screens.click(play, R.id.record);
        assertEquals(play.getString(R.string.wait_connect), Screens.toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows decode their pictures as a phone does
    public void theFaceListTakesNoMoreThanTwentyFaces() throws Exception {
        String jpeg = "/9j/4AAQSkZJRgABAQ==";
        // Twenty faces are added, and each reply is taken so the queue stays in step.
        for (int i = 1; i <= 20; i++) {
            FaceRecognitionUtils.initFacercg(0, String.valueOf(i), "人" + i, 1, 10, jpeg, Base64Utils.backMD5(jpeg), DIGEST, "admin");
            events.take(225);
        }
        FaceListActivity faces = Screens.open(FaceListActivity.class, new Intent().putExtra("getTerminalListRsp", lock()));
        ListView list = faces.findViewById(R.id.listview);
        Screens.await(() -> list.getCount() == 20);
        // At 20 faces, add shows a toast and starts no screen.
        Screens.click(faces, R.id.ll_add);
        ShadowLooper.idleMainLooper();
        assertEquals("最多添加20个人脸", Screens.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushOfAnotherTypeOpensTheMainScreenAlone() {
        // A push of type "1" starts MainActivity without the device extra.
        Screens.open(ChannelpushActivity.class, new Intent().putExtra("body", LockScreens.pushBody("1", lock())));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getSerializableExtra("getTerminalListInfo"));
    }

    @Test
    public void aDoorbellWithoutItsDeviceCannotBeAnsweredAndRingsOn() {
        // With no extras, answering shows an error toast, keeps the screen and starts nothing;
        // hanging up finishes it.
        NoiceActivity bell = Screens.open(NoiceActivity.class, new Intent());
        Screens.click(bell, R.id.iv_trun_on);
        ShadowLooper.idleMainLooper();
        assertEquals("数据有误", Screens.toast());
        assertFalse(bell.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.click(bell, R.id.iv_turn_off);
        assertTrue(bell.isFinishing());
    }

    @Test
    public void anAlarmStaysWhileTheScreenIsOffUntilTapped() throws Exception {
        // With the screen off, the alarm is still open after 2.5 s of real waiting; only a tap on
        // its root view finishes it.
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        AlarmHandlerActivity alarm = Screens.open(AlarmHandlerActivity.class, new Intent().putExtra("text", "燃气泄漏"));
        Thread.sleep(2500);
        assertFalse(alarm.isFinishing());
        Screens.click(alarm, R.id.ll_parent);
        assertTrue(alarm.isFinishing());
    }
}
