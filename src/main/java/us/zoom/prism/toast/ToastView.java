/*
 * Supplies the content view for a Material transient bottom bar. The constructor inflates the
 * prism toast layout against this view, keeps its icon, title, message, link, action and close
 * children in fields, and pads all sides equally. Callers set up those children through the
 * getters. The bar later calls the two content callbacks, which fade only the children that are
 * VISIBLE at that moment, so a child hidden beforehand stays out of the animation.
 */
package us.zoom.prism.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrismToastLayoutBinding;

public final class ToastView extends ZMPrismConstraintLayout implements BaseTransientBottomBar.ContentViewCallback {
    public static final int DEFAULT_STYLE_ID = 8;
    /**
     * One interpolator instance is shared by every child fade, in both directions.
     */
    private final FastOutSlowInInterpolator interpolator;
    private final ZMPrismButton linkButton;
    private final ZMPrismButton actionButton;
    private final ZMPrismButton closeButton;
    private final ZMPrismImageView iconView;
    private final ZMPrismTextView titleView;
    private final ZMPrismTextView messageView;

    public ToastView(Context context) {
        super(context, null, 0);
        this.interpolator = new FastOutSlowInInterpolator();
        // The binding is inflated against this view, and each child reference below is read from
        // it and checked through getClass, which throws NullPointerException on a null view.
        ZmPrismToastLayoutBinding binding = ZmPrismToastLayoutBinding.inflate(LayoutInflater.from(context), this);
        binding.getClass();
        ZMPrismImageView icon = binding.icon;
        icon.getClass();
        this.iconView = icon;
        ZMPrismTextView title = binding.title;
        title.getClass();
        this.titleView = title;
        ZMPrismTextView message = binding.message;
        message.getClass();
        this.messageView = message;
        ZMPrismButton link = binding.link;
        link.getClass();
        this.linkButton = link;
        ZMPrismButton action = binding.action;
        action.getClass();
        this.actionButton = action;
        ZMPrismButton close = binding.close;
        close.getClass();
        this.closeButton = close;
        // The horizontal padding dimension is applied to all four sides, so top and bottom padding
        // equal left and right.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_padding);
        setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
    }

    public final ZMPrismButton getAction() {
        return this.actionButton;
    }

    public final ZMPrismButton getClose() {
        return this.closeButton;
    }

    public final ZMPrismImageView getIcon() {
        return this.iconView;
    }

    public final ZMPrismButton getLink() {
        return this.linkButton;
    }

    public final ZMPrismTextView getMessage() {
        return this.messageView;
    }

    public final ZMPrismTextView getTitle() {
        return this.titleView;
    }

    @Override // com.google.android.material.snackbar.ContentViewCallback
    public void animateContentIn(int delay, int duration) {
        // Fades in every visible child view
        Iterator it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            View view = (View)it.next();
            if (view.getVisibility() == View.VISIBLE) {
                // Alpha is reset to 0 before animating so the fade starts fully transparent even
                // if an earlier animation left the view partly faded; the start delay counts from
                // this call.
                view.setAlpha(0.0f);
                view.animate().alpha(1.0f).setDuration(duration).setInterpolator(this.interpolator).setStartDelay(delay).start();
            }
        }
    }

    @Override // com.google.android.material.snackbar.ContentViewCallback
    public void animateContentOut(int delay, int duration) {
        // Fades out every visible child view
        Iterator it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            View view = (View)it.next();
            if (view.getVisibility() == View.VISIBLE) {
                // Setting alpha to 1 first makes the fade-out cover the full 1-to-0 range, even if
                // the view was still in the middle of a fade-in.
                view.setAlpha(1.0f);
                view.animate().alpha(0.0f).setDuration(duration).setInterpolator(this.interpolator).setStartDelay(delay).start();
            }
        }
    }
}
