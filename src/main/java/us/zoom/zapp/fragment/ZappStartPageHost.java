package us.zoom.zapp.fragment;

import us.zoom.zapp.data.ZappStartArguments;

/** A Zoom Apps page that knows how it was started (the arguments it got under "ZAPP_START_ARGUMENTS"). */
public interface ZappStartPageHost {

    ZappStartArguments getStartPageInfo();
}
