package us.zoom.uicommon.interfaces;

/** A dialog button listener to subclass: it acts on the positive button only, unless overridden. */
public abstract class SimpleOnButtonClickListener implements OnDialogButtonClickListener {
}
