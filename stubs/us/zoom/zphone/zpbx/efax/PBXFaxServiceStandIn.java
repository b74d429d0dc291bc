// Stand-in for the native phone engine's fax service (PBXFaxService), which the PBX module hands
// out, and its local fax store (PBXFaxDataService), with no native object (handle 0). No fax server
// is here, so the store keeps the account's faxes and drafts for the process: a fax sent goes out at
// once (its files uploaded, one fax to each recipient, listed in Sent), a fax that someone sends
// (receiveFax) comes into Inbox unread; delete moves a fax to Deleted (from where it is recovered or
// deleted for good), follow up marks it, and read marks it read. The requests are answered later on
// the main thread through the fax event sink (IPBXFaxEventSinkUI) whose listeners the pages register,
// as the engine does. The account's fax settings are plain: 10 recipients, 8 files of 20 MB in all
// to a fax, and one cover template, whose file (standard-cover.pdf, a one-page PDF) lies beside this
// file. A sent fax's file is the one it sent; the store keeps the document that someone faxes, which
// the fax's details page downloads (requestDownloadItemPreview) to view it.
package us.zoom.zphone.zpbx.efax;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.ui.efax.FaxContactItem;
import us.zoom.zphone.zpbx.ui.efax.FaxCover;
import us.zoom.zphone.zpbx.ui.efax.FaxItemActions;
import us.zoom.zphone.zpbx.ui.efax.FaxMessageDetails;
import us.zoom.zphone.zpbx.ui.efax.FaxProtoMappersKt;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxFilterParamBean;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryItem;

public class PBXFaxServiceStandIn extends PBXFaxService {
    private static final int RECIPIENTS_LIMIT = 10;
    private static final int FILE_QUANTITY_LIMIT = PBXFaxManager.MAX_ATTACHMENTS;
    private static final int FILE_SIZE_LIMIT = 20 * 1024 * 1024;
    /** A fax's send status once the server has sent it (3 and 4 are still sending). */
    private static final int SENT = 1;
    private static final PhoneProtos.CmmFaxCoverProto COVER = PhoneProtos.CmmFaxCoverProto.newBuilder()
            .setCoverId("cover-standard").setTitle("Standard cover")
            .setOriginalPreviewFilePath(new File("stubs/us/zoom/zphone/zpbx/efax/standard-cover.pdf").getAbsolutePath()).build();

    private final Map<String, PhoneProtos.CmmFaxHistoryItemProto> faxes = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.CmmFaxDraftItemProto> drafts = new LinkedHashMap<>();
    /** Each fax's document, as the server keeps it, by fax id. */
    private final Map<String, byte[]> documents = new LinkedHashMap<>();
    private final PBXFaxDataService store = new FaxStore();

    public PBXFaxServiceStandIn() {
        super(0L);
    }

    @Override
    public PBXFaxDataService getDataService() {
        return store;
    }

    /**
     * Someone at number (named name) sends the user a fax of document (none when null): Inbox lists it
     * unread, and the store keeps the document for its download. Its id.
     */
    public String receiveFax(String number, String name, File document) throws IOException {
        PhoneProtos.CmmFaxFileItemProto.Builder file = PhoneProtos.CmmFaxFileItemProto.newBuilder()
                .setId(UUID.randomUUID().toString()).setLocalFileName(document == null ? "fax.pdf" : document.getName());
        if (document != null) file.setFileSize(document.length());
        PhoneProtos.CmmFaxHistoryItemProto fax = history(true, entity(number, name), entity(myNumber(), ""),
                file.build(), "", "").addFilePage(1).setReadStatus(0).setCanDownload(document != null).build();
        if (document != null) {
            byte[] content = Files.readAllBytes(document.toPath());
            synchronized (this) {
                documents.put(fax.getId(), content);
            }
        }
        added(Collections.singletonList(fax));
        return fax.getId();
    }

    /**
     * Downloads the fax's kept document to the device (the stand-in draws no preview image of its pages):
     * the fax's file then names the local copy, and the fax event sink tells that the download finished.
     * False for a fax with none.
     */
    @Override
    public boolean requestDownloadItemPreview(String faxId) {
        byte[] document;
        synchronized (this) {
            document = documents.get(faxId);
        }
        if (document == null) return false;
        File local = new File(ZmBaseApplication.getAppContext().getCacheDir(), "fax/" + faxId + ".pdf");
        try {
            local.getParentFile().mkdirs();
            Files.write(local.toPath(), document);
        } catch (IOException e) {
            tell(l -> l.onFaxDownloadFinished(faxId, false));
            return true;
        }
        change(Collections.singletonList(faxId), f -> f.setFileItem(f.getFileItem().toBuilder().setIsFileDownloaded(true)
                .setLocalFilePath(local.getPath())));
        tell(l -> l.onFaxDownloadFinished(faxId, true));
        return true;
    }

