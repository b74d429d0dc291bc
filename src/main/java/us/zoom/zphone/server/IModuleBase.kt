/*
 * Wraps one native SIP module handle and forwards configuration, lifecycle and network-state calls
 * to it. Every method first tests the handle for zero; if it is zero, the method returns false or
 * null, or does nothing. As a result, an instance built with 0 is inert rather than failing.
 * Configuration travels as serialized protobuf bytes in both directions, and getCallService wraps
 * the returned native service handle in an ICallService.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper

open class IModuleBase(libHandle: Long) {
   /**
    * Fixed at construction; 0 means no native module and disables every call below.
    */
   private val mLibHandle: Long = libHandle

   /**
    * The config is serialized to protobuf bytes, and the native result is returned as is.
    */
   fun initModule(config: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
      if (this.mLibHandle == 0L) {
         return false
      } else {
         val data: ByteArray = config.toByteArray()
         return this.initModuleImpl(this.mLibHandle, data)
      }
   }

   open fun updateSDKConfiguration(config: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
      if (this.mLibHandle == 0L) {
         return false
      } else {
         val data: ByteArray = config.toByteArray()
         return this.updateSDKConfigurationImpl(this.mLibHandle, data)
      }
   }

   /**
    * Returns null for a zero handle, for a null or empty native result, and for bytes that fail to
    * parse. A parse failure is logged, not thrown.
    */
   open fun getSDKConfiguration(): PhoneProtos.CmmSipCallSDKConfigurationProto? {
      if (this.mLibHandle == 0L) {
         return null
      } else {
         val data: ByteArray? = this.getSDKConfigurationImpl(this.mLibHandle)
         if ((data != null) && (data.size != 0)) {
            try {
               return PhoneProtos.CmmSipCallSDKConfigurationProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
               LogHelper.errorWithThrowable("IModuleBase", e, "getSDKConfiguration exception")
            }
         }

         return null
      }
   }

   open fun isInited(): Boolean {
      return if (this.mLibHandle == 0L) false else this.isInitedImpl(this.mLibHandle)
   }

   open fun resumeToSuspend() {
      if (this.mLibHandle != 0L) {
         this.resumeToSuspendImpl(this.mLibHandle)
      }
   }

   open fun uninitModule() {
      if (this.mLibHandle != 0L) {
         this.uninitModuleImpl(this.mLibHandle)
      }
   }

   open fun unloadSIPService(): Boolean {
      return if (this.mLibHandle == 0L) false else this.unloadSIPServiceImpl(this.mLibHandle)
   }

   /**
    * A new ICallService wrapper is built on each call that gets a non-zero service handle; a zero
    * handle from native gives null.
    */
   open fun getCallService(): ICallService? {
      if (this.mLibHandle != 0L) {
         val serviceHandle = this.getCallServiceImpl(this.mLibHandle)
         if (serviceHandle != 0L) {
            return ICallService(serviceHandle)
         }
      }

      return null
   }

   open fun notifyNetworkStateChanged(state: Int, ipType: String?) {
      if (this.mLibHandle != 0L) {
         this.notifyNetworkStateChangedImpl(this.mLibHandle, state, ipType)
      }
   }

   /**
    * For example, state true passes flag 0 and state false passes flag 1.
    */
   open fun suspendToResume(state: Boolean, networkType: String) {
      if (this.mLibHandle != 0L) {
         // The native flag is the inverse of the boolean state.
         this.suspendToResumeImpl(this.mLibHandle, if (state == false) 1 else 0, networkType)
      }
   }

   /**
    * Exposes the raw handle, which can be 0.
    */
   fun getmLibHandle(): Long {
      return this.mLibHandle
   }

   private external fun getCallServiceImpl(libHandle: Long): Long

   private external fun getSDKConfigurationImpl(libHandle: Long): ByteArray?

   private external fun initModuleImpl(libHandle: Long, pb: ByteArray?): Boolean

   private external fun isInitedImpl(libHandle: Long): Boolean

   private external fun notifyNetworkStateChangedImpl(libHandle: Long, state: Int, ipType: String?)

   private external fun resumeToSuspendImpl(libHandle: Long)

   private external fun suspendToResumeImpl(libHandle: Long, flag: Int, network_type: String)

   private external fun uninitModuleImpl(libHandle: Long)

   private external fun unloadSIPServiceImpl(libHandle: Long): Boolean

   private external fun updateSDKConfigurationImpl(libHandle: Long, pb: ByteArray?): Boolean

   enum class SipModuleType {
      NONE,
      PBX,
      SipIntegration,
      Avaya,
      Mitel
   }

   companion object {
      const val TAG: String = "IModuleBase"
   }
}
