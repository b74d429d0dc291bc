package us.zoom.zmsg.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Emojis floating up over the screen (EmojiOverlay puts it on top of an activity): each added
 * emoji rises from the bottom at its own place and pace, drifting a little sideways, and starts
 * again from the bottom until the animation stops.
 */
public class FloatingEmojisView extends View {

    private static final long CYCLE_MS = 3000L;
    private static final int EMOJI_SIZE_DP = 36;

    /** One floating emoji: its picture, where it rises (a fraction of the width), its pace and its start. */
    private static final class FloatingEmoji {
        final Drawable drawable;
        final float x;
        final float speed;
        final float phase;

        FloatingEmoji(Drawable drawable, float x, float speed, float phase) {
            this.drawable = drawable;
            this.x = x;
            this.speed = speed;
            this.phase = phase;
        }
    }

    private final List<FloatingEmoji> emojis = new ArrayList<>();
    private final Random random = new Random();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final int emojiSize;

    public FloatingEmojisView(Context context) {
        super(context);
        emojiSize = Math.round(EMOJI_SIZE_DP * context.getResources().getDisplayMetrics().density);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    /** Adds an emoji to the ones floating; the animation starts (or goes on) with it. */
    public void addEmoji(@NonNull Drawable drawable) {
        emojis.add(new FloatingEmoji(drawable, random.nextFloat(), 0.6f + random.nextFloat() * 0.8f, random.nextFloat()));
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Holds the emojis where they are until the animation resumes with the next added emoji. */
    public void pauseAnimation() {
        animator.pause();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public void clearEmojis() {
        emojis.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float fraction = (Float) animator.getAnimatedValue();
        int width = getWidth();
        int height = getHeight();
        for (FloatingEmoji emoji : emojis) {
            float progress = (fraction * emoji.speed + emoji.phase) % 1f;
            float drift = (float) Math.sin(progress * Math.PI * 2) * emojiSize / 2f;
            int left = Math.round(emoji.x * Math.max(0, width - emojiSize) + drift);
            int top = Math.round(height - progress * (height + emojiSize));
            emoji.drawable.setBounds(left, top, left + emojiSize, top + emojiSize);
            emoji.drawable.draw(canvas);
        }
    }
}
