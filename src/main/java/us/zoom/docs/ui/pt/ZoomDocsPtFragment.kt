package us.zoom.docs.ui.pt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The docs page of the main app, as the home screen's Docs tab shows it: the docs web page
 * (ZoomDocsPtLogic on ZoomDocsPtUI) at the url of its arguments, else at the docs home page.
 */
class ZoomDocsPtFragment : Fragment() {

    /** Built with this fragment; it receives every lifecycle callback below. */
    private val logic = ZoomDocsPtLogic(this, ZoomDocsPtUI(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logic.executeBusinessForNavigate()
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }
}
