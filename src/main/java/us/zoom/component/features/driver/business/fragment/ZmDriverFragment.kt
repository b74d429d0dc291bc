/*
 * Hosts a screen that inflates the driver layout and otherwise defers to the base Fragment,
 * logging each lifecycle callback with the instance's identity so the order of creation,
 * visibility and teardown can be followed in the log. Every override logs first and then calls
 * through to super, adding no state of its own.
 */
package us.zoom.component.features.driver.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

class ZmDriverFragment : Fragment() {

    companion object {
        private const val TAG = "ZmDriverFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.log(TAG, "onCreate called, this=$this")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogHelper.log(TAG, "onCreateView called, this=$this")
        // Passing false for attachToRoot is required here: the fragment framework adds the
        // returned view to the container itself, and attaching it here as well would make that add
        // fail because the view would already have a parent.
        return inflater.inflate(R.layout.fragment_driver, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        LogHelper.log(TAG, "onViewCreated called, this=$this")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        LogHelper.log(TAG, "onStart called, this=$this")
        super.onStart()
    }

    override fun onResume() {
        LogHelper.log(TAG, "onResume called, this=$this")
        super.onResume()
    }

    override fun onPause() {
        LogHelper.log(TAG, "onPause called, this=$this")
        super.onPause()
    }

    override fun onStop() {
        LogHelper.log(TAG, "onStop called, this=$this")
        super.onStop()
    }

    override fun onDestroyView() {
        LogHelper.log(TAG, "onDestroyView called, this=$this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        LogHelper.log(TAG, "onDestroy called, this=$this")
        super.onDestroy()
    }
}
