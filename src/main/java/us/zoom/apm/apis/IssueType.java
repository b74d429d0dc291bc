/*
 * Three issue kinds; getEntries returns one EnumEntries list built once from values().
 */
package us.zoom.apm.apis;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IssueType {
  FPS_JANK,
  TRACE_SLOW,
  ANR;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return ENTRIES;
  }
}
