/*
 * Phone version of the meeting's more-actions bottom sheet, shown and dismissed by tag through
 * static methods. It adds a chat entry as the first extra item and opens the meeting chat when
 * that entry is clicked. Each observe override runs the base registration first, then binds extra
 * observers to the view lifecycle. Most observers report a null value and otherwise call
 * updateIfExists. A few call refreshMenu through refreshSheet instead, which dismisses the sheet
 * once the conference, self user or default conference status is gone.
 */
package com.belrozo.videobox.conference.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseMoreActionSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;

import unnamed.BuilderUtils;
import unnamed.AppHelper;
import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

public class ZmMobileMoreActionSheet extends ZmBaseMoreActionSheet {
    /**
     * Used as the fragment tag for showing and dismissing and also as the log tag, so showSheet,
     * dismissSheet and getLogTag all refer to the same sheet.
     */
    private static final String TAG = "ZmMobileMoreActionSheet";

    public static boolean dismissSheet(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    public static void showSheet(FragmentManager fragmentManager) {
        // A new sheet is created only when the base check for this tag, given no arguments, allows
        // it. showNow then adds it synchronously.
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmMobileMoreActionSheet().showNow(fragmentManager, TAG);
        }
    }

    // Gives the observers below access to the private refreshMenu()
    public static void refreshSheet(ZmMobileMoreActionSheet zmMobileMoreActionSheet) {
        zmMobileMoreActionSheet.refreshMenu();
    }

