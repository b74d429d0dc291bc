/*
 * Helpers for a chat message composer. getSendType inspects the model's text, the chat session and
 * the mention-style spans in the editor, and returns 1, 2 or 3 to choose how a message is sent.
 * Most of the other methods convert lists of FileItem to and from paths, PhotoInfo objects and
 * share entries, and filter or search them. Also here are a timeout-to-milliseconds check,
 * zero-width-space replacement, share-button labels and a named thread factory. No state is kept
 * between calls, and each method works only on its arguments and on the messenger they reach.
 */
package us.zoom.zmsg.message.send;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import unnamed.MessageFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.model.FileDescriptor;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.MessageRepository2;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

public final class MessageSendUtilsKt {
    public static final int maxFileSize = 8388608;

    /**
     * Without an edit text or editable, the result depends only on title and text: a non-empty
     * title with non-null text gives 2, and anything else gives 1. With both present, empty text,
     * no messenger or an unknown session gives 1. A one-to-one session with a robot buddy gives 2.
     * Otherwise the first span that findSpans(editable, 1) returns decides the result. With no
     * span, the result is 2 only when z is true and the editor holds a span for this session id.
     */
    public static final int getSendType(SendMessageModel sendMessageModel, String str, boolean z, MessengerInstance messengerInstance, Editable editable) {
        if (sendMessageModel.getEditText() == null || editable == null) {
            String title = sendMessageModel.getTitle();
            if (!(title == null || title.length() == 0) && sendMessageModel.getText() != null) {
                return 2;
            }
            return 1;
        }
        CommandEditText commandEditText = sendMessageModel.getEditText();
        if (TextUtils.isEmpty(sendMessageModel.getText())) {
            return 1;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return 1;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(str);
        if (sessionById == null) {
            return 1;
        }
        if (!sessionById.isGroup()) {
            ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
            if (sessionBuddy != null && sessionBuddy.isRobot()) {
                return 2;
            }
        }
        // Only the first span is examined; any later spans in the list do not affect the result.
        List<AtSpanInfo> findSpans = commandEditText.findSpans(editable, 1);
        if (!findSpans.isEmpty()) {
            AtSpanInfo atSpanInfo = findSpans.get(0);
            CharSequence text2 = sendMessageModel.getText();
            CharSequence spanText;
            // The span's start and end come from editable but index into the model's text, so both
            // are expected to hold the same characters.
            String obj = (text2 == null || (spanText = text2.subSequence(atSpanInfo.getStart(), atSpanInfo.getEnd())) == null) ? null : spanText.toString();
            String value = atSpanInfo.getValue();
            // A span with a jid matches when its trimmed text equals its trimmed value. For
            // example, text "@Bot hi" with a span over 0..4 gives "@Bot", and a value of "@Bot"
            // returns 2.
            if (!TextUtils.isEmpty(atSpanInfo.getJid()) && value != null) {
                String trimmedSpan = null;
                if (obj != null) {
                    // trim surrounding whitespace of the span text
                    int spanLength = obj.length() - 1;
                    int spanIndex = 0;
                    boolean spanStartFound = false;
                    while (spanIndex <= spanLength) {
                        // A char at or below 32 (space and control chars) counts as whitespace.
                        // The start index moves right until a non-space is found, then the end
                        // index moves left. For example, "  ab " ends with spanIndex 2 and
                        // spanLength 3, giving subSequence(2, 4) = "ab". An all-space or empty
                        // string leaves spanIndex past spanLength, which gives "".
                        boolean isSpace = Intrinsics.compare(obj.charAt(!spanStartFound ? spanIndex : spanLength), 32) <= 0;
                        if (!spanStartFound) {
                            if (!isSpace) {
                                spanStartFound = true;
                            } else {
                                spanIndex++;
                            }
                        } else if (!isSpace) {
                            break;
                        } else {
                            spanLength--;
                        }
                    }
                    trimmedSpan = obj.subSequence(spanIndex, spanLength + 1).toString();
                }
                // trim surrounding whitespace of the span value
                int length = value.length() - 1;
                int i = 0;
                boolean z4 = false;
                while (i <= length) {
                    boolean z5 = Intrinsics.compare(value.charAt(!z4 ? i : length), 32) <= 0;
                    if (!z4) {
                        if (!z5) {
                            z4 = true;
                        } else {
                            i++;
                        }
                    } else if (!z5) {
                        break;
                    } else {
                        length--;
                    }
                }
                if (StringUtils.isSameString(trimmedSpan, value.subSequence(i, length + 1).toString())) {
                    return 2;
                }
            }
            // This branch is reached when the jid check fails or the texts differ. The value is
            // trimmed again the same way, so " /giphy " returns 3 and any other value returns 1.
            if (value != null) {
                int length = value.length() - 1;
                int i = 0;
                boolean z4 = false;
                while (i <= length) {
                    boolean z5 = Intrinsics.compare(value.charAt(!z4 ? i : length), 32) <= 0;
                    if (!z4) {
                        if (!z5) {
                            z4 = true;
                        } else {
                            i++;
                        }
                    } else if (!z5) {
                        break;
                    } else {
                        length--;
                    }
                }
                if (StringUtils.isSameString("/giphy", value.subSequence(i, length + 1).toString())) {
                    return 3;
                }
                return 1;
            }
            return 1;
        }
        // No span was found, so only an edit in progress (z) whose editor holds a span for session
        // str gives 2.
        if (!z || !commandEditText.containsSpanFor(editable, str)) {
            return 1;
        }
        return 2;
    }

    public static final boolean isBlocked(String str, MessengerInstance messengerInstance, MessageRepository2 messageRepository2) {
        // Negates isAllowed, so a session counts as blocked exactly when the repository does not
        // allow it.
        return !messageRepository2.isAllowed(str, messengerInstance);
    }

    public static final boolean isFileAndTextOnly(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // True only when a messenger exists and reports option value 1; a missing messenger gives
        // false.
        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    /**
     * Returns false if the messenger, the session or its group is missing, so a one-to-one session
     * is never reported as persistent.
     */
    public static final boolean isPersistentMeetingSession(String str, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(str);
            if (sessionById != null) {
                ZoomGroup sessionGroup = sessionById.getSessionGroup();
                if (sessionGroup != null) {
                    return sessionGroup.isPersistentMeetingGroup();
                }
            }
        }
        return false;
    }

    public static final List<String> getPaths(List<FileItem> list) {
        // The list is pre-sized to the input size; items whose path is null are skipped, so the
        // result can be shorter.
        List<String> list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<FileItem> it2 = list.iterator();
        while (it2.hasNext()) {
            String path = it2.next().getFilePath();
            if (path != null) {
                list2.add(path);
            }
        }
        return list2;
    }

    /**
     * A null list gives the shared EmptyList.INSTANCE. Null or empty paths are dropped, and order
     * is kept.
     */
    public static final List<FileItem> fromPaths(List<String> list) {
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        List<FileItem> arrayList = new ArrayList<>();
        for (String str : list) {
            FileItem fileItem = (str == null || str.length() == 0) ? null : new FileItem(str, 1);
            if (fileItem != null) {
                arrayList.add(fileItem);
            }
        }
        return arrayList;
    }

    /**
     * Compression on is stored as "use original image" off, so a list built by fromPhotos and
     * passed through here keeps each photo's original-image flag.
     */
    public static final List<PhotoInfo> toPhotoInfos(List<FileItem> list) {
        List<PhotoInfo> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FileItem fileItem : list) {
            arrayList.add(new PhotoInfo(fileItem.getFilePath(), !fileItem.getEnableCompression()));
        }
        return arrayList;
    }

