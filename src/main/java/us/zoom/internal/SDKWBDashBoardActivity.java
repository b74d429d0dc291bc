/*
 * Hosts the in-meeting whiteboard dashboard for the SDK and closes itself on several signals.
 * These are whiteboard status 5, a cloud document UI command, a new share source when no share
 * user id was passed, the close or cancel buttons, a back press while the dashboard is hidden, and
 * the tip dialog going away with no whiteboard fragment visible. onCreate attaches the activity to
 * the whiteboard controller and registers its listeners. onDestroy removes them, then replays the
 * statuses collected in between. A static web view pool is handed to any caller and is owned by
 * the instance that created it.
 */
package us.zoom.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.utils.MeetingWebWbUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.WebViewPoolInActivity;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.internal.impl.InMeetingWhiteboardControllerImpl;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.SDKWhiteboardStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SDKWBDashBoardActivity extends ZMActivity implements EventHandler {
    public static final String EXTRA_USERID = "extra_userId";
    private static final String TAG = "SDKWBDashBoardActivity";
    /**
     * Shared pool returned by getWebViewPoolInActivity. Only an SDKWBDashBoardActivity can create
     * it, and it stays set until its creator is destroyed.
     */
    static WebViewPoolInActivity webViewPoolInActivity;
    /**
     * Set only on the instance that created the static pool, so onDestroy can tell whether to
     * clear it.
     */
    private WebViewPoolInActivity ownWebViewPool;
    /**
     * Stays -1 unless the launching intent carries EXTRA_USERID; mShareUIListener finishes on a
     * new share source only while it is -1.
     */
    private long shareUserID = -1;

    SDKWhiteBoardEventUI.SDKWhiteBoardEventListener wbEventlistener = new SDKWhiteBoardEventUI.SDKWhiteBoardEventListener() {
        @Override
        public void notifyWebWBStateChanged(int status, String message, long accountId) {
            // Only status 5 ends the screen; other statuses are ignored.
            if (status == 5) {
                finish();
            }
        }
    };

    /**
     * Returns the existing pool to any caller. If there is none, it creates one only when the
     * activity passed in is an SDKWBDashBoardActivity, records that instance as owner and returns
     * the pool; for any other activity it returns null.
     */
    public static WebViewPoolInActivity getWebViewPoolInActivity(FragmentActivity activity) {
        WebViewPoolInActivity webViewPoolInActivity = SDKWBDashBoardActivity.webViewPoolInActivity;
        if (webViewPoolInActivity != null) {
            return webViewPoolInActivity;
        } else if (activity instanceof SDKWBDashBoardActivity) {
            SDKWBDashBoardActivity.webViewPoolInActivity = webViewPoolInActivity = new WebViewPoolInActivity(activity);
            ((SDKWBDashBoardActivity) activity).ownWebViewPool = webViewPoolInActivity;
            return webViewPoolInActivity;
        } else {
            return null;
        }
    }

    @Override
    public <T> boolean handleUICommand(final ConfUiCommand<T> cmd) {
        // Every command is reported as handled, whatever its type.
        if (cmd.getArgs().getType() == ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED) {
            finish();
        }
        return true;
    }

    /**
     * Registered recursively, so fragments nested inside other fragments are reported too.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            if (f instanceof ZmOpenWhiteboardTipDialog) {
                // Destroying the tip dialog closes the activity unless a dashboard, tip dialog or
                // option sheet fragment is still visible.
                List fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {

                    for (Object tmp : fragments) {
                        Fragment fragment = (Fragment) tmp;
                        if (fragment instanceof ZMWbDashboardFragment
                                || fragment instanceof ZmOpenWhiteboardTipDialog
                                || fragment instanceof ZmOpenWbTypeActionSheet) {
                            if (fragment.isVisible()) {
                                return;
                            }
                        }
                    }
                }
                finish();
            }
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                          Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            // The dashboard's close button is rewired to finish this activity as soon as the
            // fragment's view exists.
            if (f instanceof ZMWbDashboardFragment) {
                View view = f.getView().findViewById(R.id.btnClose);
                if (view != null) {
                    view.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            } else if (f instanceof ZmOpenWbTypeActionSheet) {
                handleWBOptionSheet((ZmOpenWbTypeActionSheet) f);
            }

        }
    };

    /**
     * Outside touches no longer dismiss the sheet, and its cancel button is rewired to finish the
     * whole activity.
     */
    private void handleWBOptionSheet(ZmOpenWbTypeActionSheet zmOpenWbTypeActionSheet) {

        Dialog dialog = zmOpenWbTypeActionSheet.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View view = zmOpenWbTypeActionSheet.getView();
        if (view != null) {
            View view1 = view.findViewById(R.id.btnCancel);
            if (view1 != null) {
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    private SDKShareUIEventHandler.ISDKShareUIEventListener mShareUIListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnNewShareSourceViewable(long userId) {
            // With no share user id given, any newly viewable share source ends this screen.
            if (-1L == shareUserID) {
                finish();
            }
        }
    };

    private InMeetingWhiteboardControllerImpl inMeetingWhiteboardController = null;
    /**
     * Statuses reported by the controller while this activity lives; onDestroy forwards them back
     * to the controller in arrival order.
     */
    private final ArrayList<SDKWhiteboardStatus> sdkWhiteboardStatusArrayList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService !=null){
            inMeetingWhiteboardController = (InMeetingWhiteboardControllerImpl) inMeetingService.getInMeetingWhiteboardController();
        }
        // Without a controller nothing is registered, so the activity finishes before setting its
        // layout.
        if (null == inMeetingWhiteboardController) {
            LogHelper.error(TAG, "onCreate fail for null inMeetingWhiteboardController");
            finish();
            return;
        }
        SDKShareUIEventHandler.getInstance().addListener(mShareUIListener);
        setContentView(R.layout.zm_sdk_whiteboard);
        ConfViewModelProvider.getInstance().addEventHandler(this.getClass().getName(), this);
        inMeetingWhiteboardController.attachActivity(this);
        ZMWbDashboardFragment.dismissFragment(this.getSupportFragmentManager());
        MeetingWebWbUtils.showDashboard(this);
        shareUserID = getIntent().getLongExtra(EXTRA_USERID, -1L);
        this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
        SDKWhiteBoardEventUI.getInstance().addListener(wbEventlistener);
        // The controller's status callback only buffers; the statuses are passed on in onDestroy.
        inMeetingWhiteboardController.setStatusListener(new InMeetingWhiteboardControllerImpl.WhiteboardStatusListener() {
            @Override
            public void onStatusChanged(SDKWhiteboardStatus sdkWhiteboardStatus) {
                sdkWhiteboardStatusArrayList.add(sdkWhiteboardStatus);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the button wiring from onFragmentViewCreated for fragments that already have
        // views, so they are covered whether or not the callback saw their view creation.
        List fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Object obj : fragments) {
                Fragment tmp = (Fragment) obj;
                if (tmp instanceof ZMWbDashboardFragment) {

                    if (tmp.getView() != null) {
                        View view = tmp.getView().findViewById(R.id.btnClose);
                        if (view != null) {
                            view.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                        }
                    }
                } else if (tmp instanceof ZmOpenWbTypeActionSheet) {
                    handleWBOptionSheet((ZmOpenWbTypeActionSheet) tmp);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the dashboard is visible the back press is consumed and does nothing. Otherwise
        // the activity finishes without calling the superclass handler.
        List fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {

            for (Object obj : fragments) {
                Fragment tmp = (Fragment) obj;
                if (tmp instanceof ZMWbDashboardFragment) {
                    if (tmp.isVisible()) {
                        return;
                    }
                }
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDKWhiteBoardEventUI.getInstance().removeListener(wbEventlistener);
        // Clearing the static pool this instance created lets the next instance build a fresh
        // one bound to itself.
        if (webViewPoolInActivity == ownWebViewPool) {
            webViewPoolInActivity = null;
        }
        if (inMeetingWhiteboardController != null) {
            inMeetingWhiteboardController.detachActivity(this, true);
        }
        // The event handler was registered under the class name, so it is removed by the same key.
        ConfViewModelProvider.getInstance().removeEventHandler(this.getClass().getName());
        SDKShareUIEventHandler.getInstance().removeListener(mShareUIListener);
        this.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        if (inMeetingWhiteboardController != null) {
            // The buffering listener is cleared before the collected statuses are replayed to the
            // controller in the order they arrived.
            inMeetingWhiteboardController.setStatusListener((InMeetingWhiteboardControllerImpl.WhiteboardStatusListener) null);//移除回调，不監測状态改变
            for (SDKWhiteboardStatus item : sdkWhiteboardStatusArrayList) {
                inMeetingWhiteboardController.notifyWhiteboardStatus(item);
            }
        }
    }

    @Override
    public boolean onUserEvents(int event, boolean isFromPinnedUser, int userCount, List<UserEventData> userList) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(final int statusCode, final int status, final long userId,
            final int options) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(final int statusCode, final boolean isFromPinnedUser, final int count,final List<Long> users) {
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int count, boolean isFromPinnedUser, List<ChatMessageData> messageList) {
        return false;
    }

}
