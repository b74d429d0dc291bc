/*
 * Bundles many single-method callbacks into one class. Each instance captures two objects, first
 * and second, plus a kind byte. Every interface method casts those objects to the types it needs,
 * then either forwards them to a static handler or does the work inline. Methods with several
 * behaviours switch on $kind, and each default branch takes every kind not listed. An instance is
 * therefore only usable through the interface its kind and captured objects were built for; a
 * mismatched pairing fails with a ClassCastException at the cast.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseJoinConfFragment;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.sip.videomail.SipMyGreetingActivity;
import com.belrozo.videobox.view.sip.videomail.SipRecordVideomailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.TimeZonePickerDialog;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.FragmentLaunchModel;
import us.zoom.uicommon.widget.listview.TimeZoneListView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.zapp.data.ZappAppData;
import us.zoom.zapp.repository.OpenedAppRepository;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.view.ZappPageLoader;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.adapter.composeBox.vos.ShortcutClickListener;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.onlinefileviewer.OnlineFileViewerPresenter;
import us.zoom.zmsg.view.reaction.ReactionHelper;
import us.zoom.zmsg.view.reactions.ChatAppUtils;
import us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment;
import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;

public final class SwitchCallbackAdapter implements ValueConsumer, CompleterResolver, CompletionCheck, DatabaseFunction, ItemClickListener2, FragmentActionDispatcher.FragmentAction, Executable, UrlClickableSpan.OnUrlClickListener, TabConfigurer, AdapterListener, FutureFunction, ShortcutClickListener, OutcomeTransformer, ChatAppUtils.ShortcutFilter, OpenedAppRepository.AppIdCallback, TimeZoneListView.OnTimeZoneSelectedListener {
    // Selects which of the bundled callbacks this instance performs.
    public final byte $kind;
    /**
     * Captured receiver whose runtime type depends on the callback served, e.g. LocalEventStore
     * for applyToDatabase or EventUploader for execute().
     */
    public final Object first;
    /**
     * Second captured argument, cast by each callback to its own expected type, e.g. the
     * EventContext for applyToDatabase.
     */
    public final Object second;

    public SwitchCallbackAdapter(Object first, Object second, byte kind) {
        this.$kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kinds 5, 6, 7, 18 and 21 each route the captured host and argument to their own show or add
     * helper, together with the FragmentOps supplied by the dispatcher.
     */
    @Override // us.zoom.libtools.fragmentmanager.FragmentActionDispatcher.FragmentAction
    public final void execute(FragmentOps fragmentOps) {
        int i = this.$kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 5:
                SimpleActivity.showFragment((SimpleActivity) obj2, (androidx.fragment.app.Fragment) obj, fragmentOps);
                return;
            case 6:
                SipMyGreetingActivity.showFragment((SipMyGreetingActivity) obj2, (String) obj, fragmentOps);
                return;
            case 7:
                SipRecordVideomailActivity.showFragment((SipRecordVideomailActivity) obj2, (String) obj, fragmentOps);
                return;
            case 18:
                ZMTipFragment.showTip((ZMTipFragment) obj2, (String) obj, fragmentOps);
                return;
            case 21:
                ZmContainerDialogFragment.addToContainer((androidx.fragment.app.Fragment) obj2, (String) obj, fragmentOps);
                return;
            // Every other kind ends here and expects first to be a FragmentLaunchModel and second
            // a Fragment.
            default:
                FragmentLaunchModel.launch((FragmentLaunchModel) obj2, (androidx.fragment.app.Fragment) obj, fragmentOps);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        ZmPhoneChatInputFragment.onShortcutsLoaded((ZmPhoneChatInputFragment) this.first, (String) this.second, (List) obj);
    }

    /**
     * Returns one batch of StoredEvent objects sized by loadBatchSize, with metadata attached.
     * Events of the context's own priority are loaded first and other priorities fill what is
     * left. A single query over event_metadata then fetches name and value pairs for every loaded
     * id.
     */
    @Override
    public final Object applyToDatabase(Object obj) {
        LocalEventStore eventStore = (LocalEventStore) this.first;
        EventContext context = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = eventStore.config;
        ArrayList list = eventStore.loadEvents(database, context, config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            // The context's own priority was loaded above, so it is skipped; the others are
            // visited in EventPriority declaration order.
            if (priority != context.priority) {
                // Example: with loadBatchSize 100 and 60 events already loaded, the next priority
                // is asked for 40. Once the list reaches 100, remaining is 0 and the loop stops
                // early.
                int remaining = config.loadBatchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                list.addAll(eventStore.loadEvents(database, context.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds a selection such as event_id IN (3,7,12), with commas between ids but none after
        // the last one.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups rows by event id. The map is keyed by boxed Long, so the later
                // containsKey with a long id finds the same key.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // Rebuilds only events that have metadata rows; the rest stay as loaded. Using set keeps
        // the list's order and size unchanged.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            long id = storedEvent.id;
            if (map.containsKey(id)) {
                EventRecordBuilder recordBuilder = storedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                    recordBuilder.addMetadata(entry.name, entry.value);
                }
                EventContext eventContext = storedEvent.context;
                EventRecord record = recordBuilder.build();
                iterator.set(new StoredEvent(id, eventContext, record));
            }
        }
        return list;
    }

    /**
     * Once tracker.complete is true, it is returned without refreshing. Otherwise the tracker is
     * refreshed, range.start is replaced by TimeRange.advance(offset, start), and completion is
     * cached when the tracker no longer contains its target at start plus length.
     */
    @Override
    public final boolean isComplete() {
        PositionTracker tracker = (PositionTracker) this.first;
        TimeRange range = (TimeRange) this.second;
        boolean complete = tracker.complete;
        if (!complete) {
            tracker.refresh();
            // Writes the advanced start back into the shared range, so every call made before
            // completion moves it again.
            long position = range.start = TimeRange.advance(tracker.offset, range.start);
            return tracker.complete = !tracker.contains(tracker.target, position + range.length);
        }
        return complete;
    }

    /**
     * Wires the supplied completer into the work chosen by $kind and returns a descriptive string
     * naming that work.
     */
    @Override
    public final Object attachCompleter(FutureCompleter completer) {
        switch (this.$kind) {
            case 1: {
                CameraProviderImpl provider = (CameraProviderImpl) this.first;
                CameraCore core = (CameraCore) this.second;
                // The chain is built while holding provider.lock, so setup is serialized with
                // other code that locks the same object.
                synchronized (provider.lock) {
                    // Starts from an already completed future so the initialisation function runs
                    // through transformAsync on the direct executor. A CallbackRunner then applies
                    // the PairedCallback holding the completer to initFuture.
                    ChainedFuture chain = ChainedFuture.from(CompletedFuture.NULL_RESULT);
                    SwitchFunction function = new SwitchFunction(core, (byte) 26);
                    ChainedFuture initFuture = FutureUtils.transformAsync(chain, new AsyncFunctionAdapter(function, (byte) 28), DirectExecutor.getInstance());
                    PairedCallback callback = new PairedCallback(completer, core, (byte) 18);
                    DirectExecutor executor = DirectExecutor.getInstance();
                    initFuture.addListener(new CallbackRunner(initFuture, callback, (byte) 0), executor);
                }
                return "ProcessCameraProvider-initializeCameraX";
            }
            case 10: {
                PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.first;
                ((AtomicReference) this.second).set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
            default: {
                TextureViewPreview preview = (TextureViewPreview) this.first;
                Surface surface = (Surface) this.second;
                CameraLogger.debug("TextureViewImpl", "Surface set on Preview.");
                // Hands the surface to the preview's current surface request. A SwitchConsumer
                // built around the completer is passed along to run on the direct executor.
                preview.surfaceRequest.provideSurface(surface, DirectExecutor.getInstance(), new SwitchConsumer(completer, (byte) 3));
                return "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]";
            }
        }
    }

    /**
     * Both branches read an EventUploader from first and return null. Kind 14 deletes stored
     * events, and every other kind records dropped-event counts.
     */
    @Override
    public final Object execute() {
        int i = this.$kind;
        Object obj = this.second;
        EventUploader uploader = (EventUploader) this.first;
        switch (i) {
            case 14: {
                Iterable iterable = (Iterable) obj;
                LocalEventStore eventStore = (LocalEventStore) uploader.eventStore;
                // Skips the statement for an empty id collection, so no DELETE with an empty IN
                // clause is compiled.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(LocalEventStore.toInClause(iterable));
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default:
                // second maps a name to an Integer count. Each count is widened to long and
                // recorded in the metrics store under the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) obj).entrySet()) {
                    LocalEventStore metricsStore = (LocalEventStore) uploader.metricsStore;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    metricsStore.recordDroppedEvents(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * The click source is ignored; the captured target is forwarded to the captured listener
     * instead.
     */
    @Override
    public final void onItemClicked(ItemClickSource source) {
        ItemClickTarget target = (ItemClickTarget) this.first;
        ((ItemClickListener2) this.second).onItemClicked(target);
    }

    /**
     * Drops the key from the map held in callback.second and passes the outcome through unchanged.
     */
    @Override
    public final Object transform(TaskOutcome outcome) {
        PairedCallback callback = (PairedCallback) this.first;
        String key = (String) this.second;
        // Locks on the PairedCallback itself, so the removal is serialized with any code
        // synchronizing on the same object.
        synchronized (callback) {
            ((KeyedMap) callback.second).remove(key);
        }
        return outcome;
    }

    @Override
    public final void onClick() {
        ZmPhoneChatInputFragment.onShortcutClick((ZmPhoneChatInputFragment) this.first, (PhoneProtos.PBXZAppShortcutProto) this.second);
    }

    @Override
    public final void onConfigureTab(LayoutTab tab, int position) {
        ZmBaseJoinConfFragment.configureTab((ZmBaseJoinConfFragment) this.first, (LayoutInflater) this.second, tab, position);
    }

    @Override
    public final void onSelected(String str) {
        TimeZonePickerDialog.onTimeZoneSelected((TimeZonePickerDialog) this.first, (TimeZonePickerDialog.Listener) this.second, str);
    }

    @Override
    public final void onUrlClick(View view, String str, String str2) {
        ZMTextView.handleUrlClick((ZMTextView) this.first, (UrlClickableSpan.OnUrlClickListener) this.second, view, str, str2);
    }

    @Override
    public final void onAppId(String str) {
        ZappContainerManager.openApp((ZappPageLoader) this.first, (ZappAppData) this.second, str);
    }

    /**
     * Kind 20 sends the click to the chat app context menu handler. Any other kind goes to the
     * online file viewer presenter, each with the captured adapter.
     */
    @Override
    public final void onItemClick(View view, int position) {
        int i = this.$kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 20:
                ZmChatAppContextMenuFragment.onMenuItemClick((ZmChatAppContextMenuFragment) obj2, (ListAdapter2) obj,
                        view, position);
                return;
            default:
                OnlineFileViewerPresenter.onMenuItemClick((OnlineFileViewerPresenter) obj2,
                        (ListAdapter2) obj, view, position);
                return;
        }
    }

    @Override
    public final boolean isAllowed(ZMsgProtos.OneChatAppShortcut shortcut) {
        return ReactionHelper.isShortcutAllowed((MessengerInstance) this.first, (MessageItem) this.second, shortcut);
    }

    /**
     * Kind 11 checks the surfaces gathered for a capture session. Every other kind starts a
     * snapshot on the pipeline's surface processor.
     */
    @Override
    public final ListenableResult apply(Object obj) {
        int i = this.$kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 11: {
                CaptureSessionBase session = (CaptureSessionBase) obj3;
                ArrayList surfaces = (ArrayList) obj2;
                List results = (List) obj;
                CameraLogger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + results);
                CompletedFuture future;
                // results lines up index by index with surfaces. An empty list fails with
                // IllegalArgumentException, and a null entry fails with SurfaceClosedException
                // naming the surface at the first null index, e.g. results [s0, null] reports
                // surfaces.get(1).
                if (results.isEmpty()) {
                    IllegalArgumentException exception = new IllegalArgumentException("Unable to open capture session without surfaces");
                    future = new CompletedFuture(exception, (byte) 1);
                } else if (results.contains(null)) {
                    DeferrableSurface.SurfaceClosedException exception = new DeferrableSurface.SurfaceClosedException("Surface closed",
                            (CaptureSurface) surfaces.get(results.indexOf(null)));
                    future = new CompletedFuture(exception, (byte) 1);
                } else {
                    // Only a non-empty list with no null entries succeeds, as an immediate future
                    // holding the results.
                    future = FutureUtils.immediate(results);
                }
                return future;
            }
            default: {
                CaptureRequestProcessor processor = (CaptureRequestProcessor) obj3;
                ArrayList configs = (ArrayList) obj2;
                PipelineHolder pipeline = (PipelineHolder) processor.pipeline;
                // Options come from the first capture config only, so configs must hold at least
                // one entry or get(0) throws.
                OptionBundle qualityOptions = ((CaptureConfig) configs.get(0)).options;
                ConfigOption qualityOption = CaptureConfig.OPTION_JPEG_QUALITY;
                // Quality stays 100 when retrieveOption throws IllegalArgumentException; rotation
                // below falls back to 0 the same way.
                Object quality = 100;
                try {
                    quality = qualityOptions.retrieveOption(qualityOption);
                } catch (IllegalArgumentException e) {
                    // keeps the default value
                }
                Integer qualityValue = (Integer) quality;
                Objects.requireNonNull(qualityValue);
                int jpegQuality = qualityValue;
                OptionBundle rotationOptions = ((CaptureConfig) configs.get(0)).options;
                ConfigOption rotationOption = CaptureConfig.OPTION_ROTATION_DEGREES;
                Object rotation = 0;
                try {
                    rotation = rotationOptions.retrieveOption(rotationOption);
                } catch (IllegalArgumentException e) {
                    // keeps the default value
                }
                Integer rotationValue = (Integer) rotation;
                Objects.requireNonNull(rotationValue);
                int rotationDegrees = rotationValue;
                ProcessorHandle handle = ((ProcessingNode) pipeline.node).processorHandle;
                ListenableResult result;
                // Without a processor handle, a CompletedFuture holding the "pipeline is not
                // ready" exception is returned.
                if (handle != null) {
                    SurfaceProcessorImpl surfaceProcessor = (SurfaceProcessorImpl) handle.processor;
                    // The completer and its CompleterFuture are linked by hand before submission,
                    // so the request completes the same future the caller receives.
                    FutureCompleter completer = new FutureCompleter();
                    completer.cancellationFuture = new ResolvableResult();
                    CompleterFuture future = new CompleterFuture(completer);
                    completer.future = future;
                    completer.tag = SnapshotResolver.class;
                    try {
                        SnapshotRequest request = new SnapshotRequest(jpegQuality, rotationDegrees, completer);
                        // The request runs through executeSafely, which is also given a
                        // SwitchRejectHandler wrapping the same completer.
                        surfaceProcessor.executeSafely(new SwitchRunnable(surfaceProcessor, request, (byte) 25), new SwitchRejectHandler(completer, (byte) 0));
                        completer.tag = "DefaultSurfaceProcessor#snapshot";
                    } catch (Exception e) {
                        // Any exception thrown while building or submitting the request fails the
                        // future instead of escaping apply.
                        future.setException(e);
                    }
                    result = FutureUtils.nonCancellable(future);
                } else {
                    Exception exception = new Exception("Failed to take picture: pipeline is not ready.");
                    result = new CompletedFuture(exception, (byte) 1);
                }
                return result;
            }
        }
    }
}