    public static final List<FileItem> fromPhotos(List<? extends PhotoInfo> list) {
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        List<FileItem> collection = new ArrayList<>();
        for (PhotoInfo photoInfo : list) {
            // Null photos and null or empty paths are dropped; each kept item is created with kind
            // 1 and takes its size from the photo.
            FileItem fileItem = (photoInfo == null || photoInfo.getPath() == null || photoInfo.getPath().length() == 0) ? null : new FileItem(photoInfo.getPath(), 1);
            if (fileItem != null) {
                fileItem.setFileSize(photoInfo.getPhotoSize());
                fileItem.setEnableCompression(!photoInfo.isUseOriginalImage());
            }
            if (fileItem != null) {
                collection.add(fileItem);
            }
        }
        return collection;
    }

    /**
     * Null or empty paths are skipped, and each entry pairs the path with the item's file name; a
     * null list gives EmptyList.INSTANCE.
     */
    public static final List<FileDescriptor.Entry> toShareItems(List<FileItem> list) {
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        List<FileDescriptor.Entry> collection = new ArrayList<>();
        for (FileItem fileItem : list) {
            String path = fileItem.getFilePath();
            FileDescriptor.Entry entry = (path == null || path.length() == 0) ? null : new FileDescriptor.Entry(fileItem.getFilePath(), fileItem.getFileName());
            if (entry != null) {
                collection.add(entry);
            }
        }
        return collection;
    }

