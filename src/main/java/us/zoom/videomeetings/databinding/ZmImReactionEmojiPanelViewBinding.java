/*
 * Binds the reaction emoji panel layout, a LinearLayout root that holds the panel as a descendant
 * under R.id.reaction_emoji_panel_view. Both inflate overloads inflate
 * zm_im_reaction_emoji_panel_view and pass the root to bind, which performs that single lookup and
 * throws a NullPointerException naming the id when it is absent. Unlike ZmImEmojiPanelViewBinding,
 * whose root is the panel itself, the panel here is a child and the root is a separate view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImReactionEmojiPanelViewBinding implements ViewBinding {
    @NonNull
    public final ZmIMEmojiPanelView reactionEmojiPanelView;
    @NonNull
    private final LinearLayout rootView;

    private ZmImReactionEmojiPanelViewBinding(@NonNull LinearLayout rootView, @NonNull ZmIMEmojiPanelView reactionEmojiPanelView) {
        this.rootView = rootView;
        this.reactionEmojiPanelView = reactionEmojiPanelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params while the check below
        // decides attachment; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.zm_im_reaction_emoji_panel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImReactionEmojiPanelViewBinding bind(@NonNull View rootView) {
        int id = R.id.reaction_emoji_panel_view;
        ZmIMEmojiPanelView reactionEmojiPanelView = (ZmIMEmojiPanelView) ViewBindings.findChildViewById(rootView, id);
        if (reactionEmojiPanelView != null) {
            // The LinearLayout cast comes only after the panel is found, so a root of another type
            // fails with a ClassCastException rather than the missing-view message.
            return new ZmImReactionEmojiPanelViewBinding((LinearLayout) rootView, reactionEmojiPanelView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
