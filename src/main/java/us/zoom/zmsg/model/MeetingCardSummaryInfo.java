package us.zoom.zmsg.model;

/**
 * The summary of a meeting that its card in a chat shows.
 */
public class MeetingCardSummaryInfo {
    public String summary;
}
