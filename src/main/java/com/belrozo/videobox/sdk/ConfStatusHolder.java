package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import us.zoom.biz_wrraper.mainboard.SdkMainBoard;
import us.zoom.module.api.sdk.SdkModule;
import us.zoom.uicommon.model.MenuActionItem;

/*
 * Holds the current status of the conference.
 */
public class ConfStatusHolder {
    
    // region Fields
    private static ConfStatusHolder instance;
    
    /**
     * Plain flags with no side effects. Many getters below return false while GRMgr reports GR and
     * leave the stored value untouched.
     */
    private boolean bFlag = false;
    private boolean cFlag = false;
    private boolean dFlag = false;
    private boolean eFlag = false;
    private boolean fFlag = false;
    private boolean gFlag = false;
    private boolean hFlag = false;
    private boolean defaultAudioEnabled = true;
    /**
     * Returned as is until setAudioSourceType changes it.
     */
    private int audioSourceType = 2;
    private boolean kFlag = false;
    private boolean lFlag = false;
    private boolean pFlag = true;
    private boolean qFlag = false;
    private boolean rFlag = false;
    private boolean sFlag = false;
    private boolean tFlag = false;
    private boolean uFlag = false;
    private String customText = "";
    private boolean wFlag = false;
    private boolean xFlag = false;
    
    /**
     * Holds the action ids mapped by addHiddenMenuAction; duplicates are allowed.
     */
    private List<Integer> hiddenMenuActions = new ArrayList();
    private List<CustomMenuItem> customMenuItems = new ArrayList();
    
    /**
     * Bit set read by hasFlag8, hasFlag10, hasFlag20 and hasFlag40. Example: 0x18 makes hasFlag8
     * and hasFlag10 true, and hasFlag20 and hasFlag40 false.
     */
    private int confFlags;
    private AudioDeviceInfo outputDeviceInfo;
    private AudioDeviceInfo inputDeviceInfo;
    private boolean sdkReady;
    private boolean pendingAction = false;
    private boolean needsRefresh = false;
    
    public Activity currentActivity = null;
    /**
     * Weak, so the holder does not keep a finished activity alive.
     */
    private WeakReference<ZmConfActivity> confActivityRef;
    private List<SdkModule> moduleList;
    private VideoOrderListener videoOrderListener;
    private boolean inSpecialMode;
    /**
     * Settings of the SDK's meeting UI that the meeting screen reads by name.
     */
    private boolean participantsUIDisabled;
    private boolean disconnectAudioHidden;
    private boolean webinarRegisterHidden;

    // endregion

