package us.zoom.zphone.zpbx;

/**
 * An entry of the phone tab's history lists (call logs, voicemails): its id, when it was made and
 * when it went to the trash, and whether the user may delete it.
 */
public interface CallHistoryEntry {
    String getId();

    long getCreateTime();

    /** When the entry was moved to the trash; the trash list is ordered by it. */
    long getDeleteTime();

    boolean isAllowDelete();
}
