/*
 * Builds and fills a file card: a rounded, bordered box with a file icon on the left, the file
 * name beside the icon's top and a one-line description under the name. createViewHolder assembles
 * the view tree in code and wraps it in a FileCardViewHolder, and bindFileCard later writes the
 * icon, name and description into that holder. The description comes from buildTipText, which
 * picks a string by the file card state looked up through AtAllUtils and shows the size in the
 * largest binary unit it reaches. The class keeps no mutable state, and its private builders run
 * through the single INSTANCE.
 */
package us.zoom.zmsg.view.mm.message.filecard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.text.DecimalFormat;

import kotlin.Pair;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

public final class FileCardHelper {
    public static final int DEFAULT_SIZE = 8;
    /**
     * Binary unit thresholds of 2^30, 2^20 and 2^10 bytes; buildTipText divides by the float form
     * of the same numbers to get the displayed value.
     */
    private static final int GIGABYTE = 1073741824;
    public static final us.zoom.zmsg.view.mm.message.filecard.FileCardHelper INSTANCE = new us.zoom.zmsg.view.mm.message.filecard.FileCardHelper();
    private static final int KILOBYTE = 1024;
    private static final int MEGABYTE = 1048576;
    private static final int BYTE_UNIT = 1;
    /**
     * Shared formatter that keeps one decimal digit, so 1572864 bytes in the megabyte branch reads
     * as 1.5 and exactly 1024 bytes in the kilobyte branch reads as 1.0.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.0");

    // Picks the description text from the file state (2: too large, 5: processing, 0: previewable) and the size.
    private final CharSequence buildTipText(int fileState, Context context, boolean isZoomMessage, MMZoomFile file, int fileSize, MessengerInstance messengerInstance) {
        // The checks run in a fixed order: too large, then processing, then previewable. When
        // isZoomMessage is true all three are skipped and the final unpreviewable-with-size block
        // is used.
        if (!isZoomMessage && file != null && fileState == 2) {
            String string;
            // Thresholds are checked from the largest down, so the first one the size reaches
            // picks the unit; 2048 bytes fails the GB and MB checks and is shown as 2.0 with the
            // KB string.
            if (fileSize >= GIGABYTE) {
                string = context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_gb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1073741824.0f)));
            } else if (fileSize >= MEGABYTE) {
                string = context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_mb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1048576.0f)));
            } else if (fileSize >= KILOBYTE) {
                string = context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_kb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1024.0f)));
            } else if (fileSize > 0) {
                // Below one kilobyte the raw integer is shown with no decimal formatting, and a
                // size of zero or less falls to the unit-less string.
                string = context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_b_unit_859454, String.valueOf(fileSize));
            } else {
                string = context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_838697);
            }
            return string;
        }
        // Same unit ladder as the too-large case, but using the processing-for-preview strings.
        if (!isZoomMessage && file != null && fileState == 5) {
            String string;
            if (fileSize >= GIGABYTE) {
                string = context.getString(R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_gb_unit_915687, decimalFormat.format(Float.valueOf(fileSize / 1073741824.0f)));
            } else if (fileSize >= MEGABYTE) {
                string = context.getString(R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_mb_unit_915687, decimalFormat.format(Float.valueOf(fileSize / 1048576.0f)));
            } else if (fileSize >= KILOBYTE) {
                string = context.getString(R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_kb_unit_915687, decimalFormat.format(Float.valueOf(fileSize / 1024.0f)));
            } else if (fileSize > 0) {
                string = context.getString(R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_b_unit_915687, String.valueOf(fileSize));
            } else {
                string = context.getString(R.string.zm_mm_file_card_processing_for_preview_915687);
            }
            return string;
        }
        // A null file also lands here. Callers pass state 0 when there is no file, so with
        // isZoomMessage false a missing file gets the previewable wording; a size of 0 here
        // returns the generic unpreviewable text instead.
        if (!isZoomMessage && (file == null || fileState == 0)) {
            if (fileSize >= GIGABYTE) {
                return context.getString(R.string.zm_mm_file_card_previewable_tip_in_zoom_with_gb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1073741824.0f)));
            }
            if (fileSize >= MEGABYTE) {
                return context.getString(R.string.zm_mm_file_card_previewable_tip_in_zoom_with_mb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1048576.0f)));
            }
            if (fileSize >= KILOBYTE) {
                return context.getString(R.string.zm_mm_file_card_previewable_tip_in_zoom_with_kb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1024.0f)));
            }
            if (fileSize > 0) {
                return context.getString(R.string.zm_mm_file_card_previewable_tip_in_zoom_with_b_unit_859454, String.valueOf(fileSize));
            }
            return context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454);
        }
        // Reached when isZoomMessage is true, or when a file exists whose state is anything other
        // than 0, 2 or 5.
        String string;
        if (fileSize >= GIGABYTE) {
            string = context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_gb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1073741824.0f)));
        } else if (fileSize >= MEGABYTE) {
            string = context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_mb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1048576.0f)));
        } else if (fileSize >= KILOBYTE) {
            string = context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_kb_unit_859454, decimalFormat.format(Float.valueOf(fileSize / 1024.0f)));
        } else if (fileSize > 0) {
            string = context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_b_unit_859454, String.valueOf(fileSize));
        } else {
            string = context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454);
        }
        return string;
    }

    /**
     * Like getTipTextForSize, but it also returns the looked-up state so a caller can branch on it
     * without a second lookup. The state is 0 for a null file, and messengerInstance is then not
     * touched; with a non-null file, messengerInstance must be non-null because getZoomMessenger
     * is called on it.
     */
    public static final Pair<CharSequence, Integer> buildTipPair(Context context, boolean isZoomMessage, MMZoomFile file, int fileSize, MessengerInstance messengerInstance) {
        int fileState = file != null ? AtAllUtils.getFileCardState(messengerInstance.getZoomMessenger(), file.getSessionID(), file.getMessageID(), file.getFileIndex(), file.getWebID()) : 0;
        FileCardHelper fileCardHelper = INSTANCE;
        return new Pair<>(fileCardHelper.buildTipText(fileState, context, isZoomMessage, file, fileSize, messengerInstance), fileState);
    }

