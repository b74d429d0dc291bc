package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareFragment;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.content.ImmersiveContainer;
import com.belrozo.videobox.conference.ui.fragment.ZmScrollableGalleryFragment;
import com.belrozo.videobox.conference.ui.fragment.ZmSignLanguageFragment;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.function.Supplier;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.state.MainSceneState;
import us.zoom.switchscene.ui.state.PrincipleSceneState;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's main content area (the video and share scenes). The share UI delegates hand
 * it out, or null when no meeting screen is shown. Its main scene is the active video
 * ({@code R.id.videoView}), which shows the local user. It shows the main page's inside scene that
 * the switch-scene view model picks: the share presenter's scene (the share-out view, in a
 * container over the video) while this user presents, the share viewer's scene (another user's
 * share, in the same container) while this user views one, else the active video. It hosts the principle
 * scene the view model picks: the gallery (the scrollable gallery) or the sign language scene (the
 * sign language interpreters' gallery), in a container over the video, or the main scene.
 */
public class ZmMainContentLayout extends FrameLayout {

    /** The tag of the gallery scene's fragment. */
    private static final String GALLERY_FRAGMENT = "scroll_gallery_fragment";

    @Nullable
    private ZmActiveUserVideoView videoView;

    /** The share presenter's or the share viewer's scene is up. */
    private boolean presenting;

    /** The gallery or the sign language scene is up. */
    private boolean galleryShown;

    /** Holds the share presenter's scene over the video. */
    @NonNull
    private final FrameLayout sharePresentContainer = new FrameLayout(getContext());

    /** Holds the gallery or the sign language scene over the video. */
    @NonNull
    private final FrameLayout galleryContainer = new FrameLayout(getContext());

    /** Takes the main scene into and out of the host's immersive view while the layout is on the screen. */
    @Nullable
    private ImmersiveContainer immersiveContainer;

    public ZmMainContentLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sharePresentContainer.setId(View.generateViewId());
        addView(sharePresentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        galleryContainer.setId(View.generateViewId());
        addView(galleryContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = findViewById(R.id.videoView);
        if (videoView != null) {
            videoView.init(getContext(), VideoRenderer.Type.BaseVideo, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentActivity activity = UiUtils.getFragmentActivity(this);
        SwitchSceneViewModel viewModel = activity == null ? null : SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel != null) {
            viewModel.mainSceneLiveData.observe(activity,
                    state -> showInsideScene(activity, ((MainSceneState) state).insideScene));
            viewModel.principleSceneLiveData.observe(activity,
                    state -> showPrincipleScene(activity, ((PrincipleSceneState) state).scene));
        }
        if (activity != null && immersiveContainer == null) {
            immersiveContainer = new ImmersiveContainer();
            immersiveContainer.bindViews(this);
        }
    }

    /** This user's share started or ended: when it ends, the active video shows the local user again. */
    public void onShareStatusChanged(boolean isShared) {
        if (!isShared) {
            refreshActiveVideo();
        }
    }

    /** The share status LiveData's observer: hands each value to {@link #onShareStatusChanged(boolean)}; null is no share. */
    public static void onShareStatusChanged(@NonNull ZmMainContentLayout layout, @Nullable Boolean isShared) {
        layout.onShareStatusChanged(Boolean.TRUE.equals(isShared));
    }

    /**
     * Puts up the share-out view for the share presenter's scene and the share viewer for the share
     * viewer's scene, and takes each down for any other.
     */
    private void showInsideScene(@NonNull FragmentActivity activity, @NonNull MainInsideScene scene) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment presenter = fragmentManager.findFragmentByTag(ZmBaseSceneFragment.USER_SHARE_PRESENTER_FRAGMENT);
        boolean presenting = scene == MainInsideScene.SharePresentScene;
        if (presenting && presenter == null) {
            fragmentManager.beginTransaction().add(sharePresentContainer.getId(), new ShareOutUiFragmentWrapper(),
                    ZmBaseSceneFragment.USER_SHARE_PRESENTER_FRAGMENT).commitNowAllowingStateLoss();
        } else if (!presenting && presenter != null) {
            fragmentManager.beginTransaction().remove(presenter).commitNowAllowingStateLoss();
        }
        boolean viewing = scene == MainInsideScene.ShareViewerScene;
        showSceneFragment(fragmentManager, sharePresentContainer, ZmBaseSceneFragment.USER_SHARE_FRAGMENT, viewing,
                ZmUserShareFragment::newInstance);
        this.presenting = presenting || viewing;
        refreshVideoVisibility();
    }

    /**
     * Puts up the scrollable gallery for the gallery scene and the sign language gallery for the
     * sign language scene, and takes each down for any other scene.
     */
    private void showPrincipleScene(@NonNull FragmentActivity activity, @NonNull PrincipleScene scene) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        boolean showGallery = scene == PrincipleScene.GalleryViewScene;
        boolean showSignLanguage = scene == PrincipleScene.SignLanguageScene;
        showSceneFragment(fragmentManager, galleryContainer, GALLERY_FRAGMENT, showGallery, ZmScrollableGalleryFragment::newInstance);
        showSceneFragment(fragmentManager, galleryContainer, ZmBaseSceneFragment.USER_SIGN_IN_LANGUAGE_FRAGMENT, showSignLanguage,
                ZmSignLanguageFragment::newInstance);
        galleryContainer.setVisibility(showGallery || showSignLanguage ? View.VISIBLE : View.GONE);
        this.galleryShown = showGallery || showSignLanguage;
        refreshVideoVisibility();
    }

    /** Adds the scene's fragment (tagged tag) to its container over the video when it shows, and removes it when not. */
    private void showSceneFragment(@NonNull FragmentManager fragmentManager, @NonNull FrameLayout container,
            @NonNull String tag, boolean show, @NonNull Supplier<Fragment> factory) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (show && fragment == null) {
            fragmentManager.beginTransaction().add(container.getId(), factory.get(), tag).commitNowAllowingStateLoss();
        } else if (!show && fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    /** The active video shows unless this user presents or a gallery is up. */
    private void refreshVideoVisibility() {
        if (videoView != null) {
            videoView.setVisibility(presenting || galleryShown ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (immersiveContainer != null) {
            immersiveContainer.onRelease();
            immersiveContainer = null;
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDetachedFromWindow();
    }

    /** The main scene's video view, or null when the layout has none. */
    @Nullable
    public ZmActiveUserVideoView getActiveVideoView() {
        return videoView;
    }

    /**
     * Shows the local user of the conference instance this user is in, in the main scene's video
     * view; stops the view while the instance has no local user (not joined, or left).
     */
    public void refreshActiveVideo() {
        if (videoView == null) {
            return;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            if (videoView.getUserId() != 0) {
                videoView.stopRunning(true);
            }
            return;
        }
        int confInstType = confInst.getConfInstType();
        if (videoView.getUserId() != myself.getNodeId() || videoView.getConfInstType() != confInstType) {
            videoView.startRunning(confInstType, myself.getNodeId(), 0);
        }
    }
}
