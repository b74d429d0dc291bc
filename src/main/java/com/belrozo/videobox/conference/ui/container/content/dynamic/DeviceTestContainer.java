/*
 * Supplies the device-test panel content: once bound, it holds the device-test text view from its
 * container. Its refresh leaves the view unchanged, and it reports a fixed container name.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.conference.ui.container.control.dynamic.ContainerHost;

import us.zoom.videomeetings.R;

public class DeviceTestContainer extends DynamicContent {

    private TextView deviceTestText;

    public DeviceTestContainer(ContainerHost host) {
        super(host);
    }

    @Override
    public void bindViews(ViewGroup containerView) {
        super.bindViews(containerView);

        deviceTestText = containerView.findViewById(R.id.txtDeviceTestMode);
    }

    @Override
    public void refresh() {

    }

    @Override
    public String getContainerName() {
        return "ZmDynamicDeviceTestContainer";
    }
}