    /**
     * Produces gray, 12sp (unit 2 is TypedValue sp) single-line text that is cut with an ending
     * ellipsis. Its id is what FileCardViewHolder and the description constraints look up.
     */
    private final TextView createDescriptionView(Context context) {
        ZMPrismTextView zMPrismTextView = new ZMPrismTextView(context);
        zMPrismTextView.setId(R.id.fileCardDescription);
        zMPrismTextView.setTextAppearance(R.style.ZmTextView_Content_Secondary);
        zMPrismTextView.setTextSize(2, 12.0f);
        zMPrismTextView.setTextColor(context.getColor(R.color.zm_v2_edit_txt_hint_color));
        zMPrismTextView.setMaxLines(1);
        zMPrismTextView.setEllipsize(TextUtils.TruncateAt.END);
        return zMPrismTextView;
    }

    /**
     * Styled like the description, but it keeps the text color from the text appearance instead of
     * the hint color.
     */
    private final TextView createFileNameView(Context context) {
        ZMPrismTextView zMPrismTextView = new ZMPrismTextView(context);
        zMPrismTextView.setId(R.id.fileCardFileName);
        zMPrismTextView.setTextAppearance(R.style.ZmTextView_Content_Secondary);
        zMPrismTextView.setTextSize(2, 12.0f);
        zMPrismTextView.setMaxLines(1);
        zMPrismTextView.setEllipsize(TextUtils.TruncateAt.END);
        return zMPrismTextView;
    }

