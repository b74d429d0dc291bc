/*
 * Builds a checkable dialog of the transcription languages the phone server reports, and sends a
 * language change for one item when the user picks a language other than the selected one.
 * buildLanguageMenu keeps only codes that have a display name and marks the server default. It
 * also keeps a list of the shown codes, parallel to the adapter rows, so that a tapped position
 * maps back to a code. A tap goes through selectLanguage into sendTranscriptionLanguage, which
 * sends the request to one of two history managers based on a config flag and the transcription
 * type.
 */
package us.zoom.zphone.zpbx.ui.transcription;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;

public final class TranscriptionLanguageMenu {
    public static final int MENU_ITEM_LIMIT = 8;
    private final Context context;

    public TranscriptionLanguageMenu(Context context) {
        this.context = context;
    }

    /**
     * Click entry point for the menu. The position must index the list passed in, which is the
     * filtered list of shown codes, not the raw server list.
     */
    public static void selectLanguage(List list, String currentLanguage, String id, int transType, View view, int position) {
        TranscriptionLanguageMenu.sendTranscriptionLanguage(list, currentLanguage, id, transType, view, position);
    }

    private static final void sendTranscriptionLanguage(List list, String currentLanguage, String id, int transType, View view, int position) {
        // The code comes from the caller's list by adapter position, so that list must stay
        // aligned with the adapter rows.
        String language = (String) list.get(position);
        // Picking the language that is already selected sends nothing.
        if (!StringUtils.isSameString(language, currentLanguage)) {
            PhoneProtos.CmmSIPCallTranscriptLangParam param = (PhoneProtos.CmmSIPCallTranscriptLangParam) PhoneProtos.CmmSIPCallTranscriptLangParam.newBuilder().setId(id).setLang(language).setTransType(transType).build();
            // When the new call history is enabled and transType is 1, the request goes to the new
            // manager. Otherwise it goes to CallHistoryManager, except that transType -1 is
            // dropped. For example, transType 1 with the flag off goes to CallHistoryManager.
            if (PhoneConfig.isNewCallHistoryEnabled() && transType == 1) {
                CmmPBXCallHistoryNewManager.getInstance().setTranscriptLang(param);
            } else {
                if (transType == -1) return;
                CallHistoryManager.getInstance().setTranscriptLanguage(param);
            }
        }
    }

    /**
     * Returns null when the server list is null or empty, so callers must handle a missing dialog.
     */
    public final SimpleContextMenuDialog buildLanguageMenu(int transType, String id, String selectedLanguage) {
        List<String> list = PhoneServerUtil.getTranscriptionLanguages();
        if (list != null && !list.isEmpty()) {
            String defaultLanguage = PhoneServerUtil.getDefaultTranscriptionLanguage();
            TranscriptionMenuAdapter transcriptionMenuAdapter = new TranscriptionMenuAdapter(this.context);
            List<String> shownLanguages = new ArrayList<>();
            for (String language : list) {
                boolean isDefault = StringUtils.isSameString(language, defaultLanguage);
                Integer nameRes = TranscriptionLanguages.getLanguageNames().get(language);
                // Codes without an entry in the name table are skipped for both the adapter and
                // shownLanguages, which keeps the two aligned. For example, a server list ["en",
                // "xx", "fr"] shows ["en", "fr"], so position 1 resolves to "fr".
                if (nameRes == null) continue;
                String label = this.context.getString(nameRes.intValue());
                if (isDefault) {
                    // Only the server default gets the localized default marker appended in
                    // parentheses.
                    label = new StringBuilder().append(label).append(" (").append(this.context.getString(R.string.zm_pbx_voicemail_transcribe_lang_default_511356)).append(")").toString();
                }
                // An item starts checked only when its code equals selectedLanguage.
                BaseListItem item = new BaseListItem(0, label, StringUtils.isSameString(selectedLanguage, language), BaseListItem.STYLE_CHECKABLE);
                item.setContentDescription(this.context.getString(R.string.zm_accessibility_icon_item_selected_19247));
                transcriptionMenuAdapter.addItem(item);
                shownLanguages.add(language);
            }
            SimpleContextMenuDialog.Builder builder = SimpleContextMenuDialog.builder(this.context);
            Context context = this.context;
            // The click handler captures shownLanguages, selectedLanguage, id and transType as
            // they are when the dialog is built.
            return builder.setHeaderView(DialogUtils.createTitleView(context, null, context.getString(R.string.zm_pbx_voicemail_transcribe_to_menu_title_680260)))
                    .setAdapter(transcriptionMenuAdapter, (view, position) -> selectLanguage(shownLanguages, selectedLanguage, id, transType, view, position))
                    .build();
        }
        return null;
    }

    public final Context getContext() {
        return this.context;
    }
}
