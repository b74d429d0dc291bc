/*
 * Declares virtual background calls for one conference instance. Items come back as
 * ConfVideoBackgroundItem objects, reached by int index or by a String path, and counts and the
 * selection return as ints.
 */
package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface VirtualBackgroundApi {
  ConfVideoBackgroundItem getBackgroundItem(ConfInstInfo instInfo, int index);
  /**
   * Path and name are both String parameters in that order. Swapping them still compiles, so check
   * the order at each call.
   */
  ConfVideoBackgroundItem addBackgroundItem(ConfInstInfo instInfo, String path, String name, boolean flag);

  boolean isVirtualBackgroundEnabled(ConfInstInfo instInfo);
  boolean setVirtualBackgroundPath(ConfInstInfo instInfo, String path);
  int getBackgroundIndex(ConfInstInfo instInfo, int index);
  ConfVideoBackgroundItem getBackgroundItemByPath(ConfInstInfo instInfo, String path);
  boolean isBackgroundSupported(ConfInstInfo instInfo);
  int getBackgroundCount(ConfInstInfo instInfo);
  int getBackgroundSelected(ConfInstInfo instInfo);
}
