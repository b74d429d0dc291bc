/*
 * Shows the reaction action sheet and keeps its contents in step with meeting events. After the
 * base view setup in onViewCreated, it registers observers for conference commands, conference
 * live data, UI commands, user commands and annotation status. These go through two
 * ConfLiveDataHolder instances bound to the view lifecycle owner, and a listener is added on the
 * ZoomQAUI singleton. Most observers report and drop a null payload, then call updateActionSheet,
 * refreshFeedbackStatus or refreshAllowRaiseHand. The QA listener is not tied to the view
 * lifecycle, so it is replaced on re-registration and removed in onDestroy.
 */
package com.belrozo.videobox.conference.ui.reaction;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewFullEmojiSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.conference.helper.ConfCaptionHelper;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.videomeetings.R;

/**
 * Reaction action sheet
 */
public class ZmScrollReactionActionSheet extends ZmBaseToolbarReactionSheet {
    /**
     * Fragment tag used both for the shouldShowSheet check and for showNow, so the check and the
     * added sheet refer to the same tag.
     */
    private static final String TAG = "ZmNewMoreActionSheet";

    /**
     * Holds the conference-command, live-data, UI-command and user-command observers, each
     * registered against the activity and the view lifecycle owner rather than the fragment's own
     * lifecycle.
     */
    private final ConfLiveDataHolder confObserver = new ConfLiveDataHolder();

    /**
     * Separate holder used only for the annotation-status observer; unlike confObserver it is
     * protected and not final.
     */
    protected ConfLiveDataHolder annotationObserver = new ConfLiveDataHolder();

    /**
     * A new sheet is built and shown synchronously only when ZmBaseReactionSheet.shouldShowSheet
     * allows it for TAG with no event.
     */
    public static void showSheet(FragmentManager fm) {
        if (ZmBaseReactionSheet.shouldShowSheet(fm, TAG, null)) {
            new ZmScrollReactionActionSheet().showNow(fm, TAG);
        }
    }

    /**
     * Kept so the exact same instance can later be removed from the ZoomQAUI singleton; null until
     * registerQAListener runs from onViewCreated.
     */
    private ZmAbsQAUI.IZoomQAUIListener mQAListener;

    @Override
    public void onContextAvailable(@NonNull Context context) {

    }

    /**
     * Returns false for every event, so this sheet claims none.
     */
    @Override
    public boolean canHandleEvent(@Nullable Object event) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_reaction_action_sheet;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The QA listener sits on a singleton, not on a lifecycle owner, so it has to be removed
        // here or the singleton keeps calling into a destroyed sheet.
        if (mQAListener != null) {
            ZoomQAUI.getInstance().removeListener(mQAListener);
        }
    }

    @Override
    public void onMoreEmojiClick() {
        // closeSheet runs first, then ZmNewFullEmojiSheet is shown on this fragment's manager.
        closeSheet();
        ZmNewFullEmojiSheet.show(getFragmentManager());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here rather than in onCreate because the observers use the view
        // lifecycle owner, which exists only once the view has been created.
        observeConfCommands();
        observeConfLiveData();
        observeChatMessageDeleted();
        observeHostCommands();
        observeAnnotationStatus();
        registerQAListener();
    }

    /**
     * Annotation status changes trigger a full updateActionSheet; the Boolean value is only
     * checked for null, never for true or false.
     */
    private void observeAnnotationStatus() {
        Map<ZmAnnotationLiveDataType, Observer> observeEvents = new HashMap<>();
        observeEvents.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("ANNOTATE_STATUS_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        annotationObserver.addAnnotationObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observeEvents);
    }

    private void observeConfCommands() {
        // Command observers are keyed by numeric command ids in a SparseArray. Each handler checks
        // only that its Boolean is non-null and never reads its true or false value.
        SparseArray<Observer> observeEvents = new SparseArray();
        observeEvents.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                refreshFeedbackStatus();
            }
        });
        observeEvents.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // When isLiveTranscriptionOn() returns false, the event is dropped without a
                // refresh.
                if (!ConfCaptionHelper.isLiveTranscriptionOn()) {
                    return;
                }
                updateActionSheet();
            }
        });
        observeEvents.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
            }
        });
        observeEvents.put(34, new Observer<Boolean>() {
            @Override

            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                refreshAllowRaiseHand();
            }

        });

        observeEvents.put(245, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        confObserver.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observeEvents);
    }

    private void observeConfLiveData() {
        // Polling status and chat tip payloads are only null-checked; any non-null value leads to
        // updateActionSheet.
        Map<ZmConfLiveDataType, Observer> observeEvents = new HashMap<>();
        observeEvents.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(PollingStatusData t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        observeEvents.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ConfTipsData>() {
            @Override
            public void onChanged(@Nullable ConfTipsData t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                updateActionSheet();
            }
        });
        confObserver.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observeEvents);
    }

    private void observeChatMessageDeleted() {
        Map<ZmConfUICmdType, Observer> observeEvents = new HashMap<>();
        // Unlike the other observers this one has no null check, so any value, null included,
        // refreshes the sheet.
        observeEvents.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                updateActionSheet();
            }
        });
        confObserver.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observeEvents);
    }

    private void registerQAListener() {
        // Removing any earlier listener first means a recreated view does not leave two listeners
        // on the singleton.
        if (mQAListener != null) {
            ZoomQAUI.getInstance().removeListener(mQAListener);
        }
        mQAListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                refreshFeedbackStatus();
            }

            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                refreshFeedbackStatus();
            }
        };
        ZoomQAUI.getInstance().addListener(mQAListener);
    }

    private void observeHostCommands() {
        // Keys 1, 29 and 53 refresh the whole sheet with updateActionSheet, while keys 43, 44 and
        // 48 call only refreshFeedbackStatus.
        SparseArray<Observer> observeEvents = new SparseArray();
        observeEvents.put(1, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        observeEvents.put(29, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        observeEvents.put(53, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                updateActionSheet();
            }
        });
        observeEvents.put(43, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                    return;
                }
                refreshFeedbackStatus();
            }
        });
        observeEvents.put(44, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                    return;
                }
                refreshFeedbackStatus();
            }
        });
        observeEvents.put(48, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_FEEDBACK_CHANGED");
                    return;
                }
                refreshFeedbackStatus();
            }
        });
        confObserver.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observeEvents);
    }
}