    private void refreshMenu() {
        // The three checks below close the sheet, because the menu cannot be built without a
        // conference, a self user or a default conference status.
        if (!BuilderUtils.isInConf()) {
            dismiss();
            return;
        }
        CmmUser e = AppHelper.getMyself();
        if (e == null) {
            dismiss();
            return;
        }
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            dismiss();
            return;
        }
        Context context = getContext();
        // A missing context or menu adapter only skips this refresh and leaves the sheet open,
        // unlike the checks above.
        if (context == null || this.mMenuAdapter == null) {
            return;
        }
        // Reached only when every check passed, so updateConfActions receives a non-null context,
        // self user and status.
        updateConfActions(context, e, defaultConfStatus);
    }

    @Override
    public void endAllBreakoutRooms() {
        // The dialog is chosen by whether the new breakout room mode is on; either one is shown on
        // the parent fragment manager.
        if (ConfBoHelper.isNewBOEnabled()) {
            ZmNewBOEndAllBORoomsDialog.showDialog(getParentFragmentManager());
        } else {
            ZmNewEndAllBORoomsDialog.showDialog(getParentFragmentManager());
        }
    }

    /**
     * A phone's toolbar has no chat button: the chat is the sheet's first extra item, as on a tablet's sheet
     * (its label counts the unread messages), while chat is not turned off for the user.
     */
    @Override
    @Nullable
    public MenuActionItem createFirstExtraItem(@NonNull Context context, int color) {
        // Returning null leaves the chat item out of the sheet.
        if (!ZmMoreActionMultiInstHelper.getInstance().isChatPanelVisible()) {
            return null;
        }
        int unreadCount = ZmChatMultiInstHelper.getInstance().getUnreadCount();
        // With 0 unread messages the plain chat label is used. With 3 unread, the count 3 is
        // formatted into the unread-message string.
        String label = unreadCount == 0 ? context.getString(R.string.zm_btn_chat_109011)
                : String.format(context.getString(R.string.zm_lbl_unread_message_147675), unreadCount);
        // Action 40 is the id onActionClick checks to recognise this chat item.
        return new MenuActionItem(label, 40, color);
    }

    /** The chat item opens the meeting chat; every other item goes to the base sheet. */
    @Override
    public boolean onActionClick(Object item) {
        // Chat opens only for action 40, and only when the host activity is a ZMActivity;
        // otherwise nothing happens before the base call.
        if (item instanceof MenuActionItem && ((MenuActionItem) item).getAction() == 40
                && getActivity() instanceof ZMActivity) {
            MonitorLogger.logOpenChat();
            // The sheet's own arguments are passed on to the chat screen.
            MeetingHelper.showChat((ZMActivity) getActivity(), getArguments());
            ActionTracker.trackEvent(46, 144, 6);
        }
        // Every item, including the chat item, still reaches the base handler, and its result is
        // returned.
        return super.onActionClick(item);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void observeAnnotationLiveData() {
        super.observeAnnotationLiveData();
        // Maps each annotation live data type to its observer so that the holder can register them
        // together.
        HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer() {
            public void handleChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ANNOTATE_STATUS_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                // A null passes the cast and reaches handleChanged, where it is reported instead
                // of triggering an update. A value of another type would fail the cast.
                handleChanged((Boolean) obj);
            }
        });
        // The observers are bound to the view lifecycle owner from UiUtils, not to the fragment
        // itself.
        this.annotationLiveDataHolder.addAnnotationObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void observeConfStatusLiveData() {
        super.observeConfStatusLiveData();
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // Keys are conference command ids. Both observers here expect Boolean values and use them
        // only for the null check.
        sparseArray.put(177, new Observer() {
            public void handleChanged(@Nullable Boolean bool) {
                // A null value is reported. A non-null value triggers an update, whatever the
                // Boolean holds.
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Boolean) obj);
            }
        });
        sparseArray.put(262, new Observer() {
            public void handleChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Boolean) obj);
            }
        });
        // Command observers are registered through addConfCmdObservers, separately from the live
        // data and UI command registrations.
        this.confLiveDataHolder.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    @Override
    public void observeInterpretationLiveData() {
        super.observeInterpretationLiveData();
        // This override registers observers for polling, chat messages and the record status view.
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer() {
            public void handleChanged(@Nullable PollingStatusData info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((PollingStatusData) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer() {
            public void handleChanged(@Nullable ConfTipsData info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((ConfTipsData) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer() {
            public void handleChanged(@Nullable Boolean bool) {
                // This observer calls refreshMenu instead of updateIfExists and ignores the value.
                // A null therefore also refreshes, and the conference checks run again, which may
                // dismiss the sheet.
                ZmMobileMoreActionSheet.refreshSheet(ZmMobileMoreActionSheet.this);
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Boolean) obj);
            }
        });
        // All three observers are registered in one call with the view lifecycle owner.
        this.confLiveDataHolder.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void observeUICmdLiveData() {
        super.observeUICmdLiveData();
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer() {
            public void handleChanged(@Nullable Integer num) {
                // As with the record status observer, any value, null included, reruns refreshMenu
                // and its dismiss checks.
                ZmMobileMoreActionSheet.refreshSheet(ZmMobileMoreActionSheet.this);
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Integer) obj);
            }
        });
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer() {
            public void handleChanged(@Nullable Boolean bool) {
                // Unlike most observers here, this one does not report a null; any change, null
                // included, updates the sheet.
                ZmMobileMoreActionSheet.this.updateIfExists();
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Boolean) obj);
            }
        });
        this.confLiveDataHolder.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void observeEmptyStatus() {
        super.observeEmptyStatus();
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // User command observers are keyed by command id. Each expects a UserEvent, reports a null
        // one, and otherwise updates the sheet.
        sparseArray.put(1, new Observer() {
            public void handleChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((UserEvent) obj);
            }
        });
        sparseArray.put(29, new Observer() {
            public void handleChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((UserEvent) obj);
            }
        });
        sparseArray.put(53, new Observer() {
            public void handleChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmMobileMoreActionSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((UserEvent) obj);
            }
        });
        // These observers go through addUserCmdObservers, the holder's user-command registration.
        this.confLiveDataHolder.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    @Override
    public boolean isFeatureEnabled() {
        // Always true; no condition is checked.
        return true;
    }

    /**
     * Only delegates to the base sheet, as do the permission and view-created overrides below.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        // The sheet inflates the scrollable more-action layout.
        return R.layout.zm_scroll_more_action_sheet;
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
