/*
 * Renders a scrolling video gallery whose users come from SignLanguageUserViewModel, filtered by
 * the sign-language id kept in shared conference storage, plus a small self-view thumbnail. Touch
 * callbacks go in one direction only: a long press on a tile or on the thumbnail opens the video
 * menu, a tap on the thumbnail opens the video effects page, a tap on the scene is forwarded to
 * the toolbar controller, and double clicks are only logged. Active-video change events pass
 * through dispatchActiveVideoChanged to notifyGalleryDataChanged, which refreshes the shared
 * gallery data cache. getDisplayUsers and getScrollItemCount look up the view model again on every
 * call, so the fragment holds no copy of the user list.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.SignLanguageUserViewModel;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HashUtils;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.videomeetings.R;

public class ZmSignLanguageFragment extends ZmBaseRenderScrollFragment {
    private static final String logTag = "ZmSignLanguageFragment";

    public static ZmSignLanguageFragment newInstance() {
        return new ZmSignLanguageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_gallery, container, false);
    }


    /**
     * Double clicks are only logged. The layout does not change and no user is pinned.
     */
    @Override
    public void onDoubleClickUser(int confinstType, long userId) {
        LogHelper.debug(logTag,
                "onDoubleClickUser() called with: confInstType = [" + confinstType + "]," +
                        " userId = [" + userId + "]", new Object[0]);
    }

    /**
     * A long press on a gallery tile opens the video menu for that tile's user and conference
     * instance type.
     */
    @Override
    public void onLongClickUser(int confinstType, long userId) {
        LogHelper.debug(logTag,
                "onLongClickUser() called with: confInstType = [" + confinstType + "]," +
                        " userId = [" + userId + "]", new Object[0]);
        showVideoMenu(confinstType, userId);
    }

    @Override
    public void onClick() {
        // A tap on the scene does not toggle anything here. It is sent to the toolbar controller
        // as a SceneClickIntent, and the controller decides what happens.
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarIntent.SceneClickIntent.INSTANCE);
    }

    @Override
    public void onThumbnailDoubleClicked() {
        LogHelper.debug(logTag, "onThumbnailDoubleClicked() called", new Object[0]);
    }

    /**
     * A long press on the self thumbnail opens the same menu as a tile, for the local user of the
     * current conference instance.
     */
    @Override
    public void onThumbnailLongClicked() {
        LogHelper.debug(logTag, "onThumbnailLongClicked() called", new Object[0]);

        CmmUser userById = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int type = ListUtils.getConfInstType();
        // If the current instance has no local user, nothing is shown.
        if (userById != null) {
            showVideoMenu(type, userById.getNodeId());
        }
    }

    /**
     * Both long-press handlers go through this method, so a tile and the thumbnail always open the
     * same menu with the same fixed second argument.
     */
    private void showVideoMenu(int confinstType, long userId) {
        ZmVideoMenuFragment.show(getActivity(), 4, confinstType, userId);
    }

    @Override
    public void onThumbnailClicked() {
        // A single tap on the self thumbnail opens the video effects page instead of the menu.
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }

    @Nullable
    @Override
    public List<CmmUser> getDisplayUsers() {
        // The sign-language id is read before the activity check. It only matters once the view
        // model is found, where it selects which users are returned.
        String signLanguageId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        FragmentActivity fragmentActivity = getActivity();
        // A detached fragment or a missing view model gives a new empty list, not null. Callers
        // get an empty gallery in those cases.
        if (fragmentActivity == null) {
            return new ArrayList<>();
        }
        SignLanguageUserViewModel signLanguageUserViewModel = (SignLanguageUserViewModel) ConfViewModelProvider.getInstance().getViewModel(fragmentActivity, SignLanguageUserViewModel.class.getName());
        if (signLanguageUserViewModel == null) {
            return new ArrayList<>();
        }

        // The result is whatever the view model returns for this id, which is why the method is
        // marked Nullable.
        return signLanguageUserViewModel.getUsers(signLanguageId);
    }

    @NonNull
    @Override
    public String getTAG() {
        // The logging tag is the class name. The scene identity comes from getFragmentTAG instead.
        return "ZmSignLanguageFragment";
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        // This shared constant identifies the sign-language scene among the other scene tags in
        // ZmBaseSceneFragment.
        return ZmBaseSceneFragment.USER_SIGN_IN_LANGUAGE_FRAGMENT;
    }

    @Override
    public VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.SignLanguageGalleryVideo;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置默认的缩略图pos
        setDefaultThumbnailPos(5, 80);
    }


    @Override
    public InsideScene getCurrentInsideScene() {
        return SignLanguageInsideScene.DefaultScene;
    }

    /**
     * Each call builds a new gallery adapter. Tiles are drawn with the same adapter type as the
     * regular gallery.
     */
    @NonNull
    @Override
    public ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        return new ZmGalleryRecyclerAdapter();
    }

    /**
     * The scroll length comes straight from getUserCount, without the sign-language id that
     * getDisplayUsers passes. The result is 0 when no view model is found.
     */
    @Override
    public int getScrollItemCount() {
        FragmentActivity fragmentActivity = getActivity();
        SignLanguageUserViewModel signLanguageUserViewModel = (SignLanguageUserViewModel) ConfViewModelProvider.getInstance().getViewModel(fragmentActivity, SignLanguageUserViewModel.class.getName());
        if (signLanguageUserViewModel == null) {
            return 0;
        }
        return signLanguageUserViewModel.getUserCount();
    }


    /**
     * The thumbnail is bound to the local user only when both hide flags are off. Otherwise
     * rendering stops. For example, if the self thumbnail is not hidden but self view is hidden,
     * the second branch calls stopRender(true).
     */
    @Override
    public void checkShowMyselfInThumbnail() {
        if (HashUtils.isSelfThumbnailHidden()) {
            mUserThumbnailUI.stopRender(true);
            return;
        }
        // The instance type is read only after the first check passes. It is passed with the local
        // user id, 0 and false to bind the thumbnail.
        int type = ListUtils.getConfInstType();
        if (!MeetingHelper.isSelfViewHidden()) {
            long uid = MeetingHelper.getMyselfUserId();
            mUserThumbnailUI.setUserId(type, uid, 0, false);
        } else {
            mUserThumbnailUI.stopRender(true);
        }
    }

    @Override
    public void initConfUICmdLiveData() {
        // The parent's observers are set up first, then one more is added for
        // ACTIVE_VIDEO_CHANGED, tied to the view lifecycle owner.
        super.initConfUICmdLiveData();
        HashMap<ZmConfLiveDataType, Observer<?>> liveData = new HashMap<>();
        liveData.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent value) {
                LogHelper.debug(getTAG(), "ACTIVE_VIDEO_CHANGED : onChanged() called with: value = [" + value + "]", new Object[0]);
                // A null event is reported and dropped, so it never reaches the gallery cache.
                if (value == null) {
                    ErrorReporter.reportNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                dispatchActiveVideoChanged(ZmSignLanguageFragment.this, value);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), liveData);
    }

    @Override
    public void initUserCmdLiveData() {
        super.initUserCmdLiveData();
        SparseArray<Observer<UserEvent>> liveData = new SparseArray<>();
        // One observer is registered under key 13. Besides logging, it only reports null values
        // and does nothing with non-null ones.
        liveData.put(13, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent value) {
                LogHelper.debug(getTAG(), "CMD_ACTIVE_VIDEO: onChanged() called with: value = [" + value + "]", new Object[0]);
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_ACTIVE_VIDEO");
                    return;
                }
            }
        });
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), liveData);
    }

    private void notifyGalleryDataChanged(UserEvent value) {
        int act = value.getConfInstType();
        // Only events of conference instance type 1 refresh the gallery cache. Other types are ignored.
        if (act == 1) {
            // Inside this branch the event's type is always 1, so the cache is always told about
            // instance type 1.
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(value.getConfInstType());
        }
    }

    /**
     * The static entry point takes the fragment explicitly. The anonymous observer calls it with
     * ZmSignLanguageFragment.this.
     */
    public static void dispatchActiveVideoChanged(ZmSignLanguageFragment f, UserEvent value) {
        f.notifyGalleryDataChanged(value);
    }
}
