/*
 * Declares filter calls for one conference instance. Filters are addressed by a long index or by a
 * String keyword, and the setters report success through a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface VideoFilterApi {
  int getFilterCount(ConfInstInfo instInfo);
  boolean isFilterEnabled(ConfInstInfo instInfo, long index);
  boolean setFilterParams(ConfInstInfo instInfo, long index, int[] values, int x, int y, String keyword);
  boolean setFilterByName(ConfInstInfo instInfo, String keyword, int index);
  String getFilterName(ConfInstInfo instInfo);
  boolean isFilterApplied(ConfInstInfo instInfo, long index);
}
