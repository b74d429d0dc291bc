/*
 * Wraps the emoji panel layout, whose root view is itself the panel, so bind needs no child
 * lookups. Both inflate overloads inflate zm_im_emoji_panel_view and pass the result to bind,
 * which casts the root and stores it in both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImEmojiPanelViewBinding implements ViewBinding {
    @NonNull
    public final ZmIMEmojiPanelView panelEmojiPanelView;
    @NonNull
    private final ZmIMEmojiPanelView rootView;

    private ZmImEmojiPanelViewBinding(@NonNull ZmIMEmojiPanelView rootView, @NonNull ZmIMEmojiPanelView panelEmojiPanelView) {
        this.rootView = rootView;
        this.panelEmojiPanelView = panelEmojiPanelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZmIMEmojiPanelView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params while the check below decides
        // attachment; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_im_emoji_panel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding bind(@NonNull View rootView) {
        // A null root is thrown as a NullPointerException with the message "rootView"
        // instead of a missing-id message.
        if (rootView != null) {
            // A root of any other class fails this cast with a ClassCastException, since there is
            // no lookup that could report a missing id.
            ZmIMEmojiPanelView zmIMEmojiPanelView = (ZmIMEmojiPanelView) rootView;
            return new ZmImEmojiPanelViewBinding(zmIMEmojiPanelView, zmIMEmojiPanelView);
        }
        throw new NullPointerException("rootView");
    }
}
