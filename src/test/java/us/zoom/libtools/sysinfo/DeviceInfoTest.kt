package us.zoom.libtools.sysinfo

import org.junit.Assert.assertEquals
import org.junit.Test

/** The device-info string lists each entry once, in the order set, joined with ";". */
class DeviceInfoTest {
    @Test
    fun entriesKeepTheirOrderAndARepeatedEntryIsListedOnce() {
        val info = DeviceInfo()
        info.setOsName().setPlatform("phone").setOsName().setClientType(null)
        assertEquals("osname=Android;platform=phone;client_type=", info.toString())
    }
}
