package app.deeplink;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Feedback for a scanned code: a short beep on the notification stream and a short vibration.
 */
public final class HapticFeedback {

    private static final int BEEP_MILLIS = 150;
    private static final int VIBRATE_MILLIS = 100;

    private HapticFeedback() {
    }

    public static void beepAndVibrate(Context context) {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,
                ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
        // startTone returns at once: the generator is released once the beep has played
        new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, BEEP_MILLIS);

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }
}
