package us.zoom.zmsg.view.floatingtext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (such as "+1" on a reaction) that rises from a view and fades out, then goes
 * away by itself.
 */
public class FloatingTextView {

    private static final long DURATION_MS = 800;
    private static final float RISE_DP = 32f;

    private final Activity activity;
    private final CharSequence text;
    private final int textColor;
    private PopupWindow popup;
    private TextView textView;
    private AnimatorSet animator;

    private FloatingTextView(Builder builder) {
        this.activity = builder.activity;
        this.text = builder.text;
        this.textColor = builder.textColor;
    }

    /** Makes the text's window; show() puts it on screen. */
    public void create() {
        textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(14f);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
    }

    /** Shows the text centred above the anchor and lets it rise and fade. */
    public void show(View anchor) {
        if (popup == null || anchor == null || activity.isFinishing()) {
            return;
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        int y = location[1] - textView.getMeasuredHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        float rise = RISE_DP * activity.getResources().getDisplayMetrics().density;
        animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f));
        animator.setDuration(DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        animator.start();
    }

    /** Takes the text off screen at once. */
    public void dismiss() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static class Builder {

        private final Activity activity;
        private CharSequence text;
        private int textColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextView build() {
            return new FloatingTextView(this);
        }
    }
}
