/*
 * Wires the annotation feature into the meeting SDK at most once and builds the per-instance
 * objects that the startup sink needs. initialize installs the UI notify hubs and sets up the
 * core, toolbar and page use cases. It then subscribes four static sinks: confSink for meeting
 * events, shareSink for share annotation support, annotateSink for window and text box events, and
 * annotateDataSink for tool state and event bytes. Each sink callback logs its arguments, looks
 * its use case up again through the static accessors, and skips the call when that lookup gives
 * null. AnnotationMeetingSink reaches createAnnoInstance and createEntry through annoInstanceOf
 * and entryOf.
 */
package com.belrozo.videobox.conference.ui.annotate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.videobox.conference.ui.annotate.uicallbackimpl.AnnoSourceApiImpl;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import unnamed.BuilderUtils;
import unnamed.BundleFactory;
import unnamed.HashUtils;
import unnamed.MessageFormatter;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoComponentManager;
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoPageUseCase;
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoUiUpdater;
import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.component.sdk.annotatesdk.api.container.AnnoSinkContainer;
import us.zoom.component.sdk.annotatesdk.api.sink.UIControlSinkObserver;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSinkObserver;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoRenderKey;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.render.LayerGroup;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCase;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCaseImpl;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.usecase.ToolbarUseCase;
import us.zoom.feature.annotate.toolbar.usecase.ToolbarEventHandler;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.videomeetings.R;

public final class AnnotateInitializer {
    private static final String TAG = "AnnotateInitializer";

