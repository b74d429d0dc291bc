/*
 * Binds the zm_message_multiple_files_images_improvements_send layout to typed references:
 * seventeen public view fields, sixteen found by id below the root plus the root itself. Either
 * inflate overload builds the view tree and hands it to bind. bind can also be called directly on
 * a tree that is already inflated. bind resolves every required child and only then calls the
 * private constructor, so a binding with some fields unset cannot be created. The fields are fixed
 * at construction and do not follow later changes to the hierarchy.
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
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMultipleFilesImagesImprovementsSendBinding implements ViewBinding {
    /**
     * Holds the same object as panelMsgLayout, because bind passes the cast root for both, so
     * getRoot() and panelMsgLayout return one LinearLayout.
     */
    private final LinearLayout rootView;
    public final AvatarView avatarView;
    public final ImageView imgStatus;
    public final LinearLayout messageIndicatorsLayout;
    public final LinearLayout messageLayout;
    public final MessageMultiFileImprovementsLayout multiFileLayout;
    public final MessageMultiImageImprovementsLayout multiLayout;
    public final AdaptWidthLinearLayout panelLinkPreview;
    /**
     * Not looked up by id: this is the root view itself, so changes to its visibility or layout
     * params affect the whole inflated tree.
     */
    public final LinearLayout panelMsgLayout;
    public final LinearLayout panelTextMessage;
    public final ProgressBar progressBar1;
    public final MessageRestrictionFileImprovementsLayout restrictionFileLayout;
    /**
     * Holds the ViewStub placeholder; once the stub is inflated it removes itself from the
     * hierarchy, so this reference no longer points at shown content and the inflated view must be
     * taken from the stub's inflate() result instead.
     */
    public final ViewStub stubFileCardContainer;
    public final CommMsgMetaInfoView subMsgMetaView;
    public final CommonEmojiTextView subtxtMessage;
    public final WhiteboardPreviewLayout whiteboardPreviewLayout;
    public final TextView zmMessageRestriction;
    public final ImageView zmMmStarred;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; each argument is
     * stored as given with no checks of its own.
     */
    private ZmMessageMultipleFilesImagesImprovementsSendBinding(LinearLayout rootView, AvatarView avatarView, ImageView imgStatus, LinearLayout messageIndicatorsLayout, LinearLayout messageLayout, MessageMultiFileImprovementsLayout multiFileLayout, MessageMultiImageImprovementsLayout multiLayout, AdaptWidthLinearLayout panelLinkPreview, LinearLayout panelMsgLayout, LinearLayout panelTextMessage, ProgressBar progressBar1, MessageRestrictionFileImprovementsLayout restrictionFileLayout, ViewStub stubFileCardContainer, CommMsgMetaInfoView subMsgMetaView, CommonEmojiTextView subtxtMessage, WhiteboardPreviewLayout whiteboardPreviewLayout, TextView zmMessageRestriction, ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageIndicatorsLayout = messageIndicatorsLayout;
        this.messageLayout = messageLayout;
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
        this.whiteboardPreviewLayout = whiteboardPreviewLayout;
        this.zmMessageRestriction = zmMessageRestriction;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the layout's root layout_* attributes and leaves the
     * view detached, so the caller must add it to a hierarchy.
     */
    public static ZmMessageMultipleFilesImagesImprovementsSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmMessageMultipleFilesImagesImprovementsSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // of parent's type without attaching the view. Attaching is done separately below, so bind
        // always gets the inflated root rather than parent, which is what inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.zm_message_multiple_files_images_improvements_send, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects this layout's root: it must be a LinearLayout, and each id must resolve below it to
     * a view of the declared type, or the cast throws ClassCastException. Lookups skip the root
     * itself, so the root's own id is never matched.
     */
    public static ZmMessageMultipleFilesImagesImprovementsSendBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break jumps past the return straight to the throw at the end, and id is set before
        // each lookup. For example, if avatarView and imgStatus resolve but
        // message_indicators_layout does not, id still holds R.id.message_indicators_layout when
        // the break fires.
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

            id = R.id.message_indicators_layout;
            LinearLayout messageIndicatorsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageIndicatorsLayout == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.multiFileLayout;
            MessageMultiFileImprovementsLayout multiFileLayout = (MessageMultiFileImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout == null) {
                break missingId;
            }

            id = R.id.multiLayout;
            MessageMultiImageImprovementsLayout multiLayout = (MessageMultiImageImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }

            id = R.id.panelLinkPreview;
            AdaptWidthLinearLayout panelLinkPreview = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelLinkPreview == null) {
                break missingId;
            }

            // The root is cast only after the first seven lookups succeed. If it is not a
            // LinearLayout, this throws ClassCastException rather than the missing-view exception,
            // and id is left unchanged because no lookup happens.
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
            MessageRestrictionFileImprovementsLayout restrictionFileLayout = (MessageRestrictionFileImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.whiteboardPreviewLayout;
            WhiteboardPreviewLayout whiteboardPreviewLayout = (WhiteboardPreviewLayout) ViewBindings.findChildViewById(rootView, id);
            if (whiteboardPreviewLayout == null) {
                break missingId;
            }

            id = R.id.zm_message_restriction;
            TextView zmMessageRestriction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (zmMessageRestriction == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several share a type
            // (LinearLayout, ImageView), so swapping two would still compile but bind the wrong
            // views without any error.
            return new ZmMessageMultipleFilesImagesImprovementsSendBinding(panelMsgLayout, avatarView, imgStatus,
                    messageIndicatorsLayout, messageLayout, multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout,
                    panelTextMessage, progressBar1, restrictionFileLayout, stubFileCardContainer, subMsgMetaView,
                    subtxtMessage, whiteboardPreviewLayout, zmMessageRestriction, zmMmStarred);
        }
        // getResourceName gives the id's full package:type/entry name for the message. The
        // NullPointerException reports a view that was not found; no null reference is
        // dereferenced here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
