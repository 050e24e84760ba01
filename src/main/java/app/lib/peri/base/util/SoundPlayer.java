/*
 * Keeps one lazily built SoundPool and a map from raw resource id to sample id. The first play of
 * a resource only starts loading it, and the load-complete listener plays it; later plays reuse
 * the stored sample. isSoundEnabled and playFallback read the ringer mode and vibrator from the
 * app context, and release drops the pool and the map together, so the next play rebuilds both.
 */
package app.lib.peri.base.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.lorsalin.pusa.base.PeriApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays short raw sounds through one SoundPool; a sound is loaded once and played as soon as it
 * is ready. When the ringer is not in normal mode the phone vibrates instead.
 */
public class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundPool pool;
    /** raw resource id -> loaded sample id */
    private final Map<Integer, Integer> samples = new HashMap<>();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * True only in normal ringer mode; silent, vibrate or a missing AudioManager all give false.
     */
    public boolean isSoundEnabled() {
        AudioManager audio = (AudioManager) PeriApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Synchronized so the pool is built once and the pool and map are always changed together.
     */
    public synchronized void play(Context context, int rawRes) {
        if (pool == null) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most two samples sound at the same time.
            pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
            pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                // A status of 0 means the load succeeded; every newly loaded sample is played once
                // here, which is how a first-time play makes its sound.
                if (status == 0) {
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        Integer sample = samples.get(rawRes);
        if (sample != null) {
            pool.play(sample, 1f, 1f, 1, 0, 1f);
        } else {
            // Loading is asynchronous, so this call returns before the sound plays; the listener
            // above plays it when loading completes.
            samples.put(rawRes, pool.load(context.getApplicationContext(), rawRes, 1));
        }
    }

    /**
     * A short vibration in place of the sound.
     */
    public void playFallback() {
        Vibrator vibrator = (Vibrator) PeriApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(300L);
        }
    }

    public synchronized void release() {
        if (pool != null) {
            pool.release();
            pool = null;
        }
        // The map is cleared too, since its sample ids belong to the released pool and mean
        // nothing to a new one.
        samples.clear();
    }
}
