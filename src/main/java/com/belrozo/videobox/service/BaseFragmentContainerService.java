package com.belrozo.videobox.service;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * The ids of the four fragment containers around the main screen (top, bottom, left, right),
 * handed out by the service bridge; FragmentContainerProxy reads them from here.
 */
public interface BaseFragmentContainerService extends BridgeTemplate {

    int getTopContainerID();

    int getBottomContainerID();

    int getLeftContainerID();

    int getRightContainerID();
}
