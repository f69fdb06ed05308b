/*
 * Covers an activity with a full-screen picture and a skip button that counts down once a second.
 * showSplashView adds the view over the activity's content and posts the first tick a second
 * later; each tick lowers the count and posts itself again until the count reaches zero. A tick
 * reaching zero or a click on skip both go through dismiss(). It removes the view, stops the
 * ticking and tells the listener, and does this at most once.
 */
package fenrora.commonutils.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A full-screen splash picture over an activity, with a skip button that counts the seconds down. */
public class SplashView extends FrameLayout {

    /**
     * dismiss() calls onSplashViewDismiss and then onsplashViewEnd, in that order; initiative is
     * true only for a skip click.
     */
    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl, String actionType);

        void onSplashViewDismiss(boolean initiative);

        void onsplashViewEnd();
    }

    /**
     * A Handler bound to the thread that builds the view, so the ticks and dismiss run on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final TextView skipButton;
    private final OnSplashViewActionListener listener;
    private int seconds;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // With seconds = 3, the first tick shows 2, the second shows 1 and the third reaches 0
            // and dismisses without showing 0, so the splash lasts three seconds. A start value of
            // 1 or less dismisses at the first tick.
            if (--seconds <= 0) {
                dismiss(false);
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int imageRes, OnSplashViewActionListener listener) {
        super(activity);
        this.seconds = seconds;
        this.listener = listener;
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(imageRes);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipButton = new TextView(activity);
        skipButton.setTextColor(Color.WHITE);
        // ARGB black with alpha 0x99, about 60% opaque, so the picture shows through.
        skipButton.setBackgroundColor(0x99000000);
        skipButton.setPadding(32, 16, 32, 16);
        skipButton.setOnClickListener(v -> dismiss(true));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(0, 48, 48, 0);
        addView(skipButton, params);
        // Shows the full start count at once, before the first tick lowers it.
        showSeconds();
    }

    public static void showSplashView(Activity activity, int seconds, int imageRes, OnSplashViewActionListener listener) {
        SplashView splashView = new SplashView(activity, seconds, imageRes, listener);
        activity.addContentView(splashView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        splashView.handler.postDelayed(splashView.countDown, 1000);
    }

    private void showSeconds() {
        skipButton.setText("跳过 " + seconds);
    }

    private void dismiss(boolean initiative) {
        // Already removed: a late tick or a second click does nothing, so the listener hears only
        // once.
        if (getParent() == null) {
            return;
        }
        // Drops a pending tick so it can't fire after the view is gone.
        handler.removeCallbacks(countDown);
        ((ViewGroup) getParent()).removeView(this);
        listener.onSplashViewDismiss(initiative);
        listener.onsplashViewEnd();
    }
}
