package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_item_view_sent_message_new. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmItemViewSentMessageNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final ZMPrismTextView sessionListItemTitleView;

    @NonNull
    public final ZMPrismTextView dateTimeText;

    @NonNull
    public final ZMPrismTextView replyToTv;

    @NonNull
    public final ZMPrismTextView messageText;

    private ZmItemViewSentMessageNewBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismAvatarView avatarView,
            @NonNull ZMPrismTextView sessionListItemTitleView, @NonNull ZMPrismTextView dateTimeText,
            @NonNull ZMPrismTextView replyToTv, @NonNull ZMPrismTextView messageText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.dateTimeText = dateTimeText;
        this.replyToTv = replyToTv;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_item_view_sent_message_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmItemViewSentMessageNewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.avatarView;
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.sessionListItemTitleView;
            ZMPrismTextView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sessionListItemTitleView == null) {
                break missingId;
            }

            id = R.id.dateTimeText;
            ZMPrismTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) {
                break missingId;
            }

            id = R.id.replyToTv;
            ZMPrismTextView replyToTv = ViewBindings.findChildViewById(rootView, id);
            if (replyToTv == null) {
                break missingId;
            }

            id = R.id.messageText;
            ZMPrismTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ZmItemViewSentMessageNewBinding((LinearLayout) rootView, avatarView, sessionListItemTitleView,
                    dateTimeText, replyToTv, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
