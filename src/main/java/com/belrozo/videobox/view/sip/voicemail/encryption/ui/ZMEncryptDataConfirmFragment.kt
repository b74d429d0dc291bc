package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.sip.server.KbServiceHelper
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataEvent
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

/**
 * Shows the identity and devices that the entered backup key unlocks (the review data the input
 * page kept) and applies the key when the user confirms. Applying closes every encryption page.
 */
class ZMEncryptDataConfirmFragment : ZMDialogFragment(), View.OnClickListener,
    ZMEncryptDataGlobalHandler.EventListener {

    companion object {
        private const val ARG_BACKUP_KEY = "arg_backup_key"

        private fun newArgs(repository: EncryptRepositories.EncryptApplyBackupKeyRepository): Bundle =
            Bundle().apply { putString(ARG_BACKUP_KEY, repository.backupKey) }

        /** Replaces the page in its container dialog; a dialog page outside one opens a new container. */
        fun showInParentContainer(
            fragment: Fragment,
            repository: EncryptRepositories.EncryptApplyBackupKeyRepository
        ) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val f = ZMEncryptDataConfirmFragment()
                f.arguments = newArgs(repository)
                parentFragment.replaceFragment(f)
            } else if (fragment is ZMDialogFragment) {
                ZmContainerDialogFragment.showDialog(
                    fragment.getFragmentManagerByType(2),
                    ZMEncryptDataConfirmFragment::class.java.name, newArgs(repository)
                )
            }
        }

        fun showInSimpleActivity(
            fragment: Fragment,
            repository: EncryptRepositories.EncryptApplyBackupKeyRepository
        ) {
            SimpleActivity.show(fragment, ZMEncryptDataConfirmFragment::class.java.name, newArgs(repository), 0)
        }
    }

    private var backupKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupKey = arguments?.getString(ARG_BACKUP_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_encrypt_data_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnCancel)?.setOnClickListener(this)
        view.findViewById<View>(R.id.btnConfirm)?.setOnClickListener(this)
        val review = ZMEncryptDataGlobalHandler.reviewDataHolder().data
        view.findViewById<TextView>(R.id.txtReviewDevices)?.text = getString(
            R.string.zm_encrypt_data_review_devices_meetconf,
            review?.identity ?: "",
            review?.devices?.joinToString("\n") ?: ""
        )
        ZMEncryptDataGlobalHandler.addEventListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ZMEncryptDataGlobalHandler.removeEventListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> finishFragment(true)
            R.id.btnConfirm -> {
                if (!KbServiceHelper.applyBackupKey(backupKey)) {
                    ToastUtils.show(getString(R.string.zm_encrypt_data_toast_something_wrong_506192, -1), Toast.LENGTH_LONG)
                    return
                }
                activity?.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("arg_backup_key_applied", true))
                ZMEncryptDataGlobalHandler.reviewDataHolder().update(null)
                ZMEncryptDataGlobalHandler.postEvent(EncryptDataEvent.FinishAll)
            }
        }
    }

    override fun onEncryptDataEvent(event: EncryptDataEvent) {
        if (event is EncryptDataEvent.FinishAll) {
            finishFragment(false)
        } else if (event is EncryptDataEvent.FinishPages &&
            event.pageClasses().contains(ZMEncryptDataConfirmFragment::class.java)) {
            finishFragment(false)
        }
    }
}
