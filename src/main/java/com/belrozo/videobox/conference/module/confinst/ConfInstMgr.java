/*
 * Keeps the process-wide state for meeting instances: a registry of instance objects keyed by an
 * int type, the type now in effect, the shared status stores, and meeting-level settings such as
 * the name and the team chat group. Most lookups go through getConfInst, which prefers an instance
 * registered with putConfInst and otherwise falls back to the singleton of the matching instance
 * class. computeConfInstType derives the current type from GRMgr and the BO and PBO helpers, and
 * onConfInstTypeChanged stores it, so getCurrentConfInst and the methods built on it switch
 * instance only after that call. releaseConfResource puts the type back to 1, releases the
 * registered instances, the listeners and the status stores, and empties the registry.
 */
package com.belrozo.videobox.conference.module.confinst;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ZmFeatureManager;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmGRConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmNewBOConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmPBOConfInst;
import com.belrozo.videobox.conference.module.ConfModuleListener;
import com.belrozo.videobox.conference.module.status.AudioVideoToggleStatus;
import com.belrozo.videobox.conference.module.status.ConfShareStatus;
import com.belrozo.videobox.conference.module.status.ConfStatus;
import com.belrozo.videobox.conference.module.status.ConfStatusListener;
import com.belrozo.videobox.conference.module.status.ConfStatusStore;
import com.belrozo.videobox.conference.module.status.ShareStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfInstMgr
  implements ConfModuleListener {

  private static final String TAG = "ZmConfInstMgr";

  /**
   * Instances registered by putConfInst, keyed by instance type; getConfInst checks here before
   * falling back to singletons, and releaseConfResource empties it.
   */
  private SparseArray<ZmBaseConfInst> confInsts = new SparseArray();

  /**
   * Filled by addDeferredListener; on release these are removed from listeners and the list is
   * cleared.
   */
  private List<ConfModuleListener> deferredListeners = new ArrayList();
  private final ConfShareStatus shareStatus = new ConfShareStatus();
  private final ConfStatus confStatus = new ConfStatus();
  private final ConfStatusStore audioStatus = new ConfStatusStore();
  private final ShareStatus notifyStatus = new ShareStatus();
  private final AudioVideoToggleStatus uiStatus = new AudioVideoToggleStatus();
  private final ZmFeatureManager featureManager = new ZmFeatureManager();

  private boolean enabled = false;
  /**
   * Starts at 1 and is set back to 1 on release; only onConfInstTypeChanged moves it to another
   * value.
   */
  private int currentConfInstType = 1;
  private String confName;
  private String teamChatGroupId;
  private boolean belongToTeamChat;
  /**
   * Told to release by releaseConfResource; being a HashSet, adding the same listener twice keeps
   * one entry.
   */
  private HashSet<ConfModuleListener> listeners = new HashSet();
  /**
   * Filled once by the constructor with the five status objects above, so every release reaches
   * each of them.
   */
  private HashSet<ConfStatusListener> statusListeners = new HashSet();

  private static ConfInstMgr sInstance;

  private ConfInstMgr() {
    statusListeners.add(confStatus);
    statusListeners.add(audioStatus);
    statusListeners.add(shareStatus);
    statusListeners.add(notifyStatus);
    statusListeners.add(uiStatus);
  }

  /**
   * Lazily creates the single manager; synchronized so that concurrent first calls share one
   * object.
   */
  public synchronized static ConfInstMgr getInstance() {
    if (sInstance == null) {
      sInstance = new ConfInstMgr();
    }
    return sInstance;
  }

  /**
   * Type 0 stands for the current type. A registered instance wins; otherwise 2, 4, 5 and 8 map to
   * the singleton of their instance class, and any other value, 1 included, gets the base default
   * instance. Example: with nothing registered and current type 5, getConfInst(0) returns
   * ZmNewBOConfInst.getInstance().
   */
  public IConfInst getConfInst(int confinstType) {
    if (confinstType == 0) {
      confinstType = currentConfInstType;
    }
    ZmBaseConfInst instance = confInsts.get(confinstType);
    if (instance != null) {
      return instance;
    }
    if (confinstType == 2) {
      return ZmBoMasterConfInst.getInstance();
    }
    if (confinstType == 4) {
      return ZmGRConfInst.getInstance();
    }
    if (confinstType == 5) {
      return ZmNewBOConfInst.getInstance();
    }
    if (confinstType == 8) {
      return ZmPBOConfInst.getInstance();
    }
    return ZmDefaultConfInst.getBaseDefaultConfInst();
  }

  public IConfStatus getConfStatusOf(int confinstType) {
    IConfInst confInst = getConfInst(confinstType);
    return confInst.getConfStatusObj();
  }

  public ConfStatus getConfStatus() {
    return confStatus;
  }

  /**
   * Follows whichever instance the current type resolves to, so the result can change after
   * onConfInstTypeChanged.
   */
  public IConfContext getConfContext() {
    return getCurrentConfInst().getConfContext();
  }

  public IConfInst getCurrentConfInst() {
    return getConfInst(currentConfInstType);
  }

  /** The users of the meeting instance this user is in now. */
  public CmmUserList getUserList() {
    return getCurrentConfInst().getUserList();
  }

  public int getCurrentConfInstType() {
    return currentConfInstType;
  }

  /**
   * Checks run in priority order: GR gives 4, then new BO gives 5, then shouldUseDefaultConfInst
   * forces 1 before the PBO check can give 8, else 1. Example: being in GR and in a PBO meeting at
   * once yields 4; a PBO meeting where shouldUseDefaultConfInst is true yields 1. Type 2 is never
   * produced here.
   */
  public int computeConfInstType() {
    LogHelper.logFormat("ZmConfInstMgr",
        "getCurrentConfInstType ZmBOHelper.isInNewBOMeeting()=" + ConfBoHelper.isInNewBOMeeting(),
        new Object[0]);
    if (GRMgr.getInstance().isInGR()) {
      return 4;
    }
    if (ConfBoHelper.isInNewBOMeeting()) {
      return 5;
    }
    if (ConfHelper2.shouldUseDefaultConfInst()) {
      return 1;
    }
    if (ConfPboHelper.isInPBOMeeting()) {
      return 8;
    }
    return 1;
  }

  public IConfStatus getCurrentConfStatus() {
    IConfInst confInst = getCurrentConfInst();
    return confInst.getConfStatusObj();
  }

  /**
   * These skip the registry and the current type, going straight to ZmDefaultConfInst.
   */
  public synchronized IDefaultConfInst getDefaultConfInst() {
    return ZmDefaultConfInst.getDefaultConfInst();
  }

  public synchronized IConfInst getBaseDefaultConfInst() {
    return ZmDefaultConfInst.getBaseDefaultConfInst();
  }

  public IDefaultConfStatus getDefaultConfStatus() {
    IConfInst confInst = getBaseDefaultConfInst();
    return confInst.getConfStatusObj();
  }

  /**
   * Reads the default instance's context whatever the current type is.
   */
  public IDefaultConfContext getDefaultConfContext() {
    return ZmDefaultConfInst.getDefaultConfInst().getConfContext();
  }

  public ZmFeatureManager getFeatureManager() {
    return featureManager;
  }

  public String getConfName() {
    return confName;
  }

  public ShareStatus getNotifyStatus() {
    return notifyStatus;
  }

  public ConfShareStatus getShareStatus() {
    return shareStatus;
  }

  /**
   * Covers GR, BO, new BO and PBO; isInSpecialMeeting instead checks whether BO has started and
   * leaves GR out.
   */
  public boolean isInAnyMeeting() {
    boolean inGr = GRMgr.getInstance().isInGR();
    boolean inBo = ConfBoHelper.isInBOMeeting();
    boolean inNewBo = ConfBoHelper.isInNewBOMeeting();
    boolean inPbo = ConfPboHelper.isInPBOMeeting();
    return (inGr) || (inBo) || (inNewBo) || (inPbo);
  }

  public boolean isInSpecialMeeting() {
    boolean boStarted = ConfBoHelper.isBOStarted();
    boolean inNewBo = ConfBoHelper.isInNewBOMeeting();
    boolean inPbo = ConfPboHelper.isInPBOMeeting();
    return (boStarted) || (inNewBo) || (inPbo);
  }

  /**
   * Order: reset the type so current lookups fall back to the default, release and drop registered
   * instances, notify module listeners, release status stores, then drop deferred listeners. Null
   * entries in either set are skipped.
   */
  @Override
  public void releaseConfResource() {
    currentConfInstType = 1;
    for (int i = 0; i < confInsts.size(); i++) {
      ZmBaseConfInst instance = confInsts.valueAt(i);
      instance.releaseConfResource();
    }
    confInsts.clear();
    Iterator localIterator;
    if (!listeners.isEmpty()) {
      localIterator = listeners.iterator();
      while (localIterator.hasNext()) {
        ConfModuleListener listener = (ConfModuleListener) localIterator.next();
        if (listener != null) {
          listener.releaseConfResource();
        }
      }
    }
    if (!statusListeners.isEmpty()) {
      localIterator = statusListeners.iterator();
      while (localIterator.hasNext()) {
        ConfStatusListener listener = (ConfStatusListener) localIterator.next();
        if (listener != null) {
          listener.release();
        }
      }
    }
    listeners.removeAll(deferredListeners);
    deferredListeners.clear();
  }

  /**
   * True in GR, new BO or PBO meetings; the plain BO check is not part of it.
   */
  public boolean isInGrOrNewBo() {
    boolean inGr = GRMgr.getInstance().isInGR();
    boolean inNewBo = ConfBoHelper.isInNewBOMeeting();
    boolean inPbo = ConfPboHelper.isInPBOMeeting();
    return (inGr) || (inNewBo) || (inPbo);
  }

  /**
   * True in GR, BO or PBO meetings; new BO is not checked here.
   */
  public boolean isInGrOrUser() {
    boolean inGr = GRMgr.getInstance().isInGR();
    boolean inBo = ConfBoHelper.isInBOMeeting();
    boolean inPbo = ConfPboHelper.isInPBOMeeting();
    return (inGr) || (inBo) || (inPbo);
  }

  public boolean isInGrMeeting() {
    return GRMgr.getInstance().isInGR();
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * When the recomputed type differs from the stored one it is stored and, if ServiceBridge yields
   * a meeting service, checkResetAudioState gets the new type first and the old second. Example:
   * going from 1 to 5 calls checkResetAudioState(5, 1). An unchanged type only logs.
   */
  public void onConfInstTypeChanged() {
    int i = currentConfInstType;
    int j = computeConfInstType();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = i;
    arrayOfObject[1] = j;
    LogHelper.logFormat("ZmConfInstMgr", "onConfInstTypeChanged confinstType=%d,newConfInstType=%d", arrayOfObject);
    if (currentConfInstType != j) {
      IZmMeetingService localIZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
      currentConfInstType = j;
      if ((localIZmMeetingService != null) && (i != j)) {
        localIZmMeetingService.checkResetAudioState(j, i);
      }
    }
  }

  /**
   * Null is ignored.
   */
  public void addDeferredListener(ConfModuleListener paramZmConfModuleListener) {
    if (paramZmConfModuleListener == null) {
      return;
    }
    deferredListeners.add(paramZmConfModuleListener);
  }

  public ConfStatusStore getAudioStatus() {
    return audioStatus;
  }

  /**
   * Replaces any instance already stored under the same type; it stays until releaseConfResource.
   */
  public void putConfInst(int paramInt, ZmBaseConfInst paramZmBaseConfInst) {
    confInsts.put(paramInt, paramZmBaseConfInst);
  }

  public void addListener(ConfModuleListener paramZmConfModuleListener) {
    listeners.add(paramZmConfModuleListener);
  }

  public AudioVideoToggleStatus getUiStatus() {
    return uiStatus;
  }

  public void setConfName(String paramString) {
    confName = paramString;
  }

  public void setEnabled(boolean paramBoolean) {
    enabled = paramBoolean;
  }

  /** The team chat channel that continues this meeting's chat, null when none is known. */
  public String getTeamChatGroupId() {
    return teamChatGroupId;
  }

  public void setTeamChatGroupId(String groupId) {
    teamChatGroupId = groupId;
  }

  /** The user is a member of the team chat channel that continues this meeting's chat. */
  public boolean isBelongToTeamChat() {
    return belongToTeamChat;
  }

  public void setBelongToTeamChat(boolean belongTo) {
    belongToTeamChat = belongTo;
  }

  /** The main meeting runs in restricted mode. */
  public boolean isRestrictedMode() {
    IDefaultConfContext confContext = getDefaultConfContext();
    return confContext != null && confContext.isRestrictedMode();
  }
}
