/*
 * Collects app launch timings in one shared instance: markLaunchStart sets the base time, and each
 * later mark stores a timestamp, a time relative to that base, or a cost since the preceding
 * stage. Every mark except markLaunchStart and markAppInitialized records only once, guarded by
 * its own timestamp being non-zero. Costs read the earlier stage's timestamp, so the splash and
 * home stages must each start before they end, and markHomeCreateEnd must come before
 * markMainboardLoaded. recordTabLaunch, called from PageTracker, fills in the page name and
 * triggers the single log line and listener callback.
 */
package us.zoom.uicommon.stats;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

/**
 * 启动阶段横向追踪每个阶段的耗时
 */
public class LaunchTrack {

    private static final String TAG = "APM-LaunchTrack";

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see the
     * fully built object.
     */
    private volatile static LaunchTrack instance;

    private long startTime;
    private long appInitializedTime;
    private long splashStartTimestamp;
    private long splashStartTime;
    private long splashEndTimestamp;
    private long splashCost;
    private long homeCreateTimestamp;
    private long homeCreateTime;
    private long homeCreateEndTimestamp;
    private long homeCreateCost;
    private long mainboardLoadCost;
    private long tabLaunchEndTimestamp;
    private long initMainboardCost;
    private long launchTime;
    private long tabLaunchTime;
    private boolean reportReady;
    private String pageName;
    private LaunchListener listener;

    public static LaunchTrack getInstance() {
        if (instance == null) {
            synchronized (LaunchTrack.class) {
                if (instance == null) {
                    instance = new LaunchTrack();
                }
            }
        }
        return instance;
    }

    /**
     * Logs and notifies only once reporting is enabled and a page name has been recorded;
     * enableReport itself never reports, so it must run before recordTabLaunch, which records only
     * once.
     */
    private void reportIfReady() {
        if (reportReady && !StringUtils.isEmptyOrNull(pageName)) {
            LogHelper.info(TAG, toString());
            if (listener != null) {
                listener.onLaunchReady();
            }
        }
    }

    /**
     * Tab页面完成首次渲染
     * @param pageName 页面名称
     */
    public void recordTabLaunch(String pageName) {
        // A non-zero tabLaunchTime means a tab was already recorded, so later tabs are ignored
        // even if the first one could not report, for example because its name was empty.
        if (tabLaunchTime > 0) {
            return;
        }
        this.pageName = pageName;
        tabLaunchTime = System.currentTimeMillis() - startTime;
        reportIfReady();
    }

    public long getHomeCreateCost() {
        return homeCreateCost;
    }

    public long getMainboardLoadCost() {
        return mainboardLoadCost;
    }

    public long getInitMainboardCost() {
        return initMainboardCost;
    }

    public long getSplashCost() {
        return splashCost;
    }

    public long getTabLaunchTime() {
        return tabLaunchTime;
    }

    public void markAppInitialized() {
        appInitializedTime = System.currentTimeMillis() - startTime;
    }

    public void markLaunchStart() {
        // All relative times are measured from this value; if it is never set, they equal raw
        // epoch milliseconds.
        startTime = System.currentTimeMillis();
    }

    public void enableReport() {
        reportReady = true;
    }

    public void markHomeCreateStart() {
        if (homeCreateTimestamp > 0) {
            return;
        }
        homeCreateTimestamp = System.currentTimeMillis();
        homeCreateTime = homeCreateTimestamp - startTime;
    }

    public void markHomeCreateEnd() {
        if (homeCreateEndTimestamp > 0) {
            return;
        }
        homeCreateEndTimestamp = System.currentTimeMillis();
        homeCreateCost = homeCreateEndTimestamp - homeCreateTimestamp;
    }

    public void markMainboardLoaded() {
        if (tabLaunchEndTimestamp > 0) {
            return;
        }
        tabLaunchEndTimestamp = System.currentTimeMillis();
        // Example: home create ends at 5000 and this runs at 5600, so mainboardLoadCost is 600,
        // while launchTime is measured from the launch start instead.
        mainboardLoadCost = tabLaunchEndTimestamp - homeCreateEndTimestamp;
        launchTime = tabLaunchEndTimestamp - startTime;
    }

    public void markSplashEnd() {
        if (splashEndTimestamp > 0) {
            return;
        }
        splashEndTimestamp = System.currentTimeMillis();
        splashCost = splashEndTimestamp - splashStartTimestamp;
    }

    public void markSplashStart() {
        if (splashStartTimestamp > 0) {
            return;
        }
        splashStartTimestamp = System.currentTimeMillis();
        splashStartTime = splashStartTimestamp - startTime;
    }

    @Override
    public String toString() {
        return "ZMLaunchTrack@" + this.pageName + ": {" +
                "\nappInitializedTime=" + appInitializedTime +
                ", splashStartTime=" + splashStartTime +
                ", homeCreateTime=" + homeCreateTime +
                ", launchTime=" + launchTime +
                ", tabLaunchTime=" + tabLaunchTime +
                ", splashCost=" + splashCost +
                ", initMainboardCost=" + initMainboardCost +
                ", homeCreateCost=" + homeCreateCost +
                "\n}";
    }

    public void setInitMainboardCost(long value) {
        this.initMainboardCost = value;
    }

    public void setListener(LaunchListener listener) {
        this.listener = listener;
    }

    public long getAppInitializedTime() {
        return appInitializedTime;
    }
}
