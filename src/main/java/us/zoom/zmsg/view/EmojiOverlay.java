/*
 * Puts a full-screen FloatingEmojisView over an activity's content and later removes it. The
 * builder collects the activity and the drawables, and build() refuses a null activity or an empty
 * list. show() finds or creates a wrapper FrameLayout with a fixed id under the content view,
 * raises it, adds a new emoji view and feeds it every drawable. dismiss() stops and clears that
 * view, detaches it and clears both fields, while pause() only freezes the animation.
 */
package us.zoom.zmsg.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;


import us.zoom.videomeetings.R;

public class EmojiOverlay {

    private FloatingEmojisView emojisView;
    private FrameLayout wrapperLayout;
    /**
     * The builder is kept by reference, so drawables added to it after build() still reach the
     * view on the next show().
     */
    private final EmojiOverlayBuilder builder;

    public EmojiOverlay(EmojiOverlayBuilder builder) {
        this.builder = builder;
    }

    public FloatingEmojisView show() {
        ViewGroup contentView = builder.getActivity().findViewById(android.R.id.content);
        // Reusing the wrapper found by id lets repeated shows share one container instead of
        // stacking new wrappers under the content view.
        wrapperLayout = builder.getActivity().findViewById(R.id.floatingEmojisViewWrapper);
        if (wrapperLayout == null) {
            wrapperLayout = new FrameLayout(builder.getActivity());
            wrapperLayout.setId(R.id.floatingEmojisViewWrapper);
            // 添加到content上
            contentView.addView(wrapperLayout);
        }
        emojisView = new FloatingEmojisView(builder.getActivity());
        // 放最顶层
        wrapperLayout.bringToFront();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        // 添加到wrap layout上
        wrapperLayout.addView(emojisView, layoutParams);
        // Drawables go in builder order, and a drawable added twice is added to the view twice.
        for (Drawable drawable : builder.getDrawables()) {
            emojisView.addEmoji(drawable);
        }
        return emojisView;
    }

    public void dismiss() {
        // Calling dismiss before show, or a second time, does nothing, because the fields are
        // nulled at the end.
        if (emojisView == null) {
            return;
        }
        // 停止动画
        emojisView.stopAnimation();
        emojisView.clearEmojis();
        Activity contextActivity = builder.getActivity();
        if (contextActivity != null) {
            ViewGroup activityView = contextActivity.findViewById(android.R.id.content);
            activityView.removeView(emojisView);
            activityView.removeView(wrapperLayout);
        }
        // Clearing both fields turns later pause() and dismiss() calls into no-ops until show()
        // runs again.
        wrapperLayout = null;
        emojisView = null;
    }

    public void pause() {
        if (emojisView != null) {
            emojisView.pauseAnimation();
        }
    }

    public static class EmojiOverlayBuilder {
        private final List<Drawable> drawables = new ArrayList<>();
        private final Activity activity;

        public EmojiOverlayBuilder(Activity activity) {
            this.activity = activity;
        }

        public EmojiOverlay build() {
            if (activity == null) {
                throw new RuntimeException("activity is null!");
            }
            if (drawables.isEmpty()) {
                throw new RuntimeException("no emojis!");
            }
            return new EmojiOverlay(this);
        }

        public Activity getActivity() {
            return activity;
        }

        public List<Drawable> getDrawables() {
            return drawables;
        }

        public EmojiOverlayBuilder addDrawable(Drawable drawable) {
            drawables.add(drawable);
            return this;
        }

        public EmojiOverlayBuilder addDrawableRes(int res) {
            // With a null activity the resource is skipped, and build() then throws if nothing
            // else was added.
            Context context = activity;
            if (context != null) {
                drawables.add(context.getDrawable(res));
            }
            return this;
        }
    }
}
