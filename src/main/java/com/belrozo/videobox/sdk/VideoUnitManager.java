/*
 * Keeps, for each integer slot, the render units that draw video in it: a capture unit, a preview
 * unit for the local camera, an active unit, a share unit and a map of per-user video units. Only
 * createCaptureUnit adds a slot to the map, so the other create methods and createShareUnit expect
 * the slot to be there already. Create methods turn a caller's percentage-or-pixel layout into a
 * RenderRect with computeRenderRect, apply the render info's styling and bind the unit to a user.
 * Update methods repeat that layout and styling, and release methods stop, unbind, clear and
 * destroy units. Conference state comes from ConfInstMgr and VideoStatusMgr, and setVideoEnabled
 * moves the highlight between slots when auto highlight is on.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.helper.CameraIdHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.AppHelper;

import us.zoom.common.render.units.RenderRect;
import us.zoom.common.render.units.UnitInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.SDKVideoUnit;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;

/**
 * A single shared instance, reached through getInstance because the constructor is private.
 */
public class VideoUnitManager {

  /**
   * Holds every unit of one slot together with two per-slot flags that setVideoEnabled reads and
   * writes.
   */
  class UserSlot {
    SDKVideoUnit captureUnit;
    SDKVideoUnit previewUnit;
    SDKVideoUnit activeUnit;
    ShareBorderUnit shareUnit;
    /**
     * Keyed by user id; createVideoUnit refuses a second unit for a user already present, so each
     * user has at most one unit per slot.
     */
    Map<Long, SDKVideoUnit> videoUnits;
    /**
     * Starts true and is changed only by setVideoEnabled.
     */
    boolean enabled;
    /**
     * True while one of this slot's units holds the highlight; the release, clear and remove
     * methods reset it when they destroy a highlighted unit.
     */
    boolean highlighted;

    public UserSlot() {
      enabled = true;
      highlighted = false;
      videoUnits = new HashMap<>();
    }
  }

  private static final String TAG = "g0";

  private static VideoUnitManager instance;

  /**
   * Maps slot index to that slot's units; entries are added only by createCaptureUnit and removed
   * only by removeUser.
   */
  private Map<Integer, UserSlot> userSlots;

  private VideoUnitManager() {
    userSlots = new HashMap<Integer, UserSlot>();
    // Runs once per instance, and because of getInstance that means once for the process.
    SDKVideoUnit.initialize();
  }

