/*
 * Static helpers that set pending-intent background activity start mode 1 on ActivityOptions and
 * return a JobScheduler scoped to a fixed namespace.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.job.JobScheduler;

public abstract class BackgroundStartCompat {
  public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
    return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
  }

  public static JobScheduler namespacedScheduler(JobScheduler jobScheduler) {
    return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
  }
}
