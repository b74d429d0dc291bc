package us.zoom.zmail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.zmail.IZMailService
import us.zoom.videomeetings.R
import us.zoom.zmail.ZmMailServiceImpl

/**
 * The mail page, as the home screen's Mail tab shows it: the mails the mail service holds (the new
 * mails that notifications opened), newest first, and the one opened above them; with no mail, its
 * empty state. A tap on a row opens that mail.
 */
class ZmMailMainFragment : Fragment(), ZmMailServiceImpl.MailPageListener {

    private var mails: List<ZmMailServiceImpl.MailItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_mail_main_fragment, container, false)
        val list = view.findViewById<ListView>(R.id.mailList)!!
        list.emptyView = view.findViewById(R.id.mailEmpty)
        list.setOnItemClickListener { _, _, position, _ -> onOpenMail(mails[position]) }
        return view
    }

    override fun onStart() {
        super.onStart()
        val service = service() ?: return
        service.addMailPage(this)
        refresh(service)
    }

    override fun onStop() {
        service()?.removeMailPage(this)
        super.onStop()
    }

    /** Shows the mail above the list; it counts as read from then on. */
    override fun onOpenMail(mail: ZmMailServiceImpl.MailItem) {
        val service = service() ?: return
        service.markRead(mail)
        val view = view ?: return
        val detail = view.findViewById<TextView>(R.id.mailDetail)!!
        detail.text = getString(R.string.zm_mail_detail_shellmail, mail.uid, mail.account)
        detail.visibility = View.VISIBLE
        refresh(service)
    }

    private fun refresh(service: ZmMailServiceImpl) {
        val view = view ?: return
        mails = service.mails
        val rows = mails.map {
            getString(if (it.isRead) R.string.zm_mail_row_shellmail else R.string.zm_mail_row_unread_shellmail, it.uid, it.account)
        }
        view.findViewById<ListView>(R.id.mailList)!!.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    private fun service(): ZmMailServiceImpl? =
        ServiceBridge.getInstance().getService(IZMailService::class.java) as? ZmMailServiceImpl
}