    /**
     * Set at the start of initialize, before any registration, so repeated calls do nothing. If a
     * step below throws, the flag stays set and later calls do not retry.
     */
    private static boolean initialized;
    public static final AnnotateInitializer INSTANCE = new AnnotateInitializer();
    /**
     * Passed to the core use case in initialize and handed to each instance at startup through
     * getUiCallback.
     */
    private static final AnnoSourceApiImpl uiCallback = new AnnoSourceApiImpl();
    private static final AnnotationMeetingSink confSink = new AnnotationMeetingSink();
    private static final ShareSink shareSink = new ShareSink() {
        // Forwards only the conf inst type, share source id and support flag. The room id is
        // logged but not passed on.
        public void onShareAnnotationChanged(@NonNull ConfInstInfo confInstInfo, long shareSourceId, boolean supportAnnotation) {
            LogHelper.info(TAG, MessageFormatter.joinInts(confInstInfo.getConfInstType(), confInstInfo.getRoomID(), "onAnnotationSupportPropertyChanged: confInstType:", " roomID:", " shareSourceId:").append(shareSourceId).append(" supportAnnotation:").append(supportAnnotation).toString());
            AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
            if (coreUseCase != null) {
                coreUseCase.onSupportAnnotationChanged(confInstInfo.getConfInstType(), shareSourceId, supportAnnotation);
            }
        }
    };
    private static final WindowSinkObserver annotateSink = new WindowSinkObserver() {
        // Frame edges go to the core use case unchanged, keyed by conf inst type and render view
        // handle.
        public void onSetAnnoWindowFrame(int confInstType, long renderViewHandle, int left, int top, int right, int bottom) {
            LogHelper.info(TAG, HashUtils.joinIntLong("setAnnoWindowFrame: confInstType:", confInstType, " renderViewHandle:", renderViewHandle).append(" left:").append(left).append(" top:").append(top).append(" right:").append(right).append(" bottom:").append(bottom).toString());
            AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
            if (coreUseCase != null) {
                coreUseCase.setAnnoWindowFrame(confInstType, renderViewHandle, left, top, right, bottom);
            }
        }

        public void onUpdatePickStatus(int confInstType, long renderViewHandle, boolean hasPicked) {
            LogHelper.info(TAG, BuilderUtils.appendAndBuild(hasPicked, " hasPicked", HashUtils.joinIntLong("updatePickStatus: confInstType:", confInstType, " renderViewHandle:", renderViewHandle)));
            AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
            if (coreUseCase != null) {
                coreUseCase.updatePickStatus(confInstType, renderViewHandle, hasPicked);
            }
        }

        public void onUpdateScreenDpiScale(int confInstType, long renderViewHandle, float presenterDpi) {
            LogHelper.info(TAG, HashUtils.joinIntLong("updateScreenDpiScale: confInstType:", confInstType, " renderViewHandle:", renderViewHandle).append(" presenterDpi:").append(presenterDpi).toString());
            AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
            if (coreUseCase != null) {
                coreUseCase.updateScreenDpiScale(confInstType, renderViewHandle, presenterDpi);
            }
        }

        // Ending a text box edit clears state on both sides. The toolbar gets a clear request, and
        // the page use case drops its stored page size for the same handle.
        public void onTextBoxEndEditing(int confInstType, long renderViewHandle) {
            LogHelper.info(TAG, BundleFactory.concat(confInstType, renderViewHandle, "textBoxEndEditing: confInstType:", " renderViewHandle:"));
            ToolbarUseCase toolbarUseCase = AnnotateInitializer.toolbarUseCaseOf(AnnotateInitializer.INSTANCE);
            if (toolbarUseCase != null) {
                toolbarUseCase.onClearRequested(confInstType, renderViewHandle);
            }
            AnnoPageUseCase meetingUseCase = AnnotateInitializer.meetingUseCaseOf(AnnotateInitializer.INSTANCE);
            if (meetingUseCase != null) {
                meetingUseCase.clearPageSize(confInstType, renderViewHandle);
            }
        }

        // Mirror of onTextBoxEndEditing. The edit point x, y goes to the toolbar as a page size
        // change and is stored by the page use case.
        public void onTextBoxBeginEditing(int confInstType, long renderViewHandle, int x, int y) {
            LogHelper.info(TAG, HashUtils.joinIntLong("textBoxBegingEditing: confInstType:", confInstType, " renderViewHandle:", renderViewHandle).append(" x:").append(x).append(" y:").append(y).toString());
            ToolbarUseCase toolbarUseCase = AnnotateInitializer.toolbarUseCaseOf(AnnotateInitializer.INSTANCE);
            if (toolbarUseCase != null) {
                toolbarUseCase.onPageSizeChanged(confInstType, renderViewHandle, x, y);
            }
            AnnoPageUseCase meetingUseCase = AnnotateInitializer.meetingUseCaseOf(AnnotateInitializer.INSTANCE);
            if (meetingUseCase != null) {
                meetingUseCase.updatePageSize(confInstType, renderViewHandle, x, y);
            }
        }
    };
    private static final UIControlSinkObserver annotateDataSink = new UIControlSinkObserver() {
        // The state value is passed through as a raw long and is not decoded here.
        public void onSetAnnoToolHandle(int confInstType, long renderViewHandle, long state) {
            AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
            if (coreUseCase != null) {
                coreUseCase.onAnnoStateChanged(confInstType, renderViewHandle, state);
            }
        }

        public void onNotifyEvents(int confInstType, long renderViewHandle, @Nullable byte[] response) {
            AnnotationProtos.AnnoEventInfo parseFrom;
            // A null or empty byte array means no event, and the toolbar is still called, with a
            // null AnnoEventInfo.
            if (response == null || response.length <= 0) {
                parseFrom = null;
            } else {
                try {
                    parseFrom = AnnotationProtos.AnnoEventInfo.parseFrom(response);
                } catch (InvalidProtocolBufferException e) {
                    // Bytes that fail protobuf parsing are rethrown unchecked. The exception
                    // leaves the SDK callback, and the toolbar is not called.
                    throw new IllegalStateException(e);
                }
            }
            LogHelper.info(TAG, HashUtils.joinIntLong("notifyEvents confInstType:", confInstType, " renderViewHandle:", renderViewHandle).append(" response=").append((Object) parseFrom).toString());
            ToolbarUseCase toolbarUseCase = AnnotateInitializer.toolbarUseCaseOf(AnnotateInitializer.INSTANCE);
            if (toolbarUseCase != null) {
                toolbarUseCase.onEventReceived(confInstType, renderViewHandle, parseFrom);
            }
        }
    };

    private AnnotateInitializer() {
    }

    /**
     * Each getter asks its manager on every call instead of caching, so the sinks use whatever use
     * case the manager holds at that moment.
     */
    private final AnnoSinkUseCase getCoreUseCase() {
        return AnnoManager.getInstance().getUseCase();
    }

    private final ToolbarUseCase getToolbarUseCase() {
        return ToolbarManager.getInstance().getUseCase();
    }

    private final AnnoSinkContainer getSdkContainer() {
        return AnnoSdkManager.getInstance().createDrawContainer();
    }

    private final AnnoPageUseCase getMeetingUseCase() {
        return AnnoComponentManager.getInstance().getUseCase();
    }

    /**
     * Builds the five native handles for one annotation instance. Two come from initialising a
     * page container's overlay and board page APIs with the instance type and render view handle.
     * The other three come from the renderer's handle set. They go into AnnoRenderKey in the order
     * overlay, board page, feedback, animation, content.
     */
    private final AnnoRenderKey createEntry(AnnoInstInfo annoInst, LayerGroup renderer) {
        long overlayHandle = AnnoSdkManager.getInstance().createPageContainer().getRenderApi().getOverlayApi().init(annoInst.getInstanceType(), annoInst.getRenderViewHandle());
        long boardPageHandle = AnnoSdkManager.getInstance().createPageContainer().getRenderApi().getBoardPageApi().init(annoInst.getInstanceType(), annoInst.getRenderViewHandle());
        LayerGroup.NativeHandles handleSet = renderer.getHandleSet();
        return new AnnoRenderKey(overlayHandle, boardPageHandle, handleSet.getFeedbackHandle(), handleSet.getAnimationHandle(), handleSet.getContentHandle());
    }

