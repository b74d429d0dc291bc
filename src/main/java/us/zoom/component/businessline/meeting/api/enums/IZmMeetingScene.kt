/*
 * Names the views the meeting's main area can show, and turns a raw ordinal back into a constant
 * name or a fixed error text.
 */
package us.zoom.component.businessline.meeting.api.enums

/****************************************************************
 *
 *        Name : IZmMeetingScene
 * Description : This enumeration describes the main view usages.
 *
 ****************************************************************/
enum class IZmMeetingScene
{
    None,
    Speaker,
    Gallery,
    ShareViewer;
    
    companion object
    {
        fun nameOf(ordinal: Int): String
        {
            val values = entries.toTypedArray()
            // Ordinals outside the range, such as 4 or -1, return the error text instead of
            // throwing.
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
