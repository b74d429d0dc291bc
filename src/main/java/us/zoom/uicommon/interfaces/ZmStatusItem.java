package us.zoom.uicommon.interfaces;

import androidx.annotation.StringRes;

/** One status a pop-up list (PopWindow) offers, by the words that name it. */
public interface ZmStatusItem {
    @StringRes
    int getStatusText();
}
