/*
 * Supplies the present-mode viewport as a pair of the current share source's instance type and
 * share source id, read from ZmShareUtils, or null when no share source data is available.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider;

import kotlin.Pair;

import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.presentmode.common.api.provider.ViewportProvider;

public final class ShareInfoProvider implements ViewportProvider {

    @Override
    public Pair getViewport() {
        ShareSourceInfo config = ZmShareUtils.INSTANCE.getShareSourceData();
        if (config != null) {
            return new Pair(config.getInstanceType(), config.getShareSourceId());
        }
        return null;
    }
}
