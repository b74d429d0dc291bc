package us.zoom.zphone.zpbx

import us.zoom.core.helper.LogHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.server.ISIPModuleCreator
import us.zoom.zphone.server.PbxModuleCreator
import us.zoom.zphone.zpbx.server.IPBXCallService
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.IPBXParkService
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSIModule
import us.zoom.zphone.zpsi.server.ISIPIntegrationModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallService
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardService
import us.zoom.zphone.zpsi.server.mitel.IMitelCallService
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService
import us.zoom.zphone.zpsi.server.mitel.IMitelLocationService
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

/**
 * SIP 模块管理器
 *
 * 负责创建和管理 SIP 相关的业务模块，包括：
 * - SIP 电话模块 (PBX/PSI)
 * - Avaya 服务模块
 * - Mitel 服务模块
 *
 * 使用 ISIPModuleCreator 进行模块创建，支持不同类型的 SIP 服务。
 */
class CmmSIPModuleManager {

    // ==================== 常量 ====================

    companion object {
        private const val TAG = "CmmSIPModuleManager"

        /**
         * 单例实例
         * 使用懒加载和同步模式确保线程安全
         */
        @JvmStatic
        val instance: CmmSIPModuleManager by lazy {
            CmmSIPModuleManager()
        }
    }

    // ==================== 公共属性 ====================

    /**
     * 获取 PBX 模块
     */
    val pbxModule: IPBXModule?
        get() = getPbxModuleOrCreate(false)

    /**
     * 获取 PBX 呼叫服务
     */
    val pbxCallService: IPBXCallService?
        get() = pbxModule?.getPbxCallService()

    /**
     * 获取 PBX 停泊服务
     */
    val pbxParkService: IPBXParkService?
        get() = pbxModule?.getParkService()

    /**
     * 获取 PSI 模块
     */
    val psiModule: IPSIModule?
        get() = getPsiModuleOrCreate(false)

    /**
     * 获取 PSI 呼叫服务
     */
    val psiCallService: IPSICallService?
        get() = psiModule?.getPsiCallService()

    /**
     * 获取 SIP 集成模块的呼叫服务
     */
    val integrationCallService: IPSICallService?
        get() = getIntegrationModuleOrCreate(false)?.getPsiCallService()

    /**
     * 获取基础模块
     */
    val module: IModuleBase?
        get() = getModuleOrCreate(false)

