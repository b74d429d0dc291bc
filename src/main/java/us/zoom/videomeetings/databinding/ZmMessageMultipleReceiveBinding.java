/*
 * Binds the zm_message_multiple_receive layout to sixteen public view fields: fifteen children
 * found by id below the root, plus the root itself. Either inflate overload builds the tree and
 * passes it to bind, which checks every required child before calling the private constructor. The
 * first child it cannot find ends binding with an exception naming that id. The references are set
 * once and are not refreshed if the hierarchy changes.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMultipleReceiveBinding implements ViewBinding {
    /**
     * Holds the same object as panelMsgLayout, since bind passes the cast root for both.
     */
    private final LinearLayout rootView;
    public final AvatarView avatarView;
    public final ImageView imgStatus;
    /**
     * Like stubFileCardContainer, this holds a ViewStub placeholder; after inflation the stub
     * leaves the hierarchy, so the inflated header must be taken from the stub's inflate() result.
     */
    public final ViewStub messageHeader;
    public final MessageMultiFileLayout multiFileLayout;
    public final MessageMultiImageLayout multiLayout;
    public final AdaptWidthLinearLayout panelLinkPreview;
    /**
     * This is the root view itself, not a looked-up child.
     */
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    public final MessageRestrictionFileLayout restrictionFileLayout;
    public final ViewStub stubFileCardContainer;
    public final CommMsgMetaInfoView subMsgMetaView;
    public final CommonEmojiTextView subtxtMessage;
    public final TextView txtMessageEditTime;
    public final WhiteboardPreviewLayout whiteboardPreviewLayout;
    public final ImageView zmMmStarred;

    /**
     * Private, so instances come only from bind once all lookups have passed; the arguments are
     * stored unchecked.
     */
    private ZmMessageMultipleReceiveBinding(LinearLayout rootView, AvatarView avatarView, ImageView imgStatus, ViewStub messageHeader, MessageMultiFileLayout multiFileLayout, MessageMultiImageLayout multiLayout, AdaptWidthLinearLayout panelLinkPreview, LinearLayout panelMsgLayout, LinearLayout panelTextMessage, ProgressBar progressBar1, MessageRestrictionFileLayout restrictionFileLayout, ViewStub stubFileCardContainer, CommMsgMetaInfoView subMsgMetaView, CommonEmojiTextView subtxtMessage, TextView txtMessageEditTime, WhiteboardPreviewLayout whiteboardPreviewLayout, ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.multiFileLayout = multiFileLayout;
        this.multiLayout = multiLayout;
        this.panelLinkPreview = panelLinkPreview;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.restrictionFileLayout = restrictionFileLayout;
        this.stubFileCardContainer = stubFileCardContainer;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTime = txtMessageEditTime;
        this.whiteboardPreviewLayout = whiteboardPreviewLayout;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root layout_* attributes are ignored and the view stays
     * detached for the caller to add.
     */
    public static ZmMessageMultipleReceiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmMessageMultipleReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root rather than parent,
        // while parent still supplies the layout params type.
        View root = inflater.inflate(R.layout.zm_message_multiple_receive, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, and each id must resolve below it to the declared type, or
     * a ClassCastException is thrown. The root's own id is not searched.
     */
    public static ZmMessageMultipleReceiveBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // id is set before each lookup, and a break skips the return to reach the throw. For
        // example, if the first six lookups succeed but panel_textMessage is absent, id holds
        // R.id.panel_textMessage and the message names it.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.messageHeader;
            ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.multiFileLayout;
            MessageMultiFileLayout multiFileLayout = (MessageMultiFileLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout == null) {
                break missingId;
            }

            id = R.id.multiLayout;
            MessageMultiImageLayout multiLayout = (MessageMultiImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }

            id = R.id.panelLinkPreview;
            AdaptWidthLinearLayout panelLinkPreview = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelLinkPreview == null) {
                break missingId;
            }

            // The root cast runs after six successful lookups. If the root is not a LinearLayout,
            // this throws ClassCastException instead of the missing-view exception.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.panel_textMessage;
            LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.restrictionFileLayout;
            MessageRestrictionFileLayout restrictionFileLayout = (MessageRestrictionFileLayout) ViewBindings.findChildViewById(rootView, id);
            if (restrictionFileLayout == null) {
                break missingId;
            }

            id = R.id.stubFileCardContainer;
            ViewStub stubFileCardContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubFileCardContainer == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.subtxtMessage;
            CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtxtMessage == null) {
                break missingId;
            }

            id = R.id.txtMessage_edit_time;
            TextView txtMessageEditTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMessageEditTime == null) {
                break missingId;
            }

            id = R.id.whiteboardPreviewLayout;
            WhiteboardPreviewLayout whiteboardPreviewLayout = (WhiteboardPreviewLayout) ViewBindings.findChildViewById(rootView, id);
            if (whiteboardPreviewLayout == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Argument order must match the constructor. Several arguments share a type
            // (LinearLayout, ImageView, ViewStub, TextView), so a swap would compile but bind the
            // wrong views.
            return new ZmMessageMultipleReceiveBinding(panelMsgLayout, avatarView, imgStatus,
                    messageHeader, multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout, panelTextMessage,
                    progressBar1, restrictionFileLayout, stubFileCardContainer, subMsgMetaView, subtxtMessage,
                    txtMessageEditTime, whiteboardPreviewLayout, zmMmStarred);
        }
        // getResourceName gives the id's full package:type/entry name. A NullPointerException
        // signals a required view that is absent, though no null is dereferenced here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
