/*
 * Turns WebWbViewModel LiveData updates into meeting UI actions for one FragmentActivity: showing
 * or closing the whiteboard dashboard, starting or stopping the cloud whiteboard, sending session
 * messages and launching the web whiteboard. attach must be called first. It stores the activity
 * weakly, subscribes to the status, event and share-ready streams with the activity as lifecycle
 * owner, and registers a conference-session-ready observer. The dashboard helpers look the
 * activity up through the weak reference, so they do nothing after detach. The LiveData handlers
 * instead use the activity captured when they were registered.
 */
package com.belrozo.videobox.webwb;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.webwb.utils.MeetingWebWbUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviderGetKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.component.features.webwhiteboard.data.WbEvent;
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog;
import us.zoom.component.features.webwhiteboard.launcher.WebWbDirectLauncher;
import us.zoom.component.features.webwhiteboard.launcher.WebWbLauncherIntent;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.component.features.webwhiteboard.utils.MeetWebDataSaver;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.internal.MeetingState;

public class WebWbUIProxy {
    private static final String TAG = "MeetingWebWbUIProxy";
    private WeakReference<FragmentActivity> activityRef;
    private WebWbViewModel viewModel;
    protected ConfLiveDataHolder liveDataRegistry = new ConfLiveDataHolder();

