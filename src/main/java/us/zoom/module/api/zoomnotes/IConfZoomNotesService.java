package us.zoom.module.api.zoomnotes;

/**
 * The notes module's service in a meeting: who may share notes with the meeting, and the shared
 * notes pages.
 */
public interface IConfZoomNotesService extends IZoomNotesService {

    /** Attendees may share notes of the given share option. */
    boolean isAllowAttendeeShareOption(int option);

    /** The host locked the given share option. */
    boolean isLockedNotesShareOption(int option);

    /** Attendees may share notes with the meeting. */
    boolean isAllowAttendeeShareOption();

    /** The host locked sharing notes with the meeting. */
    boolean isLockedNotesShareOption();

    /** The meeting supports notes written together. */
    boolean isSuportCollaboration();

    void setAllowAttendeeShareOption(boolean allow);

    /** Sets the notes module up for the meeting. */
    void initConfNotesModule();

    /** Opens the notes written together of the given id. */
    void directShowCollaborationNotesPage(String notesId);
}
