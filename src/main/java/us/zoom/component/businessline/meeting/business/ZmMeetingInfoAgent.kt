/*
 * Relays meeting state changes: it listens for them itself and forwards each onMeetingStateChanged
 * to every listener registered with it. Listeners are held in a set, so registering one instance
 * twice keeps a single entry, and that listener is called once per change.
 */
package us.zoom.component.businessline.meeting.business

import us.zoom.component.businessline.meeting.api.MeetingStateListener
import us.zoom.component.businessline.meeting.api.MeetingStateRegistrar
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.LogHelper

/************************************************************************
 *  ZmMeetingInfoAgent
 ************************************************************************/
class ZmMeetingInfoAgent : MeetingStateListener, MeetingStateRegistrar
{
    override fun unregisterListener(listener: MeetingStateListener)
    {
        // Logging the size before and after shows whether the listener was actually present;
        // removing an unknown listener leaves the size unchanged.
        val sizeOld = listeners.size
        listeners.remove(listener)
        val sizeNew = listeners.size
        LogHelper.debug(TAG, "unregisterListener called, size changes from $sizeOld to $sizeNew, listener=$listener")
    }

    override fun registerListener(listener: MeetingStateListener)
    {
        val sizeOld = listeners.size
        listeners.add(listener)
        val sizeNew = listeners.size
        LogHelper.debug(TAG, "registerListener called, size changes from $sizeOld to $sizeNew, listener=$listener")
    }

    private fun notifyListeners(block: MeetingStateListener.() -> Unit)
    {
        // Iterating over a copy lets a listener register or unregister during its callback without
        // breaking the loop; such changes take effect from the next state change.
        for (listener in listeners.toList())
        {
            block.invoke(listener)
        }
    }

    /** @see MeetingStateListener */
    override fun onMeetingStateChanged(
        info: ConfInstInfo,
        oldState: IZmMeetingState,
        newState: IZmMeetingState
    )
    {
        notifyListeners {
            onMeetingStateChanged(info, oldState, newState)
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // region Models
    // [Model] Listeners
    private val listeners: MutableSet<MeetingStateListener> = mutableSetOf()
    // endregion

    companion object
    {
        private const val TAG = "ZmMeetingInfoAgent"
    }
}
