/*
 * Shows one video stream in a single render view, drawn by a padded, rounded video unit that
 * carries name tag, speaker, watermark, label and other overlay extensions. The base view gets its
 * units through onGetDrawingUnit and onGetKeyUnit, and their bounds through createRenderUnitArea.
 * renderStream waits for the renderer, records the stream, styles the unit and starts it. A
 * lifecycle stop halts the unit but keeps the recorded stream, and a start replays that stream
 * through renderStream if it is still valid.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleState
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.extension.ActiveSpeakerRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.BottomRenderUnitExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit

class ZmSpeakerRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmSingleRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmSpeakerRenderView"
        /**
         * The hex literal is beyond Int range, so Kotlin types it as Long, and toInt keeps the
         * same 32 bits for the color setter.
         */
        private const val backgroundColor = 0xff1b1b1b.toInt()
        private const val cornerRadius = 32
        /**
         * computeUnitArea applies this inset on every side, so the drawn stream is 12 narrower and
         * 12 shorter than the area it is given.
         */
        private const val streamPadding = 6
    }

    /**
     * Set only inside renderStream, and only when the rendering unit is a ZmVideoStreamRenderUnit.
     * pauseRendering leaves it in place so that resumeRendering can restart the same stream.
     */
    private var currentStream: VideoStreamID? = null
    val currentStreamID get() = currentStream

    override fun createRenderUnitArea(area: RenderUnitArea): RenderUnitArea =
        computeUnitArea(area.width, area.height)

    /**
     * Builds a new unit on each call with the fixed id ActiveSpeaker; width, height and flag are
     * not used.
     */
    public override fun onGetDrawingUnit(
        width: Int,
        height: Int,
        flag: Int
    ): ZmBaseRenderUnit = ZmVideoStreamRenderUnit(true).apply {
        id = "ActiveSpeaker"
        addExtension(SmartNameTagRenderUnitExtension())
        addExtension(ActiveSpeakerRenderUnitExtension())
        addExtension(RtmpRenderUnitExtension())
        addExtension(WatermarkRenderExtension(2))
        addExtension(
            BottomRenderUnitExtensionGroup(
                LabelRenderUnitExtension(
                    true,
                    true,
                    true,
                    true,
                    true
                ),
                NameTagRenderUnitExtension(),
                RtmsRenderUnitExtension(
                    true,
                    true,
                    true
                )
            )
        )
    }

    public override fun onGetKeyUnit(w: Int, h: Int, f: Int): ZmBaseRenderUnit = KeyRenderUnit()

    override fun onLifecycleOwnerStatusChanged(
        owner: LifecycleOwner,
        status: LifecycleState
    ) {
        // Only start and stop are handled; every other lifecycle event is ignored.
        when (status) {
            LifecycleState.ON_START -> resumeRendering()
            LifecycleState.ON_STOP -> pauseRendering()
            else -> {}
        }
    }

    fun renderStream(stream: VideoStreamID) {
        runWhenRendererReady {
            // If the rendering unit is missing or of another type, the as? cast yields null, and
            // the stream is neither recorded nor started.
            val renderUnit = mRenderingUnit as? ZmVideoStreamRenderUnit
            renderUnit?.also { unit ->
                currentStream = stream
                unit.setBackgroundColor(backgroundColor)
                unit.roundCorner = cornerRadius
                unit.startRunningWithStream(stream)
            }
        }
    }

    /**
     * Example: a 1080 by 720 area gives RenderUnitArea(6, 6, 1068, 708). An area under 12 in
     * either dimension gives a negative size.
     */
    private fun computeUnitArea(width: Int, height: Int): RenderUnitArea =
        RenderUnitArea(
            streamPadding,
            streamPadding,
            width - 2 * streamPadding,
            height - 2 * streamPadding
        )

    private fun pauseRendering() {
        stopRunning()
    }

    private fun resumeRendering() {
        // Does nothing when no stream has been rendered yet or when the stored stream is no longer
        // valid.
        currentStream?.takeIf { it.isValid }?.let(::renderStream)
    }
}