    @Override
    public PBXFaxHistoryItem requestSendFax(FaxMessageDetails fax) {
        PhoneProtos.CmmFaxDraftItemProto draft = draft(UUID.randomUUID().toString(), FaxProtoMappersKt.toFaxInputProto(fax));
        if (draft.getToEntityCount() == 0) return null; // the server sends no fax without a recipient
        send(draft);
        return FaxProtoMappersKt.toFaxDraftItem(draft);
    }

    @Override
    public boolean requestSendFaxFromDraft(String draftId) {
        PhoneProtos.CmmFaxDraftItemProto draft;
        synchronized (this) {
            draft = drafts.remove(draftId);
        }
        if (draft == null || draft.getToEntityCount() == 0) return false;
        send(draft);
        return true;
    }

    /** Uploads the draft's files and sends one fax to each recipient; they are listed in Sent. */
    private void send(PhoneProtos.CmmFaxDraftItemProto draft) {
        PhoneProtos.CmmFaxFileItemProto.Builder file = PhoneProtos.CmmFaxFileItemProto.newBuilder().setId(draft.getId());
        if (draft.getOriginFilesPathCount() > 0) {
            File first = new File(draft.getOriginFilesPath(0));
            file.setLocalFileName(first.getName()).setLocalFilePath(first.getPath()).setFileSize(first.length())
                    .setIsFileDownloaded(first.exists());
        }
        List<PhoneProtos.CmmFaxHistoryItemProto> sent = new ArrayList<>();
        for (PhoneProtos.CmmSIPEntity2Proto to : draft.getToEntityList()) {
            // a page for each file and one for the cover (the stand-in reads no file's pages)
            PhoneProtos.CmmFaxHistoryItemProto.Builder fax = history(false, draft.getFromEntity(), to, file.build(),
                    draft.getCoverId(), draft.getNote()).setReadStatus(1).setCanDownload(file.getIsFileDownloaded());
            for (int i = draft.getCoverId().isEmpty() ? 0 : -1; i < draft.getOriginFilesPathCount(); i++) fax.addFilePage(1);
            sent.add(fax.build());
        }
        tell(l -> l.OnFileTransferProgress(draft.getId(), 100, (int) file.getFileSize(), 0));
        tell(l -> l.OnFileTransferUploaded(draft.getId(), true));
        added(sent);
        byte[] result = PhoneProtos.CmmSendFaxResultProto.newBuilder().setOriginalDraft(draft)
                .setCreatedHistory(list(sent)).build().toByteArray();
        tell(l -> l.onFaxSendResult(true, result, draft.getId()));
    }

    @Override
    public int validateUploadingFiles(List<String> paths) {
        long size = 0;
        for (String path : paths) {
            long length = new File(path).length();
            if (length <= 0) return 2;
            size += length;
        }
        return paths.size() > FILE_QUANTITY_LIMIT ? 1 : size > FILE_SIZE_LIMIT ? 3 : 0;
    }

    @Override
    public boolean requestDeleteFax(List<String> ids, String line) {
        List<PhoneProtos.CmmFaxHistoryItemProto> done = change(ids, f -> f.setFilterUnread(true));
        tell(l -> l.onDeleteFaxDone(true, list(done).toByteArray(), line));
        return true;
    }

    @Override
    public boolean requestRecoverFax(List<String> ids, String line) {
        change(ids, f -> f.setFilterUnread(false));
        tell(l -> l.onFaxRestoreResult(true, line));
        return true;
    }

    @Override
    public boolean requestPermanentDeleteFax(List<String> ids, String line) {
        List<PhoneProtos.CmmFaxHistoryItemProto> done = new ArrayList<>();
        synchronized (this) {
            for (String id : ids) {
                PhoneProtos.CmmFaxHistoryItemProto fax = faxes.remove(id);
                if (fax != null) done.add(fax);
            }
        }
        tell(l -> l.onDeleteFaxDone(true, list(done).toByteArray(), line));
        return true;
    }

    @Override
    public boolean requestFollowUpFax(List<String> ids, boolean followUp, String line) {
        List<PhoneProtos.CmmFaxHistoryItemProto> done = change(ids, f -> f.setIsFollowUp(followUp));
        tell(l -> l.onFollowupFaxDone(true, list(done).toByteArray(), line));
        return true;
    }

