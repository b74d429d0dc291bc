/*
 * Serves as one object for many single-method callback interfaces by holding two arbitrary objects
 * and a kind byte. Each callback casts first and second to the types that callback expects, then
 * either forwards them with its own arguments to a static handler or does the work inline. Where
 * several uses share one interface method, the kind byte picks the branch. A caller must therefore
 * build each instance with the kind, first and second that fit the interface it will be called
 * through. A mismatch shows up as a ClassCastException only when the callback fires.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseCommonRegistrar;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;
import us.zoom.zimmsg.chatlist.filter.MMCLFilterMenuDialog;
import us.zoom.zimmsg.chatlist.filter.MMCLFilterMenuDialog$b;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelHelperKt;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment;
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.reorder.MMCustomOrderFragment;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zphone.zpbx.ui.CallToCarrierFragment;
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsViewFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment$p;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment$f;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity;

public final class DelegatingListener implements us.zoom.feature.annotate.toolbar.popup.toolbarpopup.e.a, us.zoom.uicommon.interfaces.b, us.zoom.libtools.fragmentmanager.g.b, ResultListener, us.zoom.zmsg.view.markdown.a.a_2, AsyncTransform, OutputRequestHandler, ListenerEvent, TrackInfoFactory, ComponentProvider, CompletionListener, us.zoom.prism.menu.d.c, us.zoom.zmsg.view.adapter.composeBox.vos.c, LifecycleListener, us.zoom.zmsg.view.h.c, EmitterSource, ItemClickListener2 {
    /**
     * Only the methods that switch on it read this byte: apply, createTrackInfos, both a(View,
     * int) and a(fragmentOps), resolveInfo and subscribe; every other method ignores it.
     */
    public final byte kind;
    /**
     * Its runtime type depends on the callback being served, and no method checks it for null
     * before use.
     */
    public final Object first;
    public final Object second;

    public DelegatingListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPopupFuncSelect(int i10, int i11, int i12) {
        // Forwards the popup selection along with the toolbar and its anchor view.
        AnnoToolbar.y((AnnoToolbar) this.first, (View) this.second, i10, i11, i12);
    }

    @Override
    public final Result2 apply(Object job) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 3 runs a pending session action against a capture session state; any other kind
        // wraps a completer future in a timeout.
        switch (kind) {
            case 3: {
                CaptureSessionState state = (CaptureSessionState) first;
                SessionAction action = (PendingSessionAction) second;
                // The state is prepared before the action executes. The future returned is the
                // state's, so the caller waits on the state rather than on the action.
                state.prepare();
                action.execute();
                return state.resultFuture();
            }

            default: {
                TimeoutSource source = (TimeoutSource) first;
                CompleterFuture future = (CompleterFuture) second;
                DelayScheduler scheduler = source.scheduler;
                // Builds a timeout task with a 3000 ms limit on the source's scheduler and wraps
                // it as the result.
                return FutureFactory.from(new TimeoutTask(future, 3000L, scheduler));
            }
        }
    }

    @Override
    public final void onOutputRequest(OutputRequest request) {
        ProcessorHolder holder = (ProcessorHolder) this.first;
        OutputFormat format;
        // YUV is chosen only when the policy reports YUV support and the request asks for it;
        // every other combination falls back to DEFAULT.
        if (((FormatPolicy) this.second).yuvSupport.isAvailable() && request.yuvRequested) {
            format = OutputFormat.YUV;
        } else {
            format = OutputFormat.DEFAULT;
        }
        FrameProcessor processor = holder.processor;
        // The processor must already be initialized and must pass the owner check before any of
        // its fields are read or changed.
        Checks.requireState(processor.initialized, true);
        Checks.requireCurrent(processor.owner);
        // Reconfiguring only on an actual change means a repeated request for the same format
        // leaves the current surface alone.
        if (processor.outputFormat != format) {
            processor.outputFormat = format;
            processor.reconfigure(processor.currentSurface);
        }
    }

    @Override
    public final void a(us.zoom.prism.menu.h menuItem2) {
        // Forwards the chosen menu item to the fax cover fragment's handler, together with the
        // item's source.
        FaxCoverFragment.d6((FaxCoverFragment) this.first, (us.zoom.zphone.zpbx.ui.efax.m) this.second, menuItem2);
    }

    @Override
    public final void onComplete(TaskResult task) {
        ((IntentHandler) this.first).handle((Intent) this.second);
    }

    @Override
    public final void sendTo(PlayerEventListener listener) {
        PlayerSnapshot snapshot = (PlayerSnapshot) this.first;
        SelectionArray selections = (SelectionArray) this.second;
        // Reports the snapshot's track groups paired with the stored selections.
        listener.onTracksChanged(snapshot.trackGroups, selections);
    }

    @Override
    public final ReadOnlyList createTrackInfos(int rendererIndex, FormatGroup group, int[] formatSupport) {
        byte kind = this.kind;
        Object second = this.second;
        SelectorParameters parameters = (SelectorParameters) this.first;
        // Kind 10 builds one video candidate per format, using a viewport size limit. Any other
        // kind builds text candidates that carry the String held in second.
        switch (kind) {
            case 10: {
                // second holds an int array of renderer support values indexed by renderer, so
                // rendererIndex must be within its bounds.
                int rendererSupport = ((int[]) second)[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight = parameters.viewportHeight;
                boolean orientationMayChange = parameters.viewportOrientationMayChange;
                // Smallest pixel count among formats that still fill the viewport
                int maxPixels;
                // When either viewport dimension is Integer.MAX_VALUE there is no viewport limit,
                // so maxPixels stays at MAX_VALUE and every format later counts as within size.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < group.length; index++) {
                        StreamFormat format = group.formats[index];
                        int formatWidth = format.width;
                        int formatHeight = format.height;
                        // Formats without a positive width and height cannot be fitted, so they
                        // never set the limit.
                        if (formatWidth > 0 && formatHeight > 0) {
                            int targetHeight;
                            int targetWidth;
                            // If the orientation may change and the format and viewport disagree
                            // on landscape versus portrait, the target is rotated. For example, a
                            // 1080x1920 viewport and a 1920x1080 format give a target of
                            // 1920x1080.
                            if (orientationMayChange && (formatWidth > formatHeight) != (viewportWidth > viewportHeight)) {
                                targetHeight = viewportWidth;
                                targetWidth = viewportHeight;
                            } else {
                                targetWidth = viewportWidth;
                                targetHeight = viewportHeight;
                            }
                            int scaledWidth = formatWidth * targetHeight;
                            int scaledHeight = formatHeight * targetWidth;
                            Point point;
                            // Computes the largest box with the format's aspect ratio that fits
                            // the target. Example: a 640x480 format in a 1920x1080 target gives
                            // 691200 < 921600, so the point is (ceil(691200/480), 1080) = (1440,
                            // 1080).
                            if (scaledWidth >= scaledHeight) {
                                point = new Point(targetWidth, MediaUtil.ceilDivide(scaledHeight, formatWidth));
                            } else {
                                point = new Point(MediaUtil.ceilDivide(scaledWidth, formatHeight), targetHeight);
                            }
                            int width = format.width;
                            int pixelCount = width * formatHeight;
                            // A format qualifies if each side reaches at least 98% of that box,
                            // truncated to int, and the smallest qualifying pixel count becomes
                            // the limit. Example: against 1920x1080 a 1280x720 format fails (1280
                            // < 1881), while 1920x1080 qualifies with 2073600 pixels.
                            if (width >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                                maxPixels = pixelCount;
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                // The list starts with capacity 4 and grows as candidates are added.
                Validation.requireNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int index = 0;
                int count = 0;
                while (index < group.length) {
                    StreamFormat format = group.formats[index];
                    int width = format.width;
                    int height;
                    int pixels;
                    // A width or height of -1 marks an unknown size, recorded here as -1 pixels.
                    if (width != -1 && (height = format.height) != -1) {
                        pixels = width * height;
                    } else {
                        pixels = -1;
                    }
                    // When a limit exists, formats of unknown size count as outside it. When no
                    // format qualified, maxPixels is still MAX_VALUE and every format counts as
                    // within.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                    VideoTrackCandidate candidate = new VideoTrackCandidate(rendererIndex, group, index, parameters, formatSupport[index], rendererSupport, withinMaxSize);
                    int needed = count + 1;
                    if (items.length < needed) {
                        // When the array is full it is copied into a larger one sized by
                        // expandedCapacity.
                        items = Arrays.copyOf(items, CapacityMath.expandedCapacity(items.length, needed));
                    } else if (0 != 0) {
                        items = items.clone();
                    }
                    items[count] = candidate;
                    index++;
                    count++;
                }
                // Only the first count slots hold candidates; they are in the same order as the
                // group's formats.
                return CompactList.fromArray(count, items);
            }
            default: {
                // second holds the tag String that each text candidate receives.
                String tag = (String) second;
                ListCursor cursor = CompactList.EMPTY_CURSOR;
                Validation.requireNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int index = 0;
                int count = 0;
                while (index < group.length) {
                    // formatSupport is indexed the same way as the group's formats, so it needs at
                    // least group.length entries.
                    TextTrackCandidate candidate = new TextTrackCandidate(rendererIndex, group, index, parameters, formatSupport[index], tag);
                    int needed = count + 1;
                    if (items.length < needed) {
                        items = Arrays.copyOf(items, CapacityMath.expandedCapacity(items.length, needed));
                    } else if (0 != 0) {
                        items = items.clone();
                    }
                    items[count] = candidate;
                    index++;
                    count++;
                }
                return CompactList.fromArray(count, items);
            }
        }
    }

    @Override
    public final void onCancelRequested(Request request) {
        QueuedRequest queued = (QueuedRequest) this.first;
        ((ItemClickListener2) this.second).onCancelRequested(queued);
    }

    @Override
    public final void a(View view, int position) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Each kind routes the item click to one fragment's handler. Argument order differs: in
        // most cases first is the data or adapter and second the fragment, but kind 23 passes the
        // fragment first. Any kind not listed goes to the live transcript handler.
        switch (kind) {
            case 1:
                BillingDetailsViewFragment.c6((ArrayList) first, (BillingDetailsViewFragment) second, view, position);
                return;
            case 15:
                FaxDetailsFragment.d6((us.zoom.zphone.zpbx.ui.d0) first, (FaxDetailsFragment) second, view, position);
                return;
            case 17:
                MMCLFilterMenuDialog.e((MMCLFilterMenuDialog$b) first, (MMCLFilterMenuDialog) second, view, position);
                return;
            case 23:
                MMContentFileViewerFragment.h6((MMContentFileViewerFragment) first, (us.zoom.uicommon.adapter.a) second, view, position);
                return;
            case 24:
                MMCustomOrderFragment.d6((us.zoom.uicommon.adapter.a) first, (MMCustomOrderFragment) second, view, position);
                return;
            case 25:
                MMCustomizeComposeShortcutsFragment.c6((us.zoom.uicommon.adapter.a) first, (MMCustomizeComposeShortcutsFragment) second, view, position);
                return;
            case 27:
                PBXFaxCreateFragment.e6((PBXFaxCreateFragment$p) first, (PBXFaxCreateFragment) second, view, position);
                return;
            default:
                PBXLiveTranscriptFragment.d6((PBXLiveTranscriptFragment$f) first, (PBXLiveTranscriptFragment) second, view, position);
                return;
        }
    }

    @Override
    public final void a(us.zoom.libtools.fragmentmanager.d fragmentOps) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                // Kind 2 adds a fragment identified by a String; any other kind attaches the
                // Fragment object held in second.
                CallToCarrierFragment.addFragment((CallToCarrierFragment) first, (String) second, fragmentOps);
                return;
            default:
                PBXSimpleActivity.attachFragment((PBXSimpleActivity) first, (androidx.fragment.app.Fragment) second, fragmentOps);
                return;
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Forwards the fragment result key and bundle, together with the view model and callback,
        // to the deep-link helper.
        DeepLinkViewModelHelperKt.b((DeepLinkViewModel) this.first, (Function0) this.second, str, bundle);
    }

    @Override
    public final Object resolveInfo(ComponentLookup component) {
        byte kind = this.kind;
        Object second = this.second;
        String str = (String) this.first;
        // first is always a String name. Kind 7 resolves through the traced component's factory;
        // any other kind builds a named value from the context, according to the reader's own kind
        // byte.
        switch (kind) {
            case 7:
                TracedComponent tracedComponent = (TracedComponent) second;
                try {
                    // The finally block ends the trace section even if the factory throws, so
                    // begin and end stay paired on this thread.
                    Trace.beginSection(str);
                    return tracedComponent.factory.resolveInfo(component);
                } finally {
                    Trace.endSection();
                }
            default:
                AppInfoReader reader = (AppInfoReader) second;
                Context context = (Context) component.get(Context.class);
                byte b = reader.kind;
                // The value is replaced only when a branch finds data; otherwise this default is
                // returned.
                String value = "";
                // Reader kind 22 reads targetSdkVersion, 23 reads minSdkVersion, 24 reads the
                // device form factor and any other kind reads the installer package name.
                switch (b) {
                    case 22: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 23: {
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    }
                    case 24:
                        // Features are checked in order television, watch, automotive, embedded,
                        // and the first match wins; a device with none of them keeps the default.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        // getInstallerPackageName can return null, in which case the default value
                        // is kept; a non-null name is passed through FirebaseCommonRegistrar.a
                        // first.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                // The result pairs the name held in first with the computed value.
                return new NamedValue(str, value);
        }
    }

    @Override
    public final void onClick() {
        // Forwards the shortcut click to the chat input fragment, together with the stored
        // shortcuts proto.
        MMChatInputFragment.i6((MMChatInputFragment) this.first, (ZMsgProtos.OneChatAppShortcuts) this.second);
    }

    @Override
    public final void a(int i10, int i11, List list) {
        // Forwards the two ints and the list to the command edit text handler, together with the
        // stored command info.
        CommandEditText.w((CommandEditText) this.first, (CommandInfo) this.second, i10, i11, list);
    }

    @Override
    public final void a(int i10) {
        // Forwards the index to the comments fragment handler, together with the stored view
        // object.
        MMCommentsFragment.e6((MMCommentsFragment) this.first, (us.zoom.zmsg.view.mm.v) this.second, i10);
    }

    @Override
    public final void subscribe(ResultEmitter monkey) {
        byte kind = this.kind;
        Object second = this.second;
        MMContentFileViewerFragment mMContentFileViewerFragment = (MMContentFileViewerFragment) this.first;
        // Kind 21 subscribes with a file object; any other kind passes a String. In both cases the
        // emitter must be a BufferedResultEmitter.
        switch (kind) {
            case 21:
                MMContentFileViewerFragment.o6(mMContentFileViewerFragment, (MMZoomFile) second, (BufferedResultEmitter) monkey);
                return;
            default:
                MMContentFileViewerFragment.f6(mMContentFileViewerFragment, (String) second, (BufferedResultEmitter) monkey);
                return;
        }
    }

    @Override
    public final void onRefresh() {
        // Forwards the refresh to the message list fragment, together with the stored refresh
        // layout.
        MMCommMsgListFragment.g6((MMCommMsgListFragment) this.first, (SwipeRefreshLayout) this.second);
    }
}
