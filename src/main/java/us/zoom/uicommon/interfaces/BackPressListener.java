package us.zoom.uicommon.interfaces;

/** A screen that handles the back key itself. */
public interface BackPressListener {

    /** True when the back press was handled here and goes no further. */
    boolean onbackpressed();
}
