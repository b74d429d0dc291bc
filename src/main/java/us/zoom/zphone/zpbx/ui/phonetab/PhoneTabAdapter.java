/*
 * Keeps the phone-tab voicemail rows and changes them by message id, each lookup being a linear
 * scan of the data list. The setters return true only when an item was found and its value
 * actually changed, and they do not redraw anything, so the caller decides whether to refresh.
 * updateRequestData is the one path that reloads a row and notifies the list. Before removal, a
 * toast appears when the rows are a mix of deletable and non-deletable ones. The trash retention
 * period is read from the server at construction and can be replaced later through
 * setTrashRetentionDays.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.content.Context;
import android.view.View;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.PhoneTabItem;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;

public final class PhoneTabAdapter extends BasePhoneTabHistoryAdapter<PhoneTabItem> {
    public static final int STABLE = 8;
    private long trashRetentionDays;

    public PhoneTabAdapter(Context context, BasePhoneTabHistoryAdapter.Listener listener) {
        super(context, listener);
        // The value is fetched only once here; later changes on the server reach this adapter only
        // through setTrashRetentionDays.
        this.trashRetentionDays = PhoneServerUtil.getTrashRetentionPeriod();
        register(PhoneTabItem.class, new VoicemailListAdapter(context));
    }

    private final boolean shouldShowPrompt() {

        int nonDeletableCount = getNonDeletableCount();
        // The prompt shows only for a mixed set: with 2 non-deletable rows out of 5 it returns
        // true, while 0 of 5 or 5 of 5 returns false.
        if (nonDeletableCount <= 0 || nonDeletableCount >= getDataCount()) {
            return false;
        }
        return true;
    }

    private final void showPromptToast() {
        String string = getContext().getString(R.string.zm_sip_voicemail_prompt_Toast_383702);
        CmmSIPCallManager.getInstance().showErrorToast(string);
    }

    /**
     * This is the index the config gave VoicemailListAdapter when the constructor registered it.
     */
    public final int getPromptViewType() {
        return getConfig().getTypeIndex(VoicemailListAdapter.class);
    }

    public final long getTrashRetentionDays() {
        return this.trashRetentionDays;
    }

    public final void onItemClicked(View view, PhoneTabItem item) {
        // An item that is not in the list gives -1, and that value is passed on unchanged.
        int indexOf = getItems().indexOf(item);
        // The data-item listener runs only when onItemViewClick returns false, meaning the view
        // did not handle the click itself.
        if (!onItemViewClick(view, indexOf, item)) {
            BasePhoneTabHistoryAdapter.OnDataItemClickListener<PhoneTabItem> itemClickListener = getOnDataItemClickListener();
            if (itemClickListener != null ) {
                itemClickListener.onItemClick(view, indexOf, item);
            }
        }
    }

    public final boolean updateItemFlagIfChanged(String messageId, boolean isTranscribed) {
        PhoneTabItem item = findItemById(messageId);
        if (item != null && isTranscribed != item.isTranscribed()) {
            item.setTranscribed(isTranscribed);
            return true;
        }
        return false;
    }

    @Override
    public PhoneTabItem findItemById(String messageId) {
        List<PhoneTabItem> items = getDataList();
        int size = items.size();
        // The first item whose id matches wins, and a null result means no row has this id.
        for (int i = 0; i < size; i++) {
            PhoneTabItem item = items.get(i);
            if (StringUtils.isSameString(messageId, item.getId())) {
                return item;
            }
        }
        return null;
    }

    @Override 
    public void prepareRemoval() {
        if (shouldShowPrompt()) {
            showPromptToast();
        }
    }

    public final boolean setItemFlag(String messageId, boolean flagged) {
        PhoneTabItem item = findItemById(messageId);
        if (item != null && flagged != item.isFlagged()) {
            item.setFlagged(flagged);
            return true;
        }
        return false;
    }

    public final boolean setItemText(String messageId, String language) {
        PhoneTabItem item = findItemById(messageId);
        // The language must be a key of the language-name map; an unknown id or language leaves
        // the item untouched and returns false.
        if (item == null || !TranscriptionLanguages.getLanguageNames().containsKey(language)) {
            return false;
        }
        item.setTranscriptionLanguage(language);
        return true;
    }

    /** The engine answered a request about a row: the row reads its voicemail again and is redrawn. */
    public final void updateRequestData(RequestIdCallLogData data) {
        PhoneTabItem item = findItemById(data.getCallId());
        if (item != null) {
            item.updateData();
            // The index is looked up again by the same id so that the notified position matches
            // the item just reloaded.
            notifyDataItemChanged(indexOfId(data.getCallId()));
        }
    }

    public final void setTrashRetentionDays(long trashRetentionDays) {
        this.trashRetentionDays = trashRetentionDays;
    }
}