    /**
     * 获取呼叫服务
     * 根据当前 SIP 服务类型自动选择对应的呼叫服务
     */
    val callService: ICallService?
        get() {
            // Mirrors isCloudPbxAvailable2() at call time. Neither branch creates a module, so the
            // result is null if the matching module has not been created.
            val isCloudPbx: Boolean = if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
                true
            } else {
                false
            }
            return selectCallService(isCloudPbx)
        }

    /**
     * 获取 Avaya 呼叫服务
     */
    val avayaCallService: IAvayaCallService?
        get() = getAvayaModuleOrCreate(false)?.getAvayaCallService()

    /**
     * 获取 Mitel 呼叫服务
     */
    val mitelCallService: IMitelCallService?
        get() = getMitelModuleOrCreate(false)?.getMitelCallService()

    /**
     * 获取 Mitel 呼叫转移服务
     */
    val mitelCallForwardService: IMitelCallForwardService?
        get() = getMitelModuleOrCreate(false)?.getCallForwardService()

    /**
     * 获取 Mitel 配置服务
     */
    val mitelConfigurationService: IMitelConfigurationService?
        get() = getMitelModuleOrCreate(false)?.getConfigurationService()

    /**
     * 获取 Mitel 位置服务
     */
    val mitelLocationService: IMitelLocationService?
        get() = getMitelModuleOrCreate(false)?.getLocationService()

    // ==================== 模块管理 ====================

    /**
     * 销毁模块
     * 清理所有模块实例
     */
    fun destroyModule() {
        LogHelper.e(TAG, "destroyModuleInstance")
        // Does nothing when no creator instance exists.
        ISIPModuleCreator.getInstance()?.destroyModuleInstance()
    }

    /**
     * 创建或获取模块
     *
     * @param forceCreate 是否强制创建
     * @return IModuleBase 对应的模块实例
     */
    fun getModuleOrCreate(forceCreate: Boolean): IModuleBase? {
        // The module family follows isCloudPbxAvailable2() at each call. If the flag changes after
        // creation, this looks in the other family.
        return if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
            getPbxModuleOrCreate(forceCreate)
        } else {
            getPsiModuleOrCreate(forceCreate)
        }
    }

    /**
     * 获取或创建 PBX 模块
     *
     * @param forceCreate 是否强制创建
     * @return IPBXModule PBX 模块实例
     */
    fun getPbxModuleOrCreate(forceCreate: Boolean): IPBXModule? {
        // With a null creator this returns null even when forceCreate is true, because
        // createCloudPbxModule then reports failure.
        val creator = PbxModuleCreator.getInstance()
        var module: IPBXModule? = creator?.getPbxModule()
        // Creates only when the module is absent and creation is forced. The module is re-read
        // afterwards because creation returns only a success flag.
        if (module == null && forceCreate) {
            if (createCloudPbxModule()) {
                module = creator?.getPbxModule()
            }
        }
        return module
    }

    /**
     * 获取或创建 PSI 模块
     *
     * @param forceCreate 是否强制创建
     * @return IPSIModule PSI 模块实例
     */
    fun getPsiModuleOrCreate(forceCreate: Boolean): IPSIModule? {
        // 检查 Avaya 服务
        if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled) {
            // Precedence is Avaya, then Mitel, then plain integration. createPsiModule checks the
            // same flags in the same order.
            return getAvayaModuleOrCreate(forceCreate)
        }

        // 检查 Mitel 服务
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled) {
            return getMitelModuleOrCreate(forceCreate)
        }

        // 普通 PSI 服务
        return getIntegrationModuleOrCreate(forceCreate)
    }

    /**
     * 获取 SIP 集成模块或创建新的
     *
     * @param forceCreate 是否强制创建
     * @return IPSIModule 集成模块实例
     */
    fun getIntegrationModuleOrCreate(forceCreate: Boolean): IPSIModule? {
        val creator = ISIPModuleCreator.getInstance()
        var module: ISIPIntegrationModule? = creator?.sipIntegrationModule
        if (module == null && forceCreate) {
            // The module is re-read from the creator, since createPsiModule reports only success
            // or failure.
            if (createPsiModule()) {
                module = creator?.sipIntegrationModule
            }
        }
        return module
    }

    /**
     * 获取 Avaya 模块或创建新的
     *
     * @param forceCreate 是否强制创建
     * @return IAvayaModule Avaya 模块实例
     */
    fun getAvayaModuleOrCreate(forceCreate: Boolean): IAvayaModule? {
        val creator = ISIPModuleCreator.getInstance()
        var module: IAvayaModule? = creator?.avayaModule
        if (module == null && forceCreate) {
            // Avaya creation goes through createPsiModule, which picks the module by the same
            // service flags.
            if (createPsiModule()) {
                module = creator?.avayaModule
            }
        }
        return module
    }

    /**
     * 获取 Mitel 模块或创建新的
     *
     * @param forceCreate 是否强制创建
     * @return IMitelModule Mitel 模块实例
     */
    fun getMitelModuleOrCreate(forceCreate: Boolean): IMitelModule? {
        val creator = ISIPModuleCreator.getInstance()
        var module: IMitelModule? = creator?.mitelModule
        if (module == null && forceCreate) {
            if (createPsiModule()) {
                module = creator?.mitelModule
            }
        }
        return module
    }

    // ==================== 服务选择 ====================

    /**
     * 创建 SIP 电话模块
     * 供外部调用的模块创建入口
     */
    fun createSipPhoneModule() {
        LogHelper.e(TAG, "createSipPhoneModuleInstance")
        // Cloud PBX takes precedence. PSI is created only when SIP phone or PSI is enabled.
        // Otherwise nothing is created.
        if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
            // 创建 PBX 模块
            createCloudPbxModule()
            return
        } else if (CmmSIPCallManager.getInstance().isSipPhoneEnabled || CmmSIPCallManager.getInstance().isPsiEnabled) {
            // 创建 PSI 模块
            createPsiModule()
        }
    }

    /**
     * 选择呼叫服务
     *
     * @param isPbx true 表示使用 PBX 服务，false 表示使用 PSI 服务
     * @return ICallService 呼叫服务实例
     */
    fun selectCallService(isPbx: Boolean): ICallService? {
        // Both branches read existing modules only and never create one.
        return if (isPbx) {
            pbxCallService
        } else {
            psiCallService
        }
    }

    // ==================== 模块创建 ====================

    /**
     * 创建 Cloud PBX 模块
     *
     * @return true 表示创建成功
     */
    private fun createCloudPbxModule(): Boolean {
        LogHelper.e(TAG, "createCloudPbxModuleInstance")

        // An existing module counts as success, so repeated calls do not create it again.
        if (this.pbxModule != null) {
            LogHelper.e(TAG, "createCloudPbxModuleInstance, module exist")
            return true
        }

        val creator = ISIPModuleCreator.getInstance()
        // Without a creator, creation is reported as failed.
        return if (creator == null) {
            false
        } else {
            creator.createPbxModule()
        }
    }

    /**
     * 创建 PSI 模块
     *
     * @return true 表示创建成功
     */
    private fun createPsiModule(): Boolean {
        // psiModule resolves Avaya, Mitel or integration by the same flags, so an existing module
        // of the selected kind ends this early.
        LogHelper.e(TAG, "createPSIModuleInstance")

        // 检查模块是否已存在
        if (psiModule != null) {
            LogHelper.e(TAG, "createPSIModuleInstance, module exist")
            return true
        }

        // 根据 SIP 服务类型创建对应的模块
        val creator: ISIPModuleCreator?
        if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled) {
            // Avaya 模块
            creator = ISIPModuleCreator.getInstance()
            return if (creator != null) creator.createAvayaModule() else false
        } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled) {
            // Mitel 模块
            creator = ISIPModuleCreator.getInstance()
            if (creator != null) {
                return creator.createMitelModule()
            }
        } else {
            // 普通 SIP 集成模块
            creator = ISIPModuleCreator.getInstance()
            if (creator != null) {
                return creator.createSipIntegrationModule()
            }
        }
        // Reached only when the creator is null in the Mitel or integration branch.
        return false
    }
}