    /**
     * Builds a full-width, wrap-height card with 12dp padding on every side. Each child is added
     * before its ConstraintSet is applied, because ConstraintSet.applyTo only updates children
     * already in the layout. The name set refers to the icon id, and the description set refers to
     * both the name and icon ids.
     */
    private final ViewGroup createCardLayout(Context context) {
        ZMPrismConstraintLayout zMPrismConstraintLayout = new ZMPrismConstraintLayout(context);
        us.zoom.zmsg.view.mm.message.filecard.FileCardHelper fileCardHelper = INSTANCE;
        zMPrismConstraintLayout.setBackground(fileCardHelper.createCardBackground(context));
        int dpToPx = UiUtils.dpToPx(12.0f);
        zMPrismConstraintLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        zMPrismConstraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        ImageView createIconView = fileCardHelper.createIconView(context);
        ConstraintSet createIconConstraints = fileCardHelper.createIconConstraints();
        // Height 0 is match-constraint, so the icon's height comes from its top and bottom
        // connections rather than from the image.
        zMPrismConstraintLayout.addView(createIconView, new ConstraintLayout.LayoutParams(UiUtils.dpToPx(32.0f), 0));
        createIconConstraints.applyTo(zMPrismConstraintLayout);
        TextView createFileNameView = fileCardHelper.createFileNameView(context);
        ConstraintSet createFileNameConstraints = fileCardHelper.createFileNameConstraints();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(UiUtils.dpToPx(8.0f), 0, 0, 0);
        zMPrismConstraintLayout.addView(createFileNameView, layoutParams);
        createFileNameConstraints.applyTo(zMPrismConstraintLayout);
        TextView createDescriptionView = fileCardHelper.createDescriptionView(context);
        ConstraintSet createDescriptionConstraints = fileCardHelper.createDescriptionConstraints();
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-2, -2);
        layoutParams2.setMargins(0, UiUtils.dpToPx(4.0f), 0, 0);
        zMPrismConstraintLayout.addView(createDescriptionView, layoutParams2);
        createDescriptionConstraints.applyTo(zMPrismConstraintLayout);
        return zMPrismConstraintLayout;
    }

    /**
     * The background has a 12dp corner radius, a 1dp border in the chat button border color and a
     * white fill; the 12dp padding in createCardLayout keeps the children clear of the rounded
     * corners.
     */
    private final Drawable createCardBackground(Context context) {
        ZMPrismRoundedDrawable zMPrismRoundedDrawable = new ZMPrismRoundedDrawable();
        zMPrismRoundedDrawable.setCornerRadius((float) UiUtils.dpToPx(12.0f));
        zMPrismRoundedDrawable.setStroke(UiUtils.dpToPx(1.0f), context.getColor(R.color.zm_v2_chat_btn_border));
        zMPrismRoundedDrawable.setFillColorValue(context.getColor(R.color.zm_white));
        return zMPrismRoundedDrawable;
    }

    // Name sits right of the icon, aligned to its top.
    private final ConstraintSet createFileNameConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // In ConstraintSet, 6 and 7 are START and END, and 3 and 4 are TOP and BOTTOM. The name's
        // start attaches to the icon's end with an 8dp gap.
        constraintSet.connect(R.id.fileCardFileName, 6, R.id.fileCardIcon, 7, UiUtils.dpToPx(8.0f));
        constraintSet.connect(R.id.fileCardFileName, 3, R.id.fileCardIcon, 3);
        constraintSet.constrainWidth(R.id.fileCardFileName, -2);
        constraintSet.constrainHeight(R.id.fileCardFileName, -2);
        return constraintSet;
    }

    // Description sits below the name, its bottom aligned to the icon's.
    private final ConstraintSet createDescriptionConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Starting at the name's start edge keeps both text lines at the same 8dp offset from the
        // icon.
        constraintSet.connect(R.id.fileCardDescription, 6, R.id.fileCardFileName, 6);
        constraintSet.connect(R.id.fileCardDescription, 3, R.id.fileCardFileName, 4, UiUtils.dpToPx(4.0f));
        constraintSet.connect(R.id.fileCardDescription, 4, R.id.fileCardIcon, 4);
        constraintSet.constrainWidth(R.id.fileCardDescription, -2);
        constraintSet.constrainHeight(R.id.fileCardDescription, -2);
        return constraintSet;
    }

    private final ImageView createIconView(Context context) {
        ZMPrismImageView zMPrismImageView = new ZMPrismImageView(context);
        zMPrismImageView.setId(R.id.fileCardIcon);
        return zMPrismImageView;
    }

    /**
     * Entry point for making a card. The returned holder resolves its children by the ids set in
     * the create*View methods.
     */
    public static final FileCardViewHolder createViewHolder(Context context) {
        return new us.zoom.zmsg.view.mm.message.filecard.FileCardViewHolder(INSTANCE.createCardLayout(context));
    }

    // Icon is pinned to the parent's start, top and bottom.
    private final ConstraintSet createIconConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Target id 0 is ConstraintSet.PARENT_ID. With height 0 (MATCH_CONSTRAINT), the icon spans
        // from the parent's top to its bottom at a fixed 32dp width.
        constraintSet.connect(R.id.fileCardIcon, 6, 0, 6);
        constraintSet.connect(R.id.fileCardIcon, 3, 0, 3);
        constraintSet.connect(R.id.fileCardIcon, 4, 0, 4);
        constraintSet.constrainWidth(R.id.fileCardIcon, UiUtils.dpToPx(32.0f));
        constraintSet.constrainHeight(R.id.fileCardIcon, 0);
        return constraintSet;
    }

    /**
     * A null file gives size 0 and state 0. Both the isZoomMessage true and false paths then end
     * at the generic unpreviewable text with no size.
     */
    public static final CharSequence getTipText(Context context, boolean isZoomMessage, MMZoomFile file, MessengerInstance messengerInstance) {
        return getTipTextForSize(context, isZoomMessage, file, file != null ? file.getFileSize() : 0, messengerInstance);
    }

    /**
     * The size is taken separately, so a caller can show a size other than file.getFileSize(). The
     * state is still looked up from the file's session id, message id, file index and web id.
     */
    public static final CharSequence getTipTextForSize(Context context, boolean isZoomMessage, MMZoomFile file, int fileSize, MessengerInstance messengerInstance) {
        int fileState = file != null ? AtAllUtils.getFileCardState(messengerInstance.getZoomMessenger(), file.getSessionID(), file.getMessageID(), file.getFileIndex(), file.getWebID()) : 0;
        return INSTANCE.buildTipText(fileState, context, isZoomMessage, file, fileSize, messengerInstance);
    }

    /**
     * Each view is set only if the holder found it. The model's file must be non-null, because its
     * name is read without a check; a null message is allowed.
     */
    public static final void bindFileCard(Context context, FileCardViewHolder fileCardViewHolder, FileCardInformationModel fileCardInformationModel, MessengerInstance messengerInstance) {
        boolean isZoomMessage;
        ImageView iconView = fileCardViewHolder.getIconView();
        if (iconView != null) {
            FileCardType.Companion companion = FileCardType.Companion;
            // The icon resource is chosen by FileCardType from both the message and the file.
            iconView.setImageResource(companion.getIcon(fileCardInformationModel.getMessage(), fileCardInformationModel.getFile()));
        }
        TextView fileNameView = fileCardViewHolder.getFileNameView();
        if (fileNameView != null) {
            fileNameView.setText(fileCardInformationModel.getFile().getFileName());
        }
        TextView descriptionView = fileCardViewHolder.getDescriptionView();
        if (descriptionView != null) {
            MessageItem messageItem = fileCardInformationModel.getMessage();
            // The message's self-sent flag is what becomes isZoomMessage. When it is true,
            // buildTipText goes straight to the unpreviewable wording, so a self-sent message
            // never shows the too-large, processing or previewable text.
            if (messageItem != null) {
                isZoomMessage = messageItem.isSelfSent();
            } else {
                isZoomMessage = false;
            }
            descriptionView.setText(getTipText(context, isZoomMessage, fileCardInformationModel.getFile(), messengerInstance));
        }
    }

    /**
     * Private so that INSTANCE is the only object of this class.
     */
    private FileCardHelper() {
    }
}
