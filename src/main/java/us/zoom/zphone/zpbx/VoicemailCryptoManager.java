/*
 * Tracks, for this device, which encrypted voicemail and call history items can be decrypted,
 * through one singleton whose state is held entirely in static sets and maps.
 * requestCanDecryptItems and requestCanDecryptCalls batch unchecked items into a single canDecrypt
 * call, storing the item ids under a generated request id. The handler listener's onCanDecrypt
 * later matches each result to an id by position and updates the accessible, failed and
 * decryptable sets. CryptoListeners are told through onCryptoReset when the failed set changes and
 * through onDecryptStateChanged when approval changes. register must run first to hook up the
 * handler and provisioning listener; unregister undoes this and clears all caches.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.VoicemailProvisionedListener;
import unnamed.BundleFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringFormatter;
import unnamed.MessageFormatter;

import us.zoom.business.interfaces.ProvisionedListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.IZmKbVoicemailCryptoAPI;
import us.zoom.zphone.server.IZmKbVoicemailHandler;
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest;

public final class VoicemailCryptoManager {
    private static final String LOG_TAG = "CmmSIPKbVoicemailCryptoManager";
    /**
     * Guards register and unregister so that repeated calls neither add the listeners twice nor
     * clear the caches twice.
     */
    private static boolean initialized;

    public static final int MAX_REQUEST_SIZE = 8;
    public static final VoicemailCryptoManager INSTANCE = new VoicemailCryptoManager();
    /**
     * Ids whose last check returned a non-zero error code.
     */
    private static final Set<String> failedIds = new HashSet();
    /**
     * Ids that have received a per-item result; the request methods skip these so an item is
     * checked only once until approval clears the set.
     */
    private static final Set<String> accessibleIds = new HashSet();
    /**
     * Ids whose check failed while at least one other device still has access.
     */
    private static final Set<String> decryptableIds = new HashSet();
    /**
     * Maps a request id to item ids in the same order as the payloads sent, because results come
     * back as a list matched by position.
     */
    private static final Map<String, List<String>> pendingRequests = new HashMap();
    private static final ListenerRegistry listeners = new ListenerRegistry();
    private static final ProvisionedListener provisionedListener = new VoicemailProvisionedListener();
    private static final IZmKbVoicemailHandler.Listener voicemailListener =
            new IZmKbVoicemailHandler.SimpleListener() {

                @Override
                public void onCanDecrypt(
                        String requestId,
                        PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto response) {
                    if (StringUtils.isEmptyOrNull(requestId) || response == null) {
                        return;
                    }
                    // Removing the entry means each request is handled once; an unknown, repeated
                    // or cleared request id yields null and the response is dropped.
                    List<String> pendingIds = pendingRequests.remove(requestId);
                    if (pendingIds != null) {
                        boolean anyChanged = false;
                        if (response.getIsResult() && response.hasResult()) {
                            PTAppProtos.ZmKbCanDecryptResponseProto payload = response.getResult();
                            int size = payload.getResultsCount();
                            // On a count mismatch the whole batch is dropped. The ids were already
                            // taken out of pendingRequests and are not marked accessible, so a
                            // later request can include them again.
                            if (size != pendingIds.size()) {
                                LogHelper.error(
                                        VoicemailCryptoManager.LOG_TAG,
                                        MessageFormatter.format(
                                                payload.getResultsCount(),
                                                pendingIds.size(),
                                                "[OnCanDecrypt] size not match, result size: ",
                                                ", req size: "));
                                return;
                            }

                            for (int i = 0; i < size; i++) {
                                String id = (String) pendingIds.get(i);
                                accessibleIds.add(id);
                                PTAppProtos.ZmKbCanDecryptResultProto check =
                                        payload.getResults(i);
                                LogHelper.error(
                                        VoicemailCryptoManager.LOG_TAG,
                                        StringFormatter.format(
                                                check.getErrorCode(),
                                                "[OnCanDecrypt] check result code: ",
                                                ", msg: ",
                                                check.getErrorMsg()));
                                // True only when the failed set actually changed. For example, an
                                // id that failed before and now returns code 0 is removed (true),
                                // while an id that fails again is already present and add returns
                                // false. The "| false" does not change the value.
                                boolean shouldReset =
                                        check.getErrorCode() == 0
                                                ? failedIds.remove(id) | false
                                                : failedIds.add(id);
                                // Success clears the decryptable mark; a failure marks the id
                                // decryptable only when devicesWithAccessCount is positive.
                                if (check.getErrorCode() == 0) {
                                    decryptableIds.remove(id);
                                } else {
                                    if (check.getDevicesWithAccessCount() > 0) {
                                        decryptableIds.add(id);
                                    } else {
                                        decryptableIds.remove(id);
                                    }
                                }

                                anyChanged = anyChanged || shouldReset;
                            }

                            // Listeners get at most one onCryptoReset per response, however many
                            // ids changed.
                            if (anyChanged) {
                                resetAll(INSTANCE);
                            }
                        } else if (response.hasErrorDesc()) {
                            PTAppProtos.ZmKbErrorDescProto error = response.getErrorDesc();
                            LogHelper.error(
                                    VoicemailCryptoManager.LOG_TAG,
                                    StringFormatter.format(
                                            error.getErrorCode(),
                                            "[OnCanDecrypt] error_code: ",
                                            ", error_msg: ",
                                            error.getErrorMsg()));
                            IMainService mainService =
                                    ServiceBridge.getInstance().getService(IMainService.class);
                            if (mainService != null) {
                                mainService.handleEncryptGlobalError(response);
                            }
                        }
                    }
                }

                @Override
                public void onDeviceApprovalResult(
                        String appVersion,
                        String appPlatform,
                        String deviceId,
                        String deviceDisplayName,
                        boolean approved,
                        String deviceDescription) {
                    // An approval result only notifies listeners, while onDeviceApproved below
                    // also clears accessibleIds so every item is checked again.
                    if (approved) {
                        INSTANCE.updateApproval(false);
                    }
                }

                @Override
                public void onDeviceApproved(
                        PTAppProtos.ZmKbDeviceApprovedInfoProto approval) {
                    INSTANCE.updateApproval(true);
                }
            };

    private VoicemailCryptoManager() {}

    public static void refreshDecryptState() {
        resetIfEnabled();
    }

    public static final Set getDecryptableIds() {
        return decryptableIds;
    }

    /**
     * Also drops pending requests, so responses that arrive after unregister find no entry and are
     * ignored.
     */
    private final void clearCaches() {
        accessibleIds.clear();
        failedIds.clear();
        decryptableIds.clear();
        pendingRequests.clear();
    }

    private static void resetIfEnabled() {
        if (INSTANCE.isEnabled()) {
            INSTANCE.updateApproval(false);
        }
    }

    /**
     * Returns null when the main service is missing or hands back an object of another type;
     * callers treat null as disabled or drop the request.
     */
    private final IZmKbVoicemailCryptoAPI getCryptoApi() {
        IMainService module = ServiceBridge.getInstance().getService(IMainService.class);
        Object apiCandidate = module != null ? module.getZmKbVoicemailCryptoAPI() : null;
        return apiCandidate instanceof IZmKbVoicemailCryptoAPI
                ? (IZmKbVoicemailCryptoAPI) apiCandidate
                : null;
    }

    /**
     * Works on a snapshot array, so a listener can remove itself during the callback. The cast
     * holds because addListener is the only shown way to add entries and it accepts only
     * CryptoListener.
     */
    private final void notifyCryptoReset() {
        ListenerArrayProvider[] snapshot = listeners.getAll();
        int i = 0;

        for (int snapshotLength = snapshot.length; i < snapshotLength; ++i) {
            ListenerArrayProvider it = snapshot[i];
            CryptoListener listener = (CryptoListener) it;
            listener.onCryptoReset();
        }
    }

    public static final void resetAll(VoicemailCryptoManager manager) {
        manager.notifyCryptoReset();
    }

    /**
     * Uses the accessible and failed sets only; it triggers no request, and an empty list returns
     * false.
     */
    public final boolean hasDecryptableItem(List<? extends CmmSIPVoiceMailItemBean> voicemails) {
        Iterator<? extends CmmSIPVoiceMailItemBean> iterator = voicemails.iterator();
        Object candidate = null;
        while (iterator.hasNext()) {
            CmmSIPVoiceMailItemBean voicemail = iterator.next();

            // An item matches once it has been checked and could not be decrypted.
            if (INSTANCE.hasAccess(voicemail.getId())
                    && !INSTANCE.isNotFailed(voicemail.getId())) {
                candidate = voicemail;
                break;
            }
        }

        return candidate != null;
    }

    /**
     * Sends only encrypted items with a non-empty id that are not yet accessible. An item with a
     * null payload is skipped entirely, so ids and payloads stay the same length with matching
     * indices. Everything collected goes out as one request.
     */
    public final void requestCanDecryptItems(List<? extends CmmSIPVoiceMailItemBean> phoneTabItemList) {
        if (!isEnabled()) {
            return;
        }
        ArrayList payloads = new ArrayList();
        ArrayList ids = new ArrayList();

        for (CmmSIPVoiceMailItemBean obj : phoneTabItemList) {
            String id = obj.getId();

            if (id != null && id.length() != 0 && obj.isEncrypted()) {
                if (!accessibleIds.contains(id)) {
                    String payload = obj.getEncryptedData();
                    if (payload != null) {
                        payloads.add(payload);
                        ids.add(id);
                    }
                }
            }
        }

        if (!payloads.isEmpty() && !ids.isEmpty()) {
            String requestId = INSTANCE.generateRequestId();

            // The entry is stored before the call so a response that arrives during canDecrypt
            // still finds it; requestDecrypt removes it again when the request cannot be sent.
            pendingRequests.put(requestId, ids);
            INSTANCE.requestDecrypt(requestId, payloads);
        } else {
            LogHelper.info(
                    LOG_TAG,
                    "[requestCanDecryptGlobal(CmmSIPVoiceMailItemBean)] request data is empty,"
                    + " abort.");
        }
    }

    /**
     * Same batching as requestCanDecryptItems, but missed calls and calls with isEncrypted false
     * are never sent.
     */
    public final void requestCanDecryptCalls(List<? extends CallHistoryActionRequest> callRequests) {
        if (!isEnabled()) {
            return;
        }

        ArrayList payloads = new ArrayList();
        ArrayList ids = new ArrayList();
        Iterator<? extends CallHistoryActionRequest> iterator = callRequests.iterator();

        while (iterator.hasNext()) {
            CallHistoryActionRequest call = iterator.next();
            String id = call.id;
            boolean missed = call.isMissed;
            boolean canDecrypt = call.isEncrypted;
            boolean accessAgedOut = !canDecrypt;

            if (id != null && id.length() != 0 && !missed) {
                if (!accessAgedOut) {
                    if (!accessibleIds.contains(id)) {
                        String payload = call.encryptedData;
                        if (payload != null) {
                            payloads.add(payload);
                            ids.add(id);
                        }
                    }
                }
            }
        }

        if (!payloads.isEmpty() && !ids.isEmpty()) {
            String requestId = INSTANCE.generateRequestId();

            pendingRequests.put(requestId, ids);
            INSTANCE.requestDecrypt(requestId, payloads);
        } else {
            LogHelper.info(
                    LOG_TAG,
                    "[requestCanDecryptGlobal(PBXCallHistory)] request data is empty, abort.");
        }
    }

    public final String generateRequestId() {
        return BundleFactory.newId();
    }

    public static final Map getRequestIds() {
        return pendingRequests;
    }

    public static final Set getAccessibleIds() {
        return accessibleIds;
    }

    /** Whether the manager is registered with the voicemail key handler. */
    public final boolean isInitialized() {
        return initialized;
    }

    public final boolean hasAccess(String id) {
        return CollectionsKt.contains(accessibleIds, id);
    }

    public static final Set getFailedIds() {
        return failedIds;
    }

    public final boolean isDecryptable(String id) {
        return CollectionsKt.contains(decryptableIds, id);
    }

    public final boolean isNotFailed(String id) {
        return !CollectionsKt.contains(failedIds, id);
    }

    /**
     * Attaches the handler to the crypto API, adds the voicemail and provisioning listeners, and
     * sets initialized before notifying listeners, but only when the crypto API reports the
     * feature enabled.
     */
    public final void register() {
        if (initialized) {
            return;
        }
        attachHandler(IZmKbVoicemailHandler.getInstance());
        IZmKbVoicemailHandler.getInstance().addListener(voicemailListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addProvisionedListener(provisionedListener);
        }

        initialized = true;
        if (INSTANCE.isEnabled()) {
            INSTANCE.updateApproval(false);
        }
    }

    /**
     * False whenever the crypto API cannot be obtained.
     */
    public final boolean isEnabled() {
        IZmKbVoicemailCryptoAPI crypto = getCryptoApi();
        boolean result = false;
        if (crypto != null) {
            result = crypto.isEnabled();
        }

        return result;
    }

    /**
     * Detaches in the reverse order of register and clears every cache, so state from this session
     * does not carry into a later register.
     */
    public final void unregister() {
        if (!initialized) {
            return;
        }
        detachHandler(IZmKbVoicemailHandler.getInstance());
        IZmKbVoicemailHandler.getInstance().removeListener(voicemailListener);
        IMainService module = ServiceBridge.getInstance().getService(IMainService.class);
        if (module != null) {
            module.removeProvisionedListener(provisionedListener);
        }

        clearCaches();
        initialized = false;
    }

    private final void attachHandler(IZmKbVoicemailHandler handler) {
        IZmKbVoicemailCryptoAPI crypto = getCryptoApi();

        if (crypto != null) {
            crypto.registerHandler(handler);
        }
    }

    private final void detachHandler(IZmKbVoicemailHandler handler) {
        IZmKbVoicemailCryptoAPI crypto = getCryptoApi();

        if (crypto != null) {
            crypto.unregisterHandler(handler);
        }
    }

    /**
     * Must run only after provisioning. Each failure path removes the pending entry so
     * pendingRequests keeps no ids for a request that was never sent.
     */
    public final void requestDecrypt(String requestId, List<String> base64ItemList) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        if (mainService == null || !mainService.isProvisioned()) {
            LogHelper.error(
                    LOG_TAG,
                    "[canDecrypt] cannot call this method before provisioned.");
            pendingRequests.remove(requestId);
            return;
        }
        IZmKbVoicemailCryptoAPI crypto = getCryptoApi();

        if (crypto != null) {
            crypto.canDecrypt(requestId, base64ItemList);
        } else {
            pendingRequests.remove(requestId);
        }
    }

    /**
     * Passing true clears only accessibleIds, so the next request re-checks every item while
     * failed and decryptable marks stay until new results arrive. Passing false just notifies
     * listeners.
     */
    public final void updateApproval(boolean isApproved) {
        if (isApproved) {
            accessibleIds.clear();
        }
        ListenerArrayProvider[] snapshot = listeners.getAll();
        int i = 0;

        for (int len = snapshot.length; i < len; ++i) {
            ListenerArrayProvider it = snapshot[i];
            CryptoListener listener = (CryptoListener) it;
            listener.onDecryptStateChanged();
        }
    }

    /**
     * Any entry equal to this listener is removed first, so adding it again leaves one copy, now
     * at the end of the notification order.
     */
    public final void addListener(CryptoListener listener) {
        ListenerArrayProvider[] snapshot = listeners.getAll();
        int i = 0;

        for (int len = snapshot.length; i < len; ++i) {

            if (Intrinsics.areEqual(snapshot[i], listener)) {

                removeListener(listener);
            }
        }

        listeners.add(listener);
    }

    public final void removeListener(CryptoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Both callbacks default to doing nothing, so a listener overrides only the event it needs.
     */
    public interface CryptoListener extends ListenerArrayProvider {

        default void onCryptoReset() {
        }

        default void onDecryptStateChanged() {
        }
    }
}
