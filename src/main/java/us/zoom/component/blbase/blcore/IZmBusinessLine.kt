/*
 * Names the business lines, each with the suffix used for its process name. Platform has an empty
 * suffix.
 */
package us.zoom.component.blbase.blcore

enum class IZmBusinessLine(val processExtName: String) {
    Platform("") ,
    Meeting("conf"),
    Chat("chat"),
    Phone("phone"),
    Clips(processExtName = "zclips");

    companion object {
        fun nameOf(ordinal: Int): String {
            // Out-of-range ordinals return an error text instead of throwing.
            return if (ordinal < 0 || ordinal >= values().size) "Error! Invalid Ordinal" else values()[ordinal].name
        }
    }
}
