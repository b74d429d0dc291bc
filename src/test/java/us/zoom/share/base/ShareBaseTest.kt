package us.zoom.share.base

import com.belrozo.videobox.confapp.ConfAppProtos
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.api.ShareInfoApi
import us.zoom.share.base.api.ShareSourceApi
import us.zoom.share.base.api.ShareStatusApi
import us.zoom.share.base.api.ShareTimeApi
import us.zoom.share.base.data.ShareSource

/**
 * Which share the meeting shows, as the share base works it out from what the meeting reports:
 * this device's own share while it sends, else the first viewable share of the meeting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareBaseTest {

    /** An API whose methods answer from answers by name; the others give false, 0 or null. */
    private inline fun <reified T> api(answers: Map<String, (Array<Any?>) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers[method.name]?.invoke(args ?: emptyArray()) ?: when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as T

    private fun meeting(sending: Boolean, viewable: ConfAppProtos.ShareSourceBriefInfoList?): ShareApi {
        val status = api<ShareStatusApi>(mapOf("getShareModeValue" to { _ -> 1 }))
        val native = api<ShareInfoApi>(mapOf(
            "isShareSourceVisible" to { args -> sending && args[0] == 1 },
            "getShareSourceList" to { args -> if (args[0] == 1) viewable else null },
        ))
        val annotation = api<ShareSourceApi>(emptyMap())
        val time = api<ShareTimeApi>(emptyMap())
        return api(mapOf(
            "getStatusApi" to { _ -> status },
            "getNativeShareApi" to { _ -> native },
            "getAnnotationApi" to { _ -> annotation },
            "getShareTimeApi" to { _ -> time },
        ))
    }

    private fun sources(vararg categoryAndId: Pair<Int, Long>): ConfAppProtos.ShareSourceBriefInfoList =
        ConfAppProtos.ShareSourceBriefInfoList.newBuilder().addAllInfos(categoryAndId.map { (category, id) ->
            ConfAppProtos.ShareSourceBriefInfo.newBuilder().setCategory(category).setShareSourceId(id).build()
        }).build()

    @After
    fun release() {
        ShareBase.INSTANCE.release()
    }

    @Test
    fun ownShareIsTheActiveSourceWhileSending() {
        ShareBase.INSTANCE.initialize { meeting(sending = true, viewable = sources(1 to 7L)) }

        val active = ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false)

        assertTrue(active is ShareSource.InstanceShareSource)
        assertEquals(1, active!!.getConfInstType())
    }

    @Test
    fun firstViewableShareIsTheActiveSourceOtherwise() {
        ShareBase.INSTANCE.initialize { meeting(sending = false, viewable = sources(2 to 5L, 1 to 7L)) }
        val controller = ShareBase.INSTANCE.di.shareStatusController

        assertEquals(ShareSource.NormalShareSource(1, 7L), controller.getActiveShareSource(false))
        assertEquals(1, controller.getViewableASShareSourceCount(1))
    }

    @Test
    fun noShareWithoutViewableSourcesOrAfterRelease() {
        ShareBase.INSTANCE.initialize { meeting(sending = false, viewable = sources(2 to 5L)) }
        assertNull(ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false))

        ShareBase.INSTANCE.release()
        ShareBase.INSTANCE.initialize { meeting(sending = false, viewable = sources(1 to 7L)) }
        ShareBase.INSTANCE.release()
        assertNull(ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false))
    }
}
