/*
 * Holds references to fifteen named children of a chat session list row layout whose root is a
 * ConstraintLayout. The children are those of ZmMmChatSessionListFixSizeItemBinding plus
 * ivNewBadge, which bind looks up between ivMutedInNewStyle and sessionListItemTitleView. bind
 * checks each child in nested order and builds the binding through the private constructor only
 * after all fifteen are found; otherwise it throws NullPointerException naming the first one
 * missing. The inflate overloads inflate this layout, optionally add it to a parent, and then call
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListItemBinding implements ViewBinding {

    /**
     * A child ConstraintLayout with its own ID, distinct from the root even though both have this
     * type.
     */
    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final IMPresenceStateView imgPresence;

    /**
     * Private; the same object bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMutedInNewStyle;

    /**
     * The eighth lookup in bind. A layout without this view fails here even if every other child
     * is present.
     */
    @NonNull
    public final AppCompatImageView ivNewBadge;

    @NonNull
    public final ZmSessionBriefInfoTitleSlimView sessionListItemTitleView;

    /**
     * Looked up as a LinearLayout, so any other type under this ID throws ClassCastException.
     */
    @NonNull
    public final LinearLayout statusCollections;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtTime;

    /**
     * Plain View, so it is looked up without a cast.
     */
    @NonNull
    public final View unreadBubble;

    /**
     * Argument order must match bind's call. Several parameters share a type: the
     * AppCompatImageView pair (ivMutedInNewStyle, ivNewBadge), the ImageView trio (imgBell,
     * imgE2EFlag, imgErrorMessage) and the TextView trio (txtAt, txtNoteBubble, txtTime). A swap
     * among them compiles but binds the wrong views.
     */
    private ZmMmChatSessionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout avatarLayout, @NonNull AvatarView avatarView, @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage, @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle, @NonNull AppCompatImageView ivNewBadge, @NonNull ZmSessionBriefInfoTitleSlimView sessionListItemTitleView, @NonNull LinearLayout statusCollections, @NonNull TextView txtAt, @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble, @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.imgPresence = imgPresence;
        this.ivMutedInNewStyle = ivMutedInNewStyle;
        this.ivNewBadge = ivNewBadge;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.statusCollections = statusCollections;
        this.txtAt = txtAt;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    @Nullable
    public static ZmMmChatSessionListItemBinding bind(@NonNull View view) {
        // Declared before the chain because its assignment sits inside the final condition.
        View unreadBubble;
        // Each step sets id before looking up the view, so the throw at the end always reports the
        // ID whose lookup returned null.
        int id = R.id.avatarLayout;
        // findChildViewById searches below view, not view itself; a child whose ID matches must
        // sit under the root.
        ConstraintLayout avatarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (avatarLayout != null) {
            id = R.id.avatarView;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
            if (avatarView != null) {
                id = R.id.imgBell;
                ImageView imgBell = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgBell != null) {
                    id = R.id.imgE2EFlag;
                    ImageView imgE2EFlag = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgE2EFlag != null) {
                        id = R.id.imgErrorMessage;
                        ImageView imgErrorMessage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgErrorMessage != null) {
                            id = R.id.imgPresence;
                            // A view with this ID that is not an IMPresenceStateView throws
                            // ClassCastException rather than reaching the missing-view message.
                            IMPresenceStateView imgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(view, id);
                            if (imgPresence != null) {
                                id = R.id.ivMutedInNewStyle;
                                AppCompatImageView ivMutedInNewStyle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (ivMutedInNewStyle != null) {
                                    id = R.id.ivNewBadge;
                                    // If this returns null, id already holds ivNewBadge's ID, so
                                    // the message names it and no later view is looked up.
                                    AppCompatImageView ivNewBadge = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivNewBadge != null) {
                                        id = R.id.sessionListItemTitleView;
                                        ZmSessionBriefInfoTitleSlimView sessionListItemTitleView = (ZmSessionBriefInfoTitleSlimView) ViewBindings.findChildViewById(view, id);
                                        if (sessionListItemTitleView != null) {
                                            id = R.id.statusCollections;
                                            LinearLayout statusCollections = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (statusCollections != null) {
                                                id = R.id.txtAt;
                                                TextView txtAt = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (txtAt != null) {
                                                    id = R.id.txtMessage;
                                                    CommonEmojiTextView txtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                    if (txtMessage != null) {
                                                        id = R.id.txtNoteBubble;
                                                        TextView txtNoteBubble = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (txtNoteBubble != null) {
                                                            id = R.id.txtTime;
                                                            TextView txtTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                            // Short-circuit: id becomes unreadBubble's ID only
                                                            // if txtTime was found. With txtTime missing, the
                                                            // message names txtTime and unreadBubble is skipped.
                                                            if (txtTime != null && (unreadBubble = ViewBindings.findChildViewById(view, (id = R.id.unreadBubble))) != null) {
                                                                // The root cast to ConstraintLayout plus fifteen
                                                                // children make up the sixteen constructor
                                                                // arguments.
                                                                return new ZmMmChatSessionListItemBinding((ConstraintLayout) view, avatarLayout, avatarView, imgBell, imgE2EFlag, imgErrorMessage, imgPresence, ivMutedInNewStyle, ivNewBadge, sessionListItemTitleView, statusCollections, txtAt, txtMessage, txtNoteBubble, txtTime, unreadBubble);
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
        }
        // Every failed check lands here with id still holding the failing lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() in a
        // hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row root, typed as ConstraintLayout.
        return this.rootView;
    }

    @Nullable
    public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false; the parent, if given, only lets the inflater build the root's
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_session_list_item, viewGroup, false);
        if (attachToParent) {
            // Runs before bind, so viewGroup must be non-null here, and the row stays attached
            // even if bind then throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
