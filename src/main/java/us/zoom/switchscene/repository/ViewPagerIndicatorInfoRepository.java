/*
 * Decides whether the view pager indicator may be shown from device and meeting state in
 * IndicatorDataSource, logging the booleans it computes.
 */
package us.zoom.switchscene.repository;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.IndicatorDataSource;

public class ViewPagerIndicatorInfoRepository {
    private final IndicatorDataSource indicatorDataSource;

    public ViewPagerIndicatorInfoRepository(IndicatorDataSource indicatorDataSource) {
        this.indicatorDataSource = indicatorDataSource;
    }

    private static final String TAG = "ViewPagerIndicatorInfoRepository";

    public boolean isConfReadyToShowIndicator() {
        // True only when the meeting is connected and not in full screen, silent or
        // picture-in-picture mode; evaluation stops at the first failing check, so the later
        // data-source calls are skipped.
        boolean result = !indicatorDataSource.isInFullScreenMode()
                        && indicatorDataSource.isConfConnected()
                        && !indicatorDataSource.isInSilentMode()
                        && !indicatorDataSource.isInPipMode();
        LogHelper.logFormat(TAG, "[isConfReadytoShowIndicator] could show:" + result, new Object[0]);
        return result;
    }

    public boolean isInTablet() {
        boolean result = indicatorDataSource.isInTablet();
        LogHelper.logFormat(TAG, "[isInTablet] isInTablet:" + result, new Object[0]);
        return result;
    }

    public boolean isSceneSwitchEnabled() {
        return indicatorDataSource.isSceneSwitchEnabled();
    }
}
