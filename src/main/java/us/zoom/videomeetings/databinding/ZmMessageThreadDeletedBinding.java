/*
 * Binds the views of a deleted-thread message row: an avatar, a header stub, a text panel, an
 * emoji-capable text view and a star image. The layout is inflated straight into a caller-supplied
 * parent, which then serves as the root. bind looks up the five required children in a fixed
 * order, and a missing one stops it with an error naming that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMessageThreadDeletedBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, not a view created by the layout.
     */
    private final View rootView;
    public final AvatarView avatarView;
    /**
     * This keeps the ViewStub reference even after the stub has been inflated and removed from the
     * hierarchy.
     */
    public final ViewStub messageHeader;
    public final LinearLayout panelTextMessage;
    public final CommonEmojiTextView subtxtMessage;
    public final ImageView zmMmStarred;

    private ZmMessageThreadDeletedBinding(
        View rootView, AvatarView avatarView, ViewStub messageHeader, LinearLayout panelTextMessage, 
        CommonEmojiTextView subtxtMessage, ImageView zmMmStarred
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.messageHeader = messageHeader;
        this.panelTextMessage = panelTextMessage;
        this.subtxtMessage = subtxtMessage;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected up front. Otherwise the two-argument inflate attaches the views to
     * parent, and bind(parent) searches them there, so getRoot() returns parent.
     */
    public static ZmMessageThreadDeletedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.zm_message_thread_deleted, parent);

            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }

    /**
     * ViewBindings.findChildViewById searches only below rootView. A cast throws
     * ClassCastException if an id belongs to another view type.
     */
    public static ZmMessageThreadDeletedBinding bind(View rootView) {
        int viewId;
        viewId = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarView != null) {
            viewId = R.id.messageHeader;
            ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, viewId);
            if (messageHeader != null) {
                viewId = R.id.panel_textMessage;
                LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (panelTextMessage != null) {
                    viewId = R.id.subtxtMessage;
                    CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (subtxtMessage != null) {
                        viewId = R.id.zm_mm_starred;
                        ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (zmMmStarred != null) {
                            return new ZmMessageThreadDeletedBinding(rootView, avatarView, messageHeader, panelTextMessage, subtxtMessage, zmMmStarred);
                        }
                    }
                }
            }
        }

        // Example: if panel_textMessage is missing, viewId is R.id.panel_textMessage when the
        // chain ends, so the message names that id and not one checked earlier.
        String missingId = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