    /**
     * Keeps items whose state is 2, then drops those with a null path, and returns paths in list
     * order.
     */
    public static final List<String> getPendingPaths(List<FileItem> list) {
        List<FileItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FileItem next : list) {
            if (next.getState() == 2) {
                arrayList.add(next);
            }
        }
        List<String> arrayList2 = new ArrayList<>();
        for (FileItem path : arrayList) {
            String path2 = path.getFilePath();
            if (path2 != null) {
                arrayList2.add(path2);
            }
        }
        return arrayList2;
    }

    /**
     * Same filter as getPendingPaths, with the null check done in the first pass, then each item
     * becomes a PhotoInfo whose original flag is the inverse of enableCompression.
     */
    public static final List<PhotoInfo> getPendingPhotos(List<FileItem> list) {
        List<FileItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FileItem fileItem : list) {
            if (fileItem.getState() == 2 && fileItem.getFilePath() != null) {
                arrayList.add(fileItem);
            }
        }
        List<PhotoInfo> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (FileItem fileItem2 : arrayList) {
            arrayList2.add(new PhotoInfo(fileItem2.getFilePath(), !fileItem2.getEnableCompression()));
        }
        return arrayList2;
    }

    /**
     * Copies into a new ArrayList before wrapping, so later changes to the source list are not
     * seen, and the returned view rejects changes.
     */
    public static final <T> List<T> unmodifiableCopy(List<? extends T> list) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }

    /**
     * Matches fromPhotos but also stamps each kept item with z as its photo-picker flag.
     */
    public static final List<FileItem> fromPhotosWithFlag(List<? extends PhotoInfo> list, boolean z) {
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        List<FileItem> collection = new ArrayList<>();
        for (PhotoInfo photoInfo : list) {
            FileItem fileItem = (photoInfo == null || photoInfo.getPath() == null || photoInfo.getPath().length() == 0) ? null : new FileItem(photoInfo.getPath(), 1);
            if (fileItem != null) {
                fileItem.setFileSize(photoInfo.getPhotoSize());
                fileItem.setEnableCompression(!photoInfo.isUseOriginalImage());
                fileItem.setFromPhotoPicker(z);
            }
            if (fileItem != null) {
                collection.add(fileItem);
            }
        }
        return collection;
    }

    /**
     * Intrinsics.areEqual compares null as equal to null, so a null str matches the first item
     * whose path is null. Returns the first match, or null when none is found.
     */
    public static final FileItem findByPath(List<FileItem> list, String str) {
        for (FileItem next : list) {
            if (Intrinsics.areEqual(next.getFilePath(), str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first item whose path equals str, or -1 when none matches; it uses
     * the same null-aware comparison as findByPath.
     */
    public static final int indexOfPath(List<FileItem> list, String str) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(list.get(i).getFilePath(), str)) {
                return i;
            }
        }
        return -1;
    }

    public static final boolean containsPath(List<FileItem> list, String str) {
        for (FileItem fileItem : list) {
            if (Intrinsics.areEqual(fileItem.getFilePath(), str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only non-null, non-empty paths in order; a null list gives EmptyList.INSTANCE.
     */
    public static final List<String> getPhotoPaths(List<? extends PhotoInfo> list) {
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        List<String> arrayList = new ArrayList<>();
        for (PhotoInfo photoInfo : list) {
            String path = (photoInfo == null || photoInfo.getPath() == null || photoInfo.getPath().length() == 0) ? null : photoInfo.getPath();
            if (path != null) {
                arrayList.add(path);
            }
        }
        return arrayList;
    }

    /**
     * Bit 1 of i replaces str with the model's session id, and bit 2 replaces z with the model's
     * editing flag. For example, i = 3 uses both defaults, and i = 0 keeps the caller's values.
     */
    public static int getSendType$default(SendMessageModel sendMessageModel, String str, boolean z, MessengerInstance messengerInstance, Editable editable, int i, Object obj) {
        if ((i & 1) != 0) {
            str = sendMessageModel.getSessionId();
        }
        if ((i & 2) != 0) {
            z = sendMessageModel.isEditing();
        }
        return getSendType(sendMessageModel, str, z, messengerInstance, editable);
    }

    private static final SendListener withCallback(SendListener sendListener, Call call) {
        return sendListener;
    }

    public static SendListener attachCallback(SendListener sendListener, Call call) {
        return withCallback(sendListener, call);
    }

    /**
     * Rejects a negative j, a null unit, a result above Integer.MAX_VALUE, and a positive j that
     * rounds down to 0 ms. For example, 500 µs gives 0 ms and fails as "too small", 3 seconds
     * returns 3000, and j = 0 returns 0. The str argument only names the value in the error
     * message.
     */
    public static final int toTimeoutMillis(String str, long j, TimeUnit timeUnit) {
        if (j < 0) {
            Intrinsics.throwIllegalArgument(str + " < 0");
            return 0;
        } else if (timeUnit == null) {
            Intrinsics.throwIllegalState("unit == null");
            return 0;
        } else {
            long millis = timeUnit.toMillis(j);
            if (millis <= 2147483647L) {
                if (millis != 0 || j <= 0) {
                    return (int) millis;
                }
                Intrinsics.throwIllegalArgument(str + " too small.");
                return 0;
            }
            Intrinsics.throwIllegalArgument(str + " too large.");
            return 0;
        }
    }

    /**
     * 8203 is U+200B, the zero-width space. Each one is replaced by a single space, so the length
     * never changes and the precomputed bound and index stay valid. A null editable is ignored.
     */
    public static final void replaceZeroWidthSpaces(Editable editable) {
        if (editable != null) {
            int length = editable.length();
            int i = 0;
            while (i < length) {
                if (editable.charAt(i) == 8203) {
                    editable.replace(i, i + 1, " ");
                }
                i++;
            }
        }
    }

    /**
     * Codes 1 to 5 each pick a share-button string resource; any other code returns "" without
     * reading the context.
     */
    public static final String getShareLabel(int i, Context context) {
        String str;
        if (i == 1) {
            str = context.getString(R.string.zm_btn_share_dropbox);
        } else if (i == 2) {
            str = context.getString(R.string.zm_btn_share_one_drive);
        } else if (i == 3) {
            str = context.getString(R.string.zm_btn_share_google_drive);
        } else if (i == 4) {
            str = context.getString(R.string.zm_btn_share_box);
        } else if (i != 5) {
            return "";
        } else {
            str = context.getString(R.string.zm_btn_share_share_point_139850);
        }
        return str;
    }

    /**
     * Each thread the factory makes gets the same name str and daemon flag z, so threads from one
     * factory can't be told apart by name.
     */
    public static final ThreadFactory newThreadFactory(String str, boolean z) {
        return runnable -> newThread(str, z, runnable);
    }

    private static final Thread newThread(String str, boolean z, Runnable runnable) {
        Thread thread = new Thread(runnable, str);
        // The daemon flag is set before the thread is returned unstarted; it can't be changed once
        // the thread runs.
        thread.setDaemon(z);
        return thread;
    }

    public static final SendListener.ChainWrapper wrap(SendListener sendListener) {
        return call -> withCallback(sendListener, call);
    }

    public static Thread createThread(String str, boolean z, Runnable runnable) {
        return newThread(str, z, runnable);
    }
}
