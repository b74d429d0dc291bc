/*
 * Wraps the zm_pbx_message_pic_receive layout, whose root must be a LinearLayout, in an object
 * with eight public view fields, including a ZMGifView for the picture and a download progress
 * bar. inflate inflates the layout, optionally attaches it to a parent and calls bind. bind finds
 * seven children by ID in a fixed order and throws on the first absent one. The root is cast
 * rather than looked up and serves as both rootView and panelMsgLayout.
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

public final class ZmPbxMessagePicReceiveBinding implements ViewBinding {
    public final ZMGifView imgPic;
    public final ImageView imgStatus;
    public final TextView newMessage;
    /**
     * The same view as rootView; bind passes the cast root for both constructor arguments.
     */
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelProgress;
    public final ProgressBar progressBarDownload;
    public final ZMSimpleEmojiTextView txtScreenName;
    public final LinearLayout zmMessageListItemTitleLinear;
    /**
     * Backs getRoot(); it is the same object as panelMsgLayout.
     */
    private final LinearLayout rootView;

    private ZmPbxMessagePicReceiveBinding(LinearLayout rootView, ZMGifView imgPic, ImageView imgStatus, TextView newMessage, LinearLayout panelMsgLayout, LinearLayout panelProgress, ProgressBar progressBarDownload, ZMSimpleEmojiTextView txtScreenName, LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means the root's layout_ attributes yield no LayoutParams, and the view is
     * left detached for the caller to add.
     */
    public static ZmPbxMessagePicReceiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent is given to the inflater only for LayoutParams (attachToRoot is false). If
     * attachToParent is true, parent must be non-null, or addView throws.
     */
    public static ZmPbxMessagePicReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pbx_message_pic_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is reassigned before each of the seven lookups, so whichever returns null
     * first is the ID named in the exception. For example, if imgPic is missing, no other view is
     * searched and the message names R.id.imgPic.
     */
    public static ZmPbxMessagePicReceiveBinding bind(View rootView) {
        int id = R.id.imgPic;
        ZMGifView gifView = (ZMGifView) ViewBindings.findChildViewById(rootView, id);
        if (gifView != null) {
            id = R.id.imgStatus;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.newMessage;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast instead of searched for, since findChildViewById looks only
                    // among rootView's children. A root that is not a LinearLayout fails here with
                    // ClassCastException, after imgPic, imgStatus and newMessage have been found.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.panelProgress;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout2 != null) {
                        id = R.id.progressBarDownload;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.txtScreenName;
                            ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                            if (emojiTextView != null) {
                                // This ID maps to the field zmMessageListItemTitleLinear.
                                id = R.id.zm_message_list_item_title_linear;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout3 != null) {
                                    // linearLayout appears twice, as the root and as
                                    // panelMsgLayout.
                                    return new ZmPbxMessagePicReceiveBinding(linearLayout, gifView, imageView, textView, linearLayout, linearLayout2, progressBar, emojiTextView, linearLayout3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName gives the readable name of the id that
        // was last tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
