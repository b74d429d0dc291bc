/*
 * Wraps the more-reply layout, whose root view is itself a MoreReplyView, so bind does no child
 * lookups. Both inflate overloads inflate zm_im_more_reply_view and pass the root to bind, which
 * casts it once and stores it in both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MoreReplyView;

public final class ZmImMoreReplyViewBinding implements ViewBinding {
    @NonNull
    public final MoreReplyView moreReplyView;
    @NonNull
    private final MoreReplyView rootView;

    private ZmImMoreReplyViewBinding(@NonNull MoreReplyView rootView, @NonNull MoreReplyView moreReplyView) {
        this.rootView = rootView;
        this.moreReplyView = moreReplyView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MoreReplyView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params while the check below decides
        // attachment; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_im_more_reply_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMoreReplyViewBinding bind(@NonNull View rootView) {
        // A null root is thrown as a NullPointerException with the message "rootView".
        if (rootView != null) {
            // A root of any other class fails here with a ClassCastException, because there is no
            // id lookup that could report it as missing.
            MoreReplyView moreReplyView = (MoreReplyView) rootView;
            return new ZmImMoreReplyViewBinding(moreReplyView, moreReplyView);
        }
        throw new NullPointerException("rootView");
    }
}
