/*
 * Keeps one process-wide instance that owns at most one playback thread and one capture thread.
 * put feeds device frames into an unbounded queue and starts playback on demand. The playback
 * thread blocks on that queue and writes each frame to an AudioTrack until it is interrupted.
 * startRec opens an AudioRecord on its own thread and sends each read through Jni.sendBytes. The
 * start and stop methods are synchronized on the instance, and each start first stops its own
 * earlier thread.
 */
package com.md.video.tools;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.dratelor.Jni;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 对讲和监听的声音：设备发来的音频帧（173）由put排队，在播放线程里写进AudioTrack；startRec用AudioRecord
 * 采集本端声音，每block字节作为对讲数据（命令0x41）发给设备。单声道PCM，采样率由getIntance给出。
 */
public class MyAudio {

    private static final String TAG = "MyAudio";
    private static final byte CHAT_DATA = 0x41; // JVN_RSP_CHATDATA
    private static MyAudio instance;

    private final int sampleRate;
    /**
     * The queue is shared by every playback thread; startPlay with clear false hands any frames
     * still queued to the new thread.
     */
    private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private Thread playThread;
    private Thread recThread;

    /**
     * @param type 保留参数（调用方传38），不影响声音
     */
    public static synchronized MyAudio getIntance(int type, Context context, int sampleRate) {
        // Only the first call's sampleRate counts: if the instance was built at 8000, a later call
        // asking for 16000 still gets the 8000 instance.
        if (instance == null) {
            instance = new MyAudio(sampleRate);
        }
        return instance;
    }

    private MyAudio(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * 设备的一帧声音。还没有startPlay时按16位播放。
     */
    public synchronized void put(byte[] data) {
        if (playThread == null) {
            // The first frame after construction or stopPlay restarts playback with clear true.
            // That empties the queue before this frame is offered, so no earlier frames play.
            startPlay(16, true);
        }
        frames.offer(data);
    }

    public synchronized void startPlay(int bit, boolean clear) {
        // Stopping first keeps a single playback thread. The old thread only receives an
        // interrupt, and it releases its own AudioTrack in its finally block.
        stopPlay();
        if (clear) {
            frames.clear();
        }
        final int encoding = bit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // The track buffer is the larger of the platform minimum and 2048 bytes.
        int size = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, encoding), 2048);
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, encoding, size, AudioTrack.MODE_STREAM);
        playThread = new Thread("MyAudio-play") {
            @Override
            public void run() {
                track.play();
                try {
                    while (!isInterrupted()) {
                        // take blocks until a frame arrives. An interrupt wakes it with
                        // InterruptedException, which ends the loop and reaches the finally block.
                        byte[] frame = frames.take();
                        track.write(frame, 0, frame.length);
                    }
                } catch (InterruptedException ignored) {
                } finally {
                    track.stop();
                    track.release();
                }
            }
        };
        playThread.start();
    }

    public synchronized void stopPlay() {
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
    }

    /**
     * 采集本端声音发给窗口window
     *
     * @param block 每次发送的字节数
     */
    public synchronized void startRec(final int window, int encType, int bit, final int block, boolean aec) {
        stopRec();
        final int encoding = bit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // The record buffer holds at least two blocks: with block 640 the size is the larger of
        // the platform minimum and 1280 bytes.
        final int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, encoding), block * 2);
        recThread = new Thread("MyAudio-rec") {
            @Override
            public void run() {
                AudioRecord record;
                try {
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                            AudioFormat.CHANNEL_IN_MONO, encoding, size);
                    record.startRecording();
                } catch (RuntimeException e) { // 没有录音权限或麦克风被占用
                    Log.e(TAG, "startRec: " + e);
                    return;
                }
                byte[] buffer = new byte[block];
                // read blocks, so an interrupt is noticed at the next loop check after the current
                // read returns; stop and release then run on this thread.
                while (!isInterrupted()) {
                    int n = record.read(buffer, 0, block);
                    // Only the n bytes actually read are sent; a read returning 0 or a negative
                    // code sends nothing on that pass.
                    if (n > 0) {
                        Jni.sendBytes(window, CHAT_DATA, buffer, n);
                    }
                }
                record.stop();
                record.release();
            }
        };
        recThread.start();
    }

    public synchronized void stopRec() {
        if (recThread != null) {
            recThread.interrupt();
            recThread = null;
        }
    }
}
