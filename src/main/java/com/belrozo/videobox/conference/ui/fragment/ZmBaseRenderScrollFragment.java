package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI;
import com.belrozo.videobox.utils.meeting.ConfLocalHelper;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.videomeetings.R;

/**
 * Base of the scenes that scroll through users' videos (the gallery): a grid of tiles, one a user
 * the scene displays (getDisplayUsers), and a floating thumbnail with this user's own video while
 * the tiles leave this user out. The tiles follow the meeting's users as they join and leave. The
 * subclass inflates a layout holding R.id.renderScrollRecyclerView and R.id.thumbnailRenderView.
 */
public abstract class ZmBaseRenderScrollFragment extends ZmBaseSceneFragment
        implements ZmBaseRenderScrollRecyclerAdapter.OnTileEventListener {

    @Nullable
    protected ZmBaseThumbnailRenderView mThumbnailRenderView;
    @Nullable
    private ZmBaseRenderScrollRecyclerAdapter adapter;

    /** The thumbnail (R.id.thumbnailRenderView), showing a user's video or hidden. */
    protected final UserThumbnailUI mUserThumbnailUI = new UserThumbnailUI() {
        @Override
        public void setUserId(int confInstType, long userId, long streamId, boolean isShare) {
            if (mThumbnailRenderView == null) {
                return;
            }
            mThumbnailRenderView.setVisibility(View.VISIBLE);
            if (mThumbnailRenderView.getUserId() != userId || mThumbnailRenderView.isShowShare() != isShare) {
                mThumbnailRenderView.setShowShare(isShare);
                mThumbnailRenderView.startRunning(confInstType, userId, streamId);
            }
        }

        @Override
        public void stopRender(boolean clear) {
            if (mThumbnailRenderView == null) {
                return;
            }
            mThumbnailRenderView.stopRunning(clear);
            mThumbnailRenderView.setVisibility(View.GONE);
        }

        @Override
        public void restartRender() {
            if (mThumbnailRenderView == null || mThumbnailRenderView.getUserId() == 0) {
                return;
            }
            // startRunning lets the user shown go first (stopRunning would forget whom to restart).
            mThumbnailRenderView.startRunning(mThumbnailRenderView.getConfInstType(),
                    mThumbnailRenderView.getUserId(), mThumbnailRenderView.getStreamId());
        }

        @Override
        public void resumeRender() {
            ZmBaseRenderUnit unit = mThumbnailRenderView == null ? null : mThumbnailRenderView.getRenderingUnit();
            if (unit instanceof MeetingRenderUnit) {
                ((MeetingRenderUnit) unit).updateUnit();
            }
        }

        @Override
        public void setRenderUnits(@NonNull List<RenderItem> list) {
            ZmBaseRenderUnit unit = mThumbnailRenderView == null ? null : mThumbnailRenderView.getRenderingUnit();
            if (unit != null && !list.isEmpty()) {
                unit.doRenderOperations(list);
            }
        }
    };

    /** The users whose tiles the scene shows, in order. */
    public abstract List<CmmUser> getDisplayUsers();

    public abstract ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter();

    public abstract InsideScene getCurrentInsideScene();

    public abstract int getScrollItemCount();

    public abstract VideoRenderer.Type getThumbnailRenderType();

    public abstract void onThumbnailClicked();

    public abstract void onThumbnailDoubleClicked();

    public abstract void onThumbnailLongClicked();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.renderScrollRecyclerView);
        adapter = createRecyclerAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), adapter.getSpanCount()));
        recyclerView.setAdapter(adapter);
        mThumbnailRenderView = view.findViewById(R.id.thumbnailRenderView);
        mThumbnailRenderView.init(view.getContext(), getThumbnailRenderType(), true, true);
        mThumbnailRenderView.setEventListener(new ZmBaseThumbnailRenderView.ThumbnailEventListener() {
            @Override
            public void onClick() {
                onThumbnailClicked();
            }

            @Override
            public void onDoubleClick() {
                onThumbnailDoubleClicked();
            }

            @Override
            public void onLongClick() {
                onThumbnailLongClicked();
            }

            @Override
            public void onSideStatusChanged(ZmBaseThumbnailRenderView.ThumbnailSideStatus sideStatus) {
                checkShowSelfMutedState();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /** Places the thumbnail at its default spot: these many dp from the end and bottom edges. */
    public void setDefaultThumbnailPos(int endMarginDp, int bottomMarginDp) {
        if (mThumbnailRenderView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mThumbnailRenderView.getLayoutParams();
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(UiUtils.dpToPx(endMarginDp));
        params.bottomMargin = UiUtils.dpToPx(bottomMarginDp);
        mThumbnailRenderView.setLayoutParams(params);
    }

    /**
     * Shows a tile for each user the scene displays, and this user's video in the thumbnail while
     * the tiles leave this user out.
     */
    public void updateContentSubscription() {
        List<CmmUser> users = getDisplayUsers();
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
        if (adapter != null) {
            adapter.setUsers(confInstType, users);
        }
        checkShowMyselfInThumbnail();
        checkShowSelfMutedState();
    }

    /** Shows this user's video in the thumbnail while the tiles leave this user out, else hides it. */
    public void checkShowMyselfInThumbnail() {
        CmmUser myself = ConfLocalHelper.getMyself();
        boolean myselfShown = false;
        for (CmmUser user : getDisplayUsers()) {
            myselfShown |= myself != null && user.getNodeId() == myself.getNodeId();
        }
        if (myself == null || myselfShown) {
            mUserThumbnailUI.stopRender(true);
        } else {
            mUserThumbnailUI.setUserId(ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType(), myself.getNodeId(), 0, false);
        }
    }

    @Override
    public void registerUIs() {
        updateContentSubscription();
    }

    @Override
    public void unRegisterUIs() {
        if (adapter != null) {
            adapter.setUsers(0, java.util.Collections.emptyList());
        }
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.release();
        }
    }

    @Override
    public void initLiveData() {
        initConfUICmdLiveData();
        initUserCmdLiveData();
    }

    /** The thumbnail is placed again when the toolbar shows or hides. */
    public void initConfUICmdLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, value -> {
            if (mThumbnailRenderView != null) {
                mThumbnailRenderView.refreshLayout(false, 0.0f, 0.0f);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observers);
    }

    /** The tiles follow the users who join and leave. */
    public void initUserCmdLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_USER_EVENTS, value -> updateContentSubscription());
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observers);
    }
}
