/*
 * TaggedHandler holds three captured objects and a kind byte, and it implements many single-method
 * callback interfaces. One instance can therefore serve as a camera preview listener, a
 * context-menu click handler, an event-store database step, a future bridge, a token-caching
 * continuation, a popup or fragment action, or a chat-list filter. Each callback casts first,
 * second and third to the types its body needs, so the constructor arguments must match the
 * interface and kind the instance will be called through; otherwise a ClassCastException is thrown
 * at call time. Only onItemAction, applyByKind, executeFragmentActionByKind and messageMatches
 * switch on kind; the other callbacks ignore it. execute() chains into applyByKind by building a
 * new kind-16 handler and passing it to the store's runInTransaction, where case 16 treats its
 * argument as the SQLiteDatabase.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belrozo.videobox.bridge.ZmGenericAppBridgeServiceHelperFragment;
import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ColorPopup;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.FuncPopup;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.adapter.MenuListAdapter;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.repository.OpenedAppRepository;
import us.zoom.zapp.view.ZappCallbackHost;
import us.zoom.zapp.viewmodel.ZappCallBackViewModel;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zimmsg.chatlist.ChatListDataSource;
import us.zoom.zimmsg.chats.ZmVideoAppContextMenuFragment;
import us.zoom.zimmsg.draft.MMDraftsFragment;
import us.zoom.zimmsg.draft.MMDraftsScheduleFragment;
import us.zoom.zmsg.fragment.comm.MMCommMsgListContextMenuHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.DraftListAdapter;
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest;
import us.zoom.zphone.zpbx.ui.CallIdFormatDialog;
import us.zoom.zphone.zpbx.ui.PBXInCallActivity;
import us.zoom.zphone.zpbx.ui.efax.AbstractContact;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.history.HistoryRowState;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.voicemail.external.chat.VoicemailContextMenu;

/**
 * Holds three captured values; {@code kind} selects which callback body runs where one
 * interface method serves several call sites.
 */
