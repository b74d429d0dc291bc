/*
 * Binds the views of a sent text message row whose root is a LinearLayout. Inflation works as for
 * the received row: the row is built without being attached, and is added to a parent only if the
 * caller asks for it. bind resolves the required children by id in a fixed order and stops at the
 * first one that is missing. It casts the root and stores it both as the root and as
 * panelMsgLayout; unlike the received row, it expects no header stub.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageTextSendBinding implements ViewBinding {
    /**
     * This is the same object as panelMsgLayout.
     */
    private final LinearLayout rootView;
    public final AvatarView avatarView;
    public final ImageView imgStatus;
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    public final CommMsgMetaInfoView subMsgMetaView;
    public final CommonEmojiTextView subtxtMessage;
    public final TextView txtMessageEditTimeOld;
    public final ImageView zmMmStarred;

    private ZmMessageTextSendBinding(
        LinearLayout rootView, AvatarView avatarView, ImageView imgStatus, LinearLayout panelMsgLayout, 
        LinearLayout panelTextMessage, ProgressBar progressBar1, CommMsgMetaInfoView subMsgMetaView, 
        CommonEmojiTextView subtxtMessage, TextView txtMessageEditTimeOld, ImageView zmMmStarred
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTimeOld = txtMessageEditTimeOld;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMessageTextSendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so parent only shapes the layout params of the root. Attachment, if
     * requested, happens in a separate step.
     */
    public static ZmMessageTextSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.zm_message_text_send, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which looks only at views below rootView and
     * skips rootView itself. A view of the wrong type makes its cast throw ClassCastException.
     */
    public static ZmMessageTextSendBinding bind(View rootView) {
        int viewId;
        viewId = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarView != null) {
            viewId = R.id.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imgStatus != null) {
                // The root is cast directly because the child lookup never returns rootView
                // itself; a root that is not a LinearLayout throws ClassCastException here.
                LinearLayout panelMsgLayout = (LinearLayout) rootView;
                viewId = R.id.panel_textMessage;
                LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (panelTextMessage != null) {
                    viewId = R.id.progressBar1;
                    ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                    if (progressBar1 != null) {
                        viewId = R.id.subMsgMetaView;
                        CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, viewId);
                        if (subMsgMetaView != null) {
                            viewId = R.id.subtxtMessage;
                            CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (subtxtMessage != null) {
                                viewId = R.id.txtMessage_edit_time_old;
                                TextView txtMessageEditTimeOld = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (txtMessageEditTimeOld != null) {
                                    viewId = R.id.zm_mm_starred;
                                    ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (zmMmStarred != null) {
                                        // panelMsgLayout is passed twice, because the same view
                                        // serves as both the root and the message-layout field.
                                        return new ZmMessageTextSendBinding(
                                            panelMsgLayout, avatarView, imgStatus, panelMsgLayout, 
                                            panelTextMessage, progressBar1, subMsgMetaView, 
                                            subtxtMessage, txtMessageEditTimeOld, zmMmStarred
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if progressBar1 is missing, the chain stops at its fourth check with viewId
        // equal to R.id.progressBar1, and that id's resource name is reported.
        String missingId = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
