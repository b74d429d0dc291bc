/*
 * Shows one participant's live video above a list of actions for that participant, as a
 * full-screen dialog. Callers open it with show (as a dialog) or showAsActivity (hosted by
 * SimpleActivity), passing the conference instance type and user node id in a parcelable
 * ZMDialogParam. onCreate reads those back and derives userId. Each onResume renders the video,
 * rebuilds the menu through buildMenuItems and starts the handlers and observers, and onPause
 * stops them. The menu closes on a scene switch, a configuration change, a type-1 user UI event
 * naming this user, or an item whose handleAction returns true.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmVideoMenuActionSheetAdapter;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.PlistActionRecyclerViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoRenderHandler;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.utils.ViewOnlyActionUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.conference.viewmodel.model.scene.GallerySceneModel;
import com.belrozo.videobox.view.GalleryVideoActionItem;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.HashUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.lifecycle.Observer;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.plist.utils.PlistActionUtils;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

public class ZmVideoMenuFragment extends ZMDialogFragment {

    private static final String TAG = "ZmVideoMenuFragment";
    /**
     * Bundle key for the menu-origin code; onCreate reads it back with VIDEO_MENU_TYPE_0 as the
     * default, so callers that never set it get type 0.
     */
    private static final String KEY_COMES_FROM = "key_comes_from";

    /**
     * Menu-origin codes stored in comesFrom. buildMenuItems adds gallery or share items only for
     * 1, 5, 6 and 7; any other value yields just the participant actions.
     */
    public static final int VIDEO_MENU_TYPE_0 = 0;
    public static final int VIDEO_MENU_TYPE_1 = 1;
    public static final int VIDEO_MENU_TYPE_2 = 2;
    public static final int VIDEO_MENU_TYPE_3 = 3;
    public static final int VIDEO_MENU_TYPE_4 = 4;
    public static final int VIDEO_MENU_TYPE_5 = 5;
    public static final int VIDEO_MENU_TYPE_6 = 6;
    public static final int VIDEO_MENU_TYPE_7 = 7;

    /**
     * 10dp corner radius, converted to pixels once at class load with the application context, and
     * shared by the video view and the menu list.
     */
    private static final int ROUND_RADIUS_PX = UiUtils.dpToPxWithContext(VideoBoxApplication.getNonNullInstance(), 10f);

    @Nullable
    private ZmUserVideoView videoView;

    @Nullable
    private RecyclerView recyclerView;

    private ZmBaseMenuActionSheetAdapter<ParticipantActionItem> adapter;

    private RecyclerView.LayoutManager layoutManager;

    @Nullable
    private DividerItemDecoration dividerDecoration;

    private int confInstType;
    /**
     * Equals userNodeId except when confInstType is 4, where onCreate maps the node id through
     * GRMgr; userNodeId keeps the id passed in by the caller.
     */
    private long userId;
    private long userNodeId;

    /**
     * Holds the observers that observeLiveData adds on every onResume; onPause removes them, so
     * each resume starts from an empty set.
     */
    private ConfLiveDataHolder liveDataManager = new ConfLiveDataHolder();

    /**
     * Bound to the video view in onViewCreated, listening only between onResume and onPause, and
     * unbound in onDestroyView.
     */
    @NonNull
    private UserVideoRenderHandler<ZmUserVideoView> renderHandler = new UserVideoRenderHandler<>(
            "ZmUserVideoViewHandler_ZmVideoMenuFragment"
    );

    /**
     * Bound to the menu list for the life of the view; it gets the menu parameters on each
     * onResume and has them reset on each onPause.
     */
    @NonNull
    private PlistActionRecyclerViewHandler proxyHandler = new PlistActionRecyclerViewHandler();

    /**
     * Created in onCreate with this fragment as its host; promoteOrDowngrade and
     * onSaveInstanceState forward to it, and both are no-ops while it is still null.
     */
    private PromoteOrDowngradeMockFragment promoteFragment;

    private final RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener();


    @Nullable
    public static ZmVideoMenuFragment findFragment(@NonNull FragmentManager fragmentMgr) {
        // Returns null both when nothing is registered under TAG and when the fragment under TAG
        // is of another type.
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
        if (fragment instanceof ZmVideoMenuFragment) {
            return (ZmVideoMenuFragment)fragment;
        }
        return null;
    }

    /**
     * Stays 0 unless onCreate finds dialog parameters in the arguments; showAsActivity never
     * stores it, so that path always runs as type 0.
     */
    private int comesFrom = 0;

    public static void show(@NonNull Activity activity, int confInstType, long userNodeId) {
        // Uses comesFrom 0, which adds no gallery or share items to the menu.
        show(activity, 0, confInstType, userNodeId);
    }

    public static void show(@NonNull Activity activity, int comesFrom, int confInstType, long userNodeId) {
        LogHelper.log(TAG, "show() called with: activity = [" + activity + "], comesFrom = [" + comesFrom + "], confInstType = [" + confInstType + "], userId = [" + userNodeId + "]", new Object[0]);

        // Only a FragmentActivity supplies the support fragment manager; any other activity makes
        // this call do nothing.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        ZMDialogParam fragmentParameters = new ZMDialogParam(confInstType, userNodeId);
        // When shouldShow returns false for this tag and these parameters, no fragment is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, fragmentParameters)) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("dialog_fragment_parameters", fragmentParameters);
        args.putInt(KEY_COMES_FROM, comesFrom);
        ZmVideoMenuFragment zmVideoMenuFragment = new ZmVideoMenuFragment();
        zmVideoMenuFragment.setArguments(args);
        // showNow commits synchronously, so findFragment and dismissFragment can locate the dialog
        // as soon as this returns.
        zmVideoMenuFragment.showNow(fragmentManager, TAG);
    }

    /**
     * Hosts the fragment inside SimpleActivity by class name, not as a dialog. Only a ZMActivity
     * caller is accepted, and no comesFrom is written to the arguments.
     */
    public static void showAsActivity(@NonNull Activity activity, int confInstType, long userNodeId) {
        LogHelper.log(
                TAG,
                "showAsActivity() called with: activity = [" + activity + "], " +
                        "confInstType = [" + confInstType + "], " +
                        "userId = [" + userNodeId + "]",
                new Object[0]
        );

        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle args = new Bundle();
        ZMDialogParam fragmentParameters = new ZMDialogParam(confInstType, userNodeId);
        args.putParcelable("dialog_fragment_parameters", fragmentParameters);
        SimpleActivity.show(
                activity,
                ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                ZmVideoMenuFragment.class.getName(),
                args,
                0,
                3,
                false,
                2
        );
    }

    public static void dismissFragment(@Nullable FragmentManager fragmentManager) {
        LogHelper.log(TAG, "dismiss() called with: fragmentMgr = [" + fragmentManager + "]", new Object[0]);

        // A null manager, or a manager with no such fragment, is a no-op.
        if (fragmentManager == null) {
            return;
        }

        ZmVideoMenuFragment fragment = findFragment(fragmentManager);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public void promoteOrDowngrade(@NonNull PromoteOrDowngradeItem promoteItem) {
        if (promoteFragment != null) {
            promoteFragment.promoteOrDowngrade(promoteItem, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.log(TAG, "onCreate() called", new Object[0]);

        // The helper is created before the arguments are read. It receives the saved state that
        // onSaveInstanceState had it write, so its state survives recreation.
        promoteFragment = new PromoteOrDowngradeMockFragment(this);
        promoteFragment.onCreateView(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments or the parameters are missing, the three ids, confInstType and
            // comesFrom all keep their default of 0.
            ZMDialogParam parameters = arguments.getParcelable("dialog_fragment_parameters");
            if (parameters != null) {
                comesFrom = arguments.getInt(KEY_COMES_FROM, VIDEO_MENU_TYPE_0);
                confInstType = parameters.confInstType;
                userNodeId = parameters.userId;
                // Only instance type 4 remaps the id. For example, a node id of 16 with type 3
                // gives userId 16, while with type 4 userId is whatever
                // transformGRUserToWebinarUser returns for 16.
                if (confInstType == 4) {
                    userId = GRMgr.getInstance().transformGRUserToWebinarUser(userNodeId);
                } else {
                    userId = userNodeId;
                }
            }
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LogHelper.log(TAG, "onCreateView() called", new Object[0]);

        View root = inflater.inflate(R.layout.zm_fragment_video_menu, container, false);
        // Clicks that reach the root, i.e. that are not consumed by a child view, close the menu.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogHelper.log(TAG, "onViewCreated() called", new Object[0]);

        videoView = view.findViewById(R.id.videoView);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Each handler is bound only when the inflated layout actually contains its view.
        if (videoView != null) {
            renderHandler.attachRenderView(videoView);
        }

        if (recyclerView != null) {
            proxyHandler.attachView(recyclerView);
        }

        // Registration uses the view lifecycle owner, so the scene listener ends together with
        // this view.
        observeSceneChange(view);
    }

    private void observeSceneChange(@NonNull View view) {
        // When no SwitchSceneViewModel is found for the view, scene changes are not watched and
        // the menu stays open across them.
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(view);
        if (switchSceneViewModel != null) {
            switchSceneViewModel.registerSceneSwitchedListener(getViewLifecycleOwner(), sceneListener);
        }
    }

    private final SceneSwitchedListener sceneListener = new SceneSwitchedListener() {
        @Override
        public void onSceneChanged(@NonNull PrincipleScene scene, @Nullable InsideScene insideScene) {
            dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        // Unbinds both handlers before the base class tears the view down, mirroring the binds in
        // onViewCreated.
        renderHandler.dettachRenderView();

        proxyHandler.detachView();

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogHelper.log(TAG, "onStart() called", new Object[0]);

        // Without a dialog or window the styling below is skipped.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background and a full-screen window let the layout draw the rounded
        // video and list, with what lies behind dimmed by dimAmount 0.8.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.log(TAG, "onResume() called", new Object[0]);

        // Video and menu are rebuilt on every resume, so the items always match the current pin,
        // share and user state.
        refreshAll();

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        observeLiveData(activity, getViewLifecycleOwner());

        renderHandler.startListener(activity, getViewLifecycleOwner());

        proxyHandler.observeLiveData(activity, getViewLifecycleOwner());
        // The handler gets the same four values that refreshMenu passes to buildMenuItems, and
        // onPause clears them again.
        proxyHandler.setMenuParams(confInstType, userNodeId, userId, comesFrom);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.log(TAG, "onPause() called", new Object[0]);

        if (videoView != null) {
            // Stops rendering while paused; refreshVideo calls startRunning again on the next
            // resume.
            videoView.stopRunning();
        }

        // Must be paired with the add in onResume; otherwise each pause and resume would stack
        // another observer on the same live data.
        liveDataManager.removeObservers();

        renderHandler.stopListener();

        proxyHandler.stopListening();
        proxyHandler.resetMenuParams();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as rotation, closes the menu instead of laying it out
        // again.
        dismiss();
    }

    @Override
    public void dismiss() {
        LogHelper.log(TAG, "dismiss() called", new Object[0]);

        if (videoView != null) {
            // The video view is released before the dialog goes away, on every path that closes
            // the menu.
            videoView.release();
        }
        super.dismiss();

        Activity activity = getActivity();
        // In the showAsActivity path the fragment lives in a SimpleActivity, which is finished too
        // so no empty activity is left.
        if (activity instanceof SimpleActivity) {
            activity.finish();
        }
    }

    private void refreshAll() {
        refreshVideo();
        refreshMenu();
    }

    private void refreshVideo() {
        LogHelper.log(TAG, "refreshVideo() called", new Object[0]);

        if (videoView == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        videoView.setRoundRadius(ROUND_RADIUS_PX);
        videoView.setAspectMode(3);
        videoView.setBackgroundColor(
                context.getResources().getColor(R.color.zm_v1_gray_2150)
        );
        // init must run before startRunning; both run again on each resume after onPause stopped
        // the view.
        videoView.init(context, VideoRenderer.Type.VideoMenu, true, true);
        videoView.startRunning(confInstType, userNodeId, 0);
    }


    private void refreshMenu() {
        LogHelper.log(TAG, "refreshMenu() called", new Object[0]);

        if (recyclerView == null) {
            return;
        }
        // The item list is rebuilt from scratch on each call; an empty list or a missing context
        // hides the list entirely.
        ArrayList<ParticipantActionItem> menuItems = buildMenuItems(confInstType, userNodeId, userId, comesFrom);
        Context context = getContext();
        if (menuItems.size() <= 0 || context == null) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are made on every refresh, replacing the ones set on
        // the previous resume.
        adapter = new ZmVideoMenuActionSheetAdapter<>(context);
        layoutManager = new LinearLayoutManager(context);
        adapter.setData(menuItems);
        adapter.setOnRecyclerViewListener(itemClickListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The decoration added on the previous refresh is removed first; without this, every
        // resume would stack one more divider on each row.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
        // Orientation 1 is DividerItemDecoration.VERTICAL, i.e. a line between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        itemDecoration.setDrawable(
                context.getResources().getDrawable(R.drawable.zm_divider_line_decoration_dark_mode)
        );
        recyclerView.addItemDecoration(itemDecoration);
        dividerDecoration = itemDecoration;
        UiUtils.setRoundedCorners(recyclerView, ROUND_RADIUS_PX);
    }

    /**
     * Collects gallery or share items chosen by comesFrom, sorts only those, then appends the
     * participant actions. The user is looked up by the userId parameter. A view-only user gets
     * ViewOnlyActionUtils actions and everyone else gets plist actions for VIDEO_MENU. Never
     * returns null. For example, comesFrom 5 with no pinned video and canPinUser true yields one
     * ITEM_PIN followed by the participant actions.
     */
    @NonNull
    public static ArrayList<ParticipantActionItem> buildMenuItems(int confInstType, long userId, long userNodeId, int comesFrom) {
        ArrayList<ParticipantActionItem> listData = new ArrayList<>();

        Context context = VideoBoxApplication.getNonNullInstance();

        ArrayList<GalleryVideoActionItem> galleryVideoActionItems = new ArrayList<>();

        // Type 7 share menu. It offers full screen when the share is not already full screen, plus
        // next and previous desktop for the sharer's screens.
        if (comesFrom == VIDEO_MENU_TYPE_7) {
            if (!HashUtils.isShareFullScreen(ShareBase.INSTANCE)) {
                galleryVideoActionItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_SCALE_SHARE_SCREEN,
                        context.getResources().getString(R.string.zm_action_item_enter_full_screen_552876),
                        context.getResources().getColor(R.color.zm_v1_white_500)));
            }

            ShareDataProvider shareModule = AppHelper.getShareSession(MeetingSdkMgr.INSTANCE);
            ConfInstInfo confInst = ConfInstBundles.createConfInst(ShareBase.INSTANCE.getDi().getConfInstRepository().getConfInstType());

            // The first entry of the share member list is taken as the sharer; with a null or
            // empty list the id stays 0.
            long sharingUserId = 0;
            List<Long> shareList = shareModule.getShareMembers(confInst, userId);
            if (shareList != null && !shareList.isEmpty()) {
                sharingUserId = shareList.get(0);
            }

            // Screen parameters are fetched only when isShareRequested returns true for that
            // sharer; otherwise no desktop navigation items are added.
            boolean isShareSupported = shareModule.isShareRequested(confInst,sharingUserId);
            if (isShareSupported) {
                ConfAppProtos.TScreensParam iTerminalResponse = ShareBase.INSTANCE.getDi().getShareRepository().getScreensParam(ShareBase.INSTANCE.getDi().getConfInstRepository().getConfInstType(), sharingUserId);
                if (iTerminalResponse != null) {

                    // Next appears unless the current screen is the last, and Previous unless it
                    // is the first. For example, the middle screen of three gets both, and the
                    // first screen gets only Next.
                    if (!iTerminalResponse.getIsLast()) {
                        galleryVideoActionItems.add(new GalleryVideoActionItem(
                                GalleryVideoActionItem.GalleryVideoAction.ITEM_NEXT_SCREEN,
                                context.getResources().getString(R.string.zm_action_item_next_desktop_552876),
                                context.getResources().getColor(R.color.zm_v1_white_500)));
                    }

                    if (!iTerminalResponse.getIsFirst()) {
                        galleryVideoActionItems.add(new GalleryVideoActionItem(
                                GalleryVideoActionItem.GalleryVideoAction.ITEM_PREVIOUS_SCREEN,
                                context.getResources().getString(R.string.zm_action_item_previous_desktop_552876),
                                context.getResources().getColor(R.color.zm_v1_white_500)));
                    }
                }
            }
        }

        // Type 1 offers reordering only while the order setting dialog is not already showing. The
        // reset item appears only when a dragged order has been set.
        if (comesFrom == VIDEO_MENU_TYPE_1) {
            MeetingSdkMgr meetingModule = MeetingSdkMgr.INSTANCE;
            ConfInstInfo confInst = AppHelper.getMeetingComponent(meetingModule);
            boolean tmpIsOrderSettingDlgShowing = meetingModule.getServiceContainer().getGalleryOrderService().getOrderSettingDialog().isShowing(confInst);
            if (!tmpIsOrderSettingDlgShowing) {
                //创建菜单按钮
                galleryVideoActionItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_REORDER_GALLERY,
                        context.getResources().getString(R.string.zm_video_action_item_reorder_gallery_video_335106),
                        context.getResources().getColor(R.color.zm_v1_white_500)
                ));
                //只有修改过视频顺序，才展示重置按钮
                boolean notDefaultSort = meetingModule.getServiceContainer().getUniversalUi().getLayoutUi().isDraggedListSet(confInst);
                if (notDefaultSort) {
                    galleryVideoActionItems.add(new GalleryVideoActionItem(
                            GalleryVideoActionItem.GalleryVideoAction.ITEM_RESET_GALLERY_ORDER,
                            context.getResources().getString(R.string.zm_video_action_item_reset_gallery_video_order_335106),
                            context.getResources().getColor(R.color.zm_v1_white_500)
                    ));
                }
            }
        }

        // At most one pin item is added. With nothing pinned, Pin appears if canPinUser allows it.
        // With a pinned video, Remove appears if this user is the pinned one, otherwise Replace if
        // canPinUser allows it.
        if (comesFrom == VIDEO_MENU_TYPE_1 || comesFrom == VIDEO_MENU_TYPE_5 || comesFrom == VIDEO_MENU_TYPE_6) {
            //创建固定视频选项
            if (!MeetingCommonUtils.isVideoPinned(confInstType)) {
                if (new GallerySceneModel().canPinUser(confInstType, userId)) {
                    galleryVideoActionItems.add(new GalleryVideoActionItem(
                            GalleryVideoActionItem.GalleryVideoAction.ITEM_PIN,
                            context.getResources().getString(R.string.zm_video_action_item_pin_user_video_347908),
                            context.getResources().getColor(R.color.zm_v1_white_500)
                    ));
                }
            } else {
                if (MeetingCommonUtils.isUserPinned(confInstType, userId)) {
                    galleryVideoActionItems.add(new GalleryVideoActionItem(
                            GalleryVideoActionItem.GalleryVideoAction.ITEM_REMOVE_PIN,
                            context.getResources().getString(R.string.zm_video_action_item_remove_user_video_347908),
                            context.getResources().getColor(R.color.zm_v1_white_500)
                    ));
                } else if (new GallerySceneModel().canPinUser(confInstType, userId)) {
                    galleryVideoActionItems.add(new GalleryVideoActionItem(
                            GalleryVideoActionItem.GalleryVideoAction.ITEM_REPLACE_PIN,
                            context.getResources().getString(R.string.zm_video_action_item_replace_user_video_347908),
                            context.getResources().getColor(R.color.zm_v1_white_500)
                    ));
                }
            }
        }

        // Gallery items are ordered by their natural ordering, independent of the order they were
        // added in; the participant actions appended later are not sorted.
        Collections.sort(galleryVideoActionItems);

        listData.addAll(galleryVideoActionItems);

        // A null user is treated as not view-only, so it falls through to the plist actions.
        CmmUser cmmUser = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);

        if (cmmUser != null && cmmUser.isViewOnlyUser()) {
            listData.addAll(ViewOnlyActionUtils.getActionItems(confInstType, userId, userNodeId, true));
        } else {
            listData.addAll(PlistActionUtils.getActionItems(
                    confInstType, userId,
                    userNodeId,
                    true,
                    ShareBase.INSTANCE.getDi().getPlistRepository().getPlistConfig(),
                    ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU)
            );
        }

        return listData;
    }


    /**
     * Compares each listed id with this menu's userNodeId through ConfHelper2.isSameUser, which
     * also receives both instance types. The first match dismisses and stops the loop, and an
     * empty list does nothing.
     */
    private void dismissIfUserListed(int confInstType, @NonNull List<Long> userIds) {
        for (Long x : userIds) {
            if (ConfHelper2.isSameUser(confInstType, x.longValue(), this.confInstType, userNodeId)
            ) {
                dismiss();
                return;
            }
        }
    }

    private class RecyclerItemClickListener implements BaseRecyclerAdapter.OnRecyclerViewListener {

        @Override
        public void onItemClick(View view, int position) {
            // Ignores negative positions and clicks that arrive before refreshMenu has created an
            // adapter.
            if (position < 0 || adapter == null || position > adapter.getItemCount()) {
                return;
            }

            ParticipantActionItem item = (ParticipantActionItem) adapter.getItem(position);
            if (item != null) {
                // The action gets this fragment as its host. The menu closes only when
                // handleAction returns true, and stays open when it returns false.
                if (item.handleAction(ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU, ZmVideoMenuFragment.this, confInstType, userId, userNodeId)) {
                    dismiss();
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            // Long clicks are never consumed.
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (promoteFragment != null) {
            promoteFragment.onSaveInstanceState(outState);
        }
    }


    /**
     * Registers one observer, for ON_USER_UI_EVENTS, through liveDataManager with the view
     * lifecycle owner. A null event is reported to ErrorReporter and otherwise ignored.
     */
    private void observeLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer() {
            public void onUserUiEvent(@Nullable UserUiEvent t) {
                if (t == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                    return;
                }

                // Only events of type 1 can close the menu; all other types are ignored.
                if (t.getType() != 1) {
                    return;
                }

                dismissIfUserListed(t.getConfInstType(), t.getUserIds());
            }

            @Override
            public void onChanged(Object o) {
                // The raw value is cast to UserUiEvent before being handled.
                onUserUiEvent((UserUiEvent) o);
            }
        });

        liveDataManager.addConfLiveDataObservers(activity, lifecycleOwner, observers);
    }
}
