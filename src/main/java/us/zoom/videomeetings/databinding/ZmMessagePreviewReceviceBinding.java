/*
 * Binds a received-message preview layout whose top level is merged straight into a
 * caller-supplied parent, so that parent becomes the binding's root. inflate adds the layout's
 * children to the parent and then hands the parent to bind. bind looks up twelve required children
 * one at a time in a fixed order and builds the holder only if every lookup succeeds. The first
 * missing id stops the chain and is reported by resource name in a NullPointerException, so a
 * partly filled binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePreviewReceviceBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever view bind received; after
     * inflate it is the parent ViewGroup.
     */
    private final View rootView;

    public final AvatarView avatarView;

    public final LinearLayout bodyLayout;

    public final ImageView imgStatus;

    /**
     * Holds the ViewStub itself; once the stub is inflated it is replaced in the hierarchy, so
     * this field then no longer points at the displayed header.
     */
    public final ViewStub messageHeader;

    public final AdaptWidthLinearLayout panelLinkPreview;

    public final ConstraintLayout panelPreviewContain;

    public final LinearLayout panelTextMessage;

    public final CommMsgMetaInfoView subMsgMetaView;

    public final CommonEmojiTextView subtxtMessage;

    public final TextView txtMessageEditTimeOld;

    public final WhiteboardPreviewLayout whiteboardPreviewLayout;

    public final ImageView zmMmStarred;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so none of the public
     * fields are null.
     */
    private ZmMessagePreviewReceviceBinding(View rootView, AvatarView avatarView, LinearLayout bodyLayout, ImageView imgStatus, ViewStub messageHeader, AdaptWidthLinearLayout panelLinkPreview, ConstraintLayout panelPreviewContain, LinearLayout panelTextMessage, CommMsgMetaInfoView subMsgMetaView, CommonEmojiTextView subtxtMessage, TextView txtMessageEditTimeOld, WhiteboardPreviewLayout whiteboardPreviewLayout, ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bodyLayout = bodyLayout;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelLinkPreview = panelLinkPreview;
        this.panelPreviewContain = panelPreviewContain;
        this.panelTextMessage = panelTextMessage;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTimeOld = txtMessageEditTimeOld;
        this.whiteboardPreviewLayout = whiteboardPreviewLayout;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required because the layout is attached to it during inflation and then looked
     * up from it. A null parent throws a NullPointerException named "parent" instead.
     */
    public static ZmMessagePreviewReceviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The return value is not needed, because with a non-null root the inflater returns
            // that same root, which is what bind receives.
            layoutInflater.inflate(R.layout.zm_message_preview_recevice, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static ZmMessagePreviewReceviceBinding bind(View view) {
        // i tracks the id being checked; if bodyLayout is absent, the message reports that id's
        // resource name and the later ids are never looked up.
        int i = R.id.avatarView;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.bodyLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.imgStatus;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.messageHeader;
                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                    if (viewStub != null) {
                        i = R.id.panelLinkPreview;
                        AdaptWidthLinearLayout adaptWidthLinearLayout = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(view, i);
                        if (adaptWidthLinearLayout != null) {
                            i = R.id.panelPreviewContain;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout != null) {
                                // Snake-case ids such as panel_textMessage,
                                // txtMessage_edit_time_old and zm_mm_starred feed the camel-case
                                // fields panelTextMessage, txtMessageEditTimeOld and zmMmStarred.
                                i = R.id.panel_textMessage;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.subMsgMetaView;
                                    CommMsgMetaInfoView commMsgMetaInfoView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(view, i);
                                    if (commMsgMetaInfoView != null) {
                                        i = R.id.subtxtMessage;
                                        CommonEmojiTextView commonEmojiTextView = (CommonEmojiTextView) ViewBindings.findChildViewById(view, i);
                                        if (commonEmojiTextView != null) {
                                            i = R.id.txtMessage_edit_time_old;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.whiteboardPreviewLayout;
                                                WhiteboardPreviewLayout whiteboardLayout = (WhiteboardPreviewLayout) ViewBindings.findChildViewById(view, i);
                                                if (whiteboardLayout != null) {
                                                    i = R.id.zm_mm_starred;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView2 != null) {
                                                        // Arguments must follow the constructor's order: the
                                                        // root view first, then the children in the order
                                                        // they were checked.
                                                        return new ZmMessagePreviewReceviceBinding(view, avatar, linearLayout, imageView, viewStub, adaptWidthLinearLayout, constraintLayout, linearLayout2, commMsgMetaInfoView, commonEmojiTextView, textView, whiteboardLayout, imageView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the id left in i
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