    // region Singleton Lifecycle
    public static ConfStatusHolder getInstance() {
        // Created lazily, once. The second null check inside the class lock stops two threads from
        // both constructing an instance.
        ConfStatusHolder localInstance = instance;
        if (localInstance == null) {
            synchronized (ConfStatusHolder.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = new ConfStatusHolder();
                    localInstance = instance;
                }
            }
        }
        return localInstance;
    }
    // endregion

    // region SDK MainBoard Helper
    private ZmSdkMainBoard getSdkMainBoard() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Null when there is no mainboard, when it is not initialized yet, or when its SDK board
        // is of another type.
        if (mainboard == null) return null;
        
        if (!mainboard.isInitialized()) return null;

        SdkMainBoard sdkMainBoard = mainboard.getSdkMainBoard();
        if (!(sdkMainBoard instanceof ZmSdkMainBoard)) return null;

        return (ZmSdkMainBoard) sdkMainBoard;
    }
    // endregion

    // region Flag Getters and Setters
    /**
     * Returns true if a refresh is needed.
     */
    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    /**
     * @return true if flag bit 4 is set.
     */
    public boolean hasFlag10() {
        return (this.confFlags & 16) != 0;
    }

    /**
     * @return true if xFlag is on and not in GR mode.
     */
    public boolean isXFlagOutsideGR() {
        // GR is checked first, so these getters report false while in GR whatever was set. The
        // stored value is kept and is reported again once GR ends.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.xFlag;
    }

    /**
     * @return true if wFlag is on and not in GR mode.
     */
    public boolean isWFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.wFlag;
    }

    /**
     * @return true if tFlag is on.
     */
    public boolean isTFlag() {
        return this.tFlag;
    }

    /**
     * @return true if uFlag is on.
     */
    public boolean isUFlag() {
        return this.uFlag;
    }

    /**
     * @return true if flag bit 3 (0x8) is set.
     */
    public boolean hasFlag8() {
        return (this.confFlags & 8) != 0;
    }

    /**
     * @return true if pendingAction is set.
     */
    public boolean isPendingAction() {
        return this.pendingAction;
    }

    /**
     * @return true if defaultAudioEnabled is on.
     */
    public boolean isDefaultAudioEnabled() {
        return this.defaultAudioEnabled;
    }

    /**
     * @return true if the special mode flag is set.
     */
    public boolean isFFlagExtra() {
        return this.inSpecialMode;
    }

    /**
     * @return true if flag bit 6 (0x40) is set.
     */
    public boolean hasFlag40() {
        return (this.confFlags & 64) != 0;
    }

    /**
     * Resets pending states.
     */
    public void resetPendingState() {
        // Clears both states together.
        this.pendingAction = false;
        this.needsRefresh = false;
    }

    /**
     * Removes hidden actions from the list and appends custom menu items.
     * @param menuItems The list of menu items.
     * @param position The position set on each added item.
     */
    public ArrayList<MenuActionItem> appendCustomMenuItems(ArrayList<MenuActionItem> menuItems, int position) {
        // A null or empty list is returned as is, and custom items are not added to it either.
        if (menuItems != null && !menuItems.isEmpty()) {
            if (!this.hiddenMenuActions.isEmpty()) {
                // Iterates over a copy, because removing from the list being iterated would throw
                // ConcurrentModificationException. Each pass removes one equal element, and
                // duplicates appear in the copy too, so every hidden entry is removed.
                ArrayList<MenuActionItem> itemsToRemove = new ArrayList<>(menuItems);
                for (MenuActionItem item : itemsToRemove) {
                    if (this.hiddenMenuActions.contains(Integer.valueOf(item.getAction()))) {
                        menuItems.remove(item);
                    }
                }
            }
            // Custom items are appended after the remaining items, in insertion order. Passing the
            // same list twice appends them again.
            if (!this.customMenuItems.isEmpty()) {
                for (CustomMenuItem simpleItem : this.customMenuItems) {
                    MenuActionItem newItem = new MenuActionItem(simpleItem.getTitle(), 62233, true, simpleItem.getIconResId(), simpleItem);
                    newItem.setTextColor(position);
                    menuItems.add(newItem);
                }
            }
        }
        return menuItems;
    }

    /**
     * Clears all hidden menu actions.
     */
    public void clearHiddenMenuActions() {
        this.hiddenMenuActions.clear();
    }

    /**
     * Sets the c flag.
     * @param flag The new value.
     */
    public void setCFlag(boolean flag) {
        this.cFlag = flag;
    }

    /**
     * Sets the g flag.
     * @param flag The new value.
     */
    public void setGFlag(boolean flag) {
        this.gFlag = flag;
    }

    /**
     * @return The current meeting flags.
     */
    public int getMeetingFlags() {
        return this.confFlags;
    }

    /**
     * @return The ZmConfActivity instance.
     */
    public ZmConfActivity getConfActivity() {
        // Null if never set, if set with null, or if the activity has been collected.
        if (this.confActivityRef == null) {
            return null;
        }
        return this.confActivityRef.get();
    }

    /**
     * Sets the l flag.
     * @param flag The new value.
     */
    public void setLFlag(boolean flag) {
        this.lFlag = flag;
    }

    /**
     * Sets the k flag.
     * @param flag The new value.
     */
    public void setKFlag(boolean flag) {
        this.kFlag = flag;
    }

    /**
     * Sets the f flag.
     * @param flag The new value.
     */
    public void setFFlag(boolean flag) {
        this.fFlag = flag;
    }

    /**
     * Sets the d flag.
     * @param flag The new value.
     */
    public void setDFlag(boolean flag) {
        this.dFlag = flag;
    }

    /**
     * @return true if cFlag is on and not in GR mode.
     */
    public boolean isCFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.cFlag;
    }

    /**
     * @return gFlag, or false when the SDK conf app is created and in GR mode.
     */
    public boolean isGFlagInSdkBoard() {
        if (this.gFlag) {
            ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
            // The board is looked up only when gFlag is set. The result is false only when the SDK
            // conf app is created and GR is active together.
            if (sdkMainBoard != null && sdkMainBoard.isSDKConfAppCreated() && GRMgr.getInstance().isInGR()) {
                return false;
            }
        }
        return this.gFlag;
    }

    /**
     * @return true if pFlag is on.
     */
    public boolean isPFlag() {
        return this.pFlag;
    }

    /**
     * Sets the w flag.
     * @param flag The new value.
     */
    public void setWFlag(boolean flag) {
        this.wFlag = flag;
    }

    /**
     * @return true if eFlag is on and not in GR mode.
     */
    public boolean isEFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.eFlag;
    }

    /**
     * @return true if lFlag is on and not in GR mode.
     */
    public boolean isLFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.lFlag;
    }

    /**
     * @return true if kFlag is on and not in GR mode.
     */
    public boolean isKFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.kFlag;
    }

    /**
     * @return true if bFlag is on and not in GR mode.
     */
    public boolean isBFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.bFlag;
    }

    /**
     * @return true if fFlag is on.
     */
    public boolean isFFlag() {
        return this.fFlag;
    }

    /**
     * @return true if dFlag is on and not in GR mode.
     */
    public boolean isDFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.dFlag;
    }

    /**
     * @return true if qFlag is on.
     */
    public boolean isQFlag() {
        return this.qFlag;
    }

    /**
     * @return true if sFlag is on and not in GR mode.
     */
    public boolean isSFlagOutsideGR() {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        return this.sFlag;
    }

    /**
     * @return true if SDK is in a ready state.
     */
    public boolean isSdkReady() {
        return this.sdkReady;
    }

    /**
     * @return true if flag bit 5 (0x20) is set.
     */
    public boolean hasFlag20() {
        return (this.confFlags & 32) != 0;
    }

    /**
     * Sets the audio source type.
     * @param audioSourceType The new type.
     */
    public void setAudioSourceType(int audioSourceType) {
        this.audioSourceType = audioSourceType;
    }

    /**
     * @return The list of modules.
     */
    public List<SdkModule> getModuleList() {
        // Returns the held list itself, which is null until setModuleList is called.
        return this.moduleList;
    }

    /**
     * Sets the r flag.
     * @param flag The new value.
     */
    public void setRFlag(boolean flag) {
        this.rFlag = flag;
    }

    /**
     * @return The output device info.
     */
    public AudioDeviceInfo getOutputDeviceInfo() {
        return this.outputDeviceInfo;
    }

    /**
     * @return The input device info.
     */
    public AudioDeviceInfo getInputDeviceInfo() {
        return this.inputDeviceInfo;
    }

    /**
     * @return The audio source type.
     */
    public int getAudioSourceType() {
        return this.audioSourceType;
    }

    /**
     * @return true if hFlag is on.
     */
    public boolean isHFlag() {
        return this.hFlag;
    }

    /**
     * Sets the s flag.
     * @param flag The new value.
     */
    public void setSFlag(boolean flag) {
        this.sFlag = flag;
    }

    /**
     * @return true if rFlag is on.
     */
    public boolean isRFlag() {
        return this.rFlag;
    }

    /**
     * Sets the u flag.
     * @param flag The new value.
     */
    public void setUFlag(boolean flag) {
        this.uFlag = flag;
    }

    /**
     * Sets the specialized mode flag.
     * This is also used for isFFlagExtra check.
     * @param flag The new value.
     */
    public void setFFlagExtra(boolean flag) {
        // Only changes inSpecialMode; fFlag and isFFlag are separate.
        this.inSpecialMode = flag;
    }

    /**
     * @return The custom meeting title.
     */
    public String getCustomMeetingTitle() {
        return this.customText;
    }

    /**
     * Sets the module list.
     * @param moduleList The list of modules.
     */
    public void setModuleList(List<SdkModule> moduleList) {
        this.moduleList = moduleList;
    }

    /**
     * Sets the conference flags.
     * @param flags The new flags.
     */
    public void setMeetingFlags(int flags) {
        this.confFlags = flags;
    }

    /**
     * Sets the input device info.
     * @param deviceInfo The device info.
     */
    public void setInputDeviceInfo(AudioDeviceInfo deviceInfo) {
        this.inputDeviceInfo = deviceInfo;
    }

    /**
     * Sets the output device info.
     * @param deviceInfo The device info.
     */
    public void setOutputDeviceInfo(AudioDeviceInfo deviceInfo) {
        this.outputDeviceInfo = deviceInfo;
    }

    /**
     * Sets the SDK ready state.
     * @param isReady The new ready state.
     */
    public void setCSdkReady(boolean isReady) {
        this.sdkReady = isReady;
    }

    /**
     * @return true if the app turned the participants screen off.
     */
    public boolean isParticipantsUIDisabled() {
        return this.participantsUIDisabled;
    }

    public void setParticipantsUIDisabled(boolean disabled) {
        this.participantsUIDisabled = disabled;
    }

    /**
     * @return true if the app hid the more menu's disconnect audio item.
     */
    public boolean isDisconnectAudioHidden() {
        return this.disconnectAudioHidden;
    }

    public void setDisconnectAudioHidden(boolean hidden) {
        this.disconnectAudioHidden = hidden;
    }

    /**
     * @return true if the app hid the webinar registration dialogs.
     */
    public boolean isWebinarRegisterHidden() {
        return this.webinarRegisterHidden;
    }

    public void setWebinarRegisterHidden(boolean hidden) {
        this.webinarRegisterHidden = hidden;
    }

    /**
     * Takes the engine bridge's state when a conference starts: the SDK is ready while the bridge
     * is up.
     */
    public void setBridgeState(boolean bridgeUp) {
        setCSdkReady(bridgeUp);
    }

    /**
     * Sets the eFlag.
     * @param flag The new value.
     */
    public void setEFlag(boolean flag) {
        this.eFlag = flag;
    }

    /**
     * Sets the q flag.
     * @param flag The new value.
     */
    public void setQFlag(boolean flag) {
        this.qFlag = flag;
    }

    /**
     * Sets the tFlag.
     * @param flag The new value.
     */
    public void setTFlag(boolean flag) {
        this.tFlag = flag;
    }

    /**
     * Sets the xFlag.
     * @param flag The new value.
     */
    public void setXFlag(boolean flag) {
        this.xFlag = flag;
    }

    /**
     * Sets the pFlag.
     * @param flag The new value.
     */
    public void setPFlag(boolean flag) {
        this.pFlag = flag;
    }

    /**
     * Sets the bFlag.
     * @param flag The new value.
     */
    public void setBFlag(boolean flag) {
        this.bFlag = flag;
    }

    /**
     * Sets the needsRefresh state.
     * @param refresh The new state.
     */
    public void setNeedsRefresh(boolean refresh) {
        this.needsRefresh = refresh;
    }

    /**
     * Sets the default audio enabled state.
     * @param enabled The new state.
     */
    public void setDefaultAudioEnabled(boolean enabled) {
        this.defaultAudioEnabled = enabled;
    }

    /**
     * Sets the pending action state.
     * @param pending The new state.
     */
    public void setPendingAction(boolean pending) {
        this.pendingAction = pending;
    }

    /**
     * Sets the video order listener.
     * @param listener The listener to set.
     */
    public void setVideoOrderListener(VideoOrderListener listener) {
        this.videoOrderListener = listener;
    }

    /**
     * Interface for video order listening.
     */
    public interface VideoOrderListener {
        void onLocalVideoOrderUpdated(List<Long> videoOrder);
    }

    /**
     * Notifies the video order listener with the current user list.
     * @param userList The list of users.
     */
    public void notifyVideoOrder(List<CmmUser> userList) {
        // Nothing is sent for a null list or when no listener is set. An empty list sends an empty
        // order, and node ids keep the list order.
        if (userList != null && this.videoOrderListener != null) {
            ArrayList<Long> videoOrder = new ArrayList<>();
            for (CmmUser user : userList) {
                videoOrder.add(Long.valueOf(user.getNodeId()));
            }
            this.videoOrderListener.onLocalVideoOrderUpdated(videoOrder);
        }
    }

    /**
     * Sets the hFlag.
     * @param flag The new value.
     */
    public void setHFlag(boolean flag) {
        this.hFlag = flag;
    }

    /**
     * Sets the custom text.
     * @param text The new text.
     */
    public void setCustomText(String text) {
        // Null is stored as an empty string, so getCustomMeetingTitle never returns null.
        if (text == null) {
            text = "";
        }
        this.customText = text;
    }

    /**
     * Sets the ZmConfActivity instance. (Weak reference)
     * @param activity The activity instance.
     */
    public void setConfActivity(ZmConfActivity activity) {
        // Replaces any previous reference. Passing null makes getConfActivity return null.
        this.confActivityRef = new WeakReference<>(activity);
    }

    /**
     * Adds an action to the hidden menu items list.
     * @param action The action ID.
     */
    public void addHiddenMenuAction(int action) {
        // Maps inputs 0 to 6 to stored action ids; for example, 3 stores 5. Other inputs are
        // ignored, and repeated calls add duplicates.
        switch (action) {
            case 0:
                this.hiddenMenuActions.add(4);
                break;
            case 1:
                this.hiddenMenuActions.add(6);
                break;
            case 2:
                this.hiddenMenuActions.add(7);
                break;
            case 3:
                this.hiddenMenuActions.add(5);
                break;
            case 4:
                this.hiddenMenuActions.add(8);
                break;
            case 5:
                this.hiddenMenuActions.add(9);
                break;
            case 6:
                this.hiddenMenuActions.add(10);
                break;
        }
    }

    /**
     * Adds a custom menu item.
     * @param item The menu item.
     */
    public void addCustomMenuItem(CustomMenuItem item) {
        // Null items and items equal to one already held are ignored. Items keep insertion order.
        if (item != null && !this.customMenuItems.contains(item)) {
            this.customMenuItems.add(item);
        }
    }

    /**
     * Clears all custom menu items.
     */
    public void clearCustomMenuItems() {
        this.customMenuItems.clear();
    }
    // endregion

    /** The meeting's More sheet shows the host app's custom menu entry: the app added custom menu items. */
    public boolean isCustomMenuVisible() {
        return !this.customMenuItems.isEmpty();
    }

    /** The title of the More sheet's custom menu entry: the first custom menu item's. */
    public String getCustomMenuTitle(Context context) {
        return this.customMenuItems.isEmpty() ? "" : this.customMenuItems.get(0).getTitle();
    }

    /** The More sheet's custom menu entry was clicked: the first custom menu item's action runs. */
    public void onCustomMenuClick(Context context) {
        if (context == null || this.customMenuItems.isEmpty()) {
            return;
        }
        CustomMenuItem item = this.customMenuItems.get(0);
        if (item.getAction() != null) {
            item.getAction().onClick(context, item);
        }
    }
}
