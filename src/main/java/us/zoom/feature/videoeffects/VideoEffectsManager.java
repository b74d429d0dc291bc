/*
 * Process-wide entry point for video effects: one instance fronts static state made of the
 * application context, a registered VideoEffectsApi driver, an initialized flag and a
 * ZmVideoEffectsDiContainer. The container supplies the use cases, data sources, coroutine scope
 * and callback, and most operations just forward to it. Callbacks can be registered and the
 * activity launched only after registerApi has stored a driver, and getAppContext works only after
 * a context has been stored. release and startConfiguringVE tear the container down in the same
 * order: unregister its callback, cancel its scope, then replace it.
 */
package us.zoom.feature.videoeffects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.api.CallbackDataSource;
import us.zoom.feature.videoeffects.api.VideoEffectsApi;
import us.zoom.feature.videoeffects.di.ZmVideoEffectsDiContainer;
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature;
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsPage;
import us.zoom.libtools.utils.ActivityUtils;

public final class VideoEffectsManager {
    /**
     * Read through getAppContext, which throws while this is still null; writes go through
     * storeAppContext or setAppContext.
     */
    public static Context appContext = null;
    /**
     * Set by registerApi and never cleared here, not even by release; each read that calls into it
     * checks for null first.
     */
    private static VideoEffectsApi driverApi = null;
    private static final String logTag = "ZmDriverMgr";
    public static final int itemLimit = 8;
    public static final String virtualBackgroundTag = "feature_tag_virtual_background";
    public static final String videoFilterTag = "feature_tag_video_filter";
    public static final String studioEffectsTag = "feature_tag_studio_effects";
    public static final String avatar3dTag = "feature_tag_3d_avatar";
    public static final VideoEffectsManager instance = new VideoEffectsManager();
    /**
     * Replaced wholesale by resetDiContainer, so the teardown paths unregister this container's
     * callback and cancel its scope before the swap.
     */
    private static ZmVideoEffectsDiContainer diContainer = new ZmVideoEffectsDiContainer();
    /**
     * Only initialize sets this and only release clears it; startConfiguringVE resets the
     * container without touching it.
     */
    private static boolean initialized = false;

    /**
     * Drops the old container without cleaning it up; callers unregister its callback and cancel
     * its scope beforehand.
     */
    private void resetDiContainer() {
        diContainer = new ZmVideoEffectsDiContainer();
    }

    // Applies the default argument: bit 2 of mask means no parent page was passed.
    public static ZmAbsComposePage createVideoEffectsPage$default(VideoEffectsManager videoEffectsManager, ComposePageHost composePageHost, ZmAbsComposePage zmAbsComposePage, int mask, Object marker) {
        if ((mask & 2) != 0) {
            zmAbsComposePage = null;
        }
        return videoEffectsManager.createVideoEffectsPage(composePageHost, zmAbsComposePage);
    }

    /**
     * Private, so the static instance field is the only object of this class.
     */
    private VideoEffectsManager() {
    }

    public final VideoEffectsApi getDriverApi() {
        return driverApi;
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // The Kotlin intrinsic always throws UninitializedPropertyAccessException naming appCtx,
        // so the throw after it is never reached; a context must be stored before this getter is
        // used.
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        throw null;
    }

    public final ZmVideoEffectsDiContainer getDiContainer() {
        return diContainer;
    }

