package us.zoom.uicommon.interfaces;

/** Told of an action picked on the multitasking top bar (0 = hide the sheet). */
public interface IMultitaskingTopBarListener {
    void onTopBarAction(int action);
}
