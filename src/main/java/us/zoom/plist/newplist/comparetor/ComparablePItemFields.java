package us.zoom.plist.newplist.comparetor;

/**
 * The sort keys of a participant-list row; each row holds one and prints it with the row.
 */
public class ComparablePItemFields {
}
