/*
 * Binds the views of a message row that shows a card with a title, a description and a button,
 * alongside an avatar, a status image, a progress bar and a star image. The layout is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root. bind looks
 * up each required child by id in a fixed order and stops at the first one that is missing. The
 * views it finds are handed to the private constructor, which stores them in public final fields,
 * so callers reach the widgets without calling findViewById themselves.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a binding exists.
 */
public final class ZmMessageSharedSpacesOpenChannelBinding implements ViewBinding {
    /**
     * This is whatever view was passed to bind; after inflate it is the caller's parent, not a
     * view created by this layout, which is why it is typed as a plain View.
     */
    private final View rootView;
    public final ImageView avatarView;
    public final ImageView imgStatus;
    public final MaterialCardView indicatorLineView;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    public final Button sharedSpaceOpenChannelBtn;
    public final TextView sharedSpaceOpenChannelDesc;
    public final TextView sharedSpaceOpenChannelTitle;
    public final ImageView zmMmStarred;

    private ZmMessageSharedSpacesOpenChannelBinding(
        View rootView, ImageView avatarView, ImageView imgStatus, MaterialCardView indicatorLineView, 
        LinearLayout panelTextMessage, ProgressBar progressBar, Button sharedSpaceOpenChannelBtn, 
        TextView sharedSpaceOpenChannelDesc, TextView sharedSpaceOpenChannelTitle, ImageView zmMmStarred
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.indicatorLineView = indicatorLineView;
        this.panelTextMessage = panelTextMessage;
        // The constructor parameter is called progressBar, but the field keeps the progressBar1
        // name taken from the view id.
        this.progressBar1 = progressBar;
        this.sharedSpaceOpenChannelBtn = sharedSpaceOpenChannelBtn;
        this.sharedSpaceOpenChannelDesc = sharedSpaceOpenChannelDesc;
        this.sharedSpaceOpenChannelTitle = sharedSpaceOpenChannelTitle;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No attachToParent flag is offered, because the views must go into the parent for the lookup
     * that follows to find them. A null parent is rejected before anything is inflated.
     */
    public static ZmMessageSharedSpacesOpenChannelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated
            // views to parent.
            inflater.inflate(R.layout.zm_message_shared_spaces_open_channel, parent);

            // The search runs over parent's descendants, so the returned binding's getRoot() is
            // the parent itself.
            return bind(parent);
        } else {
            // This is raised instead of failing inside the inflater, and the message names the
            // argument.
            throw new NullPointerException("parent");
        }
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches only below rootView and
     * never matches rootView itself. The casts throw ClassCastException if an id belongs to a view
     * of another type.
     */
    public static ZmMessageSharedSpacesOpenChannelBinding bind(View rootView) {
        int viewId;
        // viewId is reassigned before each lookup. On failure it therefore still holds the id of
        // the first view that was not found, and the error message below reports that id.
        viewId = R.id.avatarView;
        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarView != null) {
            viewId = R.id.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imgStatus != null) {
                viewId = R.id.indicatorLineView;
                MaterialCardView indicatorLineView = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
                if (indicatorLineView != null) {
                    viewId = R.id.panel_textMessage;
                    LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (panelTextMessage != null) {
                        viewId = R.id.progressBar1;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                        if (progressBar != null) {
                            viewId = R.id.sharedSpaceOpenChannelBtn;
                            Button sharedSpaceOpenChannelBtn = (Button) ViewBindings.findChildViewById(rootView, viewId);
                            if (sharedSpaceOpenChannelBtn != null) {
                                viewId = R.id.sharedSpaceOpenChannelDesc;
                                TextView sharedSpaceOpenChannelDesc = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (sharedSpaceOpenChannelDesc != null) {
                                    viewId = R.id.sharedSpaceOpenChannelTitle;
                                    TextView sharedSpaceOpenChannelTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (sharedSpaceOpenChannelTitle != null) {
                                        viewId = R.id.zm_mm_starred;
                                        ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (zmMmStarred != null) {
                                            return new ZmMessageSharedSpacesOpenChannelBinding(
                                                rootView, avatarView, imgStatus, indicatorLineView,
                                                panelTextMessage, progressBar, sharedSpaceOpenChannelBtn,
                                                sharedSpaceOpenChannelDesc, sharedSpaceOpenChannelTitle, zmMmStarred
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

        // Example: if avatarView and imgStatus are found but indicatorLineView is not, the chain
        // exits at its third check with viewId equal to R.id.indicatorLineView, and that entry's
        // resource name is put in the message.
        String missingId = rootView.getResources().getResourceName(viewId);

        // A missing view surfaces as a NullPointerException that carries the resource name, not as
        // a null field later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