public final class TaggedHandler implements FuncPopup.PopupFuncSelectListener,
        AsyncTransform, CompleterResolver, StoreFunction, TaskContinuation, AdapterListener,
        TransformationListener, Executable, BaseMessageAdapter.MessageFilter,
        FragmentActionDispatcher.FragmentAction, OpenedAppRepository.AppIdCallback {
    /**
     * The three captured values are public and final. Their types are fixed only by the casts in
     * whichever callback runs, so the same slot holds a PreviewHolder in one use and an
     * SQLiteEventStore in another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Read only by the switching methods. The values those methods test are 8 to 13, 16, 17, 20,
     * 23, 24 and 25, and each switch sends every other value to its default branch or to no
     * branch.
     */
    public final byte kind;

    /**
     * Stores the arguments without checking them, so a wrong type in a slot is only detected when
     * a callback casts it.
     */
    public TaggedHandler(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Expects first to be a PreviewHolder, second a CameraStateProvider and third a
     * SurfaceRequestInfo. It copies the new transformation into the preview's
     * PreviewTransformation (previewView.I), adds the surface resolution and the front-camera
     * flag, sets previewView.J and then calls previewView.a().
     */
    @Override
    public final void applyTransformationInfo(TransformationInfo transformationInfo) {
        PreviewHolder previewHolder = (PreviewHolder) this.first;
        CameraStateProvider cameraStateProvider = (CameraStateProvider) this.second;
        SurfaceRequestInfo surfaceRequestInfo = (SurfaceRequestInfo) this.third;
        PreviewView previewView = (PreviewView) previewHolder.previewView;
        CameraLogger.log("PreviewView", "Preview transformation info updated. " + transformationInfo);
        // The front-camera flag is true only when getLensFacing() returns 0; any other value
        // counts as not front.
        boolean isFrontCamera = cameraStateProvider.getCameraInfo().getLensFacing() == 0;
        PreviewTransformation previewTransformation = previewView.I;
        // The resolution comes from the captured surface request, not from the transformation
        // info.
        Size resolution = surfaceRequestInfo.mSize;
        CameraLogger.log("PreviewTransform",
                "Transformation info set: " + transformationInfo + " " + resolution + " " + isFrontCamera);
        previewTransformation.cropRect = transformationInfo.cropRect;
        previewTransformation.rotationDegrees = transformationInfo.rotationDegrees;
        // The target rotation is written to the transformation and kept in a local in the same
        // step, because the branch below tests it.
        int targetRotation = previewTransformation.targetRotation = transformationInfo.targetRotation;
        previewTransformation.resolution = resolution;
        previewTransformation.frontCamera = isFrontCamera;
        previewTransformation.sensorToBufferTransform = transformationInfo.sensorToBufferTransform;
        previewTransformation.mirroring = transformationInfo.mirroring;
        // With a target rotation of -1, J is forced to true whatever B is. With any other value,
        // for example 90, J is true only when B is a TextureImplementation.
        if (targetRotation != -1) {
            PreviewImplementation implementation = previewView.B;
            previewView.J = implementation instanceof TextureImplementation;
        } else {
            previewView.J = true;
        }
        // Called after every transformation field and J have been written.
        previewView.a();
    }

    /**
     * Each branch forwards the three captures plus the clicked view and position to a static
     * handler. The casts fix which object each slot must hold; for example, kind 12 needs the
     * activity first, a MenuListAdapter second and a String third.
     */
    @Override
    public final void onItemAction(View view, int i) {
        // Only kinds 8 to 13, 23 and 24 have a branch. Any other kind does nothing.
        switch (this.kind) {
            case 8:
                MMCommMsgListContextMenuHandler.dispatchItemAction((MMCommMsgListContextMenuHandler.MessageListAdapter) this.first, (MMCommMsgListContextMenuHandler) this.second, (MessageItem) this.third, view, i);
                return;
            case 9:
                MMDraftsFragment.onContextItemClick((DraftListAdapter) this.first, (ZMsgProtos.DraftItemInfo) this.second, (MMDraftsFragment) this.third, view, i);
                return;
            case 10:
                MMDraftsScheduleFragment.onContextItemClick((DraftListAdapter) this.first, (ZMsgProtos.DraftItemInfo) this.second, (MMDraftsScheduleFragment) this.third, view, i);
                return;
            case 11:
                PBXFaxHistoryFragment.onContextItemClick((CallIdFormatDialog) this.first, (PBXFaxHistoryFragment) this.second, (AbstractContact) this.third, view, i);
                return;
            case 12:
                PBXInCallActivity.onContextItemClick((PBXInCallActivity) this.first, (MenuListAdapter) this.second, (String) this.third, view, i);
                return;
            case 13:
                PhonePBXHistoryNewFragment.onContextItemClick((PhonePBXHistoryNewFragment.CallLogNameAdapter) this.first, (PhonePBXHistoryNewFragment) this.second, (HistoryRowState) this.third, view, i);
                return;
            case 23:
                ZmVideoAppContextMenuFragment.onContextItemClick((ZmVideoAppContextMenuFragment) this.first, (MenuListAdapter) this.second, (Context) this.third, view, i);
                return;
            case 24:
                VoicemailContextMenu.onMenuItemClick((VoicemailContextMenu.ContextMenuAdapter) this.first, (VoicemailContextMenu) this.second, (CallHistoryActionRequest) this.third, view, i);
                return;
        }
    }

    /**
     * Kind 16 writes one event and returns its row id, or -1L when storage is full. Kind 17 fills
     * a captured list from a cursor and returns null. Every other kind builds and returns an
     * EventStoreSnapshot. In all three branches first is the SQLiteEventStore.
     */
    @Override
    public final Object applyByKind(Object obj) {
        switch (this.kind) {
            case 16: {
                // Stores one event, splitting payloads larger than a row into chunks.
                SQLiteEventStore store = (SQLiteEventStore) this.first;
                EventRecord eventRecord = (EventRecord) this.second;
                TransportContext transportContext = (TransportContext) this.third;
                EventPayload eventPayload = eventRecord.payload;
                String transportName = eventRecord.transportName;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // A single boxed zero is shared by next_request_ms and num_attempts.
                Integer zero = 0;
                long pageCount = store.getWritableDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = store.getWritableDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Database size is page count times page size; for example, 1000 pages of 4096
                // bytes gives 4,096,000 bytes.
                long storageSize = pageCount * pageSize;
                EventStoreConfig eventStoreConfig = store.config;
                // At or above the configured maximum, nothing is inserted: one drop is recorded
                // under CACHE_FULL for this transport name and -1L is returned instead of a row
                // id.
                if (storageSize >= eventStoreConfig.maxStorageSizeInBytes) {
                    store.recordDrop(1L, DropReason.CACHE_FULL, transportName);
                    return -1L;
                }
                long contextId;
                // An existing transport_contexts row is reused when found. Otherwise a new row is
                // inserted with the priority mapped to an int, next_request_ms 0 and, only when
                // extras are present, the extras as Base64 text.
                Long existingContextId = SQLiteEventStore.getTransportContextId(database, transportContext);
                if (existingContextId != null) {
                    contextId = existingContextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority)));
                    contextValues.put("next_request_ms", zero);
                    byte[] extras = transportContext.extras;
                    if (extras != null) {
                        // Flag 0 is Base64.DEFAULT.
                        contextValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
                    // written.
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                int maxBlobSize = eventStoreConfig.maxBlobByteSizePerRow;
                byte[] payloadBytes = eventPayload.bytes;
                // A payload of up to maxBlobSize bytes, that size included, is stored inline in
                // the events row. A larger payload leaves an empty array in that row and goes to
                // event_payloads in chunks.
                boolean inline = payloadBytes.length <= maxBlobSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", transportName);
                eventValues.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
                eventValues.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
                eventValues.put("payload_encoding", eventPayload.encoding.name);
                eventValues.put("code", eventRecord.code);
                eventValues.put("num_attempts", zero);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                eventValues.put("product_id", eventRecord.productId);
                eventValues.put("pseudonymous_id", eventRecord.pseudonymousId);
                eventValues.put("experiment_ids_clear_blob", eventRecord.experimentIdsClear);
                eventValues.put("experiment_ids_encrypted_blob", eventRecord.experimentIdsEncrypted);
                // The event row must be inserted first because its id is the event_id on every
                // chunk and metadata row written below.
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Chunks are numbered from 1. For example, a 2500-byte payload with a
                    // 1000-byte limit gives ceil(2.5) = 3 chunks covering bytes 0–1000, 1000–2000
                    // and 2000–2500; Math.min trims the last chunk.
                    int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one event_metadata row, and an empty map writes
                // none.
                for (Iterator iterator = Collections.unmodifiableMap(eventRecord.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) entry.getKey());
                    metadataValues.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                // Returned boxed; execute() unboxes the result of runInTransaction.
                return Long.valueOf(eventId);
            }
            case 17: {
                // Reads stored events, joining chunked payloads back together.
                SQLiteEventStore store = (SQLiteEventStore) this.first;
                ArrayList persistedEvents = (ArrayList) this.second;
                TransportContext transportContext = (TransportContext) this.third;
                // From the reads below, the column order is id, transport name, timestamp, uptime,
                // encoding, payload, code, inline, product id, pseudonymous id and the two
                // experiment blobs (indexes 0 to 11).
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    // A nonzero column 7 means the payload is in column 5. Zero means it must be
                    // rebuilt from event_payloads.
                    boolean inline = cursor.getInt(7) != 0;
                    EventRecordBuilder recordBuilder = new EventRecordBuilder((byte) 0);
                    recordBuilder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name calls NullChecks.fail and stops the loop. Events added
                    // before that row stay in the list, and later rows are not read.
                    if (transportName == null) {
                        NullChecks.fail("Null transportName");
                        break;
                    }
                    recordBuilder.transportName = transportName;
                    recordBuilder.eventMillis = cursor.getLong(2);
                    recordBuilder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A NULL encoding name falls back to SQLiteEventStore.DEFAULT_ENCODING, in
                        // both the inline and the chunked branch.
                        PayloadEncoding payloadEncoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        recordBuilder.payload = new EventPayload(payloadEncoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding payloadEncoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Chunks are ordered by sequence_num, so joining them in read order
                        // restores the bytes as written in case 16.
                        Cursor chunkCursor = store.getWritableDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payloadBytes;
                        try {
                            ArrayList chunks = new ArrayList();
                            int totalLength = 0;
                            // Two passes are used: the first sums chunk lengths, and the second
                            // copies each chunk into one array of exactly that size. Chunks of
                            // 1000, 1000 and 500 bytes fill a 2500-byte array at offsets 0, 1000
                            // and 2000. With no chunk rows, the payload is an empty array.
                            while (chunkCursor.moveToNext()) {
                                byte[] chunk = chunkCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            payloadBytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Runs even if reading a chunk throws, so the chunk cursor is always
                            // released.
                            chunkCursor.close();
                        }
                        recordBuilder.payload = new EventPayload(payloadEncoding, payloadBytes);
                    }
                    // Nullable columns are copied only when not NULL, so the builder keeps its own
                    // values for missing ones.
                    if (!cursor.isNull(6)) {
                        recordBuilder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        recordBuilder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        recordBuilder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        recordBuilder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        recordBuilder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    EventRecord eventRecord = recordBuilder.build();
                    // Every row read by this cursor is paired with the one captured transport
                    // context.
                    persistedEvents.add(new PersistedEvent(eventId, transportContext, eventRecord));
                }
                // The results reach the caller through the captured list, not through the return
                // value.
                return null;
            }
            default: {
                // Collects dropped-event counts per log source and builds the metrics snapshot.
                SQLiteEventStore store = (SQLiteEventStore) this.first;
                HashMap droppedByLogSource = (HashMap) this.second;
                PagerInternals pagerInternals = (PagerInternals) this.third;
                // Summaries are appended to the list held in pagerInternals.dropSummaries, so they
                // also stay visible there.
                ArrayList summaries = (ArrayList) pagerInternals.dropSummaries;
                Cursor cursor = (Cursor) obj;
                store.getClass();
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason dropReason = DropReason.REASON_UNKNOWN;
                    // Reason codes 0 to 6 map to fixed DropReason values. Any other code, for
                    // example 9, is logged and kept as REASON_UNKNOWN.
                    if (reasonCode == 0) {
                        dropReason = DropReason.REASON_UNKNOWN;
                    } else if (reasonCode == 1) {
                        dropReason = DropReason.MESSAGE_TOO_OLD;
                    } else if (reasonCode == 2) {
                        dropReason = DropReason.CACHE_FULL;
                    } else if (reasonCode == 3) {
                        dropReason = DropReason.PAYLOAD_TOO_BIG;
                    } else if (reasonCode == 4) {
                        dropReason = DropReason.MAX_RETRIES_REACHED;
                    } else if (reasonCode == 5) {
                        dropReason = DropReason.INVALID_PAYLOD;
                    } else if (reasonCode == 6) {
                        dropReason = DropReason.SERVER_ERROR;
                    } else {
                        EventLogger.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                    }
                    long eventsDropped = cursor.getLong(2);
                    // Rows are grouped by log source. The first row for a source creates its list,
                    // and later rows append in cursor order.
                    if (!droppedByLogSource.containsKey(logSource)) {
                        droppedByLogSource.put(logSource, new ArrayList());
                    }
                    ((List) droppedByLogSource.get(logSource)).add(new DroppedEvent(eventsDropped, dropReason));
                }
                // One summary is built per log source. HashMap iteration decides the order of the
                // summaries, so it need not match the cursor order.
                for (Map.Entry entry : (Set<Map.Entry>) droppedByLogSource.entrySet()) {
                    int defaultSize = EventDropSummary.DEFAULT_SIZE;
                    String logSource = (String) entry.getKey();
                    List dropped = Collections.unmodifiableList((List) entry.getValue());
                    summaries.add(new EventDropSummary(logSource, dropped));
                }
                // The clock is read once, and that time is paired with the stored last-upload
                // time.
                long time = store.clock.getTime();
                SQLiteDatabase database = store.getWritableDatabase();
                database.beginTransaction();
                LastUploadState lastUploadState;
                try {
                    // Reads the single stored last-upload time inside a transaction. The nested
                    // finally blocks close the cursor before the transaction ends, even when a
                    // read throws.
                    Cursor uploadCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        uploadCursor.moveToNext();
                        long lastUploadMillis = uploadCursor.getLong(0);
                        lastUploadState = new LastUploadState(lastUploadMillis, time);
                    } finally {
                        uploadCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                pagerInternals.lastUpload = lastUploadState;
                long pageCount = store.getWritableDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long storageSize = store.getWritableDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // The budget limit comes from EventStoreConfig.DEFAULT, not from store.config,
                // which case 16 checks.
                long maxStorageSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                StorageBudget storageBudget = new StorageBudget(storageSize, maxStorageSize);
                pagerInternals.budget = new StorageBudgetHolder(storageBudget);
                // A session id is fetched from idSupplier on every snapshot.
                pagerInternals.sessionId = (String) store.idSupplier.get();
                // The snapshot is built from the values just stored in pagerInternals, so that
                // object and the returned snapshot agree.
                return new EventStoreSnapshot((LastUploadState) pagerInternals.lastUpload, Collections.unmodifiableList(summaries), (StorageBudgetHolder) pagerInternals.budget, (String) pagerInternals.sessionId);
            }
        }
    }

    /**
     * Expects first to be a ListFuture, second a TaskExecutor and third the surface list. A
     * TaggedRunnable of kind 7 over the future is registered to run when the completer is
     * cancelled, and the future's completion is forwarded to the completer through a
     * CompleterCallback; both run on the captured executor. The returned string is only a label,
     * such as "surfaceList[[s1, s2]]".
     */
    @Override
    public final Object attachCompleter(FutureCompleter completer) {
        ListFuture future = (ListFuture) this.first;
        TaskExecutor executor = (TaskExecutor) this.second;
        ArrayList surfaces = (ArrayList) this.third;
        completer.addCancellationListener(new TaggedRunnable(future, (byte) 7), executor);
        CompleterCallback callback = new CompleterCallback(completer, (byte) 0);
        future.addListener(new FutureCallbackListener(future, callback, (byte) 0), executor);
        return "surfaceList[" + surfaces + "]";
    }

    /**
     * Called directly rather than through an interface. It clears the preview's current observer,
     * cancels the observer's pending future and unsubscribes it from camera state changes, in that
     * order.
     */
    public final void detachStreamStateObserver() {
        PreviewHolder previewHolder = (PreviewHolder) this.first;
        StreamStateObserver observer = (StreamStateObserver) this.second;
        CameraStateProvider cameraStateProvider = (CameraStateProvider) this.third;
        AtomicReference reference = ((PreviewView) previewHolder.previewView).L;
        // Only reset the state if this observer is still the current one.
        do {
            // The loop retries only while the compare-and-set fails yet the reference still holds
            // this observer. If another observer has taken its place, the loop ends with no change
            // and IDLE is not sent.
            if (reference.compareAndSet(observer, null)) {
                observer.updateStreamState(StreamState.IDLE);
                break;
            }
        } while (reference.get() == observer);
        Future future = (FutureChain) observer.flowFuture;
        if (future != null) {
            // Passing false lets running work finish without an interrupt. Clearing the field
            // afterwards stops a second call from cancelling the same future again.
            future.cancel(false);
            observer.flowFuture = null;
        }
        cameraStateProvider.getStateObservable().removeObserver(observer);
    }

    /**
     * Expects first to be an EventPersister, second the TransportContext and third the
     * EventRecord. It logs at debug level (3) when enabled, stores the event through a kind-16
     * handler run in a transaction, and then schedules the context.
     */
    @Override
    public final Object execute() {
        EventPersister eventPersister = (EventPersister) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventRecord eventRecord = (EventRecord) this.third;
        SQLiteEventStore store = eventPersister.store;
        store.getClass();
        Priority priority = transportContext.priority;
        String transportName = eventRecord.transportName;
        String backendName = transportContext.backendName;
        if (Log.isLoggable("TRuntime.SQLiteEventStore", 3)) {
            Log.d("TRuntime.SQLiteEventStore", "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }
        ((Long) store.runInTransaction(new TaggedHandler(store, eventRecord, transportContext, (byte) 16))).longValue();
        // Runs after the transaction has returned, including when case 16 returned -1L because
        // storage was full. It passes 1 and false to schedule.
        eventPersister.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Expects first to be FirebaseMessaging, second the sender id and third the previously cached
     * token, which may be null. It saves the new token with a timestamp and the app version,
     * signals a new token when it differs from the cached one, and returns a completed task
     * holding the token.
     */
    @Override
    public final PendingTask then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String senderId = (String) this.second;
        CachedToken cachedToken = (CachedToken) this.third;
        String token = (String) obj;
        TokenStore tokenStore = FirebaseMessaging.d(firebaseMessaging.b);
        FirebaseAppHandle app = firebaseMessaging.a;
        app.checkNotDeleted();
        // The default app uses an empty key prefix. For the default app and sender "123", the
        // preference key is "|T|123|*".
        String persistenceKey = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String appVersion = firebaseMessaging.h.getAppVersion();
        // Locking tokenStore serialises this write with other code that locks the same store. When
        // encode returns null nothing is saved. commit() writes synchronously before the lock is
        // released.
        synchronized (tokenStore) {
            String encodedToken = CachedToken.encode(System.currentTimeMillis(), token, appVersion);
            if (encodedToken != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) tokenStore.preferences).edit();
                editor.putString(new StringBuilder(persistenceKey).append("|T|").append(senderId).append("|*").toString(), encodedToken);
                editor.commit();
            }
        }
        // The new-token intent is sent only when there was no cached token or the token changed,
        // and only for the app named "[DEFAULT]"; other apps just get the token cached.
        if (cachedToken == null || !token.equals((String) cachedToken.token)) {
            FirebaseAppHandle currentApp = firebaseMessaging.a;
            currentApp.checkNotDeleted();
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(firebaseMessaging.b, (byte) 2).send(intent);
            }
        }
        // The token is returned in a finished task in every case, whether or not anything was
        // saved or sent.
        return TaskResults.forResult(token);
    }

    /**
     * Forwards the three selected values, together with the captured toolbar, popup and view, to
     * AnnoToolbar.onColorSelected.
     */
    @Override
    public final void onPopupFuncSelect(int i, int i2, int i3) {
        AnnoToolbar.onColorSelected((AnnoToolbar) this.first, (ColorPopup) this.second, (View) this.third, i, i2, i3);
    }

    /**
     * Forwards the received app id, together with the captured host, app instance and view model,
     * to ZappCallBackViewModel.handleAppId.
     */
    @Override
    public final void onAppId(String str) {
        ZappCallBackViewModel.handleAppId((ZappCallbackHost) this.first, (ZappAppInst) this.second, (ZappUIViewModel) this.third, str);
    }

    /**
     * Kind 20 expects a TabletBaseFragment, a Fragment and a tag. Any other kind expects a
     * Fragment, a Bundle and a tag, and goes to the bridge helper fragment.
     */
    @Override
    public final void executeFragmentActionByKind(FragmentOps fragmentOps) {
        switch (this.kind) {
            case 20:
                TabletBaseFragment.forwardOpenFragmentLambda((TabletBaseFragment) this.first, (androidx.fragment.app.Fragment) this.second, (String) this.third, fragmentOps);
                return;
            default:
                ZmGenericAppBridgeServiceHelperFragment.forwardOpenFragmentLambda((androidx.fragment.app.Fragment) this.first, (Bundle) this.second, (String) this.third, fragmentOps);
                return;
        }
    }

    /**
     * Both branches take the data source and messenger from first and second. Kind 25 matches
     * items against a Set in third, and any other kind matches against a String session in third.
     */
    @Override
    public final boolean messageMatches(Object obj) {
        ChatListDataSource dataSource = (ChatListDataSource) this.first;
        ZoomMessenger messenger = (ZoomMessenger) this.second;
        switch (this.kind) {
            case 25:
                return ChatListDataSource.matchesBuddySetWith(dataSource, messenger, (Set) this.third, (ChatListItem) obj);
            default:
                return ChatListDataSource.matchesSessionOf(dataSource, messenger, (String) this.third, (ChatListItem) obj);
        }
    }

    /**
     * Under the session lock, only state ordinal 2 opens a session. Ordinals 0, 1 and 4 return an
     * IllegalStateException failure, and every other ordinal returns a CancellationException
     * failure. Failures are returned as FailureResult objects, not thrown.
     */
    @Override
    public final PendingResult apply(Object obj) {
        CaptureSessionState captureSessionState = (CaptureSessionState) this.first;
        CaptureSessionConfig captureSessionConfig = (CaptureSessionConfig) this.second;
        CameraDevice cameraDevice = (CameraDevice) this.third;
        List surfaces = (List) obj;
        synchronized (captureSessionState.lock) {
            int ordinal = BuilderUtils.ordinalOf(captureSessionState.state);
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Surfaces are paired with targetKeys by index, so targetKeys must have at
                    // least as many entries as the surface list; any earlier mapping is cleared
                    // first.
                    captureSessionState.targetToSurface.clear();
                    for (int i = 0; i < surfaces.size(); i++) {
                        captureSessionState.targetToSurface.put((CaptureTargetKey) captureSessionState.targetKeys.get(i), (Surface) surfaces.get(i));
                    }
                    // The state is set to 4 while the lock is still held, before the session is
                    // built and opened.
                    captureSessionState.state = 4;
                    CameraLogger.log("CaptureSession", "Opening capture session.");
                    CompositeCallback baseCallback = captureSessionState.baseCallback;
                    List configCallbacks = captureSessionConfig.callbacks;
                    // The session callback combines the base callback with the config's own
                    // callbacks, which are wrapped in a kind-1 composite, inside a kind-2
                    // composite.
                    List callbackList = Arrays.asList(new SessionStateCallback[]{baseCallback, new CompositeCallback(configCallbacks, (byte) 1)});
                    CompositeCallback compositeCallback = new CompositeCallback(callbackList, (byte) 2);
                    Object defaultTag = CaptureAttributesHolder.DEFAULT_TAG;
                    RequestParams requestParams = captureSessionConfig.requestParams;
                    ImmutableAttributes attributes = requestParams.attributes;
                    AttributesWrapper attributesHolder = new CaptureAttributesHolder(attributes, (byte) 13);
                    Set targets = new HashSet<>();
                    MutableAttributes.create();
                    ArrayList extraSurfaces = new ArrayList<>();
                    MutableParameters.create();
                    targets.addAll(requestParams.targets);
                    MutableAttributes mutableAttributes = MutableAttributes.from(requestParams.attributes);
                    int templateType = requestParams.templateType;
                    extraSurfaces.addAll(requestParams.extraSurfaces);
                    boolean isHighSpeed = requestParams.highSpeed;
                    Parameters parameters = requestParams.parameters;
                    ArrayMap parameterMap = new ArrayMap<>();
                    // Parameters are copied key by key into a new ArrayMap, so the request built
                    // below uses its own map.
                    for (String key : (Set<String>) parameters.values.keySet()) {
                        parameterMap.put(key, parameters.values.get(key));
                    }
                    Parameters mutableParameters = new MutableParameters(parameterMap);
                    boolean isReprocessing = requestParams.reprocessing;
                    ArrayList<OutputSurface> outputSurfaces = new ArrayList<>();
                    // The option value read under CaptureAttributesHolder.KEY, or null if absent,
                    // is passed to each output configuration.
                    String optionValue = (String) ((AttributesBundle) attributesHolder.config).retrieveOption(CaptureAttributesHolder.KEY, null);
                    for (OutputSpec outputSpec : (ArrayList<OutputSpec>) captureSessionConfig.outputSpecs) {
                        OutputSurface outputSurface = captureSessionState.createOutputConfig(outputSpec, captureSessionState.targetToSurface, optionValue);
                        // A stream use case is set only on outputs whose surface has an entry in
                        // streamUseCases.
                        if (captureSessionState.streamUseCases.containsKey(outputSpec.surface)) {
                            long streamUseCase = (Long) captureSessionState.streamUseCases.get(outputSpec.surface);
                            outputSurface.config.setStreamUseCase(streamUseCase);
                        }
                        outputSurfaces.add(outputSurface);
                    }
                    // Keep one output per distinct surface.
                    ArrayList distinctSurfaces = new ArrayList<>();
                    ArrayList distinctOutputs = new ArrayList<>();
                    // When several outputs share a surface, only the first in outputSpecs order is
                    // kept.
                    for (OutputSurface outputSurface : outputSurfaces) {
                        if (!distinctSurfaces.contains(((OutputConfiguration) outputSurface.config.get()).getSurface())) {
                            distinctSurfaces.add(((OutputConfiguration) outputSurface.config.get()).getSurface());
                            distinctOutputs.add(outputSurface);
                        }
                    }
                    CameraSessionFactory cameraSessionFactory = captureSessionState.sessionFactory;
                    cameraSessionFactory.sessionCallback = compositeCallback;
                    TaskExecutor taskExecutor = cameraSessionFactory.executor;
                    SessionOpenCallback sessionOpenCallback = new SessionOpenCallback(cameraSessionFactory, (byte) 1);
                    SessionBuilder sessionBuilder = new SessionBuilder(distinctOutputs, taskExecutor, sessionOpenCallback);
                    // The input configuration is attached only when the template type is 5 and one
                    // is set.
                    if (captureSessionConfig.requestParams.templateType == 5) {
                        InputConfiguration inputConfiguration = captureSessionConfig.inputConfiguration;
                        if (inputConfiguration != null) {
                            InputConfigWrapper inputConfigWrapper = InputConfigWrapper.wrap(inputConfiguration);
                            sessionBuilder.builder.setInputConfig(inputConfigWrapper);
                        }
                    }
                    try {
                        Object defaultParams = RequestParams.DEFAULT;
                        ArrayList targetList = new ArrayList<>(targets);
                        ImmutableAttributes requestAttributes = ImmutableAttributes.from(mutableAttributes);
                        ArrayList extraSurfaceList = new ArrayList<>(extraSurfaces);
                        Parameters emptyParameters = Parameters.EMPTY;
                        ArrayMap parameterCopy = new ArrayMap<>();
                        for (String key : (Set<String>) mutableParameters.values.keySet()) {
                            parameterCopy.put(key, mutableParameters.values.get(key));
                        }
                        Parameters requestParameters = new Parameters(parameterCopy);
                        // When create returns null, the builder gets no capture request. A
                        // CameraAccessException while building the request becomes a returned
                        // failure.
                        CaptureRequest captureRequest = CaptureRequestFactory.create(new RequestParams(targetList, requestAttributes, templateType, isReprocessing, extraSurfaceList, isHighSpeed, requestParameters, null), cameraDevice, captureSessionState.callbackHandler);
                        if (captureRequest != null) {
                            sessionBuilder.builder.setCaptureRequest(captureRequest);
                        }
                    } catch (CameraAccessException e) {
                        return new FailureResult(e, (byte) 1);
                    }
                    // The factory opens the session on the captured camera device, using the
                    // builder and the target keys paired above.
                    return captureSessionState.sessionFactory.openSession(cameraDevice, sessionBuilder, captureSessionState.targetKeys);
                }
                if (ordinal != 4) {
                    String message = "openCaptureSession() not execute in state: ".concat(MessageFormatter.describeState(captureSessionState.state));
                    CancellationException exception = new CancellationException(message);
                    return new FailureResult(exception, (byte) 1);
                }
            }
            // Reached for ordinals 0, 1 and 4. The message names the current state through
            // MessageFormatter.describeState.
            String message = "openCaptureSession() should not be possible in state: ".concat(MessageFormatter.describeState(captureSessionState.state));
            IllegalStateException exception = new IllegalStateException(message);
            return new FailureResult(exception, (byte) 1);
        }
    }
}
