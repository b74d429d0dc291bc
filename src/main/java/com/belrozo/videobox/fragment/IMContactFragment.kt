package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.AddrBookItemDetailsActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The home screen's contacts tab: the signed-in user's contacts from the messenger, by name; an
 * empty list says there are none. A tap on a contact opens the contact's page.
 */
class IMContactFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_im_contacts, container, false)
        val listView = view.findViewById<ListView>(R.id.contactsList)!!
        listView.emptyView = view.findViewById(R.id.contactsEmpty)
        val buddies = MessengerModule.getInstance().getZoomMessenger()?.getAllBuddies() ?: emptyList()
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            buddies.map { it.getScreenName() ?: it.getJid() })
        listView.setOnItemClickListener { _, _, position, _ ->
            AddrBookItemDetailsActivity.show(requireActivity(), ZmBuddyMetaInfo.fromZoomBuddy(buddies[position], MessengerModule.getInstance()))
        }
        return view
    }
}
