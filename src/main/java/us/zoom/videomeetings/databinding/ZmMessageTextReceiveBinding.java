/*
 * Binds the views of a received text message row whose root is a LinearLayout. The row is inflated
 * without being attached, or optionally added to a parent, and bind then resolves each required
 * child by id in a fixed order, stopping at the first one that is missing. The root is not looked
 * up; it is cast and stored twice, once as the root and once as panelMsgLayout. The private
 * constructor stores the resolved views in public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class ZmMessageTextReceiveBinding implements ViewBinding {
    /**
     * This is the same object as panelMsgLayout, so getRoot() and panelMsgLayout always return one
     * view.
     */
    private final LinearLayout rootView;
    public final AvatarView avatarView;
    public final ImageView imgStatus;
    /**
     * This holds the ViewStub itself. After the stub is inflated it leaves the hierarchy, but this
     * field still points to the stub.
     */
    public final ViewStub messageHeader;
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    public final CommMsgMetaInfoView subMsgMetaView;
    public final CommonEmojiTextView subtxtMessage;
    public final TextView txtMessageEditTimeOld;
    public final ImageView zmMmStarred;

    private ZmMessageTextReceiveBinding(
        LinearLayout rootView, AvatarView avatarView, ImageView imgStatus, ViewStub messageHeader, 
        LinearLayout panelMsgLayout, LinearLayout panelTextMessage, ProgressBar progressBar1, 
        CommMsgMetaInfoView subMsgMetaView, CommonEmojiTextView subtxtMessage, 
        TextView txtMessageEditTimeOld, ImageView zmMmStarred
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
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

    public static ZmMessageTextReceiveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params during inflation, because attachToRoot is
     * false. Attaching is done in a separate step afterwards.
     */
    public static ZmMessageTextReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.zm_message_text_receive, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * ViewBindings.findChildViewById searches only below rootView and does not match rootView
     * itself. Each cast throws ClassCastException if the view found is of another type.
     */
    public static ZmMessageTextReceiveBinding bind(View rootView) {
        int viewId;
        viewId = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarView != null) {
            viewId = R.id.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imgStatus != null) {
                viewId = R.id.messageHeader;
                ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, viewId);
                if (messageHeader != null) {
                    // The root cannot be found by findChildViewById, which skips rootView, so it
                    // is cast here directly. This cast throws ClassCastException if the root is
                    // not a LinearLayout.
                    LinearLayout panelMsgLayout = (LinearLayout) rootView;
                    // viewId is left unchanged by the cast above and is set again here, so a
                    // failure further on still reports the correct id.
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
                                            // The root appears twice in this argument list, once
                                            // as rootView and once as panelMsgLayout.
                                            return new ZmMessageTextReceiveBinding(
                                                panelMsgLayout, avatarView, imgStatus, messageHeader, panelMsgLayout,
                                                panelTextMessage, progressBar1, subMsgMetaView, subtxtMessage,
                                                txtMessageEditTimeOld, zmMmStarred
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if subMsgMetaView is missing, viewId is R.id.subMsgMetaView when the chain
        // ends, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(viewId);

        // A missing view fails here at bind time, with the name of its id in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
