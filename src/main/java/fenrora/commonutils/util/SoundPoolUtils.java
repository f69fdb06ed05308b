/*
 * Process-wide singleton that plays the new-order sound. The first load() builds a one-stream
 * SoundPool and starts loading, and the sound plays from the load callback. Later calls play at
 * once once a load has succeeded.
 */
package fenrora.commonutils.util;

import android.content.Context;
import android.media.SoundPool;

import fenrora.commonutils.R;

/** Plays the new-order sound. */
public class SoundPoolUtils {
    private static SoundPoolUtils instance;

    private SoundPool soundPool;
    private int soundId;

    public static synchronized SoundPoolUtils getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtils();
        }
        return instance;
    }

    /** Loads the order sound on first use and plays it once it is loaded. */
    public void load(Context context) {
        // soundId stays 0 until a load succeeds. A call made while loading, or after a failed
        // load, plays nothing and does not load again.
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                // Status 0 means the sample loaded; any other status leaves soundId at 0.
                if (status == 0) {
                    soundId = sampleId;
                    play();
                }
            });
            // The application context is used so the pool keeps no activity alive.
            soundPool.load(context.getApplicationContext(), R.raw.new_order, 1);
        } else if (soundId != 0) {
            play();
        }
    }

    private void play() {
        // Full volume on both sides, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
