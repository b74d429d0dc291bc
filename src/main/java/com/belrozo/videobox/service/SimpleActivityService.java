package com.belrozo.videobox.service;

import com.belrozo.videobox.model.SimpleActivityRequest;

import us.zoom.bridge.template.BridgeTemplate;

/** Shows the page a request names in the simple activity; handed out by the service bridge. */
public interface SimpleActivityService extends BridgeTemplate {

    void show(SimpleActivityRequest request);
}
