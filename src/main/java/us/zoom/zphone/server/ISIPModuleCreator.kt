/*
 * Creates and looks up the native SIP modules (PBX, SIP integration, Avaya, Mitel) and the audio
 * controller through one native library handle. Each create method needs a non-zero handle and an
 * IMainService from ServiceBridge, whose sipIpcChannelServiceHandler is passed to native code. All
 * create methods except createMitelModule also require AppVersionUtil.isSupportedVersion().
 * Getters ask native code for a handle and wrap a non-zero one in a new Kotlin wrapper, returning
 * null otherwise. The shared creator is not built here: getInstance takes it from IMainService.
 */
package us.zoom.zphone.server

import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpsi.server.ISIPIntegrationModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

class ISIPModuleCreator {
   /**
    * Set only by the constructor; 0 makes every create method return false and every getter return
    * null.
    */
   private var mLibHandle: Long = 0

   constructor(libHandle: Long) {
      this.mLibHandle = libHandle
   }

   fun createPbxModule(): Boolean {
      // Checks run in this order and the first failure returns false: zero handle, unsupported app
      // version, absent IMainService. Only when all checks pass does the native result decide.
      return if (this.mLibHandle == 0L) false else (if (!AppVersionUtil.isSupportedVersion()) false else ServiceBridge.getInstance().getService(
         IMainService::class.java
      ).let {
         if (null != it) createPbxModuleInstanceImpl(this.mLibHandle, it.sipIpcChannelServiceHandler) else false
      })
   }

   fun createSipIntegrationModule(): Boolean {
      return if (this.mLibHandle == 0L) false
      else (if (!AppVersionUtil.isSupportedVersion()) false else ServiceBridge.getInstance().getService(
         IMainService::class.java
      ).let {
         if (null != it) createSipIntegrationModuleInstanceImpl(this.mLibHandle, it.sipIpcChannelServiceHandler) else false })
   }

   fun createAvayaModule(): Boolean {
      return if (this.mLibHandle == 0L) false else (if (!AppVersionUtil.isSupportedVersion()) false else ServiceBridge.getInstance().getService(
         IMainService::class.java
      ).let {
         if (null != it) createAvayaModuleInstanceImpl(this.mLibHandle, it.sipIpcChannelServiceHandler) else false
      })
   }

   /**
    * Unlike the other create methods, no app version check is made here.
    */
   fun createMitelModule(): Boolean {
      return if (this.mLibHandle == 0L) false
      else ServiceBridge.getInstance().getService(IMainService::class.java).let {
         if (null != it) createMitelModuleInstanceImpl(this.mLibHandle, it.sipIpcChannelServiceHandler) else false }
   }

   fun destroyModuleInstance() {
      // Skipped silently when the handle is 0, the version is unsupported or IMainService is
      // absent. Nothing reports whether native destruction ran.
      if ((this.mLibHandle != 0L) && AppVersionUtil.isSupportedVersion()) {
         ServiceBridge.getInstance().getService(IMainService::class.java).let {
            if (null != it) destroyModuleInstanceImpl(this.mLibHandle, it.sipIpcChannelServiceHandler)
         }
      }
   }

   val nativeHandle: Long
      get() = this.mLibHandle

   /**
    * Each call that gets a non-zero module handle returns a new IPBXModule wrapping it.
    */
   fun getPbxModule(): IPBXModule? {
      if (this.mLibHandle != 0L) {
         val moduleHandle: Long = this.getPbxModuleInstanceImpl(this.mLibHandle)
         if (moduleHandle != 0L) {
            return IPBXModule(moduleHandle)
         }
      }

      return null
   }

   val sipIntegrationModule: ISIPIntegrationModule?
      get() {
         if (this.mLibHandle == 0L) {
            return null
         } else {
            val moduleHandle: Long = this.getSipIntegrationModuleInstanceImpl(this.mLibHandle)
            return if (moduleHandle == 0L) null else ISIPIntegrationModule(moduleHandle)
         }
      }

   val avayaModule: IAvayaModule?
      get() {
         if (this.mLibHandle == 0L) {
            return null
         } else {
            val moduleHandle: Long = this.getAvayaModuleInstanceImpl(this.mLibHandle)
            return if (moduleHandle == 0L) null else IAvayaModule(moduleHandle)
         }
      }

   val mitelModule: IMitelModule?
      get() {
         if (this.mLibHandle != 0L) {
            val moduleHandle: Long = this.getMitelModuleInstanceImpl(this.mLibHandle)
            if (moduleHandle != 0L) {
               return IMitelModule(moduleHandle)
            }
         }

         return null
      }

   /**
    * Same pattern as the module getters: a zero controller handle from native gives null.
    */
   val audioController: IAudioController?
      get() {
         if (this.mLibHandle == 0L) {
            return null
         } else {
            val controllerHandle: Long = this.getAudioControllerImpl(this.mLibHandle)
            return if (controllerHandle == 0L) null else IAudioController(controllerHandle)
         }
      }

   private external fun getAudioControllerImpl(libHandle: Long): Long

   private external fun getAvayaModuleInstanceImpl(libHandle: Long): Long

   private external fun getMitelModuleInstanceImpl(libHandle: Long): Long

   private external fun getPbxModuleInstanceImpl(libHandle: Long): Long

   private external fun getSipIntegrationModuleInstanceImpl(libHandle: Long): Long

   private external fun createAvayaModuleInstanceImpl(libHandle: Long, sipIpcChannelServiceHandler: Long): Boolean

   private external fun createMitelModuleInstanceImpl(libHandle: Long, sipIpcChannelServiceHandler: Long): Boolean

   private external fun createPbxModuleInstanceImpl(libHandle: Long, sipIpcChannelServiceHandler: Long): Boolean

   private external fun createSipIntegrationModuleInstanceImpl(libHandle: Long, sipIpcChannelServiceHandler: Long): Boolean

   private external fun destroyModuleInstanceImpl(libHandle: Long, sipIpcChannelServiceHandler: Long)

   companion object {
      @JvmStatic
      fun getInstance(): ISIPModuleCreator? {
            // Returns null when IMainService is unavailable or when its sipModuleCreator is not an
            // ISIPModuleCreator.
            val service: IMainService? = ServiceBridge.getInstance().getService(IMainService::class.java)
            var sipModuleCreator: Any?
            if (null != service) sipModuleCreator = service.sipModuleCreator else sipModuleCreator = null

            return if (sipModuleCreator is ISIPModuleCreator) (sipModuleCreator as ISIPModuleCreator?) else null
         }
   }
}
