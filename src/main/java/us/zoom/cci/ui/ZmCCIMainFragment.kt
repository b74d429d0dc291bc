package us.zoom.cci.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.bridge.ServiceBridge
import us.zoom.cci.ZmCCIServiceImpl
import us.zoom.core.data.CCICallInfo
import us.zoom.module.api.cci.IZCCIService
import us.zoom.videomeetings.R

/**
 * The contact center page, as the home screen's Contact Center tab shows it: the call the agent is
 * on and the calls that ring, with its empty state when there are none, and above them whether the
 * contact center can't be reached (no network) or a phone call is going on.
 */
class ZmCCIMainFragment : Fragment(), ZmCCIServiceImpl.CCIPageListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_cci_main_fragment, container, false)
        view.findViewById<ListView>(R.id.cciCallList)!!.emptyView = view.findViewById(R.id.cciEmpty)
        return view
    }

    override fun onStart() {
        super.onStart()
        val service = service() ?: return
        service.addPage(this)
        refresh(service)
    }

    override fun onStop() {
        service()?.removePage(this)
        super.onStop()
    }

    override fun onCCIChanged() {
        val service = service() ?: return
        activity?.runOnUiThread { refresh(service) }
    }

    private fun refresh(service: ZmCCIServiceImpl) {
        val view = view ?: return
        val rows = ArrayList<String>()
        service.activeCall?.let { rows.add(getString(R.string.zm_cci_active_row_shellcci, caller(it))) }
        service.incomingCalls.forEach { rows.add(getString(R.string.zm_cci_incoming_row_shellcci, caller(it))) }
        view.findViewById<ListView>(R.id.cciCallList)!!.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        val state = view.findViewById<TextView>(R.id.cciState)!!
        state.text = when {
            !service.isNetworkAvailable -> getString(R.string.zm_cci_offline_shellcci)
            service.isZoomPhoneInCall -> getString(R.string.zm_cci_phone_busy_shellcci)
            else -> null
        }
        state.visibility = if (state.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The caller's name, else number, with the queue the call came through. */
    private fun caller(call: CCICallInfo): String {
        val who = call.fromName?.takeIf { it.isNotEmpty() } ?: call.from?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.zm_cci_unknown_caller_shellcci)
        val queue = call.toQueue
        return if (queue.isNullOrEmpty()) who else getString(R.string.zm_cci_caller_queue_shellcci, who, queue)
    }

    private fun service(): ZmCCIServiceImpl? =
        ServiceBridge.getInstance().getService(IZCCIService::class.java) as? ZmCCIServiceImpl
}
