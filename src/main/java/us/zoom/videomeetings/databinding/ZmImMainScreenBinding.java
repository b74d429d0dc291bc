/*
 * Binds the main screen layout: a FrameLayout root, which is also exposed as activityRoot, with
 * four required descendants. Both inflate overloads inflate zm_im_main_screen and defer to bind,
 * which checks the children in a fixed order and returns a binding only when all of them are
 * found. The first missing child ends bind with a NullPointerException that names its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.navigation.IMNavigationLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMNavigationFragmentLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmImMainScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout activityRoot;
    @NonNull
    public final IMNavigationLayout imNavigationLayout;
    @NonNull
    public final ZMKeyboardDetector keyboardDetector;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMTipLayer tipLayer;
    @NonNull
    public final ZMNavigationFragmentLayout zmNavigationFragmentLayout;

    /**
     * Private; bind passes the root twice, as rootView and as activityRoot, and the remaining
     * arguments only after their null checks.
     */
    private ZmImMainScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot, @NonNull IMNavigationLayout imNavigationLayout, @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMTipLayer tipLayer, @NonNull ZMNavigationFragmentLayout zmNavigationFragmentLayout) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.imNavigationLayout = imNavigationLayout;
        this.keyboardDetector = keyboardDetector;
        this.tipLayer = tipLayer;
        this.zmNavigationFragmentLayout = zmNavigationFragmentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params while the check below
        // decides attachment; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_im_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMainScreenBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws a
        // ClassCastException at once, before any child is checked.
        FrameLayout activityRoot = (FrameLayout) rootView;
        // id is updated before each lookup so that the throw reports the one that failed; if only
        // tipLayer is missing, id is R.id.tipLayer when the message is built.
        int id = R.id.im_navigation_layout;
        IMNavigationLayout imNavigationLayout = (IMNavigationLayout) ViewBindings.findChildViewById(rootView, id);
        if (imNavigationLayout != null) {
            id = R.id.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = (ZMKeyboardDetector) ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector != null) {
                id = R.id.tipLayer;
                ZMTipLayer tipLayer = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
                if (tipLayer != null) {
                    id = R.id.zm_navigation_fragment_layout;
                    ZMNavigationFragmentLayout zmNavigationFragmentLayout = (ZMNavigationFragmentLayout) ViewBindings.findChildViewById(rootView, id);
                    if (zmNavigationFragmentLayout != null) {
                        return new ZmImMainScreenBinding(activityRoot, activityRoot, imNavigationLayout, keyboardDetector, tipLayer, zmNavigationFragmentLayout);
                    }
                }
            }
        }
        // The message ends with the package:type/entry resource name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
