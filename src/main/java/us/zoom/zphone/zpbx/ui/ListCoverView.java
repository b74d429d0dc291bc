package us.zoom.zphone.zpbx.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase;

/**
 * The call history list's expandable cover: it lies over a selected list item and grows from the
 * item's (collapsed) height to the content's (expanded) height, and shrinks back when dismissed
 * smoothly. Subclasses measure their content and set both heights.
 */
public class ListCoverView extends FrameLayout {

    /** The cover's owner: measures the content for a phase, and is told when the content asks to close. */
    public interface CoverViewUIController {
        void setDynamicHeight(@NonNull ExpandPhase expandPhase);

        void onCoverDismissed();
    }

    /** Told when a part inside the cover changes its height (e.g. its content arrived). */
    public interface ExpandCallback {
        void onPhaseChanged(@NonNull ExpandPhase expandPhase, boolean animate);
    }

    private static final long ANIMATION_DURATION = 300;

    protected boolean mShow = false;
    @Nullable
    protected View mSelectListItemView;
    @Nullable
    protected View mCoverContentView;
    @Nullable
    protected View mDragView;

    private int mCollapsedHeight;
    private int mExpandedHeight;
    private boolean mStartDuringShow = false;
    @Nullable
    private ValueAnimator mAnimator;

    public ListCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ListCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /** Puts the content into the cover, over the selected list item; the drag view is the item's handle, if any. */
    public void setViews(@NonNull View coverContentView, @NonNull View selectListItemView, @Nullable View dragView) {
        if (mCoverContentView != coverContentView) {
            if (mCoverContentView != null) {
                removeView(mCoverContentView);
            }
            if (coverContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) coverContentView.getParent()).removeView(coverContentView);
            }
            addView(coverContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mCoverContentView = coverContentView;
        mSelectListItemView = selectListItemView;
        mDragView = dragView;
    }

    public int getCollapsedHeight() {
        return mCollapsedHeight;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        mCollapsedHeight = collapsedHeight;
    }

    public int getExpandedHeight() {
        return mExpandedHeight;
    }

    public void setExpandedHeight(int expandedHeight) {
        mExpandedHeight = expandedHeight;
    }

    /** The next start() grows the cover while it is already shown (its content changed), instead of opening it. */
    public void setStartDuringShow() {
        mStartDuringShow = true;
    }

    /** Opens the cover: it shows at the collapsed height and grows to the expanded height. */
    public void start() {
        boolean duringShow = mStartDuringShow && mShow;
        mStartDuringShow = false;
        mShow = true;
        setVisibility(View.VISIBLE);
        animateHeight(duringShow ? getHeightNow() : mCollapsedHeight, mExpandedHeight);
    }

    /** Closes the cover at once. */
    public void dismiss() {
        cancelAnimation();
        mShow = false;
        mStartDuringShow = false;
        setVisibility(View.GONE);
    }

    /** Shrinks the cover back to the collapsed height, then hides it. */
    public void dismissSmooth() {
        if (!mShow || getVisibility() != View.VISIBLE) {
            dismiss();
            return;
        }
        mShow = false;
        animateHeight(getHeightNow(), mCollapsedHeight);
    }

    /** Called when a show or hide animation ends (mShow tells which); a hide leaves the cover hidden. */
    public void onAnimationEnded() {
        if (!mShow) {
            setVisibility(View.GONE);
        }
    }

    private int getHeightNow() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height >= 0 ? params.height : getHeight();
    }

    private void setHeightNow(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            setLayoutParams(params);
        }
    }

    private void cancelAnimation() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void animateHeight(int from, int to) {
        cancelAnimation();
        setHeightNow(from);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> setHeightNow((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                    onAnimationEnded();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }
}
