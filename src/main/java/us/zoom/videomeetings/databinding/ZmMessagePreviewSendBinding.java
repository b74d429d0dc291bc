/*
 * Binds a sent-message preview layout that is merged into a caller-supplied parent, making the
 * parent the root of the binding. inflate attaches the layout's children to that parent and then
 * calls bind on it. bind checks twelve required children in a fixed sequence, including a progress
 * bar where the received-message variant has a header stub. It returns the holder only when all
 * are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ZmMessagePreviewSendBinding implements ViewBinding {
    /**
     * Declared as a plain View because bind can be handed any view; after inflate it refers to the
     * parent the layout was merged into.
     */
    private final View rootView;

    public final AvatarView avatarView;

    public final LinearLayout bodyLayout;

    public final ImageView imgStatus;

    public final AdaptWidthLinearLayout panelLinkPreview;

    public final ConstraintLayout panelPreviewContain;

    public final LinearLayout panelTextMessage;

    /**
     * Required like every other child: a layout lacking progressBar1 makes bind throw instead of
     * leaving this field null.
     */
    public final ProgressBar progressBar1;

    public final CommMsgMetaInfoView subMsgMetaView;

    public final CommonEmojiTextView subtxtMessage;

    public final TextView txtMessageEditTimeOld;

    public final WhiteboardPreviewLayout whiteboardPreviewLayout;

    public final ImageView zmMmStarred;

    /**
     * Called only from bind once all twelve lookups have succeeded, so every public field holds a
     * real view.
     */
    private ZmMessagePreviewSendBinding(View rootView, AvatarView avatarView, LinearLayout bodyLayout, ImageView imgStatus, AdaptWidthLinearLayout panelLinkPreview, ConstraintLayout panelPreviewContain, LinearLayout panelTextMessage, ProgressBar progressBar1, CommMsgMetaInfoView subMsgMetaView, CommonEmojiTextView subtxtMessage, TextView txtMessageEditTimeOld, WhiteboardPreviewLayout whiteboardPreviewLayout, ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bodyLayout = bodyLayout;
        this.imgStatus = imgStatus;
        this.panelLinkPreview = panelLinkPreview;
        this.panelPreviewContain = panelPreviewContain;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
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
     * The parent must be non-null because the layout is attached to it and then bound from it. A
     * null parent throws a NullPointerException named "parent".
     */
    public static ZmMessagePreviewSendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The inflater's return value is dropped because, with a non-null root, it is that
            // root, the same object passed to bind below.
            layoutInflater.inflate(R.layout.zm_message_preview_send, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static ZmMessagePreviewSendBinding bind(View view) {
        // Each reassignment of i before a lookup lets the final exception name exactly the id
        // whose check failed; later ids are skipped.
        int i = R.id.avatarView;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.bodyLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.imgStatus;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.panelLinkPreview;
                    AdaptWidthLinearLayout adaptWidthLinearLayout = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(view, i);
                    if (adaptWidthLinearLayout != null) {
                        i = R.id.panelPreviewContain;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.panel_textMessage;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                // progressBar1 is checked between panel_textMessage and
                                // subMsgMetaView; reordering the checks changes which id is
                                // reported when several are missing.
                                i = R.id.progressBar1;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                if (progressBar != null) {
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
                                                        // Argument order follows the constructor: the root,
                                                        // then the children in the same sequence they were
                                                        // looked up.
                                                        return new ZmMessagePreviewSendBinding(view, avatar, linearLayout, imageView, adaptWidthLinearLayout, constraintLayout, linearLayout2, progressBar, commMsgMetaInfoView, commonEmojiTextView, textView, whiteboardLayout, imageView2);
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
        // Only reached when a lookup returned null; the id still stored in i is resolved to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
