/*
 * Declares beauty settings for one conference instance: parameters passed as ints and floats, a
 * region given by x, y, width and height, and queries for the previously selected VF type and
 * index.
 */
package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface BeautyApi {
  int getPrevSelectedVFType(ConfInstInfo instInfo);
  boolean setBeautyParams(ConfInstInfo instInfo, int first, int second);
  boolean isBeautyEnabled(ConfInstInfo instInfo, long id);
  boolean setBeautyFilter(ConfInstInfo instInfo, long id, float filter, float value, float beauty, float face,
      int[] values);
  boolean setBeautyRegion(ConfInstInfo instInfo, long id, int x, int y, int width, int height, int[] values);
  int getPrevSelectedVFIndex(ConfInstInfo instInfo);
}
