package us.zoom.apm.apis;

import unnamed.EnumEntries;
import unnamed.EnumEntriesHelper;

public enum IssueType {
  FPS_JANK,
  TRACE_SLOW,
  ANR;

  /**
   * Built once from values(), so getEntries() hands back the same shared list on every call.
   */
  private static final EnumEntries ENTRIES = EnumEntriesHelper.enumEntries(values());

  public static EnumEntries getEntries() {
    return ENTRIES;
  }
}
