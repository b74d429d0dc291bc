package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface FaceMakeupApi {
  /**
   * index and option are both int, so swapping them compiles silently. Keep the order (index,
   * option), which 228-230 share.
   */
  ConfFaceMakeupItem getFaceMakeupItem(ConfInstInfo instInfo, int index, int option);
  boolean isFaceMakeupEnabled(ConfInstInfo instInfo);
  /**
   * Despite the name, this takes an int index rather than a boolean.
   */
  boolean setFaceMakeupEnabled(ConfInstInfo instInfo, int index);
  int getFaceMakeupCount(ConfInstInfo instInfo, int index);
  boolean setFaceMakeupLevel(ConfInstInfo instInfo, int index, int value);
  boolean setFaceMakeupType(ConfInstInfo instInfo, int type);
  boolean isFaceMakeupApplied(ConfInstInfo instInfo, int index, int option);
  ConfFaceMakeupItem getFaceMakeupColor(ConfInstInfo instInfo, int index, int option);
  boolean resetFaceMakeup(ConfInstInfo instInfo, int index, int option);
  /** Asks the engine to load the items of every face makeup type. */
  void loadFaceMakeupItems(ConfInstInfo instInfo);
  /** Whether the items of the face makeup type index are ready to use. */
  boolean isFaceMakeupEnabled(ConfInstInfo instInfo, int index);
}
