/*
 * Lists the ten meeting states in declaration order, Idle through Released, and maps an ordinal to
 * its state name.
 */
package us.zoom.component.businessline.meeting.api.enums

/****************************************************************
 *
 *         Name : IZmMeetingState
 * Description	: This enumeration describes all the states of the meeting.
 *
 ****************************************************************/
enum class IZmMeetingState
{
    Idle,
    Preparing,
    Prepared,
    Ready,
    Blocked,
    Failed,
    Leaving,
    Leaved,
    Releasing,
    Released;

    companion object
    {
        fun nameOf(ordinal: Int): String
        {
            val values = entries.toTypedArray()
            // Valid ordinals run from 0 to 9, so 4 gives Blocked, while 10 or -1 gives the error
            // text.
            return if ((ordinal >= 0) && (ordinal < values.size))
            {
                values[ordinal].name
            }
            else
            {
                "Error! Invalid Ordinal"
            }
        }
    }
}
