/*
 * Binds the zm_pbx_message_pic_send layout, whose root must be a LinearLayout, to an object with
 * nine public view fields. It has the same picture, status, progress and title views as the
 * receiving picture layout, plus a txtRatio text view. Both inflate overloads end in bind, which
 * requires eight child IDs in a fixed order and throws naming the first one that is absent. The
 * root is cast and used as both rootView and panelMsgLayout, so those two are always the same
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.ZMGifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessagePicSendBinding implements ViewBinding {
    public final ZMGifView imgPic;
    public final ImageView imgStatus;
    public final TextView newMessage;
    /**
     * Not a separate child: bind passes the cast root here as well as for rootView.
     */
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelProgress;
    public final ProgressBar progressBarDownload;
    /**
     * Required in this layout: bind fails if R.id.txtRatio is missing.
     */
    public final TextView txtRatio;
    public final ZMSimpleEmojiTextView txtScreenName;
    public final LinearLayout zmMessageListItemTitleLinear;
    /**
     * Exposed through getRoot(); it is the same object as panelMsgLayout.
     */
    private final LinearLayout rootView;

    private ZmPbxMessagePicSendBinding(LinearLayout rootView, ZMGifView imgPic, ImageView imgStatus, TextView newMessage, LinearLayout panelMsgLayout, LinearLayout panelProgress, ProgressBar progressBarDownload, TextView txtRatio, ZMSimpleEmojiTextView txtScreenName, LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.txtRatio = txtRatio;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root receives no container LayoutParams
     * until the caller adds it somewhere.
     */
    public static ZmPbxMessagePicSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * attachToRoot stays false at the inflater, and parent only shapes the LayoutParams; the add
     * happens here only when attachToParent is true, and then parent must be non-null or addView
     * throws.
     */
    public static ZmPbxMessagePicSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pbx_message_pic_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order with id updated before each one, so the exception names the
     * first view that is absent. For example, if all but txtRatio are present, imgPic through
     * progressBarDownload succeed, id holds R.id.txtRatio, and txtScreenName is never searched.
     */
    public static ZmPbxMessagePicSendBinding bind(View rootView) {
        int id = R.id.imgPic;
        ZMGifView gifView = (ZMGifView) ViewBindings.findChildViewById(rootView, id);
        if (gifView != null) {
            id = R.id.imgStatus;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.newMessage;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // Cast rather than looked up, because findChildViewById only searches inside
                    // rootView; a root of another type throws ClassCastException once the first
                    // three views have been found.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.panelProgress;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout2 != null) {
                        id = R.id.progressBarDownload;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // This lookup sits between the progress bar and the screen name, so a
                            // missing txtRatio is reported before any problem with the later two
                            // IDs.
                            id = R.id.txtRatio;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.txtScreenName;
                                ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                if (emojiTextView != null) {
                                    id = R.id.zm_message_list_item_title_linear;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (linearLayout3 != null) {
                                        // linearLayout is passed twice, first as the root and then
                                        // as panelMsgLayout.
                                        return new ZmPbxMessagePicSendBinding(linearLayout, gifView, imageView, textView, linearLayout, linearLayout2, progressBar, textView2, emojiTextView, linearLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup; getResourceName renders the int id as a resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
