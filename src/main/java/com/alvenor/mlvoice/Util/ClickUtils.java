/*
 * Keeps a single static MediaPlayer; each new play stops and releases the previous one.
 */
package com.alvenor.mlvoice.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one music file at a time.
 */
public class ClickUtils {
    private static MediaPlayer mMediaPlayer;

    public static synchronized void playMusic(Context context, String path) {
        // Stopping first guarantees at most one player exists.
        stopPlayMusic();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            // prepare is synchronous, so the calling thread waits while the file is loaded.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e("ClickUtils", "playMusic " + path, e);
            // Releases a player that failed halfway and clears the field.
            stopPlayMusic();
        }
    }

    public static synchronized void stopPlayMusic() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                Log.e("ClickUtils", "stopPlayMusic", e);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
