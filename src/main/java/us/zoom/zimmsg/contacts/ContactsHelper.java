package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The chips of a picker's search field: each picked row stands there as its name and a separator
 * under a {@link ChipSpan}, the chips first and the typed search text after them. Also asks the
 * directory for the contacts a picker's search text matches.
 */
public final class ContactsHelper {

    /** Ends each chip's text (inside the chip, so the typed text starts right after the last chip). */
    private static final String SEPARATOR = ", ";

    private ContactsHelper() {
    }

    /**
     * Adds the chip of item when it is checked (once: a row already shown as a chip is left as it
     * is; the typed search text that found it is cleared), else removes its chip.
     */
    public static void updateSearchChip(@Nullable Context context, @Nullable EditText editText, boolean checked,
            @Nullable MMSelectContactsListItem item) {
        updateSearchChipWithSpan(context, editText, checked, item, null);
    }

    /** As updateSearchChip; an added chip also answers taps through clickSpan. */
    public static void updateSearchChipWithSpan(@Nullable Context context, @Nullable EditText editText,
            boolean checked, @Nullable MMSelectContactsListItem item, @Nullable ClickableSpan clickSpan) {
        if (context == null || editText == null || item == null || item.getItemId() == null) {
            return;
        }
        String itemId = item.getItemId();
        Editable editable = editText.getEditableText();
        ChipSpan existing = findChip(editable, itemId);
        if (!checked) {
            if (existing != null) {
                int start = editable.getSpanStart(existing);
                int end = editable.getSpanEnd(existing);
                for (Object span : editable.getSpans(start, end, ClickableSpan.class)) {
                    editable.removeSpan(span);
                }
                editable.removeSpan(existing);
                editable.delete(start, end);
            }
            return;
        }
        if (existing != null) {
            return;
        }
        ChipSpan[] chips = editable.getSpans(0, editable.length(), ChipSpan.class);
        int at = 0;
        for (ChipSpan chip : chips) {
            at = Math.max(at, editable.getSpanEnd(chip));
        }
        editable.delete(at, editable.length());
        String name = item.getScreenName().isEmpty() ? itemId : item.getScreenName();
        editable.append(name).append(SEPARATOR);
        int end = at + name.length() + SEPARATOR.length();
        editable.setSpan(new ChipSpan(itemId, ContextCompat.getColor(context, R.color.fill_fill_subtler_primary)),
                at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (clickSpan != null) {
            editable.setSpan(clickSpan, at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setSelection(editable.length());
    }

    @Nullable
    private static ChipSpan findChip(Editable editable, String itemId) {
        for (ChipSpan chip : editable.getSpans(0, editable.length(), ChipSpan.class)) {
            if (itemId.equals(chip.getItemId())) {
                return chip;
            }
        }
        return null;
    }

    /**
     * Searches the directory (the server too) for the contacts key matches; the answer comes through
     * the messenger's onSearchBuddyByKeyV2 under the returned request id. Null without a messenger or key.
     */
    @Nullable
    public static String requestRemoteSearch(@Nullable String key) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null || key == null || key.isEmpty()) {
            return null;
        }
        return zoomMessenger.searchBuddyByKeyV2(key, "IMClient_AlternativeHostSelector", true);
    }
}
