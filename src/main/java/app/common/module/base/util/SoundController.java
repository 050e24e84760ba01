/*
 * Owns at most one SoundPool, which plays the ringtone in a loop. attach first releases any
 * previous pool, builds a one-stream pool only if sound is enabled and starts the load; playback
 * begins in the load callback. All methods lock the singleton, and onLoaded plays only if the
 * loaded pool is still the current one.
 */
package app.common.module.base.util;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.live.pusa.peri.R;

import app.lib.peri.base.util.SoundPlayer;

/**
 * The ringing tone of an outgoing call: looped from attach until release, and only when the
 * ringer is on.
 */
public class SoundController {

    private static final SoundController INSTANCE = new SoundController();

    private SoundPool pool;
    private int streamId;

    public static SoundController getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        release();
        if (!SoundPlayer.getInstance().isSoundEnabled()) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener((loadedPool, sampleId, status) -> onLoaded(loadedPool, sampleId, status));
        // The application context is used so the pool does not hold on to the activity.
        soundPool.load(activity.getApplicationContext(), R.raw.a, 1);
        // The pool is stored after the load is requested. onLoaded locks the same object, so even
        // a fast callback waits until attach returns and then finds pool set.
        pool = soundPool;
    }

    private synchronized void onLoaded(SoundPool soundPool, int sampleId, int status) {
        // A release before loading finished leaves nothing to play.
        if (status == 0 && soundPool == pool) {
            // Status 0 means the load succeeded; loop -1 repeats until stop.
            streamId = soundPool.play(sampleId, 1f, 1f, 1, -1, 1f);
        }
    }

    public synchronized void release() {
        if (pool != null) {
            pool.stop(streamId);
            pool.release();
            pool = null;
            streamId = 0;
        }
    }
}
