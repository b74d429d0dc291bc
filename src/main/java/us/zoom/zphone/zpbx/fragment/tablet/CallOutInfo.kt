package us.zoom.zphone.zpbx.fragment.tablet

/**
 * A call-out entry as the call-out setting screen edits it: the phone service's id, the label
 * and its type (0 none, 1 mobile, 2 home, 3 office, 4 custom), the number, the ISO code of its
 * country and the option (1 when the callee must press 1 to connect). isChanged tells whether the
 * country or the number differ from the loaded entry.
 */
class CallOutInfo {
    var id: String = ""
    var label: String = ""
    var labelType: Int = 0
    var targetNumber: String = ""
    var countryId: String = ""
    var option: Long = 0L
    var isChanged: Boolean = false
}
