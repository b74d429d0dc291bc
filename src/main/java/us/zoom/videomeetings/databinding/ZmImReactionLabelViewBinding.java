/*
 * Wraps the reaction label layout, whose root view is itself a ReactionLabelView, so bind needs no
 * child lookups. Both inflate overloads inflate zm_im_reaction_label_view and hand the root to
 * bind, which casts it once and stores it in both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ReactionLabelView;

public final class ZmImReactionLabelViewBinding implements ViewBinding {
    @NonNull
    public final ReactionLabelView labelView;
    @NonNull
    private final ReactionLabelView rootView;

    private ZmImReactionLabelViewBinding(@NonNull ReactionLabelView rootView, @NonNull ReactionLabelView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ReactionLabelView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params while the check below decides
        // attachment; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_im_reaction_label_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImReactionLabelViewBinding bind(@NonNull View rootView) {
        // A null root is thrown as a NullPointerException with the message "rootView".
        if (rootView != null) {
            // A root of any other class fails this cast with a ClassCastException; no missing-id
            // message is possible here.
            ReactionLabelView reactionLabelView = (ReactionLabelView) rootView;
            return new ZmImReactionLabelViewBinding(reactionLabelView, reactionLabelView);
        }
        throw new NullPointerException("rootView");
    }
}
