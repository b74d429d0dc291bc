/*
 * Applies download and send results to message items shown in a list. applyMessageUpdate finds the
 * items of one session whose giphyWebId equals the given id or whose giphyWebIds contain it. A
 * direct match is marked failed or not. For message types 59 and 60, the matching file is replaced
 * with a freshly created giphy file. updateMessageState refreshes a message on a zero result, or
 * records the error on it before refreshing. Both paths end in updateMessage, which reaches the
 * base module's listener.
 */
package us.zoom.zmsg.fragment.comm.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

public final class MessageUpdateModule extends MessageModuleBase {
    public static final int $stable = 8;
    private final MessengerInstance messenger;

    public MessageUpdateModule(MessengerInstance messengerInstance) {
        this.messenger = messengerInstance;
    }

    public final void applyMessageUpdate(List<? extends MessageItem> messageList, int result, String sessionId, String messageGuid) {
        // Matches are collected first. An item whose giphyWebId equals the id takes the first
        // branch below even if giphyWebIds also lists it.
        ArrayList matched = new ArrayList();
        for (MessageItem messageItem : messageList) {
            if (!TextUtils.equals(sessionId, messageItem.sessionId)) {
                continue;
            } else if (TextUtils.equals(messageGuid, messageItem.giphyWebId) || messageItem.giphyWebIds.contains(messageGuid)) {
                matched.add(messageItem);
            }
        }
        Iterator it = matched.iterator();
        while (it.hasNext()) {
            MessageItem item = (MessageItem) it.next();
            if (TextUtils.equals(messageGuid, item.giphyWebId)) {
                // Any non-zero result marks the giphy as failed, and a zero result clears an
                // earlier failure.
                item.giphyDownloadFailed = result != 0;
                updateMessage(item, true);
            } else if (item.giphyWebIds.contains(messageGuid)) {
                if (item.messageType == 60 || item.messageType == 59) {
                    int index = 0;
                    for (Object obj : item.zoomFiles) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        MMZoomFile file = (MMZoomFile) obj;
                        if (Intrinsics.areEqual(file.getWebID(), messageGuid)) {
                            // Swap in a freshly created file for the matching entry.
                            MMZoomFile giphyFile = MMZoomFile.initWithGiphyMessage(getContext(), item.sessionId, item.messageId, messageGuid, (int) file.getFileIndex(), this.messenger);
                            // The new file takes the same list index. If creation returns null,
                            // the old file stays and no refresh happens. Either way the loop stops
                            // at the first matching file.
                            if (giphyFile != null) {
                                giphyFile.setFileTransferState(13);
                                item.zoomFiles.set(index, giphyFile);
                                updateMessage(item, true);
                            }
                            break;
                        } else {
                            index = nextIndex;
                        }
                    }
                }
            }
        }
    }

    public final MessengerInstance getMessengerInst() {
        return this.messenger;
    }

    public final void updateMessageState(String sessionId, String messageId, int result) {
        if (sessionId == null || messageId == null) {
            return;
        }
        // On success the message is found through findMessage and refreshed without touching its
        // error fields.
        if (result == 0) {
            MessageItem found = findMessage(sessionId, messageId);
            if (found == null) {
                return;
            }
            updateMessage(found, false);
            return;
        }
        // A failure uses only the local getMessage lookup, so a message missing from the list is
        // left unmarked.
        MessageItem messageItem = findMessageInfo(sessionId, messageId);
        if (messageItem == null) {
            return;
        }
        messageItem.hasError = true;
        messageItem.errorCode = result;
        // Only error code 5063 also stores a FileTransferChecker result on the item.
        if (result == 5063) {
            messageItem.fileCheckResult = FileTransferChecker.check(this.messenger, sessionId, messageId);
        }
        updateMessage(messageItem, false);
    }
}
