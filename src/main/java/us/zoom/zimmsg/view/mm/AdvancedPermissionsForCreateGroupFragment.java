package us.zoom.zimmsg.view.mm;

/**
 * The advanced permissions of a channel being created: there is no channel id yet, so the box
 * starts unchecked and follows the restriction's observer.
 */
public class AdvancedPermissionsForCreateGroupFragment extends AdvancedPermissionsFragment {
}
