package com.md.smart.home.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Loops the phone's default ring tone until stop() is called.
 */
public class HDMediaPlayer {

    private final Context context;
    private MediaPlayer player;

    public HDMediaPlayer(Context context) {
        this.context = context;
    }

    /**
     * Starts the ring tone from the beginning. If it cannot be played (no default ring tone, or the
     * source cannot be opened) nothing sounds and no error is raised.
     */
    public void play() {
        stop();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
        }
    }

    /**
     * Stops and releases the player. Safe to call when nothing is playing.
     */
    public void stop() {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
    }
}
