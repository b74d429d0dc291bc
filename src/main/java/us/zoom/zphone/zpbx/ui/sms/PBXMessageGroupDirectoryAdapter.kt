package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R

/**
 * The members of a group SMS session, a row each (name over number), for picking one. It keeps the JIDs of the rows
 * drawn since the last clearLoadedJids, whose contact cards the list asks for once scrolling stops.
 */
class PBXMessageGroupDirectoryAdapter(private val context: Context) : QuickSearchListView.QuickSearchListDataAdapter() {

    private val contacts = ArrayList<PBXMessageContact>()
    private var searchText: String? = null
    private val loadedJidSet = LinkedHashSet<String>()

    /** The JIDs of the rows drawn since the last clearLoadedJids. */
    val loadedJids: List<String>
        get() = ArrayList(loadedJidSet)

    fun clearLoadedJids() {
        loadedJidSet.clear()
    }

    /** Shows these members; while searchText is set the rows have no index sections. */
    fun updateData(contacts: List<PBXMessageContact>, searchText: String?) {
        this.contacts.clear()
        this.contacts.addAll(contacts)
        this.searchText = searchText
        notifyDataSetChanged()
    }

    override fun getCount(): Int = contacts.size

    override fun getItem(position: Int): Any = contacts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemSortKey(item: Any?): String? {
        if (!StringUtils.isEmptyOrNull(searchText) || item !is PBXMessageContact) {
            return null
        }
        return item.displayName ?: item.phoneNumber
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.zm_pbx_message_group_member_item, parent, false)
        val contact = contacts[position]
        contact.jid?.let { loadedJidSet.add(it) }
        view.requireViewById<TextView>(R.id.txtMemberName).text = contact.displayName ?: contact.phoneNumber
        view.requireViewById<TextView>(R.id.txtMemberNumber).text = contact.displayPhoneNumber
        return view
    }
}
