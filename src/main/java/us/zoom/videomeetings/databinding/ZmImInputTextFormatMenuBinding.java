/*
 * Binds the text format menu layout, a LinearLayout root holding five required descendants, to
 * typed fields. Both inflate overloads inflate zm_im_input_text_format_menu and pass the root to
 * bind, which can also be called on a root inflated elsewhere. bind looks each child up in a fixed
 * order and returns a binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.textmenu.ShadowRichTextToolbar;

public final class ZmImInputTextFormatMenuBinding implements ViewBinding {
    @NonNull
    public final ImageView cancelFormatImage;
    @NonNull
    public final ImageView leftShadowIamge;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView rightShadowIamge;
    @NonNull
    public final FrameLayout toolParentLayout;
    @NonNull
    public final ShadowRichTextToolbar toolbarLayout;

    /**
     * Private, so only bind creates instances; the three ImageView parameters must keep this
     * order, because swapping them would still compile but bind the wrong images.
     */
    private ZmImInputTextFormatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelFormatImage, @NonNull ImageView leftShadowIamge, @NonNull ImageView rightShadowIamge, @NonNull FrameLayout toolParentLayout, @NonNull ShadowRichTextToolbar toolbarLayout) {
        this.rootView = rootView;
        this.cancelFormatImage = cancelFormatImage;
        this.leftShadowIamge = leftShadowIamge;
        this.rightShadowIamge = rightShadowIamge;
        this.toolParentLayout = toolParentLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params while the check below
        // decides attachment; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.zm_im_input_text_format_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the throw names the one that came back null. For
        // example, if toolParentLayout is missing, the three image lookups succeed, id becomes
        // R.id.toolParentLayout, and that name ends the message.
        int id = R.id.cancelFormatImage;
        ImageView cancelFormatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cancelFormatImage != null) {
            id = R.id.leftShadowIamge;
            ImageView leftShadowIamge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftShadowIamge != null) {
                id = R.id.rightShadowIamge;
                ImageView rightShadowIamge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightShadowIamge != null) {
                    id = R.id.toolParentLayout;
                    FrameLayout toolParentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (toolParentLayout != null) {
                        id = R.id.toolbarLayout;
                        ShadowRichTextToolbar toolbarLayout = (ShadowRichTextToolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbarLayout != null) {
                            // The root is cast to LinearLayout only after every child is found, so
                            // a root of another type surfaces as a ClassCastException rather than
                            // a missing-view message.
                            return new ZmImInputTextFormatMenuBinding((LinearLayout) rootView, cancelFormatImage, leftShadowIamge, rightShadowIamge, toolParentLayout, toolbarLayout);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
