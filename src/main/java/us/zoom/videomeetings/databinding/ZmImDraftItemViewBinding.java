/*
 * Binds the draft list item layout to typed view fields so callers reach each child without doing
 * their own lookups. Either inflate overload inflates zm_im_draft_item_view and passes the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up thirteen
 * descendants by id in a fixed order and builds the binding only when every one is present; the
 * first one missing ends the chain with a NullPointerException that names its id. The
 * ConstraintLayout root serves both as getRoot() and as draftItemLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmImDraftItemViewBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final FrameLayout checkBoxLayout;
    @NonNull
    public final ImageView checkImageView;
    @NonNull
    public final CommonEmojiTextView contentTextview;
    @NonNull
    public final TextView datetimeTextview;
    @NonNull
    public final ImageView fileImageview;
    @NonNull
    public final ImageView imgE2EFlag;
    /**
     * Not a child view: bind stores the root itself here, so this is the same object getRoot
     * returns, and a change made through one shows through the other.
     */
    @NonNull
    public final ConstraintLayout draftItemLayout;
    @NonNull
    public final IMPresenceStateView presenceStateView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final CommonEmojiTextView replytoTextview;
    @NonNull
    public final ConstraintLayout rvAvatarLayout;
    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;
    /**
     * Private, so callers reach the root only through getRoot; like every field here it is set
     * once in the constructor and never reassigned.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView uncheckImageView;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. Several parameters share a type (four ImageViews, two CommonEmojiTextViews, three
     * ConstraintLayouts), so swapping two arguments of the same type would still compile but bind
     * the wrong views.
     */
    private ZmImDraftItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull FrameLayout checkBoxLayout, @NonNull ImageView checkImageView, @NonNull CommonEmojiTextView contentTextview, @NonNull TextView datetimeTextview, @NonNull ImageView fileImageview, @NonNull ImageView imgE2EFlag, @NonNull ConstraintLayout draftItemLayout, @NonNull IMPresenceStateView presenceStateView, @NonNull CircularProgressIndicator progressIndicator, @NonNull CommonEmojiTextView replytoTextview, @NonNull ConstraintLayout rvAvatarLayout, @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull ImageView uncheckImageView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.checkBoxLayout = checkBoxLayout;
        this.checkImageView = checkImageView;
        this.contentTextview = contentTextview;
        this.datetimeTextview = datetimeTextview;
        this.fileImageview = fileImageview;
        this.imgE2EFlag = imgE2EFlag;
        this.draftItemLayout = draftItemLayout;
        this.presenceStateView = presenceStateView;
        this.progressIndicator = progressIndicator;
        this.replytoTextview = replytoTextview;
        this.rvAvatarLayout = rvAvatarLayout;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.uncheckImageView = uncheckImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params for the
        // root while the check below decides attachment; attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.zm_im_draft_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImDraftItemViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the throw at
        // the end still holds the id that failed. For example, if only presence_state_view is
        // absent, the first seven lookups succeed, id becomes R.id.presence_state_view, that null
        // check fails and the message ends with its resource name.
        int id = R.id.avatar_view;
        // findChildViewById searches the root's descendants, not the root itself; a view of
        // another class under a matching id fails the cast with a ClassCastException instead of
        // the missing-view message.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.check_box_layout;
            FrameLayout checkBoxLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkBoxLayout != null) {
                id = R.id.check_image_view;
                ImageView checkImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (checkImageView != null) {
                    id = R.id.content_textview;
                    CommonEmojiTextView contentTextview = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                    if (contentTextview != null) {
                        id = R.id.datetime_textview;
                        TextView datetimeTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (datetimeTextview != null) {
                            id = R.id.file_imageview;
                            ImageView fileImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (fileImageview != null) {
                                id = R.id.imgE2EFlag;
                                ImageView imgE2EFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imgE2EFlag != null) {
                                    // The root is cast here rather than looked up, so a root that
                                    // is not a ConstraintLayout throws ClassCastException only
                                    // after the first seven children have been found.
                                    ConstraintLayout draftItemLayout = (ConstraintLayout) rootView;
                                    id = R.id.presence_state_view;
                                    IMPresenceStateView presenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                    if (presenceStateView != null) {
                                        id = R.id.progress_indicator;
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                        if (progressIndicator != null) {
                                            id = R.id.replyto_textview;
                                            CommonEmojiTextView replytoTextview = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (replytoTextview != null) {
                                                id = R.id.rvAvatarLayout;
                                                ConstraintLayout rvAvatarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (rvAvatarLayout != null) {
                                                    id = R.id.sessionListItemTitleView;
                                                    ZmSessionBriefInfoTitleView sessionListItemTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(rootView, id);
                                                    if (sessionListItemTitleView != null) {
                                                        id = R.id.uncheck_image_view;
                                                        ImageView uncheckImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (uncheckImageView != null) {
                                                            // The root is passed twice, once as rootView and
                                                            // once as draftItemLayout, which is why those two
                                                            // fields always hold the same view.
                                                            return new ZmImDraftItemViewBinding((ConstraintLayout) rootView, avatarView, checkBoxLayout, checkImageView, contentTextview, datetimeTextview, fileImageview, imgE2EFlag, draftItemLayout, presenceStateView, progressIndicator, replytoTextview, rvAvatarLayout, sessionListItemTitleView, uncheckImageView);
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
        }
        // Reached only when a lookup returned null; getResourceName gives a name of the form
        // package:type/entry for the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
