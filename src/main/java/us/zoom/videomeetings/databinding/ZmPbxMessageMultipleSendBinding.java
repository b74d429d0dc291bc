/*
 * Binds the zm_pbx_message_multiple_send layout, whose root must be a LinearLayout, to one object
 * with eleven public view fields and a private root. Inflation goes through one of two inflate
 * overloads and always ends in bind. bind finds ten children by ID in a fixed order, and the first
 * one it cannot find aborts the whole binding with an exception naming that ID. panelMsgLayout is
 * not a child lookup but the cast root itself, so it is identical to getRoot(). The fields are
 * final and set once in the private constructor.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout;

public final class ZmPbxMessageMultipleSendBinding implements ViewBinding {
    public final ImageView imgStatus;
    public final MessageMultiFileLayout multiFileLayout;
    public final MessageMultiImageLayout multiImageLayout;
    public final TextView newMessage;
    /**
     * Identical to rootView; bind supplies the same cast root for both arguments.
     */
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    /**
     * References the ViewStub, not what it later inflates; after inflation Android detaches the
     * stub, so code wanting the inflated view must keep the value that ViewStub.inflate() returns.
     */
    public final ViewStub smsHideLayout;
    public final CommonEmojiTextView txtMessage;
    public final ZMSimpleEmojiTextView txtScreenName;
    public final LinearLayout zmMessageListItemTitleLinear;
    /**
     * Returned by getRoot() and also stored in panelMsgLayout.
     */
    private final LinearLayout rootView;

    private ZmPbxMessageMultipleSendBinding(LinearLayout rootView, ImageView imgStatus, MessageMultiFileLayout multiFileLayout, MessageMultiImageLayout multiImageLayout, TextView newMessage, LinearLayout panelMsgLayout, LinearLayout panelTextMessage, ProgressBar progressBar1, ViewStub smsHideLayout, CommonEmojiTextView txtMessage, ZMSimpleEmojiTextView txtScreenName, LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgStatus = imgStatus;
        this.multiFileLayout = multiFileLayout;
        this.multiImageLayout = multiImageLayout;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.smsHideLayout = smsHideLayout;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so no LayoutParams are derived from a container and the view
     * stays detached until the caller adds it.
     */
    public static ZmPbxMessageMultipleSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater never attaches on its own (attachToRoot is false), but parent still lets it
     * build matching LayoutParams. When attachToParent is true, parent must be non-null, or
     * addView throws a NullPointerException.
     */
    public static ZmPbxMessageMultipleSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pbx_message_multiple_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id and then nests on a non-null result, so the throw at
     * the end always reports the first view that is missing. For example, if the first four views
     * are found and panel_textMessage is not, the root cast has already run and the exception
     * names R.id.panel_textMessage.
     */
    public static ZmPbxMessageMultipleSendBinding bind(View rootView) {
        int id = R.id.imgStatus;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.multiFileLayout;
            MessageMultiFileLayout multiFileLayout = (MessageMultiFileLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout != null) {
                id = R.id.multiImageLayout;
                MessageMultiImageLayout multiImageLayout = (MessageMultiImageLayout) ViewBindings.findChildViewById(rootView, id);
                if (multiImageLayout != null) {
                    id = R.id.newMessage;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // findChildViewById searches only below rootView, so the root is taken by
                        // casting; a root of any other type throws ClassCastException at this
                        // point.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        // The layout ID is panel_textMessage, while the field is named
                        // panelTextMessage.
                        id = R.id.panel_textMessage;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.progressBar1;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.smsHideLayout;
                                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                if (viewStub != null) {
                                    id = R.id.txtMessage;
                                    CommonEmojiTextView commonEmojiTextView = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (commonEmojiTextView != null) {
                                        id = R.id.txtScreenName;
                                        ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (emojiTextView != null) {
                                            // This underscored ID backs the field
                                            // zmMessageListItemTitleLinear.
                                            id = R.id.zm_message_list_item_title_linear;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout3 != null) {
                                                // linearLayout fills two slots: the root and
                                                // panelMsgLayout.
                                                return new ZmPbxMessageMultipleSendBinding(linearLayout, imageView, multiFileLayout, multiImageLayout, textView, linearLayout, linearLayout2, progressBar, viewStub, commonEmojiTextView, emojiTextView, linearLayout3);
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
        // Reached only if a lookup returned null; getResourceName converts the numeric id into its
        // package:type/name text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
