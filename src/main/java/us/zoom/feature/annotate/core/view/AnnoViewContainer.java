/*
 * FrameLayout that builds and stacks the three annotation texture layers, content at the bottom,
 * animation in the middle and input on top, each filling the container. Show, hide and delegate
 * clearing are applied to every layer in that order; setDelegates gives each layer its own texture
 * delegate.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;

public class AnnoViewContainer extends FrameLayout {

    private AnnoContentView annoContentView;
    private AnnoAnimationView annoAnimationView;
    private AnnoInputView annoInputView;

    public AnnoViewContainer(Context context) {
        this(context, null);
    }

    public AnnoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        createViews(context);
    }

    private void createViews(Context context) {
        // The same MATCH_PARENT params object is passed to all three children, so changing it for
        // one changes it for every layer.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        annoContentView = new AnnoContentView(context);
        addView(annoContentView, layoutParams);
        annoAnimationView = new AnnoAnimationView(context);
        addView(annoAnimationView, layoutParams);
        // Added last, so it draws above the others and receives touch events first.
        annoInputView = new AnnoInputView(context);
        addView(annoInputView, layoutParams);
    }

    private List<AnnoTextureViewBase> getBindingViews() {
        // A new list is built on each call, in stacking order.
        List<AnnoTextureViewBase> list = new ArrayList<>();
        list.add(annoContentView);
        list.add(annoAnimationView);
        list.add(annoInputView);
        return list;
    }

    public void showViews() {
        for (AnnoTextureViewBase textureViewBase : getBindingViews()) {
            if (textureViewBase != null) {
                textureViewBase.show();
            }
        }
    }

    public void hideViews() {
        for (AnnoTextureViewBase textureViewBase : getBindingViews()) {
            if (textureViewBase != null) {
                textureViewBase.hide();
            }
        }
    }

    public void setDelegates(TextureViewDelegate inputDelegate, TextureViewDelegate contentDelegate, TextureViewDelegate animationDelegate) {
        // Argument order is input, content, animation, which differs from the stacking order; each
        // delegate goes into that layer's base delegate field.
        annoInputView.setAnnoTextureViewDelegate(inputDelegate);
        annoContentView.setAnnoTextureViewDelegate(contentDelegate);
        annoAnimationView.setAnnoTextureViewDelegate(animationDelegate);
    }

    public void clearDelegates() {
        for (AnnoTextureViewBase textureViewBase : getBindingViews()) {
            if (textureViewBase != null) {
                textureViewBase.setAnnoTextureViewDelegate(null);
            }
        }
    }
}
