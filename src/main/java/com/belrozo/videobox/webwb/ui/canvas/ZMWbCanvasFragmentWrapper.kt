/*
 * Hosts the whiteboard canvas as a fragment inside the main in-scene switcher, identifying itself
 * as the WhiteboardScene. It inflates a binding layout whose canvasUiFragment container holds a
 * ZMWbCanvasFragmentKt child, which findCanvasFragment looks up. The live-data, register and
 * unregister hooks from the base class are left empty, so this wrapper adds no observers of its
 * own.
 */
package com.belrozo.videobox.webwb.ui.canvas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder
import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.WebwbCanvasFragmentWrapperLayoutBinding

class ZMWbCanvasFragmentWrapper : BaseInsideSceneFragment<MainInsideScene>() {

    companion object {
        private const val TAG = "ZMWbCanvasFragmentWrapper"
    }

    private var binding: WebwbCanvasFragmentWrapperLayoutBinding? = null

    override fun getFragmentTAG(): String {
        // A fixed fragment tag, separate from the logging TAG in the companion object.
        return "cloud_document_fragment"
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun getCurrentInsideScene(): MainInsideScene {
        return MainInsideScene.WhiteboardScene
    }

    private fun findCanvasFragment(): ZMWbCanvasFragmentKt? {
        // The safe cast returns null both when no child sits at that id and when the child is of
        // another type.
        return childFragmentManager.findFragmentById(R.id.canvasUiFragment) as? ZMWbCanvasFragmentKt
    }

    fun getLiveData(): ConfLiveDataHolder {
        // Exposes the base class's live-data holder to callers outside the fragment.
        return mBaseAddOrRemoveConfLiveDataImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without passing the container, so the root's layout params are not generated
        // from the parent.
        binding = WebwbCanvasFragmentWrapperLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun initLiveData() {
    }

    override fun registerUIs() {
    }

    override fun unRegisterUIs() {
    }

}
