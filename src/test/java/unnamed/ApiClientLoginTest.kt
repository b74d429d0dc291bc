package unnamed

import com.pelteza.app.model.EventsRequest
import com.pelteza.app.model.LoginRequest
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.nio.file.Paths

/**
 * The app's API client against the backend replacement: the login answers the app's login
 * screen reads, and the session token it issues opening the events list.
 */
class ApiClientLoginTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("api.base.url")
    }

    @Test
    fun goodLoginGivesTokenUserAndEvents() = runBlocking {
        val response = ApiClient.getApi().login(LoginRequest("student", "student123", "device-1"))
        val body = response.body()!!
        assertTrue(body.success)
        assertEquals("Asha Student", body.user!!.full_name)
        assertEquals("Level 1", body.user!!.level)
        val events = ApiClient.getApi().getEvents(EventsRequest(body.token!!, "device-1")).body()!!
        assertTrue(events.success)
        // The level 2 workshop is not listed for a level 1 account.
        assertEquals(listOf("Morning class", "Level 1 practice"), events.events!!.map { it.title })
        assertEquals(body.eventsVersion, events.eventsVersion)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val body = ApiClient.getApi().login(LoginRequest("student", "wrong", "device-1")).body()!!
        assertFalse(body.success)
        assertNull(body.token)
        assertEquals("Invalid username or password", body.message)
    }

    @Test
    fun expiredAccountGetsTheExpiredAnswer() = runBlocking {
        val body = ApiClient.getApi().login(LoginRequest("expired", "expired123", "device-1")).body()!!
        assertFalse(body.success)
        assertNull(body.token)
        assertEquals(true, body.expired)
        assertEquals("Ravi Admin", body.admin_name)
        assertNotNull(body.admin_mobile)
        assertEquals("2024-01-31", body.expiry_date)
    }
}
