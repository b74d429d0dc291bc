/*
 * Implements many callback interfaces in one class: each instance pairs a target object with a
 * byte kind, and each callback method casts the target to the type it expects. Where several cases
 * share one method, the kind picks which static handler or listener call receives the target. Kind
 * and target are set together in the constructor, so a kind that does not match the target's type
 * causes a ClassCastException when the callback fires. The callbacks range from showing fragments
 * and handling menu clicks to waiting for camera capture results, notifying player listeners, and
 * sending a gzip JSON POST that returns a status, a redirect URL and a wait time.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCaptureException;

import com.google.firebase.encoders.EncodingException;
import com.belrozo.annotate.ColorAndLineWidthView;
import com.belrozo.videobox.CallRoomActivity;
import com.belrozo.videobox.fragment.AddrBookSetNumberFragment;
import com.belrozo.videobox.fragment.AddrBookVerifyNumberFragment;
import com.belrozo.videobox.fragment.CallRoomFragment;
import com.belrozo.videobox.fragment.CallinFragment;
import com.belrozo.videobox.fragment.CloudContactsFragment;
import com.belrozo.videobox.fragment.CreateAccountFragment;
import com.belrozo.videobox.fragment.DiagnosticsFragment;
import com.belrozo.videobox.fragment.schedule.EndRepeatFragment;
import com.belrozo.videobox.login.ConfirmAgeFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;

import us.zoom.hybrid.ActivityResultLauncher;
import us.zoom.hybrid.ActivityResultLauncher$1$1;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.zmsg.list.AbsMMListFragment;
import us.zoom.zmsg.list.AbsMultiModeFragment;
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler;
import us.zoom.zmsg.util.ActionHandler;
import us.zoom.zmsg.util.MessageActionListener;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zphone.zpbx.ui.CmmPbxCallControlDetailsDialogFragment;
import us.zoom.zphone.zpbx.ui.CmmPbxCallControlDialogFragment;

public final class TaggedCallbackDispatcher implements MenuPopup.MenuItemClickListener, FragmentListener, FragmentActionDispatcher.FragmentAction, DataListener, ActionPerformer, ResultListener, ItemClickListener2, LifecycleListener, ZMBaseRecyclerViewAdapter.OnItemClickListener, ActionHandler, EventObserver, ViewCallback {
    /**
     * Chooses the branch in each method that switches on it; a value a method does not list falls
     * to that method's default case.
     */
    public final byte kind;
    /**
     * Receiver of every callback, cast on each call to the type that the invoked method and kind
     * expect.
     */
    public final Object target;

    public TaggedCallbackDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute2(FragmentOps fragmentOps) {
        // Kinds 4, 5, 8, 9, 15, 16, 19 and 20 each show or attach their own fragment type through
        // the given FragmentOps; every other kind casts the target to EndRepeatFragment.
        switch (this.kind) {
            case 4:
                AddrBookSetNumberFragment.showInFragmentManager((AddrBookSetNumberFragment) this.target, fragmentOps);
                break;
            case 5:
                AddrBookVerifyNumberFragment.showInFragmentManager((AddrBookVerifyNumberFragment) this.target, fragmentOps);
                break;
            case 8:
                CallRoomActivity.showCallRoomFragment((CallRoomFragment) this.target, fragmentOps);
                break;
            case 9:
                CallinFragment.showInFragmentManager((CallinFragment) this.target, fragmentOps);
                break;
            case 15:
                CmmPbxCallControlDetailsDialogFragment.attach((CmmPbxCallControlDetailsDialogFragment) this.target, fragmentOps);
                break;
            case 16:
                CmmPbxCallControlDialogFragment.attach((CmmPbxCallControlDialogFragment) this.target, fragmentOps);
                break;
            case 19:
                ConfirmAgeFragment.showInFragmentManager((ConfirmAgeFragment) this.target, fragmentOps);
                break;
            case 20:
                CreateAccountFragment.showInFragmentManager((CreateAccountFragment) this.target, fragmentOps);
                break;
            default:
                EndRepeatFragment.showInFragmentManager((EndRepeatFragment) this.target, fragmentOps);
                break;
        }
    }

    @Override
    public final ChainedFuture apply(Object obj) {
        PreCaptureWaitTask task = (PreCaptureWaitTask) this.target;
        Boolean ready = (Boolean) obj;
        if (Boolean.TRUE.equals(ready)) {
            long timeoutNanos = task.timeoutNanos;
            CaptureResultChecker checker = task.resultChecker;
            CaptureCallbackRegistry callbacks = task.callbackRegistry;
            AesKeyFunctions resultFilter = new AesKeyFunctions((byte) 27);
            // Integer division truncates: 500000000 ns becomes 500 ms, and 1999999 ns becomes 1
            // ms.
            long timeoutMillis = timeoutNanos / 1000000L;
            CaptureResultWaiter waiter = new CaptureResultWaiter(resultFilter);
            callbacks.addCaptureListener(waiter);
            // Unregister the waiter once its result future settles
            TaggedRunnable removal = new TaggedRunnable(callbacks, waiter, (byte) 13);
            CameraThreadExecutor executor = callbacks.executor;
            CompleterFuture future = waiter.future;
            // The removal task runs on the registry's own executor when the waiter's future
            // completes.
            future.delegate.addListener(removal, executor);
            return FutureAdapters.adapt(new TimedResultFuture(future, timeoutMillis, checker));
        }
        return ResolvedFuture.NULL_VALUE;
    }

    @Override
    public final int align(int space, LayoutDirectionKind layoutDirection) {
        // Forwards to the target's three-argument align with 0 as its first argument.
        return ((HorizontalBiasAlignment) this.target).align(0, space, layoutDirection);
    }

    @Override
    public final void dispatch(PlayerListener listener) {
        // Kinds 25 to 28 send audio attributes, media metadata, track selection parameters, or the
        // holder's player metadata; any other kind sends the target as MetadataInfo.
        switch (this.kind) {
            case 25:
                listener.onAudioAttributesChanged((AudioAttributesWrapper) this.target);
                break;
            case 26:
                listener.onMediaMetadataChanged((MediaMetadataInfo) this.target);
                break;
            case 27:
                listener.onTrackSelectionParametersChanged((TrackSelectionParams) this.target);
                break;
            case 28:
                // Reads the player's metadata when the callback is dispatched, not when the
                // callback was created.
                listener.onMediaMetadataChanged(((PlayerHolder) this.target).player.mediaMetadata);
                break;
            default:
                listener.onMetadata((MetadataInfo) this.target);
                break;
        }
    }

    /**
     * Posts the request body as gzip-compressed JSON and maps the outcome to a response. A
     * connection failure while writing gives 500, and an encoding or other write-time IO error
     * gives 400. A 301, 302 or 307 returns its Location as a URL, any other non-200 code is
     * returned as is with wait 0, and a 200 parses the body for the next-request wait in
     * milliseconds. Exceptions from reading the status or the response body propagate to the
     * caller.
     */
    public final CctHttpResponse sendRequest(CctHttpRequest request) throws IOException {
        CctTransportSender sender = (CctTransportSender) this.target;
        URL url = (URL) request.url;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 30 seconds to connect and 130 seconds to read.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are handed back with their
        // Location header below.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // Announces the GZIPOutputStream compression applied to the body below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Both streams close at the end of this block, which finishes the gzip stream before
        // getResponseCode is called.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderWrapper encoder = sender.encoder;
            LogRequestBatch batch = (LogRequestBatch) request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderRegistry registry = (EncoderRegistry) encoder.registry;
            JsonEncoderContext context = new JsonEncoderContext(writer, registry.objectEncoders, registry.valueEncoders, registry.fallbackEncoder, registry.ignoreNullValues);
            context.writeObject(batch);
            context.finish();
            // Flushing pushes the buffered JSON into the gzip stream before the block closes it.
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctHttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctHttpResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Status Code: %d", responseCode));
        }
        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new CctHttpResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 status, such as 304 or 503, returns with wait 0 and the body is not
        // read.
        if (responseCode != 200) {
            return new CctHttpResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The parsed response supplies the wait time before the next request, in milliseconds.
            long nextRequestMillis = LogResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new CctHttpResponse(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public final void onImageAvailable(Request request) {
        ImageCaptureNode captureNode = (ImageCaptureNode) this.target;
        try {
            ImageBuffer image = request.acquireLatestImage();
            if (image != null) {
                captureNode.onImageAcquired(image);
                return;
            }
            // With no current request there is nothing to fail, so the callback returns quietly.
            CaptureRequestInfo current = (CaptureRequestInfo) captureNode.currentRequest;
            if (current != null) {
                int requestId = current.requestId;
                ImageCaptureException imageCaptureException = new ImageCaptureException("Failed to acquire latest image", null);
                MainThreadCheck.checkMainThread();
                CaptureRequestInfo latest = (CaptureRequestInfo) captureNode.currentRequest;
                // Matching on the id keeps a failure from being applied to a request that has
                // since replaced this one.
                if (latest != null && latest.requestId == requestId) {
                    CaptureRequestTracker tracker = latest.tracker;
                    PictureRequest pictureRequest = tracker.pictureRequest;
                    MainThreadCheck.checkMainThread();
                    // An aborted request gets neither an error report nor a retry.
                    if (tracker.aborted) {
                        return;
                    }
                    MainThreadCheck.checkMainThread();
                    // Use up one retry if any remain; otherwise the failure goes to the caller
                    boolean retry = pictureRequest.remainingRetries > 0;
                    if (retry) {
                        pictureRequest.remainingRetries--;
                    }
                    if (!retry) {
                        MainThreadCheck.checkMainThread();
                        // Only when retries are exhausted is the error posted to the request's
                        // executor for the caller. For example, with remainingRetries 1, the count
                        // drops to 0 and the request is retried silently, and the next failure
                        // takes this branch.
                        pictureRequest.executor.execute(new DispatchRunnable(pictureRequest, imageCaptureException, (byte) 16));
                    }
                    // The tracker's future fails whether or not a retry follows, and the
                    // resubmission happens only after that.
                    tracker.markFailed();
                    tracker.completer.setException(imageCaptureException);
                    if (retry) {
                        tracker.retryHandler.retry(pictureRequest);
                    }
                }
            }
        } catch (IllegalStateException e) {
            // Same handling as the path above, except that the reported exception keeps the
            // IllegalStateException as its cause.
            CaptureRequestInfo current = (CaptureRequestInfo) captureNode.currentRequest;
            if (current != null) {
                int requestId = current.requestId;
                ImageCaptureException imageCaptureException = new ImageCaptureException("Failed to acquire latest image", e);
                MainThreadCheck.checkMainThread();
                CaptureRequestInfo latest = (CaptureRequestInfo) captureNode.currentRequest;
                if (latest != null && latest.requestId == requestId) {
                    CaptureRequestTracker tracker = latest.tracker;
                    PictureRequest pictureRequest = tracker.pictureRequest;
                    MainThreadCheck.checkMainThread();
                    if (tracker.aborted) {
                        return;
                    }
                    MainThreadCheck.checkMainThread();
                    boolean retry = pictureRequest.remainingRetries > 0;
                    if (retry) {
                        pictureRequest.remainingRetries--;
                    }
                    if (!retry) {
                        MainThreadCheck.checkMainThread();
                        pictureRequest.executor.execute(new DispatchRunnable(pictureRequest, imageCaptureException, (byte) 16));
                    }
                    tracker.markFailed();
                    tracker.completer.setException(imageCaptureException);
                    if (retry) {
                        tracker.retryHandler.retry(pictureRequest);
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Kind 2 delivers a Uri and kind 3 forwards a permission Boolean to a Kotlin function; any
        // other kind passes a List to the diagnostics fragment. The type of obj must match the
        // kind.
        switch (this.kind) {
            case 2:
                ActivityResultLauncher.deliverUri((ActivityResultLauncher.DocumentConfig) this.target, (Uri) obj);
                break;
            case 3:
                ActivityResultLauncher$1$1.forwardPermission((Function1) this.target, (Boolean) obj);
                break;
            default:
                DiagnosticsFragment.onListResult((DiagnosticsFragment) this.target, (List) obj);
                break;
        }
    }

    @Override
    public final boolean perform(View view, ViewCommandArguments arguments) {
        // Returns whatever the target's performAction reports, without passing on the view or
        // arguments.
        return ((AccessibilityActionTarget) this.target).performAction();
    }

    @Override
    public final void onMenuItemClick(MenuItem2 menuItem2) {
        // Kind 0 goes to the list fragment's filter handler; every other kind goes to the
        // multi-mode fragment's sort handler.
        switch (this.kind) {
            case 0:
                AbsMMListFragment.onFilterOptionSelected((AbsMMListFragment) this.target, menuItem2);
                break;
            default:
                AbsMultiModeFragment.onSortMenuItemSelected((AbsMultiModeFragment) this.target, menuItem2);
                break;
        }
    }

    @Override
    public final void onItemClick(ZMBaseRecyclerViewAdapter adapter, View view, int i) {
        // Passes the adapter, view and position through unchanged.
        ColorAndLineWidthView.onAdapterItemClick((ColorAndLineWidthView) this.target, adapter, view, i);
    }

    @Override
    public final void handleAction(MessageItem messageItem, MessageActionListener messageActionListener) {
        // Hands the message and its listener to the target handler's static action method.
        CommClickMessageHandler.onMessageAction((CommClickMessageHandler) this.target, messageItem, messageActionListener);
    }

    @Override
    public final void onRefresh() {
        // A refresh event reloads the target fragment's contacts.
        CloudContactsFragment.refreshContacts((CloudContactsFragment) this.target);
    }
}
