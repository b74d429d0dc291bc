package us.zoom.android.initializaition

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.android.spi.core.ImplModule
import us.zoom.android.spi.core.ImplRegistry
import us.zoom.android.spi.core.Instantiator
import us.zoom.android.spi.core.ServiceClassData

/**
 * An init flow as the app starts one by name: the tasks registered under it run once each, a task
 * after the tasks it depends on, and the context given for an alias reaches that task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitManagerTest {

    class FirstTask : InitTask<InitContext> {
        override fun run(t: InitContext) {
            ran += "first"
        }
    }

    class SecondTask : InitTask<InitContext> {
        override fun getDependencies(): List<String> = listOf("testFirst")

        override fun run(t: InitContext) {
            ran += "second"
            contexts += t
        }
    }

    companion object {
        val ran = mutableListOf<String>()
        val contexts = mutableListOf<InitContext>()
    }

    @Suppress("UNCHECKED_CAST")
    private fun entry(impl: Class<out InitTask<InitContext>>, alias: String) =
        ServiceClassData(
            InitTask::class.java as Class<InitTask<InitContext>>,
            impl,
            Instantiator<InitTask<InitContext>> { cls, _ -> cls.getDeclaredConstructor().newInstance() },
            "testFlow",
            alias,
            10,
            1,
        )

    @Test
    fun dependentTaskRunsAfterItsDependencyWithItsOwnContext() {
        ImplRegistry.register(ImplModule {
            mapOf(InitTask::class.java to listOf(entry(SecondTask::class.java, "testSecond"),
                entry(FirstTask::class.java, "testFirst")))
        })
        val app = RuntimeEnvironment.getApplication()
        val secondContext = InitContext(app)
        val manager = InitManager.create(app, "testFlow")
        manager.addInitializer("testSecond", secondContext)
        manager.startInit(false)

        assertEquals(listOf("first", "second"), ran)
        assertEquals(listOf(secondContext), contexts)

        // A node already initialized is not run by a later start of the flow.
        InitManager.create(app, "testFlow").startInit(false)
        assertEquals(listOf("first", "second"), ran)
    }
}
