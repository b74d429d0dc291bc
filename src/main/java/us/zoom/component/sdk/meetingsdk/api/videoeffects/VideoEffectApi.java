/*
 * Declares video effect controls for one conference instance: a count, per-option level and blend
 * setters, a mode query, and a lipsync avatar check. Each takes the ConfInstInfo first and returns
 * a plain int or boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface VideoEffectApi {
  int getEffectCount(ConfInstInfo instInfo);
  boolean setEffectLevel(ConfInstInfo instInfo, int option, int level);
  boolean isEffectEnabled(ConfInstInfo instInfo, long type);
  boolean setEffectParams(ConfInstInfo instInfo, long bitmap, int value, int type);
  int getEffectMode(ConfInstInfo instInfo);
  boolean setEffectBlend(ConfInstInfo instInfo, int option, int value);
  int checkSendOrStopLipsyncAvatar(ConfInstInfo instInfo);
  /** Whether a 3D avatar is applied to the user's video now. */
  boolean isAvatarApplied(ConfInstInfo instInfo);
}
