/*
 * Specializes the in-meeting info bottom sheet. It sizes the dialog to the visible display and
 * copies the invite link through the conference view model. On request it swaps itself for the
 * unencrypted-connections, verify-code or mesh-badge sheet. While resumed it observes conference
 * commands, user events and conference live data, sending each to a refresh or change callback.
 * Observers enter confLiveData in onResume and leave in onPause, so each resume builds a fresh
 * set.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.monitorlog.MonitorLogger;

import java.util.HashMap;

import androidx.lifecycle.Observer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmNewInMeetingInfoBottomSheet extends ZmBaseInMeetingInfoBottomSheet {
    public static final String TAG = "ZmNewInMeetingInfoBottomSheet";
    /**
     * Owns every observer added in onResume; it is cleared in onPause.
     */
    private ConfLiveDataHolder confLiveData = new ConfLiveDataHolder();

    /**
     * Returns true once the conference view model is found and told to copy the link, passing the
     * flag through unchanged. Without a view model it reports a null pointer and returns false.
     */
    @Override
    public boolean copyInviteLink(boolean z) {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.copyInviteLinkAndShowTip(z);
            return true;
        }
        ErrorReporter.reportNullPointer("copyInviteLinkAndShowTip");
        return false;
    }

    /**
     * Opens the unencrypted-connections sheet, then dismisses this one through the static dismiss,
     * both on the activity's fragment manager. Nothing happens while the sheet is detached. The
     * target sheet's back action reopens this sheet.
     */
    @Override
    public void showUnencryptedConnections() {
        FragmentActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            ZmNewInMeetingUnencryptedConnectionsBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Same hand-off as showUnencryptedConnections, with the verify-code sheet as the target; that
     * sheet's showInfoSheet reopens this one.
     */
    @Override
    public void showVerifyCode() {
        FragmentActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            ZmNewInMeetingVerifyCodeSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Lets the anonymous dialog below read mMaxHeight through a static accessor.
     */
    public static int maxHeightOf(ZmNewInMeetingInfoBottomSheet zmNewInMeetingInfoBottomSheet) {
        return zmNewInMeetingInfoBottomSheet.mMaxHeight;
    }

    /**
     * The maximum height is the visible display height minus a tenth of the shorter screen side.
     * On a 1080 x 2400 screen with 2300 px visible, that is 2300 - 108 = 2192. In landscape the
     * width equals the shorter side, 1080 here. With no context, or when any step throws
     * (including the cast of the context to ZMActivity), it returns the base dialog and sets
     * mNeedDismissWhenShow.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LogHelper.e(TAG, "onCreateDialog, object=" + this);
        try {
            Context context = getContext();
            if (context != null) {
                int contentHeight = ConfActivityHelper.getVisibleDisplayHeight((ZMActivity) context);
                int min = Math.min(UiUtils.getScreenHeight(context), UiUtils.getScreenWidth(context));
                this.mMaxHeight = contentHeight - min / 10;
                // -1 lets the dialog fill the whole width
                int dialogWidth = UiUtils.isPortrait(context) ? -1 : min;
                return new BottomSheetDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // The window layout is applied in the dialog's own onCreate, after the
                        // base setup, and uses the height already computed in onCreateDialog.
                        Window window = getWindow();
                        if (window != null) {
                            window.setGravity(81);
                            window.setLayout(dialogWidth, ZmNewInMeetingInfoBottomSheet.maxHeightOf(ZmNewInMeetingInfoBottomSheet.this));
                        }
                    }
                };
            }
            this.mNeedDismissWhenShow = true;
            return super.onCreateDialog(bundle);
        } catch (Exception e) {
            this.mNeedDismissWhenShow = true;
            return super.onCreateDialog(bundle);
        }

    }

    /**
     * Removes the observers before the base pause; onResume registers a new set each time.
     */
    @Override
    public void onPause() {
        this.confLiveData.removeObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conference commands 167 and 294 refresh the meeting info and the invite info; each
        // listener ignores the Boolean it receives.
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(167, new Observer() {
            public void onCmd(Boolean value) {
                ZmNewInMeetingInfoBottomSheet.this.refreshMeetingInfo();
            }

            @Override
            public void onChanged(Object value) {
                onCmd((Boolean) value);
            }
        });
        sparseArray.put(294, new Observer() {
            public void onCmd(Boolean value) {
                ZmNewInMeetingInfoBottomSheet.this.refreshInviteInfo();
            }

            @Override
            public void onChanged(Object value) {
                onCmd((Boolean) value);
            }
        });
        this.confLiveData.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
        // User events 53, 54 and 1 go to the role, privilege and user-list callbacks. A null event
        // is reported and otherwise dropped.
        SparseArray<Observer> sparseArray2 = new SparseArray<>();
        sparseArray2.put(53, new Observer() {
            public void onUserEvent(UserEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                ZmNewInMeetingInfoBottomSheet.this.onUserRoleChanged();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        sparseArray2.put(54, new Observer() {
            public void onUserEvent(UserEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                ZmNewInMeetingInfoBottomSheet.this.onUserPrivilegeChanged();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        sparseArray2.put(1, new Observer() {
            public void onUserEvent(UserEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                ZmNewInMeetingInfoBottomSheet.this.onUserListChanged();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        this.confLiveData.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray2);
        // Live data types map to the unencrypted-connections, mesh-badge and verify-status
        // refreshes. The verify result is cast to Integer and the other two to Boolean.
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();

        ZmConfLiveDataType liveDataType = ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE;
        hashMap.put(liveDataType, new Observer() {
            public void onDataChanged(Boolean value) {
                ZmNewInMeetingInfoBottomSheet.this.refreshUnencryptedConnections();
            }

            @Override
            public void onChanged(Object value) {
                onDataChanged((Boolean) value);
            }
        });
        ZmConfLiveDataType liveDataType2 = ZmConfLiveDataType.ON_MESH_BADGE_CHANGE;
        hashMap.put(liveDataType2, new Observer() {
            public void onDataChanged(Boolean value) {
                ZmNewInMeetingInfoBottomSheet.this.refreshMeshBadge();
            }

            @Override
            public void onChanged(Object value) {
                onDataChanged((Boolean) value);
            }
        });
        ZmConfLiveDataType liveDataType3 = ZmConfLiveDataType.ON_IDP_VERIFY_RESULT;
        hashMap.put(liveDataType3, new Observer() {
            public void onDataChanged(Integer value) {
                ZmNewInMeetingInfoBottomSheet.this.refreshVerifyStatus();
            }

            @Override
            public void onChanged(Object value) {
                onDataChanged((Integer) value);
            }
        });
        this.confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void showMeshBadgeSheet() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            ZmNewInMeetingMeshBadgeBottomSheet.show(fragmentActivity.getSupportFragmentManager());
            dismiss(fragmentActivity.getSupportFragmentManager());
        }
    }

    /**
     * Returns the base dismiss result for the fragment under TAG, so child sheets can close this
     * sheet without holding a reference to it.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    /**
     * The monitor event is logged only when a new sheet was actually shown.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewInMeetingInfoBottomSheet().showNow(fragmentManager, TAG);
            MonitorLogger.logEvent(182, 79);
        }
    }
}