    public final List<String> getEnabledFeatureTags() {
        // Builds one tag per enabled feature, in the provider's order, into a list presized to
        // that count; no enabled features gives an empty list.
        List<ZmVideoEffectsFeature> features = diContainer.getFeatureProvider().getEnabledFeatures();
        ArrayList<String> arrayList = new ArrayList<>(features.size());
        Iterator<ZmVideoEffectsFeature> it = features.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getTag());
        }
        return arrayList;
    }

    public final CoroutineScope getCoroutineScope() {
        // Read afresh from the current container on each call, so a scope held across a reset
        // belongs to the old container, whose job the reset path has cancelled.
        return diContainer.getCoroutineScope();
    }

    public final void setAppContext(Context context) {
        LogHelper.info(logTag, "setAppContext called", new Object[0]);
        storeAppContext(context);
    }

    public final void initialize() {
        // Idempotent: a repeat call returns without logging. Only the flag changes; the container
        // and driver stay as they are.
        if (initialized) {
            return;
        }
        LogHelper.info(logTag, "initialize called", new Object[0]);
        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void release() {
        // Does nothing unless initialize ran; after this, initialize can run again.
        if (initialized) {
            LogHelper.info(logTag, "release called", new Object[0]);
            // The callback is taken from the container about to be discarded, so it must be
            // unregistered before resetDiContainer swaps in a new one, or the old object would
            // stay registered.
            CallbackDataSource callbackDataSource = driverApi != null ? driverApi.getCallbackDataSource() : null;
            if (callbackDataSource != null) {
                callbackDataSource.unregisterVECallback(diContainer.getVideoEffectsCallback());
            }
            // Cancels the Job in the scope's context with no cause, stopping the old container's
            // coroutines before it is dropped.
            JobKt.cancel(getCoroutineScope().getCoroutineContext(), (CancellationException) null);
            resetDiContainer();
            initialized = false;
        }
    }

    public final void registerApi(VideoEffectsApi api) {
        LogHelper.info(logTag, "registerAPI called", new Object[0]);
        // api must be non-null because it is dereferenced next. Only the current container's
        // callback is registered; after a later reset the new container's callback must be
        // registered again, as startConfiguringVE does.
        driverApi = api;
        CallbackDataSource callbackDataSource = api.getCallbackDataSource();
        if (callbackDataSource != null) {
            callbackDataSource.registerVECallback(diContainer.getVideoEffectsCallback());
        }
    }

    public final void startConfiguringVE(Activity activity) {
        // Returns with no reset when there is no activity or no enabled feature; the check reads
        // the container before it is replaced.
        if (activity == null || diContainer.getFeatureProvider().getEnabledFeatures().isEmpty()) {
            return;
        }
        VideoEffectsApi videoEffectsApi = driverApi;
        CallbackDataSource callbackDataSource = videoEffectsApi != null ? videoEffectsApi.getCallbackDataSource() : null;
        if (callbackDataSource != null) {
            // Runs the same teardown as release but ignores the initialized flag. It then
            // registers the fresh container's callback with the same data source, so callbacks
            // keep arriving after the swap.
            callbackDataSource.unregisterVECallback(diContainer.getVideoEffectsCallback());
        }
        JobKt.cancel(getCoroutineScope().getCoroutineContext(), (CancellationException) null);
        resetDiContainer();
        if (callbackDataSource != null) {
            callbackDataSource.registerVECallback(diContainer.getVideoEffectsCallback());
        }
        // With no driver or no activity class, the reset still happens but nothing is launched.
        Class<? extends Activity> videoEffectsActivityClass = videoEffectsApi != null ? videoEffectsApi.getVideoEffectsActivityClass() : null;
        if (videoEffectsActivityClass != null) {
            try {
                // Any exception from the launch is caught and logged, so a failed start still
                // leaves the new container registered and returns normally.
                ActivityUtils.startActivity(activity, new Intent(activity, videoEffectsActivityClass));
            } catch (Exception e) {
                LogHelper.error(logTag, "checkStartConfiguringVE: " + e);
            }
        }
    }

    public final void updateCameraOptions(boolean firstOption, boolean secondOption) {
        diContainer.getCameraOptionsUseCase().update(firstOption, secondOption);
    }

    public final boolean isVBEnabled() {
        // Both feature checks read the container's feature switches, not the driver's data source.
        return diContainer.getFeatureSwitches().isVBEnabled();
    }

    public final boolean isVideoFilterEnabled() {
        return diContainer.getFeatureSwitches().isVFEnabled();
    }

    /**
     * Empty: calling it only triggers class initialization, which creates instance and the first
     * container through the static initializers.
     */
    public static void preload() {
    }

    public final void storeAppContext(Context context) {
        // Stores the context without logging; setAppContext is the logging variant. Passing null
        // puts getAppContext back into its throwing state.
        appContext = context;
    }

    public final ZmAbsComposePage createVideoEffectsPage(ComposePageHost composePageHost, ZmAbsComposePage zmAbsComposePage) {
        // Builds a new page on every call and hands it the page dependencies of whichever
        // container is current at that moment.
        return new ZmVideoEffectsPage(diContainer.getPageDependencies(), composePageHost, zmAbsComposePage);
    }

    public final boolean setImageVirtualBackgroundByGuid(String guid) {
        // String.concat throws NullPointerException on a null argument, so guid must be non-null;
        // the log labels it path.
        LogHelper.info(logTag, "setImageVirtualBackgroundByGUID() called, path=".concat(guid), new Object[0]);
        return diContainer.getVirtualBackgroundUseCase().importFile(guid);
    }

    public final boolean setImageVirtualBackground(String path) {
        LogHelper.info(logTag, "setImageVirtualBackground() called, path=".concat(path), new Object[0]);
        // Wraps the single path in an immutable one-element list to fit the list-taking
        // importItem.
        return diContainer.getVirtualBackgroundUseCase().importItem(java.util.Collections.singletonList(path));
    }

    public final boolean setBlurVirtualBackground() {
        LogHelper.info(logTag, "setBlurVirtualBackground() called", new Object[0]);
        // Writes the selection straight through the data source with a fixed guid and type,
        // bypassing the use case that the image setters go through.
        return diContainer.getVirtualBackgroundDataSource().saveSelectedVB("", 2);
    }

    public final void clearVirtualBackground() {
        diContainer.getVirtualBackgroundUseCase().clear();
    }

    public final void setVirtualBackgroundActive(boolean active) {
        diContainer.getVirtualBackgroundUseCase().setActive(active);
    }

    public final void checkApplyVEOnRender(long renderInfo, boolean flag) {
        LogHelper.info(logTag, "checkApplyVEOnRender() called with: renderInfo = [" + renderInfo + "]", new Object[0]);
        diContainer.getRenderUseCase().checkApplyVEOnRender(renderInfo, flag);
    }

    public final boolean addVideoForegroundImage(float left, float top, float right, float bottom, int[] pixels) {
        LogHelper.info(logTag, "addVideoForegroundImage() called", new Object[0]);
        // Always targets render info 0 instead of a caller-supplied render; the rectangle and
        // pixels pass through unchanged.
        return diContainer.getVideoFilterDataSource().addVideoForegroundImage(0L, left, top, right, bottom, pixels);
    }

    public final int getNeedDownloadVbItemCount() {
        return diContainer.getVirtualBackgroundDataSource().getNeedDownloadVBItemCount();
    }

    public final int getVbDownloadStatus(int index) {
        // index is passed through without a range check here.
        return diContainer.getVirtualBackgroundDataSource().getNeedDownloadVBItemStatus(index);
    }
}
