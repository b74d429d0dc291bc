/*
 * Abstract base for conference scene fragments that ties subclass hooks to the view lifecycle and
 * keeps accessibility descriptions in step with toolbar visibility. onViewCreated registers base
 * observers for toolbar visibility and silent mode, then calls registerUIs. onRealResume calls
 * initLiveData and forces a content-description refresh. onRealPause drops the subclass observers,
 * and onDestroyView calls unRegisterUIs and drops the base observers. Observers are kept in two
 * holders with different lifetimes: subclass observers last from one real resume to the next real
 * pause, and base observers last as long as the view. refreshContentDesc asks the meeting service
 * whether the toolbar is showing, and updateContentDescIfNeed compares that against the last
 * fragment tag and toolbar state it handled, so it does not announce the same thing twice.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseSceneFragment extends ZmMvvmViewPageFragment {

    /**
     * Scene tag constants. Each subclass returns one of them from getFragmentTAG, and
     * updateContentDescIfNeed switches on five of them.
     */
    public static final String ZOOM_DOCS_FRAGMENT = "zoom_docs_fragment";
    public final static String GALLERY_FRAGMENT = "gallery_fragment";
    public final static String USER_VIDEO_FRAGMENT = "user_video_fragment";
    public final static String IMMERSIVE_FRAGMENT = "immersive_fragment";
    public final static String USER_SHARE_FRAGMENT = "user_share_fragment";
    public final static String USER_SHARE_PRESENTER_FRAGMENT = "user_share_presenter_fragment";
    public static final String CLOUD_DOCUMENT_FRAGMENT = "cloud_document_fragment";
    public static final String PRODUCTION_STUDIO_VIEWER_FRAGMENT = "production_studio_viewer_fragment";
    public static final String PROCTORING_GALLERY_FRAGMENT = "proctoring_gallery_fragment";
    public static final String SCROLL_GALLERY_FRAGMENT = "scroll_gallery_fragment";
    public static final String HOST_WILL_BE_BACK_FRAGMENT = "host_will_be_back_fragment";
    public static final String OFF_AIR_FRAGMENT = "off_air_fragment";
    public static final String PIP_COMPANION_FRAGMENT = "pip_companion_fragment";
    public static final String USER_SIGN_IN_LANGUAGE_FRAGMENT = "user_sign_in_language_fragment";
    private static final String TAG = "ZmBaseSceneFragment";
    /**
     * Holds the subclass's observers. It is cleared on every onRealPause, and since initLiveData
     * runs again on each onRealResume, those observers are added again after each resume.
     */
    protected ConfLiveDataHolder mAddOrRemoveConfLiveDataImpl = new ConfLiveDataHolder();
    /**
     * Holds the base toolbar and silent-mode observers. It is filled once in onViewCreated and
     * cleared only in onDestroyView.
     */
    protected ConfLiveDataHolder mBaseAddOrRemoveConfLiveDataImpl = new ConfLiveDataHolder();
    /**
     * Last fragment tag and toolbar state handled by updateContentDescIfNeed. Because lastFragment
     * starts as null, the first update always counts as changed and is announced.
     */
    private String lastFragment = null;
    private boolean isToolbarVisible = false;


    /**
     * Calls refreshContentDesc with forceSpoken false, so something is announced only when the tag
     * or the toolbar state has changed.
     */
    public static void refreshContentDescription(ZmBaseSceneFragment f) {
        f.refreshContentDesc(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogHelper.debug(getTAG(), "onViewCreated(), this=" + this, new Object[0]);
        super.onViewCreated(view, savedInstanceState);
        // Base observers are registered before registerUIs, so a subclass's UI parts exist only
        // once toolbar and silent-mode events can already arrive.
        initBaseConfLiveLiveData();
        registerUIs();
    }

    @Override
    public void onRealPause() {
        super.onRealPause();
        // Only the subclass holder is cleared. The silent-mode observer in the base holder stays
        // active, so leaving silent mode can still call onRealResume.
        mAddOrRemoveConfLiveDataImpl.removeObservers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogHelper.debug(getTAG(), "onCreate(), this=" + this, new Object[0]);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LogHelper.debug(getTAG(), "onStart(), this=" + this, new Object[0]);
        super.onStart();
    }

    @Override
    public void onResume() {
        LogHelper.debug(getTAG(), "onResume(), this=" + this, new Object[0]);
        super.onResume();
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Subclass live data is restored first. The description is then refreshed with forceSpoken
        // true, so it is announced on every real resume even if nothing changed.
        initLiveData();
        refreshContentDesc(true);
    }

    @Override
    public void onPause() {
        LogHelper.debug(getTAG(), "onPause(), this=" + this, new Object[0]);
        super.onPause();
    }

    @Override
    public void onStop() {
        LogHelper.debug(getTAG(), "onStop(), this=" + this, new Object[0]);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogHelper.debug(getTAG(), "onDestroyView(), this=" + this, new Object[0]);
        // Subclass UI parts are unregistered and base observers removed before the parent tears
        // down the view.
        unRegisterUIs();
        mBaseAddOrRemoveConfLiveDataImpl.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogHelper.debug(getTAG(), "onDestroy(), this=" + this, new Object[0]);
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        LogHelper.debug(getTAG(), "onPictureInPictureModeChanged isInPictureInPictureMode=%b", new Object[]{isInPictureInPictureMode});
    }

    /**
     * Returns false by default. Subclasses override it to ask for recreation on a configuration
     * change.
     */
    public boolean recreateOnConfigChange() {
        return false;
    }


    /**
     * No-op hook, called on each toolbar visibility event after the content description is
     * refreshed.
     */
    public void checkShowSelfMutedState() {
    }

    public void onToolbarVisibilityChanged(boolean visible) {
    }

    /**
     * Appends a "toolbar shown" or "toolbar hidden" string to desc and sets the result as the
     * view's description. It is also spoken if an accessibility service is on. Only the proctoring
     * gallery cases use it.
     */
    private void announceForAccessibility(@NonNull String desc, boolean visible) {
        View view = getView();
        if (view != null) {
            String des = (visible ? (desc + " " + getString(R.string.zm_description_scene_toolbar_showed_598922)) : (desc + " " + getString(R.string.zm_description_scene_toolbar_hided_598922)));
            view.setContentDescription(des);
            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                AccessibilityUtils.announceForAccessibility(view, des, false);
            }
        }
    }

    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer<?>> liveData = new HashMap<>();
        liveData.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                LogHelper.debug(TAG, "onChanged: ON_TOOLBAR_VISIBILITY", new Object[0]);
                if (value == null) {
                    ErrorReporter.reportNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                // Events that arrive while the fragment is detached are ignored, after the null
                // check.
                if (getActivity() == null) {
                    return;
                }
                boolean visible = value;
                // The refresh asks the meeting service for toolbar visibility rather than using
                // this value. The two hooks are then called in order, and only the last one
                // receives the value.
                refreshContentDescription(ZmBaseSceneFragment.this);
                checkShowSelfMutedState();
                onToolbarVisibilityChanged(visible);
            }
        });

        liveData.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                boolean isSilentMode = value;
                // Silent mode calls the real pause and resume hooks directly. Entering it removes
                // the subclass observers, and leaving it runs initLiveData again and forces an
                // announcement.
                if (isSilentMode) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        // Both base observers go into the base holder, so onRealPause leaves them in place.
        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), liveData);

    }


    /**
     * Called at the end of onViewCreated, after the base observers exist.
     */
    public abstract void registerUIs();

    /**
     * Called at the start of onDestroyView, before the base observers are removed.
     */
    public abstract void unRegisterUIs();

    /**
     * Called on every onRealResume, including when silent mode ends, so the subclass observers
     * added here are rebuilt each time.
     */
    public abstract void initLiveData();


    private void refreshContentDesc(boolean forceSpoken) {
        // Nothing is updated while the conference is being left. The same is true if the activity
        // is not a ZMActivity, the meeting service is missing or the view is gone.
        if (!ConfInstMgr.getInstance().getConfStatus().isLeavingConf()) {
            IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity) || iZmMeetingService == null) {
                return;
            }

            boolean toolbarVisible = iZmMeetingService.isToolbarShowing(iZmMeetingService.getMainConfViewModel((ZMActivity) activity));
            if (getView() != null) {
                updateContentDescIfNeed(getFragmentTAG(), toolbarVisible, forceSpoken);
            }
        }

    }


    @NonNull
    @Override
    public abstract String getTAG();

    @NonNull
    public abstract String getFragmentTAG();


    /**
     * Compares the new tag and toolbar state with the stored ones and stores them before deciding,
     * so even a skipped call updates the state. Example: after (USER_VIDEO_FRAGMENT, true), the
     * call (USER_VIDEO_FRAGMENT, true, false) does nothing, while (USER_VIDEO_FRAGMENT, false,
     * false) counts as a toolbar change and sets the "normal, toolbar hidden" description.
     */
    private void updateContentDescIfNeed(String fragmentTag, boolean toolbarVisible, boolean forceSpoken) {
        View view;
        if ((view = getView()) != null) {
            LogHelper.info(TAG, "[updateContentDescIfNeed] fragmentTag:"
                    + fragmentTag + ", toolbarVisible:" + toolbarVisible + ", forceSpoken:" + forceSpoken);
            final boolean isFragmentChanged = lastFragment != fragmentTag;
            final boolean isToolbarChanged = isToolbarVisible != toolbarVisible;

            lastFragment = fragmentTag;
            isToolbarVisible = toolbarVisible;
            if (forceSpoken || isFragmentChanged || isToolbarChanged) {
                if (toolbarVisible) {
                    // Only five tags have descriptions. Any other tag, such as GALLERY_FRAGMENT or
                    // USER_SIGN_IN_LANGUAGE_FRAGMENT, goes to default and leaves the view's
                    // description unchanged.
                    switch (fragmentTag) {
                        // For each tag the description is always set, but it is spoken only when
                        // an accessibility service is enabled.
                        case USER_SHARE_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_share_toolbar_showed));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_share_toolbar_showed), false);
                            }
                            break;
                        // Proctoring goes through the helper, which adds the shared "toolbar
                        // shown" suffix to the proctoring scene text.
                        case PROCTORING_GALLERY_FRAGMENT:
                            announceForAccessibility(getString(R.string.zm_description_scene_proctoring_552876), true);
                            break;
                        case IMMERSIVE_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_immersive_toolbar_showed_250024));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_immersive_toolbar_showed_250024), false);
                            }
                            break;
                        case USER_VIDEO_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_normal_toolbar_showed));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_normal_toolbar_showed), false);
                            }
                            break;
                        case SCROLL_GALLERY_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_gallery_video_toolbar_showed));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_gallery_video_toolbar_showed), false);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Same set of tags as the shown branch, with the "toolbar hidden" strings.
                    // Proctoring passes false to get the hidden suffix.
                    switch (fragmentTag) {
                        case USER_SHARE_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_share_toolbar_hided));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_share_toolbar_hided), false);
                            }
                            break;
                        case PROCTORING_GALLERY_FRAGMENT:
                            announceForAccessibility(getString(R.string.zm_description_scene_proctoring_552876), false);
                            break;
                        case IMMERSIVE_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_immersive_toolbar_hided_250024));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_immersive_toolbar_hided_250024), false);
                            }
                            break;
                        case USER_VIDEO_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_normal_toolbar_hided));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_normal_toolbar_hided), false);
                            }
                            break;
                        case SCROLL_GALLERY_FRAGMENT:
                            view.setContentDescription(getString(R.string.zm_description_scene_gallery_video_toolbar_hided));
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_gallery_video_toolbar_hided), false);
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        }
    }


}
