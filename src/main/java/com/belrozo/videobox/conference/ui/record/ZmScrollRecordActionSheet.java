/*
 * Record action sheet that keeps itself current through LiveData observers instead of message
 * handlers. onViewCreated binds five groups, each tied to UiUtils.getViewLifecycleOwner: roster
 * command codes, conference live data, UI commands, user command codes and annotation status. Many
 * observers call updateActionSheet on non-null values, while the record status and talk mode
 * observers call refreshRecordItems. onDestroyView removes the observers from both holders.
 */
package com.belrozo.videobox.conference.ui.record;

import com.belrozo.videobox.conference.helper.ConfCaptionHelper;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.model.PollingStatusData;

public class ZmScrollRecordActionSheet extends ZmBaseNewRecordActionSheet {
    private static final String TAG = "ZmScrollMoreActionSheet";
    /**
     * This holder keeps the roster, conference, UI command and user command observers so they can
     * be removed together.
     */
    @NonNull
    private final ConfLiveDataHolder liveDataHandler = new ConfLiveDataHolder();
    /**
     * Annotation observers have their own holder, which onDestroyView also clears.
     */
    protected ConfLiveDataHolder annotationLiveDataHandler = new ConfLiveDataHolder();

    /**
     * Both methods use the tag ZmScrollMoreActionSheet rather than the class name, so lookups of
     * this sheet go by that string.
     */
    public static boolean isShowing(@NonNull FragmentManager fragmentManager) {
        return isSheetShown(fragmentManager, "ZmScrollMoreActionSheet");
    }

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, "ZmScrollMoreActionSheet", null)) {
            new ZmScrollRecordActionSheet().showNow(fragmentManager, "ZmScrollMoreActionSheet");
        }
    }

    /**
     * An annotation status change rebuilds the sheet. A null value is reported and ignored.
     */
    private void bindAnnotationObservers() {
        HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ANNOTATE_STATUS_CHANGED");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        this.annotationLiveDataHandler.addAnnotationObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }


    /**
     * These observers are keyed by numeric command codes. A non-null change for 95 rebuilds the
     * sheet, and 177 does so only while ConfCaptionHelper.isLiveTranscriptionOn returns true. Each
     * of the five codes reports a null value.
     */
    private void bindRosterObservers() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                }
            }
        });
        sparseArray.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        sparseArray.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else if (ConfCaptionHelper.isLiveTranscriptionOn()) {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        sparseArray.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                }
            }
        });
        sparseArray.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                }
            }
        });
        this.liveDataHandler.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    /**
     * Polling status and chat arrivals rebuild the sheet when the value is non-null. The record
     * status view signal refreshes record items on any value, null included.
     */
    private void bindConfLiveDataObservers() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(PollingStatusData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ConfTipsData>() {
            @Override
            public void onChanged(ConfTipsData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZmScrollRecordActionSheet.this.refreshRecordItems();
            }
        });
        this.liveDataHandler.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * UI command observers have no null check. Talk mode changes refresh record items, and deleted
     * chat messages rebuild the sheet.
     */
    private void bindUICommandObservers() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                ZmScrollRecordActionSheet.this.refreshRecordItems();
            }
        });
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZmScrollRecordActionSheet.this.updateActionSheet();
            }
        });
        this.liveDataHandler.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * User command codes 1, 29 and 53 rebuild the sheet on a non-null UserEvent. All six codes
     * report a null event, and 43, 44 and 48 do nothing else.
     */
    private void bindHostObservers() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(1, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        sparseArray.put(29, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        sparseArray.put(53, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmScrollRecordActionSheet.this.updateActionSheet();
                }
            }
        });
        sparseArray.put(43, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                }
            }
        });
        sparseArray.put(44, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                }
            }
        });
        sparseArray.put(48, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_FEEDBACK_CHANGED");
                }
            }
        });
        this.liveDataHandler.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }


    /**
     * Both holders are cleared before the superclass tears the view down. onViewCreated binds
     * everything again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        this.liveDataHandler.removeObservers();
        this.annotationLiveDataHandler.removeObservers();
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }


    /**
     * Binding runs after super.onViewCreated. Roster, conference, UI command and user observers go
     * into liveDataHandler, while annotation observers go into their own holder.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindRosterObservers();
        bindConfLiveDataObservers();
        bindUICommandObservers();
        bindHostObservers();
        bindAnnotationObservers();
    }
}
