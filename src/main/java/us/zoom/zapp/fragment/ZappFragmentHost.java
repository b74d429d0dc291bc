package us.zoom.zapp.fragment;

import unnamed.ComponentHost;
import us.zoom.zapp.data.ZappAppInst;

/**
 * A Zoom Apps page hosting the page's components (main component, title bar): the app instance it
 * runs in and where its title bar ends, so content can be laid out below it.
 */
public interface ZappFragmentHost extends ComponentHost {

    ZappAppInst getZappAppInst();

    int getTitleBarBottom();
}
