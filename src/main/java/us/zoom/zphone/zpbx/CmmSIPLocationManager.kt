/*
 * Fronts the emergency-location service held by the PBX module: each call fetches that service
 * from CmmSIPModuleManager on demand and forwards to it, doing nothing, or returning null or
 * false, when no module or service exists. It also builds a nomadic location from the device
 * location and the emergency call UI's BSSID, but only after the config, location-service and
 * fine-location permission checks pass. Alongside this it keeps an in-memory cache of contact
 * lists keyed by a company number list string, and of address lists keyed by that string plus a
 * state, which only clearCache empties.
 */
package us.zoom.zphone.zpbx

import android.Manifest
import android.content.pm.PackageManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.SipLocationManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgr
import us.zoom.zphone.zpbx.ui.emergencycall.CityBean
import us.zoom.zphone.zpbx.ui.emergencycall.StateBean

class CmmSIPLocationManager {

    /**
     * The instance is created on first access under a lock, so every caller shares one cache.
     */
    companion object {
        private const val TAG = "CmmSIPLocationManager"

        /**
         * 单例，使用懒加载（Kotlin 的 lazy）
         */
        @JvmStatic
        val instance: CmmSIPLocationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmSIPLocationManager()
        }
    }

    /**
     * 应急定位缓存（联系人、地址）
     */
    private val cache = EmergencyLocationCache()

    /**
     * 获取 SIP 定位服务实现（委托给 CloudPbx 模块的 ISIPLocationMgr）。
     */
    private fun getLocationService(): ISIPLocationMgr? {
        // pbxModule asks for the module without forcing creation, so until the PBX module exists
        // every forwarding method here is a no-op.
        val pbxModule = CmmSIPModuleManager.instance.pbxModule
        return pbxModule?.getEmergencyService()?.getLocationMgr()
    }

    // -------------------- Location Query --------------------

    fun resolveAddress(
        callerName: String,
        callerPhoneNumber: String,
        calleePhoneNumber: String,
        isInbound: Boolean
    ): String? {
        return getLocationService()?.resolveAddress(
            callerName, callerPhoneNumber, calleePhoneNumber, isInbound
        )
    }

    /** 更新当前定位信息 */
    fun updateLocation(locationCode: String, clientLocationCode: String?) {
        // An empty code is dropped rather than forwarded, and a null client code is sent as an
        // empty string.
        if (locationCode.isNullOrEmpty()) return
        getLocationService()?.updateLocation(locationCode, clientLocationCode ?: "")
    }

    /** 清空定位信息 */
    fun clearLocation() {
        getLocationService()?.clearLocation()
    }

    /**
     * 构建 Nomadic Location（GPS 坐标与 BSSID）
     */
    fun buildNomadicLocation(): PhoneProtos.CmmSIPCallNomadicLocation? {
        // Returns null rather than a partial proto when the availability check fails or the app
        // context or device location is missing.
        if (!isLocationAvailable()) return null

        val context = ZmBaseApplication.getAppContext() ?: return null
        val location = SipLocationManager.getInstance().getLocation(context)
            ?: return null

        val longitude = location.longitude.toDouble()
        val latitude = location.latitude.toDouble()

        // With no emergency call UI the BSSID is an empty string and the proto carries only
        // coordinates; each coordinate is sent as the text of its Double, so 37.5 becomes "37.5".
        return PhoneProtos.CmmSIPCallNomadicLocation.newBuilder()
            .setBssid(CmmSIPCallManager.getInstance().emergencyCallUi?.bssid ?: "")
            .setGpsLongtitude(longitude.toString())
            .setGpsLatitude(latitude.toString())
            .build()
    }

    /**
     * 检查当前设备是否支持应急定位。
     * 条件：配置开启 + 支持应急定位 + 定位服务开启 + 定位权限已授予。
     */
    fun isLocationAvailable(): Boolean {
        // Checks stop at the first failure: both config flags, then the app context, then the
        // system location service, then ACCESS_FINE_LOCATION, so a coarse-only grant yields false.
        if (!PhoneConfig.isEmergencyLocationEnabled() || !PhoneConfig.isEmergencyLocationSupported()) return false
        val context = ZmBaseApplication.getAppContext() ?: return false
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) return false
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** 清空并重置定位信息 */
    fun resetLocation() {
        // The clear runs before the service reset; with no service both steps are skipped.
        clearLocation()
        getLocationService()?.resetLocation()
    }

    /** 开始获取定位信息 */
    fun startLocation() {
        getLocationService()?.startLocation()
    }

    /** 停止获取定位 */
    fun stopLocation() {
        getLocationService()?.stopLocation()
    }

    /** 发送完整地址信息 */
    fun sendAddressDetail(
        addressDetail: PhoneProtos.CmmSIPAddressDetailProto,
        address: PhoneProtos.CmmSIPPersonalLocationInfoProto,
        locationCode: Int,
        postalCode: Boolean
    ) {
        getLocationService()?.sendAddressDetail(addressDetail, address, locationCode, postalCode)
    }

    /** 发送 Nomadic Location */
    fun sendNomadicLocation(location: PhoneProtos.CmmSIPCallNomadicLocation) {
        getLocationService()?.sendNomadicLocation(location)
    }

    /** 设置紧急地址 ID 及相关信息 */
    fun setEmergencyAddressById(addressId: Int, addressName: String, addressType: Int) {
        getLocationService()?.setEmergencyAddressById(addressId, addressName, addressType)
    }

    /**
     * Asks the service for the emergency countries, states of a country, cities of a state, or
     * to create an address; the answers come through ISIPLocationMgrEventSinkUI. False when there
     * is no service to ask.
     */
    fun requestCountryList(): Boolean = getLocationService()?.requestCountryList() ?: false

    fun requestStateList(isoCode: String): Boolean = getLocationService()?.requestStateList(isoCode) ?: false

    /**
     * A null state id is passed on as an empty string.
     */
    fun requestCityList(isoCode: String, stateId: String?): Boolean =
        getLocationService()?.requestCityList(isoCode, stateId ?: "") ?: false

    fun createEmergencyAddress(address: PhoneProtos.CmmSIPAddressDetailProto, verify: Boolean): Boolean =
        getLocationService()?.createEmergencyAddress(address, verify) ?: false

    // region Emergency location cache (delegate to EmergencyLocationCache)
    fun setEmergencyContacts(companyNumberList: String?, stateBeans: List<StateBean>) {
        cache.putContacts(companyNumberList, stateBeans)
    }
    fun getEmergencyContacts(companyNumberList: String?): List<StateBean>? =
        cache.getContacts(companyNumberList)
    fun setEmergencyAddresses(companyNumberList: String?, state: String?, addresses: List<CityBean>) {
        cache.putAddresses(companyNumberList, state, addresses)
    }
    fun getEmergencyAddresses(companyNumberList: String?, state: String?): List<CityBean>? =
        cache.getAddresses(companyNumberList, state)

    // endregion

    /** 设置定位 code */
    fun setLocationCode(locationCode: String) {
        // An empty code is ignored, as in updateLocation.
        if (locationCode.isNullOrEmpty()) return
        getLocationService()?.setLocationCode(locationCode)
    }

    /**
     * Stored lists stay for the life of the singleton until this is called.
     */
    fun clearCache() {
        cache.clear()
    }

    /**
     * 应急定位缓存，仅保存在内存中，不持久化。
     */
    private class EmergencyLocationCache {
        /**
         * Contacts are keyed by the company number list, with null treated as empty; an empty key
         * is never stored, so a lookup with a null or empty list always misses.
         */
        private val contactsByKey = HashMap<String, List<StateBean>>()
        private val addressesByKey = HashMap<String, List<CityBean>>()
        fun putContacts(companyNumberList: String?, stateBeans: List<StateBean>) {
            val key = normalizeKey(companyNumberList)
            if (key.isNotEmpty()) contactsByKey[key] = stateBeans
        }
        fun getContacts(companyNumberList: String?): List<StateBean>? =
            contactsByKey[normalizeKey(companyNumberList)]
        /**
         * The address key is the company list followed directly by the state, e.g. ("100", "CA")
         * gives "100CA"; null parts count as empty, and when both are empty putAddresses stores
         * nothing.
         */
        private fun buildKey(companyNumberList: String?, state: String?) = (companyNumberList.orEmpty()) + (state.orEmpty())
        fun putAddresses(companyNumberList: String?, state: String?, addresses: List<CityBean>) {
            val key = buildKey(companyNumberList, state)
            if (key.isNotEmpty()) addressesByKey[key] = addresses
        }
        fun getAddresses(companyNumberList: String?, state: String?): List<CityBean>? =
            addressesByKey[buildKey(companyNumberList, state)]
        private fun normalizeKey(companyNumberList: String?) = companyNumberList.orEmpty()
        fun clear() {
            contactsByKey.clear()
            addressesByKey.clear()
        }
    }
}
