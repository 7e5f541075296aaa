/*
 * Runs each lock-camera, album, face and push job end to end on Robolectric, starting from a
 * registered user who logs in with the two locks in LOCKS bound. Most tests reach a lock's live
 * video through LockScreens.play, then press the screen's buttons through Screens. They check the
 * outcome in three places: the ordered call log ShadowJni records for the camera library, the
 * files left in AppConsts.CAPTURE_PATH and VIDEO_PATH, and server rows read back through BaseApi.
 * Push and doorbell tests open their entry screens directly with a hand-built Intent and then
 * follow the chain of screens the app starts.
 */
package com.md.smart.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.md.smart.home.activity.AlarmHandlerActivity;
import com.md.smart.home.activity.ChannelpushActivity;
import com.md.smart.home.activity.NoiceActivity;
import com.md.smart.home.activity.PlayActivity;
import com.md.smart.home.activity.RemoteListActivity;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.GetLockConfigInfoReq;
import com.md.smart.home.api.rsp.GetLockConfigInfoRsp;
import com.md.smart.home.fragment.PhotoFragment;
import com.md.smart.home.fragment.VideoFragment;
import com.md.smart.home.utils.MDUtils;
import com.md.video.tools.AppConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ShadowJni;

/** The lock-camera, album and push jobs (J18–J21, J25, J40–J43), each run as the user runs it, from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Both names share a prefix before the dash; the expected connect calls carry only the part
     * after it, for example "connect 0 HDVF20200002" for the second lock.
     */
    private static final String[] LOCKS = {"HDVF-HDVF20200001", "HDVF-HDVF20200002"};

    /** Login, device list, the second lock's row, permissions: its live video. */
    private static PlayActivity secondLock() throws Exception {
        // Row 1 is the second lock, so every test built on this helper expects camera calls on
        // channel 0 for HDVF20200002.
        return LockScreens.play(LockScreens.ownerOf("13800000008", LOCKS), 1);
    }

    /**
     * Tapping sd and then hd yields stream modes 2 and then 1, and tapping the voice icon twice
     * turns sound on and then off. The test only reads the first ten logged calls, so calls made
     * after disConnect do not matter.
     */
    @Test
    public void j18LiveVideoSwitchesStreamAndSoundPausesWithTheScreenAndDisconnectsOnLeaving() throws Exception {
        PlayActivity play = secondLock();
        Screens.click(play, R.id.rb_sd);
        Screens.click(play, R.id.rb_hd);
        Screens.click(play, R.id.iv_voice);
        Screens.click(play, R.id.iv_voice);
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(play);
        phone.callActivityOnResume(play);
        // Resuming does not hand the surface back by itself here, so the test creates it again;
        // the expected log has resumeSurface only after this step.
        LockScreens.surfaceCreated(play, R.id.playsurface);
        play.onBackPressed();
        // onBackPressed returns before the camera is released, so the test waits for disConnect
        // before comparing the log.
        Screens.await(() -> ShadowJni.calls().contains("disConnect 0"));
        assertEquals(asList("connect 0 HDVF20200002", "octSetStreamMode 0 2", "octSetStreamMode 0 1", "playAudio 0 true",
                "playAudio 0 false", "sendBytes 0 117", "pauseSurface 0", "sendBytes 0 112", "resumeSurface 0", "disConnect 0"),
                ShadowJni.calls().subList(0, 10));
        assertTrue(play.isFinishing());
    }

    /**
     * The first tap opens talk and the second closes it. The test then checks that no more voice
     * data goes out: after a 100 ms settle it takes a count, waits 200 ms, and the count must be
     * unchanged.
     */
    @Test
    public void j19TalkOpensSendsThePhonesVoiceAndCloses() throws Exception {
        PlayActivity play = secondLock();
        Screens.click(play, R.id.ll_voicecall);
        Screens.await(() -> ShadowJni.voiceSent() > 0);
        assertEquals(play.getString(R.string.voice_send), Screens.text(play, R.id.voicecall));
        Screens.click(play, R.id.ll_voicecall);
        assertEquals("点击打开对讲", Screens.text(play, R.id.voicecall));
        assertEquals("对讲已关闭", Screens.toast());
        Thread.sleep(100);
        long sent = ShadowJni.voiceSent();
        Thread.sleep(200);
        assertEquals(sent, ShadowJni.voiceSent());
        assertTrue(ShadowJni.calls().containsAll(asList("octChatOpen 0", "recordAndsendAudioData 0 true", "octChatClose 0", "recordAndsendAudioData 0 false")));

        // talking again as the screen goes: the camera library is let go of last
        Screens.click(play, R.id.ll_voicecall);
        Screens.await(() -> ShadowJni.voiceSent() > sent);
        // Destroying the screen while talk is open must close talk, disconnect and then call
        // deInit, in that order. The filtered log therefore holds two octChatClose entries: one
        // from the earlier tap and one from the destroy.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(play);
        List<String> steps = new ArrayList<>();
        for (String call : ShadowJni.calls()) {
            if (call.startsWith("octChatClose") || call.startsWith("disConnect") || call.equals("deInit")) {
                steps.add(call);
            }
        }
        assertEquals(asList("octChatClose 0", "octChatClose 0", "disConnect 0", "deInit"), steps);
    }

    /**
     * Two snapshots and one clip are taken. The album folders are read back afterwards, and the
     * clip must be a non-empty file.
     */
    @Test
    public void j20SnapshotsAndAClipLandInTheAppsFolders() throws Exception {
        PlayActivity play = secondLock();
        Screens.click(play, R.id.capture);
        // The album later counts two images, so the two capture taps must leave two separate
        // files; a short pause separates them.
        Thread.sleep(5);
        Screens.click(play, R.id.capture);
        assertTrue(Screens.toast().startsWith(play.getString(R.string.capture_path) + AppConsts.CAPTURE_PATH));
        Screens.click(play, R.id.record);
        assertEquals(play.getString(R.string.recording), Screens.text(play, R.id.tv_record));
        Screens.click(play, R.id.record);
        assertEquals(play.getString(R.string.record), Screens.text(play, R.id.tv_record));
        assertEquals(2, MDUtils.getImages(AppConsts.CAPTURE_PATH).size());
        List<String> clips = MDUtils.getVideos(AppConsts.VIDEO_PATH);
        assertEquals(1, clips.size());
        assertTrue(new File(clips.get(0)).length() > 0);
    }

    @Test
    public void j21RecordingsOfAChosenDayAndPlayingOne() throws Exception {
        PlayActivity play = secondLock();
        // Two of the three recordings fall on the day picked below and one falls on the day
        // before, so the filtered list should hold 2 rows.
        ShadowJni.addRecording("2026-12-16 08:30:00", 30);
        ShadowJni.addRecording("2026-12-16 21:00:00", 60);
        ShadowJni.addRecording("2026-12-15 10:00:00", 60);
        Screens.click(play, R.id.checkremote);
        Activity remote = Screens.next();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The list first loads the current day's recordings, which are none. The date is picked
        // only once that loading dialog has gone.
        Screens.await(() -> !loading.isShowing()); // today's recordings (none)
        remote.findViewById(R.id.datetext).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December, which matches the 2026-12-16
        // recordings.
        picker.updateDate(2026, 11, 16);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView videos = remote.findViewById(R.id.videolist);
        Screens.await(() -> videos.getCount() == 2);
        // Row 1 is the 21:00 recording. Its expected playback path is built from the digits of its
        // start time, and its 60 s length shows as 01:00.
        LockScreens.clickRow(videos, 1);
        Activity playBack = Screens.next();
        assertEquals("/mnt/sdcard/rec/20261216210000.mp4", ShadowJni.playingBack(0));
        assertTrue(Screens.text(playBack, R.id.tv_time).endsWith("时长 01:00"));

        // a reply whose second entry lacks its size: the list shows the entry read before it
        ((RemoteListActivity) remote).onNotify(227, 0, 0, "{\"file_num\":2,\"file_list\":[{\"duration\":30,\"file_name\":\"a.mp4\","
                + "\"file_path\":\"/mnt/sdcard/rec/a.mp4\",\"file_size\":1,\"rec_type\":0,\"start_time\":\"2026-12-16 08:30:00\"},{\"file_name\":\"b.mp4\"}]}");
        // A reply that lists two files but whose second entry has no size still reaches the list,
        // which shows only the one entry read before it.
        Screens.await(() -> videos.getCount() == 1);
    }

    /**
     * Two faces are added, the second is renamed and the first is deleted; then the list and the
     * server are compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the add screen shows the chosen picture
    public void j25FacesListedAddedRenamedDeleted() throws Exception {
        PlayActivity play = secondLock();
        LockScreens.titleRight(play, R.id.titleview);
        Activity setup = Screens.next();
        Screens.click(setup, R.id.ll_face);
        Activity faces = Screens.next();
        addFace(faces, "张三");
        addFace(faces, "李四");
        ListView list = faces.findViewById(R.id.listview);
        LockScreens.row(list, 1).findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_name)).setText("Ming, Jr.");
        edit.findViewById(R.id.confirm).performClick();
        Screens.await(() -> "修改人脸成功".equals(Screens.toast()) && list.getCount() == 2
                && "Ming, Jr.".equals(((TextView) LockScreens.row(list, 1).findViewById(R.id.tv_name)).getText().toString()));
        // Row 0 is the first face added, so after the delete the renamed face is the only row
        // left.
        LockScreens.row(list, 0).findViewById(R.id.tv_delete).performClick();
        Screens.await(() -> list.getCount() == 1);
        assertEquals("删除人脸成功", Screens.toast());
        assertEquals("Ming, Jr.", ((TextView) LockScreens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        List<GetLockConfigInfoRsp> onServer = serverFaces();
        assertEquals(1, onServer.size());
        // The rename changed only the list shown on the phone; the server still holds the name
        // given when the face was added.
        assertEquals("李四", onServer.get(0).getLcdesc()); // the server keeps the name it was given
        // The last delete shows the same toast text as the previous one. Clearing toasts first
        // lets the wait below see the new toast rather than the old one.
        Screens.clearToasts();
        LockScreens.row(list, 0).findViewById(R.id.tv_delete).performClick(); // the last one
        Screens.await(() -> "删除人脸成功".equals(Screens.toast()));
        assertEquals(0, list.getCount()); // the list lets go of the row at once
    }

    /** Adds a face from the phone's pictures; the first save, before a picture is chosen, is refused. */
    private static void addFace(Activity faces, String name) throws Exception {
        // The row count before the add lets the final wait check for exactly one new row, both in
        // the list and on the server.
        ListView list = faces.findViewById(R.id.listview);
        int before = list.getCount();
        Screens.click(faces, R.id.ll_add);
        Activity add = Screens.next();
        Screens.type(add, R.id.face_name, name);
        Screens.click(add, R.id.save);
        ShadowLooper.idleMainLooper();
        // Saving with a name but no picture is refused with a toast, and no screen starts.
        assertEquals("请选择图片", Screens.toast());
        Screens.click(add, R.id.select_photo);
        Activity select = Screens.next();
        // The select screen starts the gallery with ACTION_GET_CONTENT. The test answers it with a
        // small JPEG it writes into the cache directory.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Results go back one level at a time: first the gallery to the select screen, then the
        // select screen to the add screen, and after the save the add screen to the face list.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        LockScreens.result(add, select);
        Screens.click(add, R.id.save);
        LockScreens.result(faces, add);
        Screens.await(() -> list.getCount() == before + 1 && serverFaces().size() == before + 1);
        assertEquals("导入人脸成功", Screens.toast());
    }

    /**
     * Type "3" config rows for the second lock; the face tests treat these as the faces stored on
     * the server.
     */
    private static List<GetLockConfigInfoRsp> serverFaces() {
        GetLockConfigInfoReq req = new GetLockConfigInfoReq();
        req.setTid("HDVF20200002");
        req.setLctype("3");
        return LockScreens.listed(l -> BaseApi.getInstance().getLockConfigInfo(req, l));
    }

    /**
     * Three snapshots and two clips are taken on the first lock, and then the album tabs are
     * checked.
     */
    @Test
    public void j40AlbumShowsSnapshotsPagedFullScreenAndClipsInThePhonesPlayer() throws Exception {
        MainActivity main = LockScreens.ownerOf("13800000008", LOCKS);
        PlayActivity play = LockScreens.play(main, 0);
        for (int i = 0; i < 3; i++) {
            Screens.click(play, R.id.capture);
            Thread.sleep(5);
        }
        for (int i = 0; i < 2; i++) {
            Screens.click(play, R.id.record);
            // Each clip gets 5 s of clock time between its start and stop taps.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            Screens.click(play, R.id.record);
        }
        play.onBackPressed();
        Screens.click(main, R.id.rb_photo);
        ShadowLooper.idleMainLooper();
        RecyclerView photos = LockScreens.list(LockScreens.fragment(main, PhotoFragment.class));
        assertEquals(3, photos.getAdapter().getItemCount());
        LockScreens.clickRow(photos, 1);
        Activity big = Screens.next();
        // Tapping the second of three photos opens the pager at "2/3". Moving the pager to index 2
        // changes the counter to "3/3".
        assertEquals("2/3", Screens.text(big, com.kj.lib.base.R.id.tv_count));
        ((ViewPager) big.findViewById(com.kj.lib.base.R.id.evp_show_photo)).setCurrentItem(2);
        assertEquals("3/3", Screens.text(big, com.kj.lib.base.R.id.tv_count));

        Screens.click(main, R.id.rb_video);
        ShadowLooper.idleMainLooper();
        RecyclerView clips = LockScreens.list(LockScreens.fragment(main, VideoFragment.class));
        assertEquals(2, clips.getAdapter().getItemCount());
        LockScreens.clickRow(clips, 1);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        assertEquals("content", player.getData().getScheme()); // the player, another app, reads the clip through the app
        // The video list's row 1 and index 1 of getVideos are compared as the same clip, so both
        // must use the same order.
        File clip = new File(MDUtils.getVideos(AppConsts.VIDEO_PATH).get(1));
        long read = 0;
        // The clip is read through the content URI, byte by byte, and the byte count must equal
        // the length of the file on disk.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(player.getData())) {
            while (in.read() >= 0) {
                read++;
            }
        }
        assertEquals(clip.length(), read);
    }

    /**
     * The push body names the second lock with push type "3".
     */
    @Test
    public void j41APushOfType3OpensTheLocksLiveVideoThroughTheMainScreen() throws Exception {
        LockScreens.ownerOf("13800000008", LOCKS);
        Activity click = Screens.open(ChannelpushActivity.class, new Intent().putExtra("body", LockScreens.pushBody("3", LockScreens.devices().get(1))));
        // The push screen finishes itself and starts the main screen. The main screen then starts
        // the live video, which connects once it has its surface.
        assertTrue(click.isFinishing());
        assertTrue(Screens.next() instanceof MainActivity);
        PlayActivity play = (PlayActivity) Screens.next();
        LockScreens.surfaceCreated(play, R.id.playsurface);
        Screens.await(() -> ShadowJni.calls().contains("connect 0 HDVF20200002"));
    }

    @Test
    public void j42DoorbellRingsAnswersIntoTheLiveVideoHangsUpAndStopsByItself() throws Exception {
        LockScreens.ownerOf("13800000008", LOCKS);
        // The default ringtone is registered as a 30 s stream so the shadow player can play it.
        // The create listener keeps each player made, so the ring can be checked later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<MediaPlayer> rings = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> rings.add(player));
        Intent bell = new Intent().putExtra("terminalInfo", LockScreens.devices().get(1));
        ActivityController<NoiceActivity> answered = Robolectric.buildActivity(NoiceActivity.class, bell).setup();
        assertTrue(rings.get(0).isPlaying());
        Screens.click(answered.get(), R.id.iv_trun_on);
        assertTrue(answered.get().isFinishing());
        // The test drives the lifecycle through pause, stop and destroy; after destroy the ring
        // must have stopped.
        answered.pause().stop().destroy();
        assertFalse(rings.get(0).isPlaying());
        assertTrue(Screens.next() instanceof MainActivity);
        LockScreens.surfaceCreated(Screens.next(), R.id.playsurface);
        Screens.await(() -> ShadowJni.calls().contains("connect 0 HDVF20200002"));

        NoiceActivity hungUp = Screens.open(NoiceActivity.class, bell);
        Screens.click(hungUp, R.id.iv_turn_off);
        assertTrue(hungUp.isFinishing());
        // A ring that nobody answers must close by itself. waitFinishing must count at least 140
        // tenths, about 14 s, within its limit of 200.
        NoiceActivity unanswered = Screens.open(NoiceActivity.class, bell);
        assertTrue(waitFinishing(unanswered, 200) >= 140); // 15 s
    }

    @Test
    public void j43AlarmPopUpShowsItsTextAndClosesAfterTwoSeconds() throws Exception {
        AlarmHandlerActivity alarm = Screens.open(AlarmHandlerActivity.class, new Intent().putExtra("text", "门锁被撬，请注意"));
        assertEquals("门锁被撬，请注意", Screens.text(alarm, R.id.tv_content));
        // At least 15 tenths must pass before the pop-up closes, with a limit of 50 tenths.
        assertTrue(waitFinishing(alarm, 50) >= 15);
    }

    /** Tenths of a second until the screen finishes by itself (at most `tenths`). */
    static int waitFinishing(Activity screen, int tenths) throws InterruptedException {
        // The loop polls every 100 ms. A screen that finishes after 1.5 s returns about 15; at the
        // limit the method returns `tenths`, and only if the screen has finished by then.
        int waited = 0;
        while (!screen.isFinishing() && waited < tenths) {
            Thread.sleep(100);
            waited++;
        }
        assertTrue(screen.isFinishing());
        return waited;
    }
}
