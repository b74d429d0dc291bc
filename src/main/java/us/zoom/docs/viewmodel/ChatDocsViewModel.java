package us.zoom.docs.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.service.DocsServices;
import us.zoom.libtools.utils.StringUtils;

/**
 * Doc view model for the chat process. Registered file paths come from the PT docs engine. A
 * message for the docs page that comes before the page is ready is kept here (one, the latest)
 * and handed out once.
 */
public class ChatDocsViewModel extends DocsViewModel {

    private static final ChatDocsViewModel INSTANCE = new ChatDocsViewModel();

    @Nullable
    private String pendingMessage;

    public static ChatDocsViewModel getInstance() {
        return INSTANCE;
    }

    public synchronized void setPendingMessage(@Nullable String message) {
        pendingMessage = message;
    }

    /** Returns the kept message and clears it, so it is sent once. */
    @Nullable
    public synchronized String getPendingMessage() {
        String message = pendingMessage;
        pendingMessage = null;
        return message;
    }

    @Override
    public String resolveRegisteredFilePath(@NonNull String id, @Nullable String pathId) {
        IPtZoomDocs ptDocs = DocsServices.getPtDocs();
        return ptDocs != null ? StringUtils.safeString(ptDocs.getRegisteredFilePath(id, pathId)) : "";
    }
}
