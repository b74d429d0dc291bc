/*
 * Binds the tablet main screen layout: a FrameLayout root, also exposed as activityRoot, with four
 * required descendants. It mirrors ZmImMainScreenBinding, except that an imView child under
 * R.id.imView takes the place of the navigation layout, while the keyboardDetector, tipLayer and
 * zm_navigation_fragment_layout ids are shared. Both inflate overloads inflate
 * zm_im_main_screen_tablet and hand the root to bind, which throws a NullPointerException naming
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.IMView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMNavigationFragmentLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmImMainScreenTabletBinding implements ViewBinding {
    @NonNull
    public final FrameLayout activityRoot;
    @NonNull
    public final IMView imView;
    @NonNull
    public final ZMKeyboardDetector keyboardDetector;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMTipLayer tipLayer;
    @NonNull
    public final ZMNavigationFragmentLayout zmNavigationFragmentLayout;

    private ZmImMainScreenTabletBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot, @NonNull IMView imView, @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMTipLayer tipLayer, @NonNull ZMNavigationFragmentLayout zmNavigationFragmentLayout) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.imView = imView;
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
    public static ZmImMainScreenTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMainScreenTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params while the check below
        // decides attachment; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_im_main_screen_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMainScreenTabletBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a FrameLayout fails with a
        // ClassCastException before any child is checked.
        FrameLayout activityRoot = (FrameLayout) rootView;
        // id tracks the current lookup so the throw names the one that failed; if only the
        // fragment layout is absent, id is R.id.zm_navigation_fragment_layout when the message is
        // built.
        int id = R.id.imView;
        IMView imView = (IMView) ViewBindings.findChildViewById(rootView, id);
        if (imView != null) {
            id = R.id.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = (ZMKeyboardDetector) ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector != null) {
                id = R.id.tipLayer;
                ZMTipLayer tipLayer = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
                if (tipLayer != null) {
                    id = R.id.zm_navigation_fragment_layout;
                    ZMNavigationFragmentLayout zmNavigationFragmentLayout = (ZMNavigationFragmentLayout) ViewBindings.findChildViewById(rootView, id);
                    if (zmNavigationFragmentLayout != null) {
                        // The root goes in twice, as rootView and as activityRoot.
                        return new ZmImMainScreenTabletBinding(activityRoot, activityRoot, imView, keyboardDetector, tipLayer, zmNavigationFragmentLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
