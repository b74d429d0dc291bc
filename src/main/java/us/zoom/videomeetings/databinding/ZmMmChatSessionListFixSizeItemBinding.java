/*
 * Binds one fixed-size chat session list row whose root is a ConstraintLayout: an avatar area with
 * a presence indicator, a title view, message text, time, several status icons and an unread
 * bubble. bind runs fourteen child lookups in a fixed order, each nested inside the previous one's
 * success. It calls the private constructor only when all fourteen are found; on the first miss it
 * throws NullPointerException naming that view. Both inflate overloads inflate the row layout
 * without letting the inflater attach it, then call bind, so every path to a binding passes the
 * same checks. Fields are final and stay non-null for the binding's lifetime.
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

public final class ZmMmChatSessionListFixSizeItemBinding implements ViewBinding {

    /**
     * A separate child ConstraintLayout found by its own ID. It is not the root, even though it
     * has the same type.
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
     * The same instance as the view given to bind; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMutedInNewStyle;

    @NonNull
    public final ZmSessionBriefInfoTitleSlimView sessionListItemTitleView;

    /**
     * Looked up as a LinearLayout, so a view with this ID of another container type fails with
     * ClassCastException.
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
     * Typed as plain View, so bind applies no cast when it looks this up.
     */
    @NonNull
    public final View unreadBubble;

    /**
     * Argument order must match bind's call. Three ImageView parameters (imgBell, imgE2EFlag,
     * imgErrorMessage) and three TextView ones (txtAt, txtNoteBubble, txtTime) share types, so
     * swapping two of them would still compile but wire fields to the wrong views.
     */
    private ZmMmChatSessionListFixSizeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout avatarLayout, @NonNull AvatarView avatarView, @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage, @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle, @NonNull ZmSessionBriefInfoTitleSlimView sessionListItemTitleView, @NonNull LinearLayout statusCollections, @NonNull TextView txtAt, @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble, @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.imgPresence = imgPresence;
        this.ivMutedInNewStyle = ivMutedInNewStyle;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.statusCollections = statusCollections;
        this.txtAt = txtAt;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    @Nullable
    public static ZmMmChatSessionListFixSizeItemBinding bind(@NonNull View view) {
        // Declared up front because it is assigned inside the last condition rather than on its
        // own line.
        View unreadBubble;
        // id is overwritten before each lookup, so when the chain breaks it holds the ID of the
        // view that came back null.
        int id = R.id.avatarLayout;
        // findChildViewById searches the children beneath view; view itself is not a candidate for
        // the match.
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
                            // Casts like this throw ClassCastException when a view with the ID
                            // exists but has another type, a different failure from the
                            // missing-view path.
                            IMPresenceStateView imgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(view, id);
                            if (imgPresence != null) {
                                id = R.id.ivMutedInNewStyle;
                                AppCompatImageView ivMutedInNewStyle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (ivMutedInNewStyle != null) {
                                    id = R.id.sessionListItemTitleView;
                                    // Nothing after this point is looked up if the title view is
                                    // missing, so the message names sessionListItemTitleView and
                                    // no later child.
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
                                                        // Short-circuit: unreadBubble's ID goes into id only
                                                        // after txtTime is non-null. For example, if txtTime
                                                        // is missing, id keeps txtTime's ID and the message
                                                        // names txtTime, even though unreadBubble was never
                                                        // checked.
                                                        if (txtTime != null && (unreadBubble = ViewBindings.findChildViewById(view, (id = R.id.unreadBubble))) != null) {
                                                            // Casts view to ConstraintLayout. The fourteen
                                                            // children plus that root fill the constructor's
                                                            // fifteen parameters.
                                                            return new ZmMmChatSessionListFixSizeItemBinding((ConstraintLayout) view, avatarLayout, avatarView, imgBell, imgE2EFlag, imgErrorMessage, imgPresence, ivMutedInNewStyle, sessionListItemTitleView, statusCollections, txtAt, txtMessage, txtNoteBubble, txtTime, unreadBubble);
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
        // Reached from any failed check. getResourceName turns the last ID tried into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent; the caller is responsible for adding getRoot() to a
        // hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row root that bind received, typed as ConstraintLayout.
        return this.rootView;
    }

    @Nullable
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so layout params can be built, since attachToRoot is false.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_session_list_fix_size_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true. The view is added before
            // bind runs, so a bind failure leaves it attached to viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
