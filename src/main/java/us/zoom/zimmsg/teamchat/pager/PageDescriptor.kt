package us.zoom.zimmsg.teamchat.pager

/**
 * A team chat page as the pager and the subpage stack know it: its name, its id (stable while the
 * page stands) and what makes its fragment.
 */
interface PageDescriptor {
    val name: String
    val pageId: Long

    fun getConstructor(): IFragmentConstructor?
}