    @Override
    public boolean requestUpdateFaxReadStatus(List<String> ids, boolean read, String line) {
        change(ids, f -> f.setReadStatus(read ? 1 : 0));
        tell(l -> l.onFaxMarkReadResult(true, line));
        return true;
    }

    /**
     * The kept faxes of ids, each changed as the request asks. The item reads the proto's fields by
     * position: is_follow_up as followed up (canDelete), filter_unread as deleted (isDeleted),
     * read_status 0 as unread, can_delete as deletable (isBlocked), can_download as viewable (isRecorded).
     */
    private synchronized List<PhoneProtos.CmmFaxHistoryItemProto> change(List<String> ids,
            Consumer<PhoneProtos.CmmFaxHistoryItemProto.Builder> how) {
        List<PhoneProtos.CmmFaxHistoryItemProto> done = new ArrayList<>();
        for (String id : ids) {
            PhoneProtos.CmmFaxHistoryItemProto fax = faxes.get(id);
            if (fax == null) continue;
            PhoneProtos.CmmFaxHistoryItemProto.Builder builder = fax.toBuilder().setModifyTime(System.currentTimeMillis());
            how.accept(builder);
            PhoneProtos.CmmFaxHistoryItemProto changed = builder.build();
            faxes.put(id, changed);
            done.add(changed);
        }
        return done;
    }

    private void added(List<PhoneProtos.CmmFaxHistoryItemProto> added) {
        synchronized (this) {
            for (PhoneProtos.CmmFaxHistoryItemProto fax : added) faxes.put(fax.getId(), fax);
        }
        byte[] data = list(added).toByteArray();
        tell(l -> l.onFaxAdded(data));
    }

    private static PhoneProtos.CmmFaxHistoryItemProto.Builder history(boolean inbound, PhoneProtos.CmmSIPEntity2Proto from,
            PhoneProtos.CmmSIPEntity2Proto to, PhoneProtos.CmmFaxFileItemProto file, String coverId, String note) {
        long now = System.currentTimeMillis();
        return PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(UUID.randomUUID().toString())
                .setDirection(inbound ? 0 : 1).setIsInbound(inbound).setIsOutbound(!inbound).setIsReceived(inbound)
                .setIsSent(!inbound).setFromEntity(from).setToEntity(to).setFileItem(file).setCoverId(coverId).setNote(note)
                .setSendStatus(SENT).setCreateTime(now).setModifyTime(now).setCanDelete(true);
    }

    /** A party of a fax: its number, as the number and the fax number the item shows. */
    private static PhoneProtos.CmmSIPEntity2Proto entity(String number, String name) {
        return PhoneProtos.CmmSIPEntity2Proto.newBuilder().setNumber(number == null ? "" : number)
                .setFaxNumber(number == null ? "" : number).setName(name == null ? "" : name).build();
    }

    /** The user's fax number: the first number the user sends faxes from. */
    private static String myNumber() {
        List<SharedLineState> lines = FaxItemActions.getFromNumbers();
        return lines.isEmpty() ? "" : lines.get(0).getNumber();
    }

    private static PhoneProtos.CmmFaxHistoryItemListProto list(List<PhoneProtos.CmmFaxHistoryItemProto> faxes) {
        return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder().addAllFaxHistorys(faxes).build();
    }

    /** A draft of the fax input, kept under id. */
    private static PhoneProtos.CmmFaxDraftItemProto draft(String id, PhoneProtos.CmmPBXFaxInputProto input) {
        long now = System.currentTimeMillis();
        PhoneProtos.CmmFaxDraftItemProto.Builder draft = PhoneProtos.CmmFaxDraftItemProto.newBuilder().setId(id)
                .setFromEntity(entity(input.getFromNumber(), input.getFromName())).setCoverId(input.getCoverId())
                .setNote(input.getNote()).setCreateTime(now).setModifyTime(now).addAllOriginFilesPath(input.getFilePathVecList())
                .setIsValid(true).setFilterDraft(true);
        for (PhoneProtos.CmmPBXFaxContactProto to : input.getContactVecList()) {
            draft.addToEntity(entity(to.getToNumber(), to.getToName()));
        }
        return draft.build();
    }