    private final AnnotateCoordinator createAnnoInstance(boolean isMyselfAnnotation, AnnoInstInfo annoInst) {
        String appVersion = AppVersionUtil.getAppVersion(true, true);
        // A null app version becomes an empty string, so the version passed to AnnoDrawConfig is
        // not null.
        if (appVersion == null) {
            appVersion = "";
        }
        String userName = MeetingHelper.getUserName();
        int statusBarHeight = 0;
        int spotIconId = R.drawable.zm_share_spot;
        ShareOutContentInfo content = SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo();
        // Draw type follows the current share-out content: Empty gives OLD_WB, Blank gives
        // SHAER_SCREEN, and any other content, including null, gives OTHER.
        AnnoDrawConfig config = new AnnoDrawConfig(content instanceof ShareOutContentInfo.Empty ? AnnoDrawConfig.AnnoDrawType.OLD_WB : content instanceof ShareOutContentInfo.Blank ? AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN : AnnoDrawConfig.AnnoDrawType.OTHER, isMyselfAnnotation, AnnoDrawConfig.AnnoPlatform.CLINET, appVersion, userName, spotIconId);
        AnnoViewInfo viewInfo = new AnnoViewInfo(annoInst, config);
        // New instances start non-editable. AnnotationMeetingSink reads this flag back when it
        // calls initAnnotation.
        viewInfo.getController().setEditable(false);
        AnnoViewController controller = viewInfo.getController();
        Context context = AppContextProvider.getContext();
        // Without an application context the status bar height stays 0.
        if (context != null) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        }
        controller.setStatusBarHeight(statusBarHeight);
        return new AnnotateCoordinator(viewInfo);
    }

    public final void initialize() {
        LogHelper.info(TAG, "initialize isInitialized:" + initialized);
        if (!initialized) {
            initialized = true;
            AnnoUiStateHub annoUiStateHub = new AnnoUiStateHub();
            AnnoUiCallbacks.getInstance().setAnnoNotifier(annoUiStateHub);
            AnnoUiCallbacks.getInstance().setUiNotifier(new AnnoUiNotifyHub());
            // The same uiCallback object serves as the callback inside AnnoSinkUseCaseImpl and as
            // the manager's second argument.
            AnnoManager.getInstance().setup(new AnnoSinkUseCaseImpl(uiCallback), uiCallback);
            ToolbarManager.getInstance().init(new ToolbarEventHandler());
            AnnoComponentManager componentManager = AnnoComponentManager.getInstance();
            // The component manager gets its own new AnnoSourceApiImpl, separate from the static
            // uiCallback.
            componentManager.setSourceApi(new AnnoSourceApiImpl());
            componentManager.setUseCase(new AnnoUiUpdater());
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            // Subscriptions come last, after every manager above is set up, so no sink callback
            // can arrive before that setup has run.
            meetingSdkMgr.getContainer().getMeetingEventObservable().observe(confSink);
            meetingSdkMgr.getContainer().getShareSinkObservable().observe(shareSink);
            // createDrawContainer is called once per sink here, and each observer is attached to
            // whatever container that call returns.
            AnnoSdkManager.getInstance().createDrawContainer().getWindowSink().observe(annotateSink);
            AnnoSdkManager.getInstance().createDrawContainer().getUIControlSink().observe(annotateDataSink);
        }
    }

    /**
     * These static accessors let the anonymous sinks and AnnotationMeetingSink reach the private
     * getters and factories through INSTANCE.
     */
    public static final AnnoSinkUseCase coreUseCaseOf(AnnotateInitializer initializer) {
        return initializer.getCoreUseCase();
    }

    public static final ToolbarUseCase toolbarUseCaseOf(AnnotateInitializer initializer) {
        return initializer.getToolbarUseCase();
    }

    public static final AnnoPageUseCase meetingUseCaseOf(AnnotateInitializer initializer) {
        return initializer.getMeetingUseCase();
    }

    public static final AnnoSourceApiImpl getUiCallback() {
        return uiCallback;
    }

    public static final AnnotateCoordinator annoInstanceOf(AnnotateInitializer initializer, boolean isMyselfAnnotation, AnnoInstInfo annoInst) {
        return initializer.createAnnoInstance(isMyselfAnnotation, annoInst);
    }

    public static final AnnoRenderKey entryOf(AnnotateInitializer initializer, AnnoInstInfo annoInst, LayerGroup renderer) {
        return initializer.createEntry(annoInst, renderer);
    }
}
