package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/**
 * The home screen's contacts tab: the signed-in user's contacts from the messenger, by name; an
 * empty list says there are none.
 */
class IMContactFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_im_contacts, container, false)
        val listView = view.findViewById<ListView>(R.id.contactsList)!!
        listView.emptyView = view.findViewById(R.id.contactsEmpty)
        val names = MessengerModule.getInstance().getZoomMessenger()?.getAllBuddies()
            ?.map { it.getScreenName() ?: it.getJid() } ?: emptyList()
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        return view
    }
}
