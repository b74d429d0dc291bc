/*
 * Relays merge-call events raised by native code to the conference layer and the UI. Each public
 * On... entry point runs its private ...Impl counterpart inside a catch-all, so no exception
 * escapes back into the native caller. The Impl logs, notifies the ConferenceManager singleton
 * first, then notifies every registered MergeCallListener in list order. Remote-member data
 * arrives as serialized protobuf bytes and is parsed here before delivery. One shared instance,
 * created lazily, owns the native handle that nativeInit returns and nativeUninit releases.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.IListener
import us.zoom.zphone.zpbx.conference.ConferenceManager

class IMergeCallControllerListenerUI : ISIPBaseListenerUI() {
   interface MergeCallListener : IListener {
      /**
       * member is null when the native side sends no payload or a payload that fails to parse, so
       * implementations must accept null.
       */
      fun onCallRemoteMergerEvent(callId: String?, event: Int, member: PhoneProtos.CmmSIPCallRemoteMemberProto?, eventFlag: Int)

      fun onMergeCallResult(isSuccess: Boolean, callId: String, reason: String)

      fun onMergeCallHostChanged(isOk: Boolean, callId: String, hostId: String)
   }

   override fun nativeInit(): Long {
      return nativeInitImpl()
   }

   /**
    * Releases the native side only when initialized() reports true, then zeroes mNativeHandler so
    * the same handle is not handed to nativeUninitImpl again.
    */
   override fun nativeUninit() {
      if (this.initialized()) {
         nativeUninitImpl(mNativeHandler)
         mNativeHandler = 0L
      }
   }

   private fun OnCallRemoteMergerEventImpl(callId: String, event: Int, pb: ByteArray?, flags: Int) {
      LogHelper.info(
         "IMergeCallControllerListenerUI",
         "OnCallRemoteMergerEventImpl begin, callId:%s,event:%d,eventFlag:%d",
         callId,
         event,
         flags
      )

      var member: PhoneProtos.CmmSIPCallRemoteMemberProto?
      try {
         // A null or zero-length payload skips parsing and gives a null member. A malformed
         // payload is logged and also ends as null, so an event with a bad payload still reaches
         // the manager and the listeners.
         member = if ((pb != null) && (pb.size > 0)) {
            PhoneProtos.CmmSIPCallRemoteMemberProto.parseFrom(pb)
         } else {
            null
         }
      } catch (e: InvalidProtocolBufferException) {
         LogHelper.error("IMergeCallControllerListenerUI", "e = $e")
         member = null
      }

      // The ConferenceManager is notified before any registered listener, for every event kind in
      // this class.
      ConferenceManager.getInstance().onCallRemoteMergerEvent(callId, event, member, flags)

      val listeners = mListenerList.getAll()

      var index: Int = 0
      val count: Int = listeners.size

      // Each entry is cast to MergeCallListener. An entry of another type throws
      // ClassCastException, which stops delivery to the remaining listeners and is routed by the
      // public wrapper to the default uncaught handler.
      while (index < count) {
         (listeners[index] as MergeCallListener)
            .onCallRemoteMergerEvent(callId, event, member, flags)
         index++
      }

      LogHelper.info("IMergeCallControllerListenerUI", "OnCallRemoteMergerEventImpl end")
   }

   private fun OnMergeCallHostChangedImpl(isOk: Boolean, callId: String, hostId: String) {
      LogHelper.info("IMergeCallControllerListenerUI", "OnMergeCallHostChangedImpl begin, is_ok:%s", isOk)
      // Same order as the remote-merger event: ConferenceManager first, then each listener with
      // the unchanged arguments.
      ConferenceManager.getInstance().onMergeCallHostChanged(isOk, callId, hostId)
      val listeners = mListenerList.getAll()

      for (index in 0 until listeners.size) {
         (listeners[index] as IMergeCallControllerListenerUI.MergeCallListener).onMergeCallHostChanged(
            isOk,
            callId,
            hostId
         )
      }

      LogHelper.info("IMergeCallControllerListenerUI", "OnMergeCallHostChanged end")
   }

   private fun OnMergeCallResultImpl(isSuc: Boolean, callId: String, reason: String) {
      LogHelper.info("IMergeCallControllerListenerUI", "OnMergeCallResultImpl begin, is_ok:%s", isSuc)
      ConferenceManager.getInstance().onMergeCallResult(isSuc, callId, reason)
      val listeners = mListenerList.getAll()

      for (index in 0 until listeners.size) {
         (listeners[index] as IMergeCallControllerListenerUI.MergeCallListener).onMergeCallResult(
            isSuc,
            callId,
            reason
         )
      }

      LogHelper.info("IMergeCallControllerListenerUI", "OnMergeCallResultImpl end")
   }

   // Callbacks from native code must not throw; failures go to the default handler.
   fun OnCallRemoteMergerEvent(callId: String, event: Int, pb: ByteArray?, flags: Int) {
      try {
         this.OnCallRemoteMergerEventImpl(callId, event, pb, flags)
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         // With no default handler installed, the exception is dropped without any trace.
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   fun OnMergeCallHostChanged(isOk: Boolean, callId: String, hostId: String) {
      try {
         this.OnMergeCallHostChangedImpl(isOk, callId, hostId)
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   fun OnMergeCallResult(isSuc: Boolean, callId: String, reason: String) {
      try {
         this.OnMergeCallResultImpl(isSuc, callId, reason)
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   private external fun nativeInitImpl(): Long
   private external fun nativeUninitImpl(libHandle: Long)

   /**
    * Empty bodies let a subclass override only the callbacks it needs.
    */
   open class MergeCallListenerAdapter : IMergeCallControllerListenerUI.MergeCallListener {
      override fun onCallRemoteMergerEvent(callId: String?, event: Int, member: PhoneProtos.CmmSIPCallRemoteMemberProto?, eventFlag: Int) {
      }

      override fun onMergeCallResult(isSuccess: Boolean, callId: String, reason: String) {
      }

      override fun onMergeCallHostChanged(isOk: Boolean, callId: String, hostId: String) {
      }
   }

   companion object {
      const val TAG: String = "IMergeCallControllerListenerUI"
      /**
       * The getter is renamed so that it does not collide with the explicit getInstance() on the
       * JVM. SYNCHRONIZED lazy init creates exactly one instance even when it is first accessed
       * from several threads at once.
       */
      @get:JvmName("lazyInstance")
      private val instance: IMergeCallControllerListenerUI by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { IMergeCallControllerListenerUI() }

      @JvmStatic
      fun getInstance(): IMergeCallControllerListenerUI {
         return instance
      }
   }
}
