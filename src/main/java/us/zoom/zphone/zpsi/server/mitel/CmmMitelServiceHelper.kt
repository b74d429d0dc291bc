/*
 * Keeps the license state and a cached call-forward configuration, and answers availability and
 * forwarding queries from native services reached through the module manager. registerListeners
 * attaches two listener objects to their listener singletons. release detaches both those objects
 * and the native service listeners, then resets the cached state. When a license arrives, the
 * state changes and a SIP-info-updated notification goes out, so observers re-read errorMessage
 * and isServiceAvailable. Query and submit methods return null or false when the needed native
 * service is absent.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class CmmMitelServiceHelper {
    private var license: PhoneProtos.MitelLicenseProto? = null
    private var licenseRequired: Boolean = false
    private var cachedCallForwardConfig: MitelCallForwardConfig? = null
    /**
     * Any license callback sets licenseRequired to true, even when the delivered license is null.
     * After a null license, errorMessage returns the no-license text and isServiceAvailable
     * returns false until release resets both fields.
     */
    private val configListener: IMitelConfigurationServiceListenerUI.ConfigListener =
        object : IMitelConfigurationServiceListenerUI.ConfigListener {
            override fun onLicenseReceived(license: PhoneProtos.MitelLicenseProto?) {
                this@CmmMitelServiceHelper.licenseRequired = true
                this@CmmMitelServiceHelper.license = license
                IPSICallServiceListenerUI.instance.notifySipInfoUpdated()
            }
        }

    private val locationListener: IMitelLocationServiceListenerUI.LocationListener =
        object : IMitelLocationServiceListenerUI.LocationListener {
            // Toast choice works as follows. Success shows the success string. Failure with a
            // non-empty errorMsg shows that text as-is. Failure with an empty or null errorMsg
            // shows the generic failure string. The string-based branches need an app context;
            // without one, nothing is shown.
            override fun onRequestLocation(success: Boolean, errorMsg: String) {
                val context = ZmBaseApplication.getAppContext()
                if (success) {
                    if (context != null) {
                        CmmSIPCallManager.getInstance().showToast(
                            context.getString(R.string.zm_psi_mitel_location_succeeded_857618)
                        )
                    }
                } else if (!StringUtils.isEmptyOrNull(errorMsg)) {
                    CmmSIPCallManager.getInstance().showErrorToast(errorMsg)
                } else if (context != null) {
                    CmmSIPCallManager.getInstance()
                        .showErrorToast(context.getString(R.string.zm_psi_mitel_location_failed_857618))
                }
            }
        }

    fun registerListeners() {
        IMitelConfigurationServiceListenerUI.instance.addListener(this.configListener)
        IMitelLocationServiceListenerUI.instance.addListener(this.locationListener)
    }

    /**
     * Native service listeners are detached only when the module manager currently exposes those
     * services. Resetting licenseRequired to false afterwards makes isServiceAvailable depend
     * again only on multi-line being enabled.
     */
    fun release() {
        CmmSIPModuleManager.instance.mitelConfigurationService?.removeListener()
        CmmSIPModuleManager.instance.mitelLocationService?.removeListener()
        IMitelConfigurationServiceListenerUI.instance.removeListener(this.configListener)
        IMitelLocationServiceListenerUI.instance.removeListener(this.locationListener)
        this.cachedCallForwardConfig = null
        this.licenseRequired = false
        this.license = null
    }

    /**
     * Checks are made in order. Multi-line disabled gives the invalid-credentials text. A required
     * but missing license gives the no-license text. A present but inactive license gives that
     * license's alertMessage. Any other case returns null. The two resource strings also become
     * null when no app context is available.
     */
    val errorMessage: String?
        get() {
            val context = ZmBaseApplication.getAppContext()
            if (!CmmSIPCallManager.getInstance().isMultiLineEnabled) {
                if (context != null) {
                    return context.getString(R.string.zm_psi_mitel_invalid_credentials_857618)
                }
                return null
            } else if (this.licenseRequired && this.license == null) {
                if (context != null) {
                    return context.getString(R.string.zm_psi_mitel_no_license_857618)
                }
                return null
            } else {
                // When this is reached with a null license, licenseRequired must be false, so the
                // result is null (no error) rather than a message.
                if (this.license == null || !this.license!!.getIsActive()) {
                    return if (this.license != null)
                        this.license!!.alertMessage
                    else
                        null
                } else {
                    return null
                }
            }
        }

    /**
     * Example: multi-line enabled and no license callback yet gives true. A license with isActive
     * false gives false. Multi-line disabled always gives false, whatever the license state.
     */
    val isServiceAvailable: Boolean
        get() = if (CmmSIPCallManager.getInstance().isMultiLineEnabled) !this.licenseRequired || (this.license != null && this.license!!.getIsActive()) else false

    val isCallForwardingEnabled: Boolean
        get() {
            val config = this.homeConfig
            return if (config != null) config.getIsCallForwardingEnabled() else false
        }

    /**
     * Both conditions must hold: the home config allows forwarding, and the refreshed or cached
     * config reports itself configured. A missing config counts as not configured.
     */
    val isCallForwardingConfigured: Boolean
        get() {
            if (this.isCallForwardingEnabled) {
                val config = this.callForwardConfig
                if (config != null && config.isConfigured()) {
                    return true
                }
            }
            return false
        }

    /**
     * True only when forwarding is enabled and the config carries a forward rule that reports
     * active. A missing config or missing rule gives false.
     */
    val isCallForwardingActive: Boolean
        get() {
            if (this.isCallForwardingEnabled) {
                val config = this.callForwardConfig
                if (config != null) {
                    val rule = config.getForwardRule()
                    if (rule != null) {
                        return rule.isActive()
                    }
                    return false
                }
            }
            return false
        }

    /**
     * Read from the configuration service on every access and never cached. It is null whenever
     * that service is absent.
     */
    val homeConfig: PhoneProtos.MitelHomeConfigProto?
        get() {
            val service = CmmSIPModuleManager.instance.mitelConfigurationService
            return service?.getHomeConfig()
        }

    val isEmergencyLocationAvailable: Boolean
        get() {
            val config = this.homeConfig
            return if (config != null) config.getIsEmergencyLocationAvailable() else false
        }

    // Refreshes the cached config from the native service; falls back to the last cached value.
    val callForwardConfig: MitelCallForwardConfig?
        get() {
            val service = CmmSIPModuleManager.instance.mitelCallForwardService
            if (service != null) {
                val config = service.config
                // A null service or null config leaves the cache untouched, so the last parsed
                // value is returned until release clears it.
                if (config != null) {
                    cachedCallForwardConfig = MitelCallForwardConfig.fromProto(config)
                }
            }
            return cachedCallForwardConfig
        }

    /**
     * The config is converted to its proto form before submission. The result is null when the
     * call-forward service is absent; otherwise it is whatever the service's submit returns.
     */
    fun submitConfig(config: MitelCallForwardConfig): String? {
        val service = CmmSIPModuleManager.instance.mitelCallForwardService
        return service?.submitConfig(config.toProto())
    }

    fun queryForwardingConfig(): String? {
        val service = CmmSIPModuleManager.instance.mitelCallForwardService
        return service?.queryConfig()
    }

    /**
     * Despite the method name, this only asks the configuration service whether the given string
     * is an emergency number. It returns false when that service is absent.
     */
    fun validateConfig(config: String?): Boolean {
        val service = CmmSIPModuleManager.instance.mitelConfigurationService
        return if (service != null) service.isEmergencyNumber(config) else false
    }

    companion object {
        private const val TAG = "CmmMitelServiceHelper"

        @JvmStatic
        val instance: CmmMitelServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmMitelServiceHelper()
        }
    }
}