    /** Tells the fax event sink's listeners, later on the main thread. */
    private static void tell(Consumer<IPBXFaxEventSinkUI.FaxEventListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ListenerArrayProvider listener : IPBXFaxEventSinkUI.getInstance().getMListenerList().getAll()) {
                if (listener instanceof IPBXFaxEventSinkUI.FaxEventListener) {
                    event.accept((IPBXFaxEventSinkUI.FaxEventListener) listener);
                }
            }
        });
    }

    /** The fax store: the faxes, drafts and covers kept above, loaded from the start. */
    private final class FaxStore extends PBXFaxDataService {
        FaxStore() {
            super(0L);
        }

        @Override
        public boolean isLocalDataLoaded() {
            return true;
        }

        @Override
        public List<FaxContactItem> getAllHistory() {
            List<FaxContactItem> all = new ArrayList<>();
            synchronized (PBXFaxServiceStandIn.this) {
                for (PhoneProtos.CmmFaxHistoryItemProto fax : faxes.values()) all.add(FaxProtoMappersKt.toFaxHistoryItem(fax));
            }
            Collections.reverse(all);
            return all;
        }

        @Override
        public FaxContactItem getHistoryById(String id) {
            synchronized (PBXFaxServiceStandIn.this) {
                PhoneProtos.CmmFaxHistoryItemProto fax = faxes.get(id);
                return fax == null ? null : FaxProtoMappersKt.toFaxHistoryItem(fax);
            }
        }

        /** The faxes, newest first, in any of the folders (0 Inbox, 1 Sent, 2 Follow up, 4 Deleted). */
        @Override
        public List<FaxContactItem> filterHistory(List<Integer> folders) {
            List<FaxContactItem> all = getAllHistory();
            List<FaxContactItem> result = new ArrayList<>();
            for (FaxContactItem fax : all) {
                for (Integer folder : folders) {
                    if (!FaxItemActions.filterForFolder(folder, Collections.singletonList(fax)).isEmpty()) {
                        result.add(fax);
                        break;
                    }
                }
            }
            return result;
        }

        @Override
        public List<FaxContactItem> filterHistory(PBXFaxFilterParamBean filter) {
            return filterHistory(filter.getTypeList());
        }

        @Override
        public List<PBXFaxHistoryItem> getAllDrafts() {
            List<PBXFaxHistoryItem> all = new ArrayList<>();
            synchronized (PBXFaxServiceStandIn.this) {
                for (PhoneProtos.CmmFaxDraftItemProto draft : drafts.values()) all.add(FaxProtoMappersKt.toFaxDraftItem(draft));
            }
            Collections.reverse(all);
            return all;
        }

        @Override
        public List<PBXFaxHistoryItem> filterDraft(PBXFaxFilterParamBean filter) {
            return getAllDrafts();
        }

        @Override
        public PBXFaxHistoryItem saveDraft(FaxMessageDetails fax) {
            PhoneProtos.CmmFaxDraftItemProto draft = draft(UUID.randomUUID().toString(), FaxProtoMappersKt.toFaxInputProto(fax));
            synchronized (PBXFaxServiceStandIn.this) {
                drafts.put(draft.getId(), draft);
            }
            return FaxProtoMappersKt.toFaxDraftItem(draft);
        }

        @Override
        public PBXFaxHistoryItem getDraftBeanById(String id) {
            synchronized (PBXFaxServiceStandIn.this) {
                PhoneProtos.CmmFaxDraftItemProto draft = drafts.get(id);
                return draft == null ? null : FaxProtoMappersKt.toFaxDraftItem(draft);
            }
        }

        /** The kept draft, which an update replaces with the page's input. */
        @Override
        public PBXFaxDraftItem getDraftById(String id) {
            synchronized (PBXFaxServiceStandIn.this) {
                if (!drafts.containsKey(id)) return null;
            }
            return new PBXFaxDraftItem(0L) {
                @Override
                public boolean updateDraft(PhoneProtos.CmmPBXFaxInputProto input) {
                    synchronized (PBXFaxServiceStandIn.this) {
                        return input != null && drafts.replace(id, draft(id, input)) != null;
                    }
                }

                @Override
                public String getId() {
                    return id;
                }
            };
        }

        @Override
        public boolean deleteDraft(List<String> ids) {
            synchronized (PBXFaxServiceStandIn.this) {
                return drafts.keySet().removeAll(ids);
            }
        }

        @Override
        public List<FaxCover> getAllCoverTemplates() {
            return Collections.singletonList(FaxProtoMappersKt.toFaxCover(COVER));
        }

        @Override
        public FaxCover getCoverTemplatesByID(String id) {
            return COVER.getCoverId().equals(id) ? FaxProtoMappersKt.toFaxCover(COVER) : null;
        }

        @Override
        public int getRecipientsLimit() {
            return RECIPIENTS_LIMIT;
        }

        @Override
        public int getFileQuantityLimit() {
            return FILE_QUANTITY_LIMIT;
        }

        @Override
        public int getFileSizeLimit() {
            return FILE_SIZE_LIMIT;
        }
    }
}
