/*
 * Drives the lock camera's PlayUtil calls against the Jni shadow and checks what comes back
 * through the notifier that JniEvents installs before each test. take() waits up to 3 s for an
 * event with a given main code, and optionally a given lParam, and removes it so later waits do
 * not see it again. Talk, listen, capture and remote search are each covered by one test.
 */
package com.md.video.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.md.smart.home.utils.MDUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ShadowJni;

/** The lock camera's calls (PlayUtil over Jni) reach the device, and its answers reach the screen's notifier. */
@RunWith(RobolectricTestRunner.class)
public class PlayUtilTest {

    private JniEvents events;

    @Before
    public void openCamera() {
        // Resets the Jni shadow, opens the camera through MainPresenter and makes the returned
        // JniEvents the app's current notifier.
        events = JniEvents.open();
    }

    @Test
    public void talkOpensAcceptsAndCloses() {
        PlayUtil.octChatOpen(0);
        // The first event 232 after opening must not carry lParam 2; that value is expected only
        // after the close below.
        assertNotEquals(2, events.take(232)[2]);
        events.take(164, 66);
        assertTrue(PlayUtil.octChatClose(0));
        events.take(232, 2);
    }

    @Test
    public void listeningPlaysTheDeviceSoundUntilStopped() throws Exception {
        final AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
            @Override
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                played.addAndGet(data.length);
            }
        });
        // MyAudio plays through AudioTrack, so the listener registered above counts the bytes that
        // actually reach the speaker.
        MyAudio audio = MyAudio.getIntance(38, RuntimeEnvironment.getApplication(), 8000);
        PlayUtil.startAudioMonitor(0);
        // Event 173 carries a byte array in its object slot, which is handed to the player as one
        // frame.
        audio.put((byte[]) events.take(173)[3]);
        long deadline = System.currentTimeMillis() + 3000;
        // Polls for up to 3 s, since playback is written from another thread and the first bytes
        // arrive with a delay.
        while (played.get() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        audio.stopPlay();
        assertTrue(played.get() > 0);

        PlayUtil.stopAudioMonitor(0);
        // The first 100 ms lets frames already in flight arrive. The count must then stay
        // unchanged over the next 200 ms to prove the monitor stopped.
        Thread.sleep(100);
        int frames = events.count(173);
        Thread.sleep(200);
        assertEquals(frames, events.count(173));
    }

    @Test
    public void captureSavesAJpegThatTheAlbumLists() throws Exception {
        String path = PlayUtil.capture(0);
        assertTrue(path, path.startsWith(AppConsts.CAPTURE_PATH));
        try (FileInputStream in = new FileInputStream(path)) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(MDUtils.getImages(AppConsts.CAPTURE_PATH).contains(path));
    }

    @Test
    public void remoteSearchAnswersTheRecordingsOfTheAskedDay() throws Exception {
        // The two recordings fall on adjacent days, so a search for the later day must return only
        // the second one.
        ShadowJni.addRecording("2026-12-16 21:00:00", 60);
        ShadowJni.addRecording("2026-12-17 08:30:00", 30);
        PlayUtil.octCheckRemoteData(0, 1, "2026-12-17");
        JSONObject reply = new JSONObject((String) events.take(227)[3]);
        assertEquals(1, reply.getInt("file_num"));
        assertEquals("2026-12-17 08:30:00", reply.getJSONArray("file_list").getJSONObject(0).getString("start_time"));
    }
}
