/*
 * Runs as a WorkManager background job. Each run passes the application context and the job's
 * parameters to the meeting reminder helper singleton, then reports success. An exception thrown
 * by the helper is not caught here.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.BuilderUtils;

import us.zoom.core.helper.LogHelper;

public class ScheduleWorker extends Worker {

    private static final String TAG = "ZmScheduleWorker";

    private WorkerParameters workerParams;
    private Context context;

    public ScheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        LogHelper.log(TAG, "," + "ZmScheduleWorker" + " context==" + context, new Object[0]);
        this.workerParams = workerParams;
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {

        LogHelper.log(TAG, BuilderUtils.newBuilder(TAG, ",doWork", ",ZmScheduleWorker mContext==", new Object[0])
                .append(context).toString(), new Object[0]);
        // Uses the application context rather than the stored constructor context; the stored one
        // is only logged.
        MeetingReminderHelper.getInstance().onDoWork(getApplicationContext(), workerParams);
        return Result.success();
    }
}
