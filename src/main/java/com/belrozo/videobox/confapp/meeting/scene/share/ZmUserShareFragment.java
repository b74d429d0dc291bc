package com.belrozo.videobox.confapp.meeting.scene.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy;
import com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener.SingleShareViewConfCommandListener;
import com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener.SingleShareViewConfCommandListenerImpl;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;

/**
 * The share viewer's scene (the main page's share viewer scene): shows the share of the user whose
 * share is active in the conference instance this user is in, in a {@link ZmUserShareView} that
 * fills the scene. The share is shown while the scene's UIs are registered, and shown again on
 * each resume when the sharer or their source changed. While the scene is resumed, the meeting's
 * commands about settings and the backsplash reach the view through its command listener (the
 * share's drawing unit takes no user or render commands).
 */
public class ZmUserShareFragment extends ZmBaseSceneFragment {

    private static final String TAG = "ZmUserShareFragment";

    @Nullable
    private ZmUserShareView shareView;

    private final SingleShareViewConfCommandListener commandListener =
            new SingleShareViewConfCommandListenerImpl(new RenderViewProxy<ZmUserShareView>() {
                @Override
                public ZmUserShareView getView() {
                    return shareView;
                }

                @Override
                public void setView(ZmUserShareView view) {
                    shareView = view;
                }
            });

    public static ZmUserShareFragment newInstance() {
        return new ZmUserShareFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout scene = new FrameLayout(inflater.getContext());
        shareView = new ZmUserShareView(inflater.getContext());
        scene.addView(shareView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return scene;
    }

    /** The scene's share view, or null while the scene has no view. */
    @Nullable
    public ZmUserShareView getShareView() {
        return shareView;
    }

    @Override
    public void registerUIs() {
        showActiveShare();
    }

    @Override
    public void unRegisterUIs() {
        if (shareView != null) {
            shareView.stopRunning(true);
            shareView.release();
        }
    }

    @Override
    public void initLiveData() {
        showActiveShare();
        HashMap<ZmConfUICmdType, Observer<Object>> commands = new HashMap<>();
        commands.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, value -> commandListener.onSettingStatusChanged());
        commands.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT,
                value -> commandListener.onRenderAudioChanged(Boolean.TRUE.equals(value)));
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), getViewLifecycleOwner(), commands);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shareView = null;
    }

    /** Shows the active share's first source; the view stops while nobody shares. */
    private void showActiveShare() {
        if (shareView == null) {
            return;
        }
        ZoomMeetingSDKShareHelper shares = ZoomMeetingSDKShareHelper.getInstance();
        long sharerId = shares.getActiveShareUserId();
        long[] sources = shares.getShareSourceIds(sharerId);
        if (sharerId == 0 || sources.length == 0) {
            shareView.stopRunning(true);
            return;
        }
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
        if (shareView.getUserId() != sharerId || shareView.getStreamId() != sources[0]
                || shareView.getConfInstType() != confInstType) {
            LogHelper.info(TAG, "[showActiveShare] sharer:" + sharerId + ", source:" + sources[0]);
            shareView.startRunning(confInstType, sharerId, sources[0]);
        }
    }

    @NonNull
    @Override
    public String getTAG() {
        return TAG;
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        return ZmBaseSceneFragment.USER_SHARE_FRAGMENT;
    }
}