    private void openDashboard(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dashboard is dismissed before it is shown, so every type 1 status runs the same
        // dismiss-then-show sequence whether or not a dashboard is already open.
        ZMWbDashboardFragment.dismissFragment(activity.getSupportFragmentManager());
        ZMWbDashboardFragment.show(activity.getSupportFragmentManager());
    }

    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // A missing activity is reported rather than thrown, and no observers are registered,
            // so viewModel stays null.
            ErrorReporter.reportNullPointer("init");
            return;
        }
        ViewModelStore owner = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(owner, factory, extras);
        KClass kClass = Reflection.getOrCreateKotlinClass(WebWbViewModel.class);
        String canonicalName = kClass.getQualifiedName();
        if (canonicalName != null) {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            // This uses the same default key as WebWbManager.observe, so both hold the one
            // instance kept in the activity's ViewModelStore.
            viewModel = (WebWbViewModel) provider.get(key, JvmClassMappingKt.getJavaClass(kClass));
            // LiveData removes these observers when the activity's lifecycle reaches DESTROYED;
            // detach does not remove them itself.
            viewModel.getStatusData().observe(activity, new Observer() {
                public final void handleLoadUrl(Pair<Integer, String> pair) {
                    // While the web whiteboard is blocked, status updates are dropped by this
                    // handler rather than acted on later.
                    if (WebWbUtils.shouldBlockWebWb()) {
                        return;
                    }
                    if (pair == null) {
                        ErrorReporter.reportNullPointer("getLoadUrl");
                        return;
                    }
                    Integer first = pair.first;
                    // Unboxing throws NullPointerException if pair.first is null; pair.second may
                    // be null and is only logged and passed on.
                    int type = first;
                    String webWbUrl = pair.second;
                    LogHelper.logFormat("MeetingWebWbUIProxy",
                            "this hashcode=%s, getLoadUrl onChanged:type=%s,url=%s ",
                            new Object[]{this.hashCode(), first, webWbUrl});
                    // Type 1 opens the dashboard and type 2 closes it; any other type is only
                    // logged. For example, with an activity still attached, Pair(2, url) dismisses
                    // the dashboard, reports the whiteboard stopped and then reports the dashboard
                    // closed.
                    if (type == 1) {
                        openDashboard(webWbUrl);
                        ConfHelper.updateWhiteboardUi();
                    } else if (type == 2) {
                        closeDashboard(webWbUrl);
                        ConfHelper.onDashboardClosed();
                    }
                }

                @Override
                public void onChanged(Object value) {
                    handleLoadUrl((Pair<Integer, String>) value);
                }
            });
            viewModel.getEventData().observe(activity, new Observer() {
                public void handleState(WbEvent event) {
                    if (WebWbUtils.shouldBlockWebWb()) {
                        return;
                    }
                    if (event == null) {
                        ErrorReporter.reportNullPointer("getLoadUrl");
                        return;
                    }
                    LogHelper.log(TAG,
                            "getStateChanged onChanged: state=" + event
                                    .getType() + " id=" + event.getWhat());
                    // This runs for every non-null event before the type is examined: when no
                    // whiteboard is being presented, the tip about switching to the old whiteboard
                    // is removed.
                    if (!WebWbUtils.isPresentingWhiteboard()) {
                        ZmSwitchOldWbTipDialog.dismissDialog(activity);
                    }
                    // Type 1 stops the cloud whiteboard and its UI, clears the last document id
                    // and refreshes the whiteboard UI.
                    if (event.getType() == 1) {
                        // stop
                        MeetingWebWbUtils.stopCloudWhiteboardAndUi(false);
                        MeetingWebWbUtils.setLastDocId(null);
                        ConfHelper.updateWhiteboardUi();
                        return;
                    }
                    if (event.getType() == 0) {
                        // The event's what field carries the document id, and it is stored as the
                        // last id even when it is empty.
                        String docId = event.getWhat();
                        MeetingWebWbUtils.setLastDocId(docId);
                        // An empty or null id takes the start path: the conference helper is
                        // prepared and started, the tip dialogs are shown, and a pending switch to
                        // the old whiteboard dismisses the active share-out and clears that flag.
                        // A non-empty id is sent as a web whiteboard message instead.
                        if (StringUtils.isEmptyOrNull(docId)) {
                            initConfHelper();
                            MeetingWebWbUtils.showWbTipDialogs(activity);
                            MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
                            // wbUtils is null when WebWbManager is not initialized, and in that
                            // case the share-out step is skipped.
                            if (wbUtils != null && wbUtils.isWaitForStartOldWb()) {
                                stopShareOut();
                                wbUtils.setWaitForStartOldWb(false);
                            }
                        } else {
                            WebWbUtils.sendWebWbMessage(event.getWhat());
                        }
                        ConfHelper.updateWhiteboardUi();
                        return;
                    } else if (event.getType() == 2) {
                        // Type 2 acts only when a session id already exists. In that case the
                        // session id, not the event's id, becomes the last document id, and the
                        // event's id is what gets sent. With no session id the event is dropped
                        // without a UI refresh.
                        String prevId = WebWbUtils.getWebWbSessionId();
                        if (!StringUtils.isEmptyOrNull(prevId)) {
                            MeetingWebWbUtils.setLastDocId(prevId);
                            WebWbUtils.sendWebWbMessage(event.getWhat());
                            ConfHelper.updateWhiteboardUi();
                            return;
                        }
                    } else if (event.getType() == 3) {
                        ConfHelper.updateWhiteboardUi();
                    } else if (event.getType() == 5) {
                        // State 5 only dismisses the dashboard; see dismissDashboard.
                        dismissDashboard();
                    } else if (event.getType() == 9) {
                        // In SDK custom UI mode the host app handles the whiteboard itself
                        if (!MeetingState.isCustomUi()) {
                            onWbStopped();
                            ConfHelper.updateWhiteboardUi();
                        }
                    }
                }

                @Override
                public final void onChanged(Object obj) {
                    this.handleState((WbEvent) obj);
                }
            });
            // Every emission launches the web whiteboard; the Boolean value is never read, so even
            // false or null triggers a launch.
            viewModel.getShareReadyData().observe(activity, new Observer() {
                public final void handleEnabled(Boolean bool) {
                    WebWbLauncherIntent.Companion.launchWebWb(WebWbDirectLauncher.INSTANCE, activity);
                }

                @Override
                public final void onChanged(Object obj) {
                    this.handleEnabled((Boolean) obj);
                }
            });
        } else {
            Intrinsics.throwIllegalArgument(
                    "Local and anonymous classes can not be ViewModels");
        }
    }

    private void onWbStopped() {
        ConfHelper.onWhiteboardStopped();
    }

    private void stopShareOut() {
        // Dismisses the active share-out; it is reached only from the start path when a switch to
        // the old whiteboard was pending.
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onShareDismiss();
    }

    public void attach(FragmentActivity activity) {
        LogHelper.log(TAG, "attach() called with: activity = [" + activity + "]");
        activityRef = new WeakReference<>(activity);
        // This must come after activityRef is set, because observeViewModel reads the activity
        // through getActivity.
        observeViewModel();
        registerConfListener(activity);
    }

    public void detach() {
        LogHelper.logFormat(TAG, "dettach: ");
        if (activityRef != null) {
            // Clearing the weak reference makes getActivity return null, which turns the dashboard
            // helpers into no-ops; the LiveData observers from attach stay bound to the activity's
            // lifecycle.
            activityRef.clear();
        }
        activityRef = null;
    }

    public FragmentActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    private void registerConfListener(final FragmentActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.CONF_SESSION_READY, new Observer() {
            public final void handleConfSessionReady(Boolean bool) {
                // viewModel is null when observeViewModel found no activity, and the signal is
                // then ignored; the emitted Boolean is not read, and readiness is always set to
                // true.
                if (viewModel != null) {
                    viewModel.setConfSessionReady(true);
                    viewModel.checkTrySharePtWhiteboard();
                }
            }

            @Override
            public final void onChanged(Object obj) {
                this.handleConfSessionReady((Boolean) obj);
            }
        });
        liveDataRegistry.addConfLiveDataObservers(activity, activity, map);
    }

    /**
     * This only dismisses a showing dashboard and shows nothing.
     */
    private void dismissDashboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMWbDashboardFragment.dismissFragment(activity.getSupportFragmentManager());
    }

    private void closeDashboard(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMWbDashboardFragment.dismissFragment(activity.getSupportFragmentManager());
        // The whiteboard-stopped report happens only while an activity is attached; without one,
        // this method does nothing.
        ConfHelper.onWhiteboardStopped();
    }

    private void initConfHelper() {
        // Called only from the start path for an empty document id in the event handler, with
        // preparation running before the started notification.
        ConfHelper.prepareWhiteboardStart();
        ConfHelper.onWhiteboardStarted();
    }
}
