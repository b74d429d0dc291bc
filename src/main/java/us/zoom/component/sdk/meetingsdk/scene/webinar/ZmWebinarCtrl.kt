/*
 * Gives access to webinar attendee features by returning objects backed by native code. Each
 * native object is built on its first request and then reused, so repeated calls get the same
 * instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.webinar

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.sdk.meetingsdk.api.webinar.AttendeeComponentApi
import us.zoom.component.sdk.meetingsdk.api.webinar.AttendeeRaiseHandApi
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarApi
import us.zoom.component.sdk.meetingsdk.jni.webinar.ZmAttendeeComponentNative
import us.zoom.component.sdk.meetingsdk.jni.webinar.ZmAttendeeRaiseHandNative

class ZmWebinarCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
) : WebinarApi {

    companion object {
        private const val TAG = "ZmWebinarCtrl"
    }

    /**
     * Built once, the first time attendeeComponent is called.
     */
    private val attendeeComponentNative by lazy {
        ZmAttendeeComponentNative()
    }
    /**
     * Built once, the first time attendeeRaiseHand is called.
     */
    private val attendeeRaiseHandNative by lazy {
        ZmAttendeeRaiseHandNative()
    }

    override fun attendeeRaiseHand(): AttendeeRaiseHandApi {
        return attendeeRaiseHandNative
    }

    override fun attendeeComponent(): AttendeeComponentApi {
        return attendeeComponentNative
    }
}
