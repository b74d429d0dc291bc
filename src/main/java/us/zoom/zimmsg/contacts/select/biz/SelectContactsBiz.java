package us.zoom.zimmsg.contacts.select.biz;

/**
 * The work a contact picker page hands off (making the group, adding the picked members, ...); each
 * picker page sets its own.
 */
public class SelectContactsBiz {
}
