/*
 * Keeps a participant action menu shown in a RecyclerView up to date while meeting events arrive.
 * A caller attaches the list with attachView, stores the menu's target with setMenuParams, and
 * registers observers with observeLiveData. Each observer either rebuilds the menu at once or
 * first checks whether the event concerns the stored target user. Rebuilding goes through
 * updateMenuData, which builds fresh items from the four stored parameters and hands them to the
 * list's adapter. The list is held weakly, so events after detachView or after the list is
 * collected change nothing, and stopListening asks liveDataImpl to remove its observers.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessagesReceivedEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.model.ParticipantActionItem;

public class PlistActionRecyclerViewHandler {

    private static final String TAG = "ZmPlistActionRecyclerViewHandler";

    /**
     * Holder that all three init methods register their observers with; stopListening calls
     * removeObservers on this same instance.
     */
    private ConfLiveDataHolder liveDataImpl = new ConfLiveDataHolder();

    /**
     * Weak so the handler does not keep the list alive; it is null until attachView is first
     * called, and updateMenuData does nothing whether it is null, cleared or collected.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Menu parameters are set by setMenuParams and zeroed by resetMenuParams; actionType and
     * targetUserId are also what incoming user ids are matched against, and all four go to
     * ZmVideoMenuFragment.buildMenuItems.
     */
    private int actionType = 0;
    private long targetUserId = 0;
    private long extraId = 0;
    private int menuFlags = 0;

    /**
     * Every observer in this class reports a null value through ErrorReporter with its own label
     * and returns without touching the menu.
     */
    private void initLiveDataObservers(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        // Any non-null result rebuilds the menu, and the integer itself is never inspected.
        observers.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer() {
            public void onValue(Integer result) {
                if (result == null) {
                    ErrorReporter.reportNullPointer("ON_IDP_VERIFY_RESULT");
                    return;
                }
                refreshMenu(PlistActionRecyclerViewHandler.this);
            }

            @Override
            public void onChanged(Object o) {
                // The raw value is cast to the type onValue expects, so each registered stream
                // must deliver values of that type or the cast throws.
                onValue((Integer)o);
            }
        });

        observers.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer() {
            public void onValue(UserUiEvent userUiEvent) {
                if (userUiEvent == null) {
                    ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                    return;
                }

                // Only events whose type is 2 are acted on, and then only when one of their user
                // ids matches the stored target, as decided in handleUserIds.
                if (userUiEvent.getType() == 2) {
                    handleUserListUpdate(PlistActionRecyclerViewHandler.this, userUiEvent.getConfInstType(), userUiEvent.getUserIds());
                }
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserUiEvent)o);
            }
        });


        observers.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer() {
            public void onValue(ChatMessagesReceivedEvent chatMessagesReceivedEvent) {
                if (chatMessagesReceivedEvent == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }

                LinkedList<ChatMessageData> msgs = chatMessagesReceivedEvent.getMessages();
                // Above 100 messages the menu is rebuilt without scanning, which bounds the work
                // per event; for example 150 messages give one rebuild, while 3 messages are
                // checked one by one.
                if (msgs.size() > 100) {
                    refreshMenu(PlistActionRecyclerViewHandler.this);
                    return;
                }

                int type = chatMessagesReceivedEvent.getConfInstType();
                // Checks the sender, then the receiver, of each message against the stored target;
                // the first match rebuilds once and ends the loop, so one batch never rebuilds
                // more than once.
                for (ChatMessageData msg : msgs) {
                    long senderId = msg.getSenderId();
                    if (ConfHelper2.isSameUser(type, senderId, actionType, targetUserId)) {
                        refreshMenu(PlistActionRecyclerViewHandler.this);
                        break;
                    }
                    long receiverId = msg.getReceiverId();
                    if (ConfHelper2.isSameUser(type, receiverId, actionType, targetUserId)) {
                        refreshMenu(PlistActionRecyclerViewHandler.this);
                        break;
                    }
                }
            }

            @Override
            public void onChanged(Object o) {
                onValue((ChatMessagesReceivedEvent)o);
            }
        });

        this.liveDataImpl.addConfLiveDataObservers(activity, lifecycleOwner, observers);
    }

    /**
     * Registers user command observers keyed by numeric id: 1 rebuilds on any event, 53, 54 and 29
     * rebuild only for the local user, and 97, 30, 43, 44, 5 and 11 rebuild only when the stored
     * target is among the affected users.
     */
    private void initCmdObservers(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(1, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                    return;
                }

                refreshMenu(PlistActionRecyclerViewHandler.this);
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(53, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }

                // Compares the event's user with the local user rather than the stored target, so
                // events about any other participant are ignored.
                if (ConfHelper2.isMyself(userEvent.getConfInstType(), userEvent.getUserId())) {
                    refreshMenu(PlistActionRecyclerViewHandler.this);
                }
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(54, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_REVOKECOHOST");
                    return;
                }

                if (ConfHelper2.isMyself(userEvent.getConfInstType(), userEvent.getUserId())) {
                    refreshMenu(PlistActionRecyclerViewHandler.this);
                }
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(29, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }

                if (ConfHelper2.isMyself(userEvent.getConfInstType(), userEvent.getUserId())) {
                    refreshMenu(PlistActionRecyclerViewHandler.this);
                }
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(97, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_IDP_IDENTITY_CHANGED");
                    return;
                }

                // Goes through handleUser, which rebuilds only when this single user matches the
                // stored target.
                handleUserUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserId());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(30, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_CC_PRIVILEGE_CHANGED");
                    return;
                }

                handleUserUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserId());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(5, new Observer() {
            public void onValue(UserListEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                    return;
                }

                // List events go through handleUserIds, which applies the 100-id cutoff before
                // matching.
                handleUserListUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserIds());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserListEvent)o);
            }
        });
        observers.put(11, new Observer() {
            public void onValue(UserListEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                    return;
                }

                handleUserListUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserIds());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserListEvent)o);
            }
        });

        observers.put(43, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                    return;
                }

                handleUserUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserId());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });

        observers.put(44, new Observer() {
            public void onValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                    return;
                }

                handleUserUpdate(PlistActionRecyclerViewHandler.this, userEvent.getConfInstType(), userEvent.getUserId());
            }

            @Override
            public void onChanged(Object o) {
                onValue((UserEvent)o);
            }
        });


        // Keys 29 and 30 here are registered through addUserCmdObservers with UserEvent values,
        // separate from the same keys in initChatPrivilegeObservers, which go through
        // addConfCmdObservers with Boolean values.
        this.liveDataImpl.addUserCmdObservers(activity, lifecycleOwner, observers);
    }

    /**
     * Registers conference command observers whose Boolean values are only null-checked; any
     * non-null value, true or false, rebuilds the menu.
     */
    private void initChatPrivilegeObservers(@NonNull FragmentActivity activity,
                                            @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(170, new Observer() {
            public void onValue(Boolean result) {
                if (result == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED");
                    return;
                }
                refreshMenu(PlistActionRecyclerViewHandler.this);
            }

            @Override
            public void onChanged(Object o) {
                onValue((Boolean) o);
            }
        });
        observers.put(29, new Observer() {
            public void onValue(Boolean result) {
                if (result == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_MEETING_CHAT_PRIVILEGE_STATUS_CHANGED");
                    return;
                }
                refreshMenu(PlistActionRecyclerViewHandler.this);
            }

            @Override
            public void onChanged(Object o) {
                onValue((Boolean) o);
            }
        });
        observers.put(30, new Observer() {
            public void onValue(Boolean result) {
                if (result == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_MEETING_PANELIST_CHAT_PRIVILEGE_STATUS_CHANGED");
                    return;
                }
                refreshMenu(PlistActionRecyclerViewHandler.this);
            }

            @Override
            public void onChanged(Object o) {
                onValue((Boolean) o);
            }
        });
        this.liveDataImpl.addConfCmdObservers(activity, lifecycleOwner, observers);
    }

    /**
     * Static forwarders let the anonymous observers reach the private handleUser, handleUserIds
     * and updateMenuData of the given instance, passing their arguments through unchanged.
     */
    public static void handleUserUpdate(PlistActionRecyclerViewHandler handler, int cmd, long userId) {
        handler.handleUser(cmd, userId);
    }

    public static void handleUserListUpdate(PlistActionRecyclerViewHandler handler, int cmd, List<Long> userIds) {
        handler.handleUserIds(cmd, userIds);
    }

    public static void refreshMenu(PlistActionRecyclerViewHandler handler) {
        handler.updateMenuData();
    }

    /**
     * Registers all three observer groups against the same activity and owner; events that arrive
     * before attachView find no list and are dropped.
     */
    public void observeLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        this.initLiveDataObservers(activity, lifecycleOwner);
        this.initCmdObservers(activity, lifecycleOwner);
        this.initChatPrivilegeObservers(activity, lifecycleOwner);
    }

    public void stopListening() {
        this.liveDataImpl.removeObservers();
    }

    /**
     * Clears the referent but keeps the WeakReference object, so later rebuilds see get() return
     * null and do nothing; the menu parameters stay as they were.
     */
    public void detachView(){
        LogHelper.log(TAG, "dettachView");
        if (this.recyclerViewRef != null) {
            this.recyclerViewRef.clear();
        }
    }

    /**
     * Stores the menu target without validating it or rebuilding, so the list shows items for the
     * new target only after the next event that triggers updateMenuData.
     */
    public void setMenuParams(int action, long userId, long reservedId, int menuFlags) {
        this.actionType = action;
        this.targetUserId = userId;
        this.extraId = reservedId;
        this.menuFlags = menuFlags;
    }

    /**
     * Zeroes all four parameters, after which events are matched against actionType 0 and user id
     * 0.
     */
    public void resetMenuParams() {
        this.actionType = 0;
        this.targetUserId = 0;
        this.extraId = 0;
        this.menuFlags = 0;
    }

    /**
     * Clears any previous reference before replacing it, so the earlier list stops receiving menu
     * updates; passing null makes later rebuilds do nothing.
     */
    public void attachView(RecyclerView recyclerView){
        if (this.recyclerViewRef != null) {
            this.recyclerViewRef.clear();
        }
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        LogHelper.log(TAG, "attachView view="+recyclerView);
    }

    private void handleUser(int cmd, long userId) {
        // ConfHelper2.isSameUser receives the event's cmd and id together with the stored
        // actionType and targetUserId, and only a match rebuilds the menu.
        if (ConfHelper2.isSameUser(cmd, userId, actionType, targetUserId)) {
            updateMenuData();
        }
    }

    private void handleUserIds(int cmd, List<Long> userIds) {
        // Lists longer than 100 ids rebuild without matching, and an empty list never rebuilds;
        // shorter lists are scanned and the first match rebuilds once, so ids [7, 9, 9] with
        // target 9 rebuild a single time at the second element.
        if (userIds.size() > 100) {
            updateMenuData();
        } else {
            for (Long userId : userIds) {
                if (ConfHelper2.isSameUser(cmd, userId, actionType, targetUserId)) {
                    updateMenuData();
                    break;
                }
            }
        }

    }

    /**
     * Rebuilds only when the list is still attached and alive and its adapter is a
     * ZmBaseMenuActionSheetAdapter; any other adapter, or none at all, leaves the list unchanged.
     */
    private void updateMenuData() {
        if (this.recyclerViewRef != null) {
            RecyclerView recyclerView = this.recyclerViewRef.get();
            if (recyclerView != null) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter instanceof ZmBaseMenuActionSheetAdapter) {
                    ArrayList<ParticipantActionItem> items = ZmVideoMenuFragment.buildMenuItems(
                            actionType, targetUserId, extraId, menuFlags);

                    // An empty result from buildMenuItems leaves the adapter's current items in
                    // place rather than clearing the menu.
                    if (items.size() != 0) {
                        ((ZmBaseMenuActionSheetAdapter) adapter).setData(items);
                    }
                }
            }
        }
    }
}
