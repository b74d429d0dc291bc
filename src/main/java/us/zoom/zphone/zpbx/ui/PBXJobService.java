package us.zoom.zphone.zpbx.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.PTMSdkService;

/**
 * The job a call push schedules when it comes while the engine is not up: it brings the engine up
 * (its mainboard), so that the pushed call can be handled; nothing stays to run.
 */
public class PBXJobService extends JobService {

    private static final String TAG = "PBXJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        LogHelper.i(TAG, "job %d: starting the engine for a pushed call", params.getJobId());
        PTMSdkService.start();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
