package us.zoom.zmsg.msgapp.model;

import android.content.Context;
import android.text.Editable;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The draft work of a chat kind (team chat, meeting chat): building a chat's draft from its input
 * and keeping it in the engine's draft store, activating, archiving and erasing drafts, the files
 * a draft holds, and the mention and file inputs stored with it.
 */
public interface DraftOperator {

    /** The most bytes the files of one draft may take. */
    long getMaxDraftBytes();

    /**
     * Builds the draft of a session (a thread when threadId is set) from the input's text and
     * files and stores it when it changed: the stored draft, or null when nothing was stored (an
     * empty input erases the draft).
     */
    ZMsgProtos.DraftItemInfo buildDraftItemInfo(String draftId, String sessionId, String threadId,
            long threadServerTime, Editable message, List<FileItem> allImages, List<FileItem> fileItemList,
            Set<String> deletedImages, Map<String, FileItem> allGiphyMap, MessengerInstance messenger,
            Context context, String sessionIdForPaths, boolean isCloudDisabled);

    /** Caches the draft and stores it when it differs from the stored one. */
    void saveDraftInfo(ZMsgProtos.DraftItemInfo draftItemInfo, boolean forceSync);

    /** Makes the draft its session's active draft (and caches it when startListener). */
    void activateDraft(String draftId, boolean startListener);

    /** Archives the active draft of the session (and thread). */
    void archiveActiveDraft(String id, String tid);

    void eraseDraftsBySession(String draftId, String sessionId, String threadId);

    void eraseMultipleDrafts(List<DraftMessage> draftMessages);

    void clearAllDrafts();

    void clearDraftSession(String id);

    /** The file items of the session's draft (null when it has none stored). */
    List<ZMsgProtos.FontStyleItem> getDraftFileItems(MessengerInstance messengerInstance, String sessionId);

    int countPlaceholderItems(MessengerInstance messengerInstance, String sessionId);

    int countDraftFileItems(MessengerInstance messengerInstance, String sessionId);

    ZMsgProtos.FontStyle compressFontStyle(MessengerInstance messengerInstance, Context context, String sessionId,
            ZMsgProtos.FontStyle fontStyle, int nextPos, long version, boolean force);

    List<AtSpanInfo> extractAtSpans(ZMsgProtos.MsgInputsForDraft msgInputs, String message);

    ZMsgProtos.MsgInputsForDraft buildMsgInputsWithBean(String sessionId, String directLabel, DraftBean bean,
            ZMsgProtos.FontStyle fontStyle, ZMsgProtos.MsgInputsForDraft existingInputs);

    ZMsgProtos.MsgInputsForDraft buildMsgInputsFromEditable(Editable message, ZMsgProtos.FontStyle fontStyle,
            boolean isScreenshot);

    /** Tells the user the drafts are near (useCase 1) or at (2) the account's limit. */
    void showDraftLimitDialog(Fragment fragment, int useCase);
}
