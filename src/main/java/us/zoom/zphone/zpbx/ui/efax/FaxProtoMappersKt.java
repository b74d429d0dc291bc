/*
 * Converts between PhoneProtos messages and the fax screens' model objects, in both directions.
 * The readers copy proto fields by position into model constructors and call one another:
 * toSendFaxResult maps its draft with toFaxDraftItem, its created history with toFaxHistoryItem
 * and its failures with toFailedRecipient. The draft and history mappers both reuse toSipEntity
 * and toFaxFileItem. The writers build fresh protos from model getters using the generated
 * builders. Every method is static and keeps no state between calls.
 */
package us.zoom.zphone.zpbx.ui.efax;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class FaxProtoMappersKt {
    private static final int HALF_DAY_MILLIS = 43200000;
    private static final int FIVE = 5;
    private static final String SEPARATOR = ",";
    private static final String ELLIPSIS = "...";

    /**
     * Arguments go by position into a long constructor with many adjacent booleans and strings.
     * Swapping two of them still compiles but mixes up the flags, so keep this order in step with
     * FaxContactItem's parameter list.
     */
    public static final FaxContactItem toFaxHistoryItem(PhoneProtos.CmmFaxHistoryItemProto proto) {
        String id = proto.getId();
        String accountId = proto.getAccountId();
        String extensionId = proto.getExtensionId();
        int direction = proto.getDirection();
        PhoneProtos.CmmSIPEntity2Proto fromEntity = proto.getFromEntity();
        // Protobuf getters return a default instance for an unset sub-message rather than null, so
        // the contact and file mappings here still produce objects.
        ContactInfo fromContact = toSipEntity(fromEntity);
        PhoneProtos.CmmSIPEntity2Proto toEntity = proto.getToEntity();
        ContactInfo toContact = toSipEntity(toEntity);
        PhoneProtos.CmmFaxFileItemProto fileItem = proto.getFileItem();
        ContactOwner faxFileItem = toFaxFileItem(fileItem);
        int filePageCount = proto.getFilePageCount();
        String coverId = proto.getCoverId();
        String note = proto.getNote();
        int sendStatus = proto.getSendStatus();
        int readStatus = proto.getReadStatus();
        long createTime = proto.getCreateTime();
        long modifyTime = proto.getModifyTime();
        String previewPath = proto.getPreviewPath();
        boolean isInbound = proto.getIsInbound();
        boolean isOutbound = proto.getIsOutbound();
        boolean canBlock = proto.getCanBlock();
        boolean isFollowUp = proto.getIsFollowUp();
        boolean isSent = proto.getIsSent();
        boolean isDraft = proto.getIsDraft();
        boolean isDeleted = proto.getIsDeleted();
        boolean isUnread = proto.getIsUnread();
        boolean isReceived = proto.getIsReceived();
        boolean isFailed = proto.getIsFailed();
        boolean isSharedFrom = proto.getIsSharedFrom();
        boolean canDelete = proto.getCanDelete();
        boolean canDownload = proto.getCanDownload();
        boolean filterAll = proto.getFilterAll();
        boolean filterUnread = proto.getFilterUnread();
        boolean filterFollowUp = proto.getFilterFollowUp();
        boolean filterSent = proto.getFilterSent();
        boolean filterDraft = proto.getFilterDraft();
        boolean filterDeleted = proto.getFilterDeleted();
        boolean filterReceived = proto.getFilterReceived();
        String fromLocation = proto.getFromLocation();
        String toLocation = proto.getToLocation();
        int serverStatus = proto.getServerStatus();
        int convertStatus = proto.getConvertStatus();
        return new FaxContactItem(id, accountId, extensionId, direction, fromContact, toContact,
                faxFileItem, filePageCount, coverId, note, sendStatus, readStatus, createTime,
                modifyTime, previewPath, isInbound, isOutbound, canBlock, isFollowUp, isSent,
                isDraft, isDeleted, isUnread, isReceived, isFailed, isSharedFrom, canDelete,
                canDownload, filterAll, filterUnread, filterFollowUp, filterSent, filterDraft,
                filterDeleted, filterReceived, fromLocation, toLocation, serverStatus,
                convertStatus);
    }

    /**
     * Copies the eight fields of a SIP entity straight into a ContactInfo, without checking or
     * normalizing them.
     */
    public static final ContactInfo toSipEntity(PhoneProtos.CmmSIPEntity2Proto proto) {
        String number = proto.getNumber();
        String name = proto.getName();
        String jid = proto.getJid();
        int attestLevel = proto.getAttestLevel();
        boolean isAnonymous = proto.getIsAnonymous();
        String accountId = proto.getAccountId();
        String extensionId = proto.getExtensionId();
        String faxNumber = proto.getFaxNumber();
        return new ContactInfo(number, name, jid, attestLevel, isAnonymous, accountId, extensionId,
                faxNumber);
    }

    /**
     * Maps a file entry's id, download flags, local name, local path and size into a ContactOwner,
     * in proto field order.
     */
    public static final ContactOwner toFaxFileItem(PhoneProtos.CmmFaxFileItemProto proto) {
        String id = proto.getId();
        boolean isFileDownloading = proto.getIsFileDownloading();
        boolean isFileDownloaded = proto.getIsFileDownloaded();
        String localFileName = proto.getLocalFileName();
        String localFilePath = proto.getLocalFilePath();
        long fileSize = proto.getFileSize();
        return new ContactOwner(id, isFileDownloading, isFileDownloaded, localFileName,
                localFilePath, fileSize);
    }

    /**
     * Unlike a history item, a draft carries lists of recipients and files; each list is mapped
     * element by element, keeping the proto's order.
     */
    public static final PBXFaxHistoryItem toFaxDraftItem(PhoneProtos.CmmFaxDraftItemProto proto) {
        String id = proto.getId();
        PhoneProtos.CmmSIPEntity2Proto fromEntity = proto.getFromEntity();
        ContactInfo fromContact = toSipEntity(fromEntity);
        List<PhoneProtos.CmmSIPEntity2Proto> toEntityList = proto.getToEntityList();
        // collectionSizeOrDefault returns the list's size for a Collection, so the ArrayList is
        // sized exactly. For example, three recipients give capacity 3 and three ContactInfo
        // entries, and an empty list gives an empty result.
        ArrayList<ContactInfo> toContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toEntityList, 10));
        Iterator<PhoneProtos.CmmSIPEntity2Proto> entityIterator = toEntityList.iterator();
        while (entityIterator.hasNext()) {
            PhoneProtos.CmmSIPEntity2Proto entityProto = entityIterator.next();
            toContacts.add(toSipEntity(entityProto));
        }
        List<PhoneProtos.CmmFaxFileItemProto> fileItemList = proto.getFileItemList();
        ArrayList<ContactOwner> fileItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileItemList, 10));
        Iterator<PhoneProtos.CmmFaxFileItemProto> fileIterator = fileItemList.iterator();
        while (fileIterator.hasNext()) {
            PhoneProtos.CmmFaxFileItemProto fileItemProto = fileIterator.next();
            fileItems.add(toFaxFileItem(fileItemProto));
        }
        String coverId = proto.getCoverId();
        String note = proto.getNote();
        long createTime = proto.getCreateTime();
        long modifyTime = proto.getModifyTime();
        String previewPath = proto.getPreviewPath();
        int sendStatus = proto.getSendStatus();
        // This path list goes to the constructor as the proto returned it, not copied into a new
        // ArrayList like the two lists above.
        List<String> originFilesPathList = proto.getOriginFilesPathList();
        boolean isValid = proto.getIsValid();
        boolean isUploaded = proto.getIsUploaded();
        boolean filterAll = proto.getFilterAll();
        boolean filterUnread = proto.getFilterUnread();
        boolean filterFollowUp = proto.getFilterFollowUp();
        boolean filterSent = proto.getFilterSent();
        boolean filterDraft = proto.getFilterDraft();
        boolean filterDeleted = proto.getFilterDeleted();
        boolean filterReceived = proto.getFilterReceived();
        return new PBXFaxHistoryItem(id, fromContact, toContacts, fileItems, coverId, note,
                createTime, modifyTime, previewPath, sendStatus, originFilesPathList, isValid,
                isUploaded, filterAll, filterUnread, filterFollowUp, filterSent, filterDraft,
                filterDeleted, filterReceived);
    }

    /**
     * Combines the send state, the error code, the draft that was sent, the history entries it
     * created and the recipients that failed into one FaxHistoryPage.
     */
    public static final FaxHistoryPage toSendFaxResult(PhoneProtos.CmmSendFaxResultProto proto) {
        int sendState = proto.getSendState();
        int errorCode = proto.getErrorCode();
        PhoneProtos.CmmFaxDraftItemProto originalDraft = proto.getOriginalDraft();
        // The draft is mapped by the same code as a standalone draft, so any change to
        // toFaxDraftItem also changes send results.
        PBXFaxHistoryItem faxDraftItem = toFaxDraftItem(originalDraft);
        // Reads through the nested created-history message; if that message is unset, its default
        // has an empty list and no history items are produced.
        List<PhoneProtos.CmmFaxHistoryItemProto> faxHistorysList = proto.getCreatedHistory()
                .getFaxHistorysList();
        ArrayList<FaxContactItem> historyItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(faxHistorysList, 10));
        Iterator<PhoneProtos.CmmFaxHistoryItemProto> historyIterator = faxHistorysList.iterator();
        while (historyIterator.hasNext()) {
            PhoneProtos.CmmFaxHistoryItemProto historyProto = historyIterator.next();
            historyItems.add(toFaxHistoryItem(historyProto));
        }
        // Each failed recipient keeps its own error code, separate from the overall errorCode read
        // above.
        List<PhoneProtos.CmmPBXFaxContactWithErrorProto> failedRecipientsList =
                proto.getFailedRecipientsList();
        ArrayList<FaxRecipientInfo> failedRecipients = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(failedRecipientsList, 10));
        Iterator<PhoneProtos.CmmPBXFaxContactWithErrorProto> recipientIterator = failedRecipientsList.iterator();
        while (recipientIterator.hasNext()) {
            PhoneProtos.CmmPBXFaxContactWithErrorProto recipientProto = recipientIterator.next();
            failedRecipients.add(toFailedRecipient(recipientProto));
        }
        return new FaxHistoryPage(sendState, errorCode, faxDraftItem, historyItems, failedRecipients);
    }

    public static final FaxRecipientInfo toFailedRecipient(PhoneProtos.CmmPBXFaxContactWithErrorProto proto) {
        String toNumber = proto.getToNumber();
        // requireNonNull throws NullPointerException here, before any object is built, if a getter
        // returns null.
        Objects.requireNonNull(toNumber);
        String toName = proto.getToName();
        Objects.requireNonNull(toName);
        String toJid = proto.getToJid();
        Objects.requireNonNull(toJid);
        return new FaxRecipientInfo(toNumber, toName, toJid, proto.getErrorCode());
    }

    public static final FaxCover toFaxCover(PhoneProtos.CmmFaxCoverProto proto) {
        String coverId = proto.getCoverId();
        // The same fail-fast checks as in toFailedRecipient, applied to all five cover strings.
        Objects.requireNonNull(coverId);
        String title = proto.getTitle();
        Objects.requireNonNull(title);
        String previewFileId = proto.getPreviewFileId();
        Objects.requireNonNull(previewFileId);
        String smallPreviewFilePath = proto.getSmallPreviewFilePath();
        Objects.requireNonNull(smallPreviewFilePath);
        String originalPreviewFilePath = proto.getOriginalPreviewFilePath();
        Objects.requireNonNull(originalPreviewFilePath);
        return new FaxCover(coverId, title, previewFileId, smallPreviewFilePath,
                originalPreviewFilePath);
    }

    /**
     * The field names do not line up: the sender's email goes into toNumber, its name into toName
     * and its number into toJid. Any change on either side means rechecking this mapping.
     */
    public static final PhoneProtos.CmmPBXFaxContactProto toContactProto(FaxSenderInfo faxSenderInfo) {
        PhoneProtos.CmmPBXFaxContactProto message = PhoneProtos.CmmPBXFaxContactProto.newBuilder()
                .setToNumber(faxSenderInfo.getEmail())
                .setToName(faxSenderInfo.getName())
                .setToJid(faxSenderInfo.getNumber()).build();
        return (PhoneProtos.CmmPBXFaxContactProto) message;
    }

    public static final PhoneProtos.CmmPBXFaxInputProto toFaxInputProto(FaxMessageDetails faxMessageDetails) {
        PhoneProtos.CmmPBXFaxInputProto.Builder builder =
                PhoneProtos.CmmPBXFaxInputProto.newBuilder();
        String coverId = faxMessageDetails.getHeader();
        // The cover id is set only when present, but the other setters run unconditionally.
        // Generated protobuf string setters throw NullPointerException on null, so title,
        // subtitle, footer and summary must be non-null.
        if (coverId != null) {
            builder.setCoverId(coverId);
        }
        // The model getters feed differently named proto fields: title goes to fromNumber,
        // subtitle to fromName and footer to fromJid.
        String fromNumber = faxMessageDetails.getTitle();
        builder.setFromNumber(fromNumber);
        String fromName = faxMessageDetails.getSubtitle();
        builder.setFromName(fromName);
        String fromJid = faxMessageDetails.getFooter();
        builder.setFromJid(fromJid);

        List<FaxSenderInfo> contactVec = faxMessageDetails.getEntries();
        List<FaxSenderInfo> list = contactVec;
        // Each entry goes through toContactProto in list order, so contactVec keeps the order of
        // getEntries.
        ArrayList<PhoneProtos.CmmPBXFaxContactProto> contactProtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FaxSenderInfo faxSenderInfo : list) {
            contactProtos.add(toContactProto(faxSenderInfo));
        }
        builder.addAllContactVec(contactProtos);

        // Attachment names are sent unchanged as the file path vector.
        builder.addAllFilePathVec(faxMessageDetails.getAttachmentNames());
        String note = faxMessageDetails.getSummary();
        builder.setNote(note);
        // build() yields an immutable message, and the builder is not used again.
        PhoneProtos.CmmPBXFaxInputProto message = builder.build();
        return (PhoneProtos.CmmPBXFaxInputProto) message;
    }

    /**
     * Copies the type, status and line-number lists, in their original order, into a fresh filter
     * proto. The builder starts empty, so each addAll yields exactly these elements.
     */
    public static final PhoneProtos.CmmFaxFilterParamProto toFilterParamProto(PBXFaxFilterParamBean filterParam) {
        PhoneProtos.CmmFaxFilterParamProto message = PhoneProtos.CmmFaxFilterParamProto.newBuilder()
                .addAllTypeList(filterParam.getTypeList())
                .addAllStatusList(filterParam.getStatusList())
                .addAllLineNumberList(filterParam.getLineNumberList())
                .build();
        return (PhoneProtos.CmmFaxFilterParamProto) message;
    }
}