  /**
   * A slot index with no entry counts as having no unit, here and in the other has-methods.
   */
  private boolean hasActiveUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.activeUnit != null : false;
  }

  private boolean hasAnyUnit(int slotIndex) {
    // True if the slot holds any unit other than the capture unit, which this check leaves out.
    boolean hasAny = hasPreviewUnit(slotIndex) || hasActiveUnit(slotIndex) || hasVideoUnits(slotIndex) || hasShareUnit(slotIndex);
    return hasAny;
  }

  private boolean hasVideoUnit(int slotIndex, long userId) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.videoUnits.containsKey(userId) : false;
  }

  private boolean hasVideoUnits(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.videoUnits.size() > 0 : false;
  }

  private boolean hasPreviewUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.previewUnit != null : false;
  }

  private boolean hasShareUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.shareUnit != null : false;
  }

  public boolean hasCaptureUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    return us != null ? us.captureUnit != null : false;
  }

  /**
   * Does nothing for a slot index with no entry.
   */
  public void setVideoEnabled(int slotIndex, boolean enabled) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      us.enabled = enabled;
      if (us.activeUnit != null) {
        // Each unit re-reads its state after the flag changes; when disabling, the highlight is
        // also dropped from every unit in the slot.
        us.activeUnit.refreshState();
        if (!enabled) {
          us.activeUnit.setHighlighted(false);
        }
      }
      UserSlot toUnhighlightUserSlot = null;
      SDKVideoUnit toHightLightUnit = null;
      SDKVideoUnit highlightedUnit = null;
      SDKVideoUnit firstUnit = null;
      // Picks highlight candidates among the video units: highlightedUnit ends as the last unit
      // met with video on, firstUnit as the first met with video off; HashMap order decides which
      // ones these are.
      for (Entry<Long, SDKVideoUnit> entry : us.videoUnits.entrySet()) {
        SDKVideoUnit unit = entry.getValue();
        if (unit != null) {
          unit.refreshState();
          if (!enabled) {
            unit.setHighlighted(false);
          }
          if (unit.isVideoOn()) {
            highlightedUnit = unit;
          } else {
            if(firstUnit == null) {
              firstUnit = unit;
            }
          }
        }
      }

      if (!enabled) {
        us.highlighted = false;
      }

      // Without auto highlight only the refresh and unhighlight above take effect.
      if (ZoomMeetingSDKMeetingHelper.getInstance().isAutoHighlightEnabled()) {

        // look for the highlighted unit
        Iterator<UserSlot> iterator = userSlots.values().iterator();
        boolean alreadyHighlighted = false;
        int maxHeight = 0;
        while (iterator.hasNext()) {
          UserSlot userSlot = iterator.next();
          if (userSlot.highlighted) {
            alreadyHighlighted = true;
            toUnhighlightUserSlot = userSlot;
            if (userSlot.activeUnit != null) {
              // maxHeight starts at that slot's active unit height, and a highlighted video unit
              // taller than it replaces it; if neither exists maxHeight stays 0, so any candidate
              // taller than 0 wins.
              maxHeight = userSlot.activeUnit.getHeight();
              toHightLightUnit = userSlot.activeUnit;
            }
            if (userSlot.videoUnits != null) {
              for (SDKVideoUnit unit : userSlot.videoUnits.values()) {
                if (unit.isHighlighted() && unit.getHeight() > maxHeight) {
                  maxHeight = unit.getHeight();
                  toHightLightUnit = unit;
                  break;
                }
              }
            }
            break;
          }
        }

        // Only an enabled slot without the highlight tries to take it; the candidate order is the
        // active unit, then a video-on unit, then the first video-off unit.
        if (enabled && !us.highlighted) {
          SDKVideoUnit unit = us.activeUnit;
          // Another slot holds the highlight: the candidate takes it only when strictly taller.
          // For example, if the holder's height is 300, a candidate of 480 takes over and clears
          // the holder's flag and unit, while a candidate of 300 or 200 changes nothing.
          if (alreadyHighlighted) { // highlight when height is larger
            if (unit != null) {
              if (unit.getHeight() > maxHeight) {
                us.activeUnit.setHighlighted(true);
                us.highlighted = true;
                if (toUnhighlightUserSlot != null) {
                  toUnhighlightUserSlot.highlighted = false;
                }
                if (toHightLightUnit != null) {
                  toHightLightUnit.setHighlighted(false);
                }
              }
            } else if (highlightedUnit != null) {
              if (highlightedUnit.getHeight() > maxHeight) {
                highlightedUnit.setHighlighted(true);
                us.highlighted = true;
                if (toUnhighlightUserSlot != null) {
                  toUnhighlightUserSlot.highlighted = false;
                }
                if (toHightLightUnit != null) {
                  toHightLightUnit.setHighlighted(false);
                }
              }
            } else if(firstUnit != null) {
              if (firstUnit.getHeight() > maxHeight) {
                firstUnit.setHighlighted(true);
                us.highlighted = true;
                if (toUnhighlightUserSlot != null) {
                  toUnhighlightUserSlot.highlighted = false;
                }
                if (toHightLightUnit != null) {
                  toHightLightUnit.setHighlighted(false);
                }
              }
            }
          } else {
            // No slot holds the highlight, so the first candidate found takes it without any
            // height check.
            if (unit != null) {
              us.activeUnit.setHighlighted(true);
              us.highlighted = true;
            } else if (highlightedUnit != null) {
              highlightedUnit.setHighlighted(true);
              us.highlighted = true;
            } else if(firstUnit != null) {
              firstUnit.setHighlighted(true);
              us.highlighted = true;
            }
          }
        }
      }
    }
  }

  /**
   * Turns mirroring off on the unit showing the local user in each slot; the break leaves at most
   * one unit per slot changed.
   */
  public void resetSelfVideo()
  {
    CmmConfStatus confStatus = ConfInstMgr.getInstance().getCurrentConfInst().getConfStatusObj();
    if (confStatus == null) {
      return;
    }
    // Does nothing when the current conference has no status object.
    for (Entry<Integer, UserSlot> entry : userSlots.entrySet()) {
      UserSlot us = entry.getValue();
      if (us != null && us.videoUnits != null) {
        for (Entry<Long, SDKVideoUnit> entryUnitId : us.videoUnits.entrySet()) {
          if (confStatus.isMyself(entryUnitId.getKey())) {
            SDKVideoUnit unit = entryUnitId.getValue();
            unit.setMirrored(false);
            break;
          }
        }
      }
    }
  }

  /**
   * Rebinds, in each slot, the first video unit whose user matches the local user's node id, by
   * setting the unit's user again to its own key.
   */
  public void refreshUserVideos() {
    IConfInst conf = ConfInstMgr.getInstance().getCurrentConfInst();
    CmmConfStatus confStatus = conf.getConfStatusObj();
    if (confStatus == null) {
      return;
    }
    CmmUser me = conf.getMyself();
    if (me == null) {
      return;
    }
    // The node id is cast to int before it is compared; the local instance type is passed for both
    // sides of the comparison.
    int myNodeId = (int)me.getNodeId();
    int localInstType = conf.getConfInstType();
    for (UserSlot us : userSlots.values()) {
      if (us != null && us.videoUnits != null) {
        for (Entry<Long, SDKVideoUnit> entryUnitId : us.videoUnits.entrySet()) {
          if (confStatus.isSameUser(localInstType, myNodeId, localInstType, entryUnitId.getKey())) {
            SDKVideoUnit unit = entryUnitId.getValue();
            unit.setUser(entryUnitId.getKey());
            break;
          }
        }
      }
    }
  }

  /**
   * Nothing happens unless the slot has a unit for userId; the render rect is still computed
   * first, and that step clamps renderInfo's percentages in place.
   */
  public void updateVideoRender(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex, long userId)
  {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return;
    }
    RenderRect info = computeRenderRect(renderInfo, width, height);

    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.videoUnits.containsKey(userId)) {
      SDKVideoUnit unit = us.videoUnits.get(userId);
      if (unit != null) {
        // Styling is applied before the new rect here, while the preview and active update methods
        // set the rect first.
        applyRenderStyle(renderInfo, unit);
        unit.updateRenderRect(width, height, info);
        SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), unit.getRenderHandle(), renderInfo.aspect_mode);
      }
    }
  }

  /**
   * The slot's active unit is reassigned first, then the given user's video unit is rebound.
   */
  public void updateUserVideo(long userId, int slotIndex)
  {
    refreshSelfVideo(slotIndex);
    refreshUserVideo(userId, slotIndex);
  }

  /**
   * Same steps as updateVideoRender, applied to the slot's preview unit.
   */
  public void updatePreviewRender(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex)
  {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return;
    }
    RenderRect info = computeRenderRect(renderInfo, width, height);

    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.previewUnit != null) {
      us.previewUnit.updateRenderRect(width, height, info);
      applyRenderStyle(renderInfo, us.previewUnit);
      SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), us.previewUnit.getRenderHandle(), renderInfo.aspect_mode);
    }
  }

  /**
   * Same steps as updatePreviewRender, applied to the slot's active unit.
   */
  public void updateActiveRender(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex)
  {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return;
    }
    RenderRect info = computeRenderRect(renderInfo, width, height);

    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.activeUnit != null) {
      us.activeUnit.updateRenderRect(width, height, info);
      applyRenderStyle(renderInfo, us.activeUnit);
      SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), us.activeUnit.getRenderHandle(), renderInfo.aspect_mode);
    }
  }

  /**
   * Destroys every video unit of the slot with the same sequence as removeVideoUnit, then empties
   * the map.
   */
  public void clearVideoUnits(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      for (Entry<Long, SDKVideoUnit> entry : us.videoUnits.entrySet()) {
        SDKVideoUnit unit = entry.getValue();
        if (unit != null) {
          unit.stopRender();
          unit.removeUser();
          unit.clearRenderer();
          unit.onDestroy();
          // The highlight is checked after onDestroy; if any destroyed unit held it, the slot
          // loses its flag.
          if (unit.isHighlighted()) {
            us.highlighted = false;
          }
        }
      }
      us.videoUnits.clear();
    }
  }

  /**
   * Each id also triggers refreshSelfVideo, so the active unit is reassigned once for every entry
   * in the list.
   */
  public void showAllVideos(int slotIndex, List<Long> list) {
    for (Long userId : list) {
      LogHelper.log(TAG, "checkShowAllVideos:" + userId, new Object[0]);
      updateUserVideo(userId, slotIndex);
    }

    UserSlot us = userSlots.get(slotIndex);
    // Re-applies the share unit's current source to it; a source of 0 is skipped.
    if (us != null && us.shareUnit != null && us.shareUnit.getSourceId() != 0) {
      us.shareUnit.setSourceId(us.shareUnit.getSourceId());
    }
  }

  /**
   * Releases all units of the slot except the capture unit; the slot stays in the map.
   */
  public void releaseUserUnits(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      releaseActiveUnit(slotIndex);
      releasePreviewUnit(slotIndex);
      clearVideoUnits(slotIndex);
      releaseShareUnit(slotIndex);
    }
  }

  /**
   * Share units are unbound and destroyed, with no stopRender or clearRenderer step, and the
   * reference is cleared so a new share unit can be created.
   */
  public void releaseShareUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.shareUnit != null) {
        us.shareUnit.removeUser();
        us.shareUnit.onDestroy();
        us.shareUnit = null;
    }
  }

  /**
   * Teardown order stops rendering, unbinds the user, clears the renderer and destroys the unit,
   * then drops the reference so createPreviewUnit can make a new one.
   */
  public void releasePreviewUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.previewUnit != null) {
      us.previewUnit.stopRender();
      us.previewUnit.removeUser();
      us.previewUnit.clearRenderer();
      us.previewUnit.onDestroy();
      us.previewUnit = null;
    }
  }

  /**
   * The highlight is read after onDestroy but before the reference is dropped, so the slot flag
   * follows the destroyed unit.
   */
  public void releaseActiveUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.activeUnit!= null) {
      us.activeUnit.stopRender();
      us.activeUnit.removeUser();
      us.activeUnit.clearRenderer();
      us.activeUnit.onDestroy();
      if (us.activeUnit.isHighlighted()) {
        us.highlighted = false;
      }
      us.activeUnit = null;
    }
  }

  /**
   * The capture unit is handed to SDKVideoSessionMgr for destruction instead of going through the
   * unit teardown sequence.
   */
  public void releaseCaptureUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      if (us.captureUnit != null) {
        SDKVideoSessionMgr.destroyCaptureUnit(us.captureUnit);
        us.captureUnit = null;
      }
    }
  }

  /**
   * Both the active unit, when it currently shows userId, and the user's own video unit get focus,
   * so two units can be focused by one call.
   */
  public void focusUnitForUser(long userId, int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      SDKVideoUnit unit = us.activeUnit;
      if (unit != null) {
        if (unit.getUser() == userId) {
          unit.focus();
        }
      }
      unit = us.videoUnits.get(userId);
      if (unit != null) {
        unit.focus();
      }
    }
  }

  /**
   * Lazy creation under the class lock, so concurrent first calls still produce one instance.
   */
  public static synchronized VideoUnitManager getInstance() {
    if (instance == null) {
      instance = new VideoUnitManager();
    }
    return instance;
  }

  /**
   * Only the capture unit is destroyed here; the slot's other units are removed from the map
   * together with the slot.
   */
  public void removeUser(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      if (us.captureUnit != null) {
        releaseCaptureUnit(slotIndex);
      }
    }
    userSlots.remove(slotIndex);
  }

  /**
   * Stops capture but keeps the unit reference, so hasCaptureUnit still reports true afterwards.
   */
  public void stopCaptureUnit(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      if (us.captureUnit != null) {
        SDKVideoSessionMgr.stopCapture(us.captureUnit);
      }
    }
  }

  /**
   * A camera switch starts: each slot's preview unit stops rendering the old camera.
   */
  public void onBeforeCameraSwitch() {
    for (UserSlot us : userSlots.values()) {
      if (us != null && us.previewUnit != null) {
        us.previewUnit.stopRender();
      }
    }
  }

  /**
   * The camera switch is done: each preview unit takes the camera now in use and renders again,
   * and the units showing the local user subscribe again to its video.
   */
  public void onAfterCameraSwitch() {
    for (UserSlot us : userSlots.values()) {
      if (us != null && us.previewUnit != null) {
        // The camera id is set before startRender, so rendering resumes from the camera now
        // selected.
        us.previewUnit.setCameraId(CameraIdHelper.getCameraId());
        us.previewUnit.startRender();
      }
    }
    updateUserVideos();
  }


  /**
   * Only units reporting themselves paused are resumed and restarted; the preview and share units
   * are not touched.
   */
  public void resumeUnits(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      SDKVideoUnit unit = us.activeUnit;
      if (unit != null) {
        if (unit.isPaused()) {
          unit.resume();
          unit.startRender();
        }
      }
      Map<Long, SDKVideoUnit> units = us.videoUnits;
      if (units != null) {
        for (Entry<Long, SDKVideoUnit> entry : units.entrySet()) {
          if (entry != null) {
            unit = entry.getValue();
            if (unit != null) {
              if (unit.isPaused()) {
                unit.resume();
                unit.startRender();
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns true as soon as any slot has its highlight flag set.
   */
  private boolean hasHighlightedUser() {
    Set<Entry<Integer, UserSlot>> entrySet = userSlots.entrySet();
    for (Entry<Integer, UserSlot> entry : entrySet) {
      UserSlot us = entry.getValue();
      if (us != null && us.highlighted) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reassigns the slot's active unit only when it exists; see assignActiveUnit for how the user is
   * chosen.
   */
  public void refreshSelfVideo(int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.activeUnit != null) {
      assignActiveUnit(us.activeUnit);
    }
  }

  /**
   * Rebinds the first video unit in the slot that the conference status treats as the same user as
   * userId, using the local instance type for both sides.
   */
  private void refreshUserVideo(long userId, int slotIndex) {
    IConfInst conf = ConfInstMgr.getInstance().getCurrentConfInst();
    CmmConfStatus confStatus = conf.getConfStatusObj();
    if (confStatus == null) {
      return;
    }
    UserSlot us = userSlots.get(slotIndex);
    int localInstType = conf.getConfInstType();
    if (us != null && us.videoUnits != null) {
      for (Entry<Long, SDKVideoUnit> entryUnitId : us.videoUnits.entrySet()) {
        if (confStatus.isSameUser(localInstType, userId, localInstType, entryUnitId.getKey())) {
          SDKVideoUnit unit = entryUnitId.getValue();
          unit.setUser(entryUnitId.getKey());
          break;
        }
      }
    }
  }

  /**
   * Calls refreshVideo on the first unit per slot that belongs to the local user;
   * onAfterCameraSwitch relies on this after the camera changes.
   */
  public void updateUserVideos() {
    CmmConfStatus confStatus = ConfInstMgr.getInstance().getCurrentConfInst().getConfStatusObj();
    if (confStatus == null) {
      return;
    }
    for (Entry<Integer, UserSlot> entry : userSlots.entrySet()) {
      UserSlot us = entry.getValue();
      if (us != null && us.videoUnits != null) {
        for (Entry<Long, SDKVideoUnit> entryUnitId : us.videoUnits.entrySet()) {
          if (confStatus.isMyself(entryUnitId.getKey())) {
            SDKVideoUnit unit = entryUnitId.getValue();
            unit.refreshVideo();
            break;
          }
        }
      }
    }

  }

  /**
   * The map entry is removed even when its stored unit is null.
   */
  public void removeVideoUnit(long userId, int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.videoUnits.containsKey(userId)) {
      SDKVideoUnit unit = us.videoUnits.get(userId);
      if (unit != null) {
        unit.stopRender();
        unit.removeUser();
        unit.clearRenderer();
        unit.onDestroy();
        if (unit.isHighlighted()) {
          us.highlighted = false;
        }
      }
      us.videoUnits.remove(userId);
    }
  }

  /**
   * Copies every style field of the render info onto the unit; the username is shown or hidden
   * with the second argument passed as false.
   */
  private void applyRenderStyle(MobileRTCVideoUnitRenderInfo renderInfo, SDKVideoUnit unit){
    unit.setUsernameCornerRadius(renderInfo.username_corner_radius);
    unit.setUsernameLeftMargin(renderInfo.username_left_margin);
    unit.setUsernameBottomMargin(renderInfo.username_bottom_margin);
    unit.setUsernameTextPaint(renderInfo.username_textpaint);
    unit.setUsernameVisible(renderInfo.is_username_visible, false);
    unit.setBorderColor(renderInfo.border_color);
    unit.setBorderWidth(renderInfo.border_width);
    unit.setCornerRadius(renderInfo.corner_radius);
    unit.setBorderVisible(renderInfo.is_border_visible);
    unit.setBackgroundColor(renderInfo.background_color);
    unit.setShowAudioOff(renderInfo.is_show_audio_off);
    unit.setGalleryModeEnabled(renderInfo.enableGalleryMode);
  }

  /**
   * Returns null once leaving the meeting is complete, which makes the calling create method
   * return false.
   */
  private SDKVideoUnit createVideoSessionUnit(RenderRect info, int left, int top, int slotIndex)
  {
    if (ConfStatusMgr.getInstance().isLeaveComplete()) {
      return null;
    }

    return ((SDKVideoUnit)SDKVideoSessionMgr.createUnit(false, left, top, info, slotIndex));
  }

  /**
   * Returns null once leaving is complete; createShareUnit then returns -1.
   */
  private ShareBorderUnit createShareSession(RenderRect info, int left, int top, int slotIndex, int index)
  {
    if (ConfStatusMgr.getInstance().isLeaveComplete()) {
      return null;
    }

    return SDKShareSessionMgr.createShareUnit(left, top, info, slotIndex, index);
  }

  /**
   * Returns false once leaving is complete or when no unit is made; otherwise stores the unit in
   * the existing slot or in a new one.
   */
  public boolean createCaptureUnit(int left, int top, int slotIndex) {
    if (ConfStatusMgr.getInstance().isLeaveComplete()) {
      return false;
    }

    // The capture unit gets a fixed 1 by 1 rect at the origin instead of a computed one.
    SDKVideoUnit unit = (SDKVideoUnit) SDKVideoSessionMgr.createUnit(true, left, top,
        new RenderRect(0, 0, 1, 1), slotIndex);
    if (unit != null) {
      UserSlot us = new UserSlot();
      if (userSlots.containsKey(slotIndex) && userSlots.get(slotIndex) != null) {
        us = userSlots.get(slotIndex);
      }
      us.captureUnit = unit;
      userSlots.put(slotIndex, us);
      return true;
    }
    return false;
  }

  /**
   * Returns false when there is no video session manager or the user already has a unit in this
   * slot; the slot must already exist, since the new unit is stored through userSlots.get.
   */
  public boolean createVideoUnit(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex, long userId) {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return false;
    }

    if (hasVideoUnit(slotIndex, userId)) {
      return false;
    }

    RenderRect info = computeRenderRect(renderInfo, width, height);

    SDKVideoUnit unit = createVideoSessionUnit(info, width, height, slotIndex);
    if (unit != null) {
      // Configured, created and bound to the user before the handle is registered with
      // addVideoUnit.
      unit.setUnitType(0);
      unit.setUnitName("Video_" + slotIndex + "_" + userId);
      applyRenderStyle(renderInfo, unit);
      SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), unit.getRenderHandle(), renderInfo.aspect_mode);
      unit.onCreate();
      unit.setUser(userId);
      userSlots.get(slotIndex).videoUnits.put(userId, unit);

      SDKVideoSessionMgr.addVideoUnit(unit.getRenderHandle());

      return true;
    }
    return false;
  }

  /**
   * Refuses when the slot already has an active unit or holds a share unit.
   */
  public boolean createActiveUnit(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex) {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return false;
    }
    if (hasActiveUnit(slotIndex) || hasShareUnit(slotIndex)) {
      return false;
    }

    RenderRect info = computeRenderRect(renderInfo, width, height);

    SDKVideoUnit unit = createVideoSessionUnit(info, width, height, slotIndex);
    if (unit != null) {
      unit.setUnitName("ActiveVideo_" + slotIndex);
      applyRenderStyle(renderInfo, unit);
      SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), unit.getRenderHandle(), renderInfo.aspect_mode);
      unit.setCornerRadius(renderInfo.corner_radius);
      unit.onCreate();
      // The user is chosen before the unit is stored in the slot.
      assignActiveUnit(unit);
      userSlots.get(slotIndex).activeUnit = unit;
      return true;
    }
    return false;
  }

  /**
   * Same preconditions as createActiveUnit, checked against the preview unit; the new unit renders
   * the camera reported by CameraIdHelper.
   */
  public boolean createPreviewUnit(MobileRTCVideoUnitRenderInfo renderInfo, int width, int height, int slotIndex) {
    VideoSessionMgr videoSessionMgr = AppHelper.getVideoSessionMgr();
    if (videoSessionMgr == null) {
      return false;
    }
    if (hasPreviewUnit(slotIndex) || hasShareUnit(slotIndex)) {
      return false;
    }

    RenderRect info = computeRenderRect(renderInfo, width, height);

    SDKVideoUnit unit = createVideoSessionUnit(info, width, height, slotIndex);
    if (unit != null) {
      unit.setUnitName("MyPreview_" + slotIndex);
      applyRenderStyle(renderInfo, unit);
      SDKVideoSessionMgr.setAspectMode(videoSessionMgr.getConfinstType(), unit.getRenderHandle(), renderInfo.aspect_mode);
      unit.onCreate();
      unit.setCameraId(CameraIdHelper.getCameraId());
      userSlots.get(slotIndex).previewUnit = unit;
      return true;
    }
    return false;
  }

  /**
   * Fixes the share index argument at 1.
   */
  public long createDefaultShareUnit(RenderRect info, int left, int top, int slotIndex, int inst) {
    return createShareUnit(info, left, top, slotIndex, inst, 1);
  }

  /**
   * Returns the new unit's id, or -1 when there is no session manager or no unit is made; a slot's
   * existing share unit is replaced without being released.
   */
  public long createShareUnit(RenderRect info, int left, int top, int slotIndex, long inst, int index) {
    if (AppHelper.getVideoSessionMgr() == null) {
      return -1;
    }

    ShareBorderUnit unit = createShareSession(info, left, top, slotIndex, index);
    if (unit != null) {
      unit.onCreate();
      unit.setSourceId(inst);
      userSlots.get(slotIndex).shareUnit = unit;
      return unit.getId();
    }
    return -1;
  }

  /**
   * Picks the user the active unit shows. With no user list the unit is set up only when local
   * video fallback is enabled; otherwise the view user, peer user or selected user is chosen as
   * below.
   */
  private void assignActiveUnit(SDKVideoUnit unit)
  {
    long view_user_id = VideoStatusMgr.getInstance().getDataModel().getViewUserId(1);

    CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
    if (userList == null) {
      if (ZoomMeetingSDKMeetingHelper.getInstance().isLocalVideoFallbackEnabled()) {
        unit.setUnitType(1);
        unit.setUser(1);
      }
      return;
    }
    // Counts clients not on hold; a count of 2 makes the peer user the one shown.
    int total = ConfInstMgr.getInstance().getCurrentConfInst().getClientWithoutOnHoldUserCount(true);

    // In manual view mode a non-zero view user is replaced by 1, and a zero view user leaves the
    // unit unchanged.
    if (ZoomMeetingSDKMeetingHelper.getInstance().isManualViewMode()) {
      if (view_user_id != 0)
        view_user_id = 1;
      else
        return;
    }
    else if (total == 2) {
      CmmUser peerUser = userList
          .getPeerUser(false, true);
      if (peerUser != null) {
        view_user_id = peerUser.getNodeId();
      }
    }

    // A view user of 0 or below, for example when not in manual view mode and there is no peer,
    // leaves the unit unchanged.
    if (view_user_id <= 0 || unit == null) {
      return;
    }

    unit.setUnitType(1);
    VideoSessionMgr videoMgr = ConfInstMgr.getInstance()
        .getCurrentConfInst().getVideoObj();
    // With two clients the peer's node id is used; otherwise a manual-mode video object supplies
    // its selected user, and in every other case the user is 1.
    if (total == 2) {
      unit.setUser(view_user_id);
    } else if (videoMgr != null && videoMgr.isManualMode()) {
      view_user_id = videoMgr.getSelectedUser();
      unit.setUser(view_user_id);
    } else {
      unit.setUser(1);
    }
  }

  /**
   * Does nothing unless the slot holds a share unit.
   */
  public void setShareRect(int left, int top, int width, int height, int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.shareUnit != null) {
      us.shareUnit.updateRect(left, top, width, height);
    }
  }

  /**
   * Passes the same two values to updateParentSize on every unit of the slot, the capture unit
   * included.
   */
  public void setShareRectForSlot(int left, int top, int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null) {
      if (us.captureUnit != null) {
        us.captureUnit.updateParentSize(left, top);
      }
      if (us.previewUnit != null) {
        us.previewUnit.updateParentSize(left, top);
      }
      if (us.activeUnit != null) {
        us.activeUnit.updateParentSize(left, top);
      }
      if (us.shareUnit != null) {
        us.shareUnit.updateParentSize(left, top);
      }

      for (Entry<Long, SDKVideoUnit> entry : us.videoUnits.entrySet()) {
        RenderUnit unit = entry.getValue();
        if (unit != null) {
          unit.updateParentSize(left, top);
        }
      }
    }
  }

  /**
   * Returns the share unit's id, or 0 when the slot has none; createShareUnit signals failure with
   * -1 instead.
   */
  public long updateShareUnit(RenderRect shareRenderInfo, int left, int top, int slotIndex) {
    UserSlot us = userSlots.get(slotIndex);
    if (us != null && us.shareUnit != null) {
      ShareBorderUnit unit = us.shareUnit;
      unit.updateUnitInfo(new UnitInfo(shareRenderInfo.getLeft(), shareRenderInfo.getTop(), shareRenderInfo.getWidth(), shareRenderInfo.getHeight()), left, top);
      return us.shareUnit.getId();
    }
    return 0;
  }

  /**
   * Clamps each percentage to the range 0 to 100 and writes the clamped value back into
   * renderInfo, so the caller's object changes.
   */
  private RenderRect computeRenderRect(MobileRTCRenderInfo renderInfo, int width, int height) {
    int x = 0, y = 0, w = 0, h = 0, left = 0, top = 0;
    if (renderInfo.xPercent < 0) {
      renderInfo.xPercent = 0;
    } else if (renderInfo.xPercent > 100) {
      renderInfo.xPercent = 100;
    }
    x = renderInfo.xPercent;

    if (renderInfo.yPercent < 0) {
      renderInfo.yPercent = 0;
    } else if (renderInfo.yPercent > 100) {
      renderInfo.yPercent = 100;
    }
    y = renderInfo.yPercent;

    if (renderInfo.widthPercent < 0) {
      renderInfo.widthPercent = 0;
    } else if (renderInfo.widthPercent > 100) {
      renderInfo.widthPercent = 100;
    }
    w = renderInfo.widthPercent;

    if (renderInfo.heightPercent < 0) {
      renderInfo.heightPercent = 0;
    } else if (renderInfo.heightPercent > 100) {
      renderInfo.heightPercent = 100;
    }
    h = renderInfo.heightPercent;

    // Integer math truncates. For example, width 1080, height 1920 and percents 10, 20, 50, 25
    // give left 108, top 384, w 540 and h 480.
    left = x * width / 100;
    top = y * height / 100;
    w = w * width / 100;
    h = h * height / 100;

    // explicit sizes and margins override the percentage-based values
    if (renderInfo.width != 0) {
      w = renderInfo.width;
    }

    if (renderInfo.height != 0) {
      h = renderInfo.height;
    }

    if (renderInfo.leftMargin != 0) {
      left = renderInfo.leftMargin;
    }

    if (renderInfo.topMargin != 0) {
      top = renderInfo.topMargin;
    }

    return new RenderRect(left, top, w, h);
  }

}
