package us.zoom.meeting.multitasking.controller.di

import android.util.Size
import us.zoom.meeting.multitasking.controller.MultitaskingController
import us.zoom.meeting.multitasking.controller.MultitaskingMgr
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.meeting.multitasking.controller.usecase.MultitaskingUseCase
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene

/**
 * Builds the multitasking controller on first access. MultitaskingMgr drops the container on
 * release, so each meeting gets a fresh controller.
 */
class ZmMultitaskingDIContainer {
    /**
     * Reads the data source of the api registered with MultitaskingMgr at each call, so an api
     * registered after the controller was built is still used. Until one is registered there is
     * no layout to measure or resize: sizes read 0 and the scene is unknown.
     */
    private val dataSource: MultitaskingDataSource = object : MultitaskingDataSource {
        private fun registered(): MultitaskingDataSource? = MultitaskingMgr.INSTANCE.getApi()?.getDataSource()

        override fun getMode(): Int = registered()?.mode ?: 0

        override fun getSpanCount(): Int = registered()?.spanCount ?: 0

        override fun getOffset(): Pair<PrincipleScene, InsideScene>? = registered()?.offset

        override fun setPreviewSize(size: Size) {
            registered()?.setPreviewSize(size)
        }

        override fun refresh() {
            registered()?.refresh()
        }

        override fun reset() {
            registered()?.reset()
        }
    }

    val multitaskingController: MultitaskingController by lazy {
        MultitaskingController(MultitaskingUseCase(dataSource))
    }
}
