/*
 * Receives meeting-level annotation lifecycle events and drives the annotation core for each
 * render view. Startup builds one AnnotateCoordinator per key of conf inst type, share source id
 * and render view handle, and creates its native render key through AnnotateInitializer. It then
 * registers the instance with the UI callback, the component manager and the core use case, in
 * that order. Page changes go to both the core and toolbar use cases, while shutdown goes only to
 * the core use case.
 */
package com.belrozo.videobox.conference.ui.annotate;

import androidx.annotation.NonNull;

import unnamed.ArgsBuilder;
import unnamed.HashUtils;
import unnamed.MessageFormatter;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoComponentManager;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoRenderKey;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.render.LayerGroup;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCase;
import us.zoom.feature.annotate.toolbar.usecase.ToolbarUseCase;

public final class AnnotationMeetingSink implements MeetingEventSink {
    public void onAnnotationStartedUp(@NonNull ConfInstInfo confInstInfo, boolean isMyselfAnnotation, long renderViewHandle, long shareSourceId) {
        LogHelper.info("AnnotateInitializer", ArgsBuilder.appendLong(MessageFormatter.joinInts(confInstInfo.getConfInstType(), confInstInfo.getRoomID(), "OnAnnotationStartedUp confInstType:", " roomID:", " isMyselfAnnotation:").append(isMyselfAnnotation).append(" renderViewHandle:").append(renderViewHandle), " shareSourceId:", shareSourceId));
        AnnoInstInfo key = new AnnoInstInfo(confInstInfo.getConfInstType(), shareSourceId, renderViewHandle);
        // A startup for a key that already has an instance is logged as an error and ignored, so
        // the existing coordinator keeps its handles.
        if (AnnoInstanceMgr.getInstance(key) != null) {
            LogHelper.error("AnnotateInitializer", "onAnnoStartup get existed inst! key=%s", key);
            return;
        }
        AnnotateInitializer initializer = AnnotateInitializer.INSTANCE;
        // The coordinator must be created first, because createEntry takes three of its handles
        // from the coordinator's renderer.
        AnnotateCoordinator coordinator = AnnotateInitializer.annoInstanceOf(initializer, isMyselfAnnotation, key);
        LayerGroup renderer = coordinator.getRenderer();
        AnnoRenderKey renderKey = AnnotateInitializer.entryOf(initializer, key, renderer);
        // The provider sets the controller's anno view handle from the render key, tying the view
        // to the native handles created just above.
        coordinator.provideInfo(controller -> applyEntryConfig(renderKey, controller));
        // The editable flag, status bar height and draw type are read back from the coordinator's
        // config as set in createAnnoInstance. This way the UI callback starts with the same
        // values the coordinator holds.
        AnnotateInitializer.getUiCallback().initAnnotation(key.getInstanceType(), key.getRenderViewHandle(), coordinator.getConfig().getController().isEditable(), coordinator.getConfig().getController().getStatusBarHeight(), coordinator.getConfig().getDrawConfig().drawType(), renderKey);
        // The meeting side's toolbar, text box, core and page list callbacks follow this instance.
        AnnoComponentManager.getInstance().onAnnoStartup(key, AnnotateInitializer.getUiCallback());
        AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(initializer);
        if (coreUseCase != null) {
            coreUseCase.onAnnoStartup(coordinator);
        }
    }

    public void onAnnotationPageChanged(@NonNull ConfInstInfo confInstInfo, long renderViewHandle, int curPageIndex, int totalPageNum, int pageOp, int pageID) {
        StringBuilder builder = MessageFormatter.joinInts(confInstInfo.getConfInstType(), confInstInfo.getRoomID(), "OnAnnotationPageChanged confInstType:", " roomID:", " curPageIndex:");
        HashUtils.appendIntPair(builder, curPageIndex, "totalPageNum:", totalPageNum, " pageOp:");
        LogHelper.info("AnnotateInitializer", MessageFormatter.formatIndexed(pageOp, pageID, " pageID:", builder));
        // One AnnoStateKey carrying page index, total, operation and page id is given to both use
        // cases, so core and toolbar receive identical page data.
        AnnoStateKey stateKey = new AnnoStateKey(confInstInfo.getConfInstType(), renderViewHandle, curPageIndex, totalPageNum, pageOp, pageID);
        AnnotateInitializer initializer = AnnotateInitializer.INSTANCE;
        AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(initializer);
        if (coreUseCase != null) {
            coreUseCase.onPageChanged(stateKey);
        }
        ToolbarUseCase toolbarUseCase = AnnotateInitializer.toolbarUseCaseOf(initializer);
        if (toolbarUseCase != null) {
            toolbarUseCase.onDataChanged(stateKey);
        }
    }

    public void onAnnotationShutDown(@NonNull ConfInstInfo confInstInfo, long renderViewHandle) {
        LogHelper.info("AnnotateInitializer", MessageFormatter.joinInts(confInstInfo.getConfInstType(), confInstInfo.getRoomID(), "OnAnnotationShutDown confInstType:", " roomID:", " renderInfo:").append(renderViewHandle).toString());
        AnnoSinkUseCase coreUseCase = AnnotateInitializer.coreUseCaseOf(AnnotateInitializer.INSTANCE);
        if (coreUseCase != null) {
            // Only the conf inst type and render view handle identify the instance to stop. The
            // share source id used in the startup key is not passed here.
            coreUseCase.onAnnoStop(confInstInfo.getConfInstType(), renderViewHandle);
        }
    }

    private static final void applyEntryConfig(AnnoRenderKey renderKey, AnnoViewController controller) {
        controller.setAnnoViewHandle(renderKey.fifth());
    }
}
