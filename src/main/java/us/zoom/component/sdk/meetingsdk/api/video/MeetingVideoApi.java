/*
 * Declares the video operations a meeting client runs against one conference instance, and every
 * method takes that ConfInstInfo as its first argument. The calls fall into three groups:
 * instance-wide queries and setters, per-user forms that add a long userId, and renderer calls
 * keyed by a long renderInfo handle. Many setters return void, so a caller sees their effect only
 * through a later query. Queries hand back booleans, ints, longs, raw arrays, Object or
 * ConfAppProtos messages. The interface gives those values no names, so their meaning and any
 * failure cases are set by the implementing class.
 */
package us.zoom.component.sdk.meetingsdk.api.video;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.NameTagBitMapInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface MeetingVideoApi {
  int getVideoCount(ConfInstInfo instInfo);
  boolean isUserVideoOn(ConfInstInfo instInfo, long userId);
  long getActiveVideoUserId(ConfInstInfo instInfo);
  boolean isVideoStarted(ConfInstInfo instInfo);
  boolean isVideoMirrored(ConfInstInfo instInfo);
  boolean isVideoPaused(ConfInstInfo instInfo);
  boolean isHdVideoEnabled(ConfInstInfo instInfo);
  long getVideoPinnedUserId(ConfInstInfo instInfo);
  boolean isSpotlighted(ConfInstInfo instInfo);

  /**
   * The surface is declared as Object, so the caller must cast it to the concrete type the
   * implementation returns. A wrong cast fails only at run time, with ClassCastException.
   */
  Object getVideoSurface(ConfInstInfo instInfo, long userId);
  /**
   * Requires a concrete ArrayList rather than any List, so a list from another source must be
   * copied into an ArrayList before this call.
   */
  void updateNameTags(ConfInstInfo instInfo, long id, long flag, ArrayList<NameTagBitMapInfo> list,
      boolean enabled);

  void setVideoLabel(ConfInstInfo instInfo, String label, boolean visible);
  void setVideoMirror(ConfInstInfo instInfo, boolean mirror);
  /**
   * The order here is visible first, then text, while setVideoLabel takes the string first.
   * Because boolean and String differ, the compiler rejects a swapped call.
   */
  void setVideoCaption(ConfInstInfo instInfo, boolean visible, String text);
  boolean startVideo(ConfInstInfo instInfo);
  boolean setVideoQuality(ConfInstInfo instInfo, int quality);
  boolean setRenderMode(ConfInstInfo instInfo, int mode, long viewId, int layout, boolean minimized);
  /**
   * viewId is an int here but a long in setRenderMode. Passing a long id needs a narrowing cast,
   * and any value beyond int range would be cut.
   */
  boolean setVideoTitle(ConfInstInfo instInfo, int viewId, long cookie, String title);
  boolean setUserVideoQuality(ConfInstInfo instInfo, long userId, int quality);
  /**
   * This three-argument form takes a user id and a long mode. The four-argument subscribeVideo
   * further down takes a renderInfo handle first. Both ids are plain longs, so putting a render
   * handle in the userId slot still compiles.
   */
  boolean subscribeVideo(ConfInstInfo instInfo, long userId, long mode);
  /**
   * Keeps the same leading arguments as subscribeVideo and adds an int layout.
   * subscribeVideoWithLayoutOption then adds a boolean on top of that.
   */
  boolean subscribeVideoWithLayout(ConfInstInfo instInfo, long userId, long mode, int layout);
  boolean subscribeVideoWithLayoutOption(ConfInstInfo instInfo, long userId, long mode, int layout,
      boolean option);
  boolean setUserVideoLabel(ConfInstInfo instInfo, long userId, String label);
  boolean setUserVideoSubscribed(ConfInstInfo instInfo, long userId, boolean subscribe);
  /**
   * The frame is a bare byte array with no width, height or format argument. The byte layout must
   * therefore match what the implementation expects.
   */
  boolean sendVideoFrame(ConfInstInfo instInfo, long userId, byte[] frame);
  boolean setVideoLayout(ConfInstInfo instInfo, boolean mode, int id, int width, int[] layouts);
  boolean setVideoForUser(ConfInstInfo instInfo, boolean mode, long width);
  boolean setVideoRegions(ConfInstInfo instInfo, int[][] layouts, int[] id, int width);
  /**
   * Like the other void setters here, this reports no result. A failure to apply it cannot reach
   * the caller through a return value.
   */
  void setVideoEnabled(ConfInstInfo instInfo, boolean enabled);
  boolean stopVideo(ConfInstInfo instInfo);
  boolean setVideoRotation(ConfInstInfo instInfo, int rotation);
  /**
   * This two-argument form takes a user id. The three-argument unsubscribeVideo below takes a
   * renderInfo handle plus clearRender. Both handles are longs, so the types do not stop one being
   * passed for the other.
   */
  boolean unsubscribeVideo(ConfInstInfo instInfo, long userId);
  boolean setUserVideoRotation(ConfInstInfo instInfo, long userId, int rotation);
  boolean setVideoWindowLayout(ConfInstInfo instInfo, long userId, long mode, int layout);
  boolean setUserVideoTitle(ConfInstInfo instInfo, long userId, String title);
  boolean setUserVideoMute(ConfInstInfo instInfo, long userId, boolean mute);
  boolean setVideoForUserAsync(ConfInstInfo instInfo, boolean mode, long width);
  /**
   * Takes an int position and returns a long user id. The interface fixes no range, so the valid
   * indices and the result for an out-of-range index are up to the implementer.
   */
  long getVideoUserIdAt(ConfInstInfo instInfo, int index);
  /**
   * Returns void, unlike isHdVideoEnabled and isSupportHDVideo, which only read state. The outcome
   * has to be checked with a query afterwards.
   */
  void setVideoHd(ConfInstInfo instInfo, boolean hd);
  boolean canStartVideo(ConfInstInfo instInfo);
  boolean canSubscribeVideo(ConfInstInfo instInfo, long userId);
  boolean setUserVideoCaption(ConfInstInfo instInfo, long userId, String caption);
  void setVideoPreview(ConfInstInfo instInfo, boolean preview);
  boolean isVideoPreviewing(ConfInstInfo instInfo);
  boolean isUserVideoReady(ConfInstInfo instInfo, long userId);
  int getVideoDeviceCount(ConfInstInfo instInfo);
  boolean hasUserVideo(ConfInstInfo instInfo, long userId);
  boolean setVideoAutoStart(ConfInstInfo instInfo, boolean autostart);
  long getUserVideoSsrc(ConfInstInfo instInfo, long userId);
  /**
   * Blur, noise, aspect, full, border, fps and preview all follow this pattern: a void setter
   * paired with a boolean query that takes only the instance, such as isVideoBlurEnabled here.
   */
  void setVideoBlur(ConfInstInfo instInfo, boolean blur);
  boolean isVideoBlurEnabled(ConfInstInfo instInfo);
  String getVideoDeviceName(ConfInstInfo instInfo);
  void setVideoLowLight(ConfInstInfo instInfo, boolean supported);
  boolean hasUserVideoFrame(ConfInstInfo instInfo, long userId);
  void setVideoBackground(ConfInstInfo instInfo, boolean supported);
  boolean isVideoRecording(ConfInstInfo instInfo);
  /**
   * Returns a raw int array instead of a typed object. The array's length and what each slot holds
   * come from the implementation, so check for null and length before indexing.
   */
  int[] getUserVideoResolution(ConfInstInfo instInfo, long userId);
  void setVideoFlip(ConfInstInfo instInfo, boolean pause);
  boolean isVideoSupported(ConfInstInfo instInfo);
  boolean isUserVideoSupported(ConfInstInfo instInfo, long userId);
  void setVideoFps(ConfInstInfo instInfo, boolean lock);
  boolean isVideoFpsLocked(ConfInstInfo instInfo);
  boolean isUserVideoLocked(ConfInstInfo instInfo, long userId);
  boolean isVideoLoading(ConfInstInfo instInfo);
  boolean isUserVideoLoading(ConfInstInfo instInfo, long userId);
  boolean      setVideoAutoAdjust(ConfInstInfo instInfo, boolean adjust);
  void setVideoNoise(ConfInstInfo instInfo, boolean noise);
  boolean isVideoNoiseFiltered(ConfInstInfo instInfo);
  boolean isUserVideoPinned(ConfInstInfo instInfo, long userId);
  void setVideoAspect(ConfInstInfo instInfo, boolean aspect);
  boolean isVideoAspectLocked(ConfInstInfo instInfo);
  boolean isUserVideoLandscape(ConfInstInfo instInfo, long userId);
  void setVideoFull(ConfInstInfo instInfo, boolean full);
  boolean isVideoFullScreen(ConfInstInfo instInfo);
  boolean isUserVideoFullScreen(ConfInstInfo instInfo, long userId);
  void setVideoBorder(ConfInstInfo instInfo, boolean border);
  boolean isVideoBorderShown(ConfInstInfo instInfo);
  boolean isUserVideoBorderShown(ConfInstInfo instInfo, long userId);
  long getVideoLatency(ConfInstInfo instInfo, boolean unit);
  boolean isVideoMuted(ConfInstInfo instInfo);
  boolean isUserVideoMuted(ConfInstInfo instInfo, long userId);
  /**
   * The state comes back as a bare int with no named values in this interface.
   */
  int getVideoState(ConfInstInfo instInfo);
  void setVideoAudioLink(ConfInstInfo instInfo, boolean link);
  boolean isUserAudioLinked(ConfInstInfo instInfo, long userId);
  long getVideoFrameCount(ConfInstInfo instInfo);
  boolean isUserVideoPreferred(ConfInstInfo instInfo, long userId);
  String getVideoStatusText(ConfInstInfo instInfo);
  boolean isUserVideoStatusShown(ConfInstInfo instInfo, long userId);
  int getUserVideoIndex(ConfInstInfo instInfo, long userId);
  boolean isVideoSelected(ConfInstInfo instInfo);
  boolean isVideoAvailable(ConfInstInfo instInfo);
  boolean isUserVideoAvailable(ConfInstInfo instInfo, long userId);
  boolean isVideoActive(ConfInstInfo instInfo);
  boolean isUserVideoActive(ConfInstInfo instInfo, long userId);
  boolean isVideoWaiting(ConfInstInfo instInfo);
  boolean isUserVideoWaiting(ConfInstInfo instInfo, long userId);

  /**
   * Returns the device list as a ConfAppProtos message, whereas getVideoDeviceCount and
   * getVideoDeviceName answer with plain int and String.
   */
  ConfAppProtos.ZmMediaDeviceListProto getVideoDeviceList(ConfInstInfo instInfo);
  boolean isUserVideoSendable(ConfInstInfo instInfo, long userId);
  boolean isVideoReady(ConfInstInfo instInfo);
  boolean isUserVideoPlaying(ConfInstInfo instInfo, long userId);
  boolean isVideoSuspended(ConfInstInfo instInfo);
  boolean isUserVideoSuspended(ConfInstInfo instInfo, long userId);
  boolean isSupport3DAvatar(ConfInstInfo instInfo);
  boolean isSupportHDVideo(ConfInstInfo instInfo);

  /**
   * Like getUserVideoResolution, this returns a raw int array, and the long type selects what is
   * captured. Check for null and length before reading it.
   */
  int[] capturePictureInVideoPreview(ConfInstInfo instInfo, long type);
  void enableFaceAttributeMonitor(ConfInstInfo instInfo, boolean enable, String source);
  int getNumberOfCameras(ConfInstInfo instInfo);
  boolean isFacialBiometricEffectType(ConfInstInfo instInfo, int effectType);
  boolean isKeepAvatarInAllInstance(ConfInstInfo instInfo);
  boolean isKeepSEInAllInstance(ConfInstInfo instInfo);
  boolean isKeepVFInAllInstance(ConfInstInfo instInfo);
  boolean needPromptBiometricDisclaimer(ConfInstInfo instInfo);
  /**
   * Unlike the other renderer calls, which take only a long renderInfo, this one takes the handle
   * together with an int renderType.
   */
  void refreshMirrorEffectForRender(ConfInstInfo instInfo, long renderHandle, int renderType);
  void setBiometricDisclaimer(ConfInstInfo instInfo, boolean agreed);
  void setKeepAvatarInAllInstance(ConfInstInfo instInfo, boolean keep);
  void setKeepSEInAllInstance(ConfInstInfo instInfo, boolean keep);
  void setKeepVFInAllInstance(ConfInstInfo instInfo, boolean keep);
  boolean canMuteVideo(ConfInstInfo instInfo);
  boolean canUnmuteVideo(ConfInstInfo instInfo);
  boolean isVideoRunning(ConfInstInfo instInfo);
  /**
   * Takes a long renderInfo of the same kind as the renderer calls further down.
   * unsubscribeLipsyncAvatar takes the same value to undo this.
   */
  boolean subscribeLipsyncAvatar(ConfInstInfo instInfo, long renderInfo);
  boolean unsubscribeLipsyncAvatar(ConfInstInfo instInfo, long renderInfo);
  /**
   * Takes the camera as a String id, alongside a long handle and an int rotation.
   */
  boolean rotateDevice(ConfInstInfo instInfo, int rotation, long handle, String cameraId);
  /**
   * The frame count is passed separately from the two arrays, and the interface does not tie it to
   * either array's length.
   */
  boolean sendVideoEmoji(ConfInstInfo instInfo, int[][] frames, int[] ids, int count);
  boolean isVideoOrderSet(ConfInstInfo instInfo, int emojiType, int skinTone);
  /** Far-end camera control: controlling my camera is enabled in the meeting. */
  boolean isFeccEnabled(ConfInstInfo instInfo);
  /** The user is controlling a camera (far-end camera control). */
  boolean isFeccUserControlling(ConfInstInfo instInfo, long userId);
  /** The id of the user controlling the given user's camera, 0 when none. */
  long getFeccControllerId(ConfInstInfo instInfo, long userId);
  /** What the user's stream shows now: 0 avatar (no video), 2 video. */
  int getVideoType(ConfInstInfo instInfo, long userId);
  /** Video frames are arriving on the renderer. */
  boolean isVideoRendering(ConfInstInfo instInfo, long renderInfo);
  /** Shows the user's video on the renderer, asking for a stream of the given size (longest side). */
  boolean subscribeVideo(ConfInstInfo instInfo, long renderInfo, long userId, int size);
  /** Stops the video on the renderer; clearRender also wipes its last frame. */
  boolean unsubscribeVideo(ConfInstInfo instInfo, long renderInfo, boolean clearRender);
  /** Where the video is drawn inside the renderer (a CmmVideoRect), or null. */
  Object getVideoRect(ConfInstInfo instInfo, long renderInfo);
  /** The renderer draws the user's smart name tags. */
  boolean isNameTagRenderBound(ConfInstInfo instInfo, long renderInfo);
  /**
   * Takes the same long renderInfo as isNameTagRenderBound just above. Its boolean result is the
   * only success signal this call gives.
   */
  boolean bindNameTagRender(ConfInstInfo instInfo, long renderInfo);
  /** Where each smart name tag should go so that none overlaps another (suggested positions and widths). */
  List<ConfAppProtos.SmartNameTagOverlapInfo> computeOverlap(ConfInstInfo instInfo,
      List<ConfAppProtos.SmartNameTagOverlapInfo> nameTags);
}
