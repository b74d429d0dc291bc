package us.zoom.sdk;

/**
 * One 3D avatar of the list: its index, and whether it is the one chosen now or the one used last.
 * Index -1 is the entry for no avatar.
 */
public interface I3DAvatarImageInfo {

    int getIndex();

    boolean isSelected();

    boolean isLastUsed();
}
