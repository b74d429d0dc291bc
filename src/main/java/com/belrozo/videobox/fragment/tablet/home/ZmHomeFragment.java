/*
 * Runs the tablet home screen, which holds a meeting toolbar and an upcoming-meetings panel: side
 * by side in landscape, toolbar only at full width in portrait. onCreateView inflates through a
 * view cache, binds the views, gets the activity-scoped meeting list view model and registers for
 * PT meeting events before the first layout pass. onDestroyView undoes those registrations.
 * Meeting events and schedule results are posted as EventTasks, and each task acts only when the
 * EventData it receives is a ZmHomeFragment.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.meetinglist.ZmTabletMeetingToolbar;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.LifecycleOwner;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.business.tab.BusinessTabItem;
import us.zoom.business.tab.TabActionParam;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmHomeFragment extends ZMILazyLoadFragment implements
        PTUI.IPTMeetingListener, BusinessTabItem {

    private static final String TAG = "ZmHomeFragment";

    /**
     * Starts false and stays false if onCreateView has no context. onConfigurationChanged
     * overwrites it with the new orientation.
     */
    private boolean landscape = false;

    private ZmTabletMeetingToolbar meetingToolbar;
    private ZmHomeUpcomingMeetingView upcomingMeetingView;
    private ConstraintLayout constraintLayout;

    /**
     * Shared at activity scope. It stays null until onCreateView finds an activity, and
     * onDestroyView clears it again after detaching it.
     */
    private  ZmMeetingListViewModel meetingListViewModel;

    /**
     * Does nothing until onCreateView has bound both views. It clones the current constraints so
     * that only the end anchor and width percent of meetingTools change. Landscape ends the
     * toolbar at the middle guideline with width 0.5; portrait ends it at the parent end with
     * margin 20 and width 1.0.
     */
    private void updateLayout(boolean landscape) {
        if (upcomingMeetingView == null  || constraintLayout == null) {
            return;
        }

        // Visibility is set before refreshMeetingTools runs, so in portrait the hidden panel is
        // not updated.
        upcomingMeetingView.setVisibility(landscape ? View.VISIBLE : View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        if (landscape) {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.guidlineMiddle, ConstraintSet.START);
            constraintSet.getConstraint(R.id.meetingTools).layout.widthPercent = 0.5f;
        } else {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.constraintLayout, ConstraintSet.END, 20);
            constraintSet.getConstraint(R.id.meetingTools).layout.widthPercent = 1.0f;
        }

        constraintSet.applyTo(constraintLayout);
        // Refreshes the toolbar, and the upcoming panel if visible, after each layout switch.
        refreshMeetingTools();
    }

    /**
     * Static entry point used by the posted transfer-timeout task to reach the private dialog
     * method.
     */
    public static void notifyTransferTimeOut(ZmHomeFragment fragment) {
        fragment.showTransferTimeOutDialog();
    }

    private void refreshMeetingTools() {
        if (meetingToolbar != null){
            meetingToolbar.refresh();
        }

        if (upcomingMeetingView != null && upcomingMeetingView.getVisibility() == View.VISIBLE) {
            upcomingMeetingView.update();
        }
    }

    /**
     * Acts only while the fragment is added. It returns silently if type 2 gives no fragment
     * manager.
     */
    private void showTransferTimeOutDialog() {
        LogHelper.log(TAG, "transferTimeOut==", new Object[0]);
        if (isAdded()) {
            FragmentManager manager = getFragmentManagerByType(2);
            if (manager == null) {
                return;
            }

            // Closes any waiting dialog under that tag first, so the timeout message replaces it
            // rather than stacking on it.
            ZMDialogFragment.dismiss(manager, "join_onzoom_waiting_dialog");

            SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_transfer_meeting_timeout_msg_273688),
                    VideoBoxApplication.getNonNullInstance()
                            .getString(R.string.zm_transfer_meeting_timeout_title_273688));
            // showNow commits at once, so the dialog is in the manager when this returns.
            dialog.showNow(manager, SimpleMessageDialog.class.getName());
        }
    }

    public void onScheduleSuccess(ScheduledMeetingItem item) {
        if (!isAdded()) {
            return;
        }

        // Deferred through the event task manager. The meeting info dialog opens in the parent
        // manager of the delivered fragment, and true marks it as coming from scheduling.
        getNonNullEventTaskManagerOrThrowException().post(new EventTask("onScheduleSuccess") {
            @Override
            public void run(EventData data) {
                if (data instanceof ZmHomeFragment) {
                    ZmMeetingInfoDialogFragment.showMeetingInfo(((ZmHomeFragment)data).getParentFragmentManager(), item, true);
                }
            }
        });
    }

    /**
     * Left empty: lazy loading fetches nothing here, and the views are filled in onCreateView.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored in the field and applied immediately, so later calls see the current orientation.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.landscape = landscape;
        updateLayout(landscape);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned off so the fragment shows its view inline instead of creating its own dialog
        // window.
        setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = ViewCacheManager.Companion.getInstance().inflate(inflater, container, R.layout.zm_fragment_home);
        constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout);
        this.meetingToolbar = (ZmTabletMeetingToolbar) rootView.findViewById(R.id.meetingTools);
        this.upcomingMeetingView = (ZmHomeUpcomingMeetingView) rootView.findViewById(R.id.upCommingMeetings);

        Context context = this.getContext();
        if (context != null) {
            landscape = UiUtils.isLandscape(context);
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Builds a provider over the activity's store, so the view model outlives this
            // fragment's view and is shared with other users of the same activity.
            ViewModelStore store = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass clazz = Reflection.getOrCreateKotlinClass(ZmMeetingListViewModel.class);
            String qualifiedName = clazz.getQualifiedName();
            // Local and anonymous classes have no qualified name, so no key can be built and
            // creation fails.
            if (qualifiedName == null) {
                Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                return null;
            }
            // Uses the same key scheme as ViewModelProvider.get(Class), so this lookup finds the
            // instance a default get would return.
            String fullQualifiedName = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
            meetingListViewModel = (ZmMeetingListViewModel) provider.get(fullQualifiedName, JvmClassMappingKt.getJavaClass(clazz));

            // Registered as a lifecycle observer so the view model follows the activity lifecycle.
            // onDestroyView removes it.
            activity.getLifecycle().addObserver(meetingListViewModel);
        }

        // Paired with removePTMeetingListener in onDestroyView. Without that removal, events would
        // reach a fragment whose view is gone.
        PTUI.getInstance().addPTMeetingListener(this);

        if (this.upcomingMeetingView != null) {
            this.upcomingMeetingView.setParentFragment(this);
        }

        // Runs after the views, view model and listener are set up, so the first refresh sees
        // them.
        updateLayout(landscape);
        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView: listener first, then view model detach and observer
        // removal, then the toolbar back-reference.
        PTUI.getInstance().removePTMeetingListener(this);
        LifecycleOwner activity = getActivity();
        if (activity != null) {
            if (meetingListViewModel != null) {
                // Skipped when there is no activity, and then the field is left set.
                meetingListViewModel.detach(activity);
                activity.getLifecycle().removeObserver(meetingListViewModel);
                meetingListViewModel = null;
            }
        }

        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(null);
        }
        super.onDestroyView();
    }


    @Override
    public void onPTMeetingEvent(int i, long l) {
        // Code 38 posts the transfer-timeout dialog and code 53 posts a toolbar and panel refresh.
        // Both are posted only while the fragment is added, and all other codes are ignored.
        if (i == 38) {
            if (isAdded()) {
                getNonNullEventTaskManagerOrThrowException().post(new EventTask("sinkTrandferMeeting") {
                    @Override
                    public void run(EventData data) {
                        if (data instanceof ZmHomeFragment){
                            ZmHomeFragment.notifyTransferTimeOut((ZmHomeFragment) data);
                        }
                    }
                });
            }
        } else if (i == 53 && isAdded()) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("sinkAvSettings") {
                @Override
                public void run(EventData data) {
                    if (data instanceof ZmHomeFragment) {
                        ((ZmHomeFragment) data).refreshMeetingTools();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        // Returns the fixed value 2 whatever the fragment's state.
        return 2;
    }

    @Override
    public boolean onZMTabHandleTabAction(@NonNull ZMTabAction action, @Nullable TabActionParam tabItem) {
        if (getView() == null) {
            return false;
        }
        if (action == ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS && tabItem instanceof ScheduledMeetingItem) {
            this.onScheduleSuccess((ScheduledMeetingItem) tabItem);
        }

        return false;
    }
}
