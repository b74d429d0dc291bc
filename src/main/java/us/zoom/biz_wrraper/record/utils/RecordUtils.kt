/*
 * Wraps cloud-recording control for the default conference instance behind static helpers. Each
 * helper looks up the RecordMgr of baseDefaultConfInst anew on every call, and treats a missing
 * manager as failure or "not active". Start and stop also report to ConfEventTracking. Start
 * additionally records in shared storage that this user began the recording. No state is held
 * between calls, so the helpers can be called in any order.
 */
package us.zoom.biz_wrraper.record.utils

import com.belrozo.videobox.confapp.RecordMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import unnamed.HashUtils

class RecordUtils {

    companion object {

        /**
         * Returns false only when no record manager exists. Otherwise it returns true whatever
         * stopRecord reports; that result only decides whether the tracking calls run.
         */
        fun stopCloudRecording(silent: Boolean): Boolean {
            val rMgr = ConfInstMgr.getInstance().baseDefaultConfInst
                .recordMgr ?: return false

            // Read before stopRecord, so the monitor log gets the state as it was before the stop
            // call.
            val recordingInProgress = rMgr.isCMRInProgress || rMgr.isCMRPaused
            // The flag passed is true when silent is set or a recording is running. For example,
            // silent=false on a paused recording passes false, while silent=false on a running one
            // passes true.
            if (rMgr.stopRecord(silent || rMgr.isCMRInProgress)) {
                ConfEventTracking.INSTANCE.trackMeetingInteract(333)
                ConfEventTracking.INSTANCE.logRecordingMonitor(false, recordingInProgress)
            }
            return true
        }

        fun isCloudRecordingInProgress(): Boolean {
            val rMgr = ConfInstMgr.getInstance().baseDefaultConfInst
                .recordMgr
            return rMgr?.isCMRInProgress ?: false
        }

        /**
         * Returns false without a conference context. It returns true at once when the meeting
         * supports CMR, without asking the record manager. Otherwise it needs either canStartCMR
         * or isRecordingInProgress to be true, and a null manager makes both checks false.
         */
        fun canStartCloudRecording(): Boolean {
            val confContext = ConfInstMgr.getInstance().defaultConfContext
            if (confContext == null) {
                return false
            } else{
                if (confContext.isMeetingSupportCMR) return true
                val command : RecordMgr? = ConfInstMgr.getInstance().baseDefaultConfInst.recordMgr

              return  command?.canStartCMR() == true || command?.isRecordingInProgress() == true
            }
        }

        fun pauseCloudRecording() : Boolean{
           val recordMgr = ConfInstMgr.getInstance().baseDefaultConfInst.recordMgr?:
            return false

            // The && short-circuits, so pauseCMR is never called when canControlCMR is false.
            return recordMgr.canControlCMR() && recordMgr.pauseCMR()
        }

        fun resumeCloudRecording() : Boolean{
            val recordMgr = ConfInstMgr.getInstance().baseDefaultConfInst.recordMgr?:
            return false

            // Same gate as pausing: resumeCMR runs only when canControlCMR is true, else false is
            // returned.
            return recordMgr.run {
                if (canControlCMR()){
                    return@run resumeCMR()
                }

                return@run false
            }
        }

        fun startCloudRecording() : Boolean{
            val recordMgr = ConfInstMgr.getInstance().baseDefaultConfInst.recordMgr?:
            return false

            return recordMgr.run {
                // startCMR is attempted only after canStartCMR passes. The shared-storage flag and
                // monitor log are written only when both succeed.
                return@run if (canStartCMR() && startCMR()){
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setSmartRecordingStartedByMySelf(true)
                    ConfEventTracking.INSTANCE.logRecordingMonitor(true, true)
                    true
                } else{
                    false
                }
            }
        }

        fun isCloudRecordingPaused() : Boolean{
            val recordMgr = ConfInstMgr.getInstance().baseDefaultConfInst.recordMgr

            // A missing record manager reads as not paused.
            return recordMgr?.isCMRPaused?:
            false
        }

    }

}
