/*
 * Relays SIP call service lifecycle events from native code: service started, stopped and
 * unloaded. Each public entry point wraps its private Impl in a catch-all that hands any Throwable
 * to the default uncaught handler. The Impl logs, notifies CmmSIPCallManager first, then notifies
 * every registered SIPCallServiceListener in list order. A lazily created shared instance holds
 * the native handle from nativeInit until nativeUninit zeroes it.
 */
package us.zoom.zphone.server

import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.IListener

class IModuleBaseListenerUI : ISIPBaseListenerUI() {
   interface SIPCallServiceListener : IListener {
      fun onSIPCallServiceStoped(isStopped: Boolean)

      fun onSIPCallServiceStarted()

      fun onUnloadSIPService(reason: Int)
   }

   override fun nativeInit(): Long {
      return nativeInitImpl()
   }

   /**
    * Releases only when initialized() is true, and clears the handle afterwards so it is not
    * released twice.
    */
   override fun nativeUninit() {
      if (this.initialized()) {
         nativeUninitImpl(mNativeHandler)
         mNativeHandler = 0L
      }
   }

   private fun OnSIPCallServiceStartedImpl() {
      LogHelper.info("IModuleBaseListenerUI", "OnSIPCallServiceStartedImpl begin")
      CmmSIPCallManager.getInstance().onSipCallServiceStarted()
      val listeners = mListenerList.getAll()

      // An entry that is not a SIPCallServiceListener throws ClassCastException and ends delivery
      // to the later entries.
      for (index in 0 until listeners.size) {
         (listeners[index] as IModuleBaseListenerUI.SIPCallServiceListener).onSIPCallServiceStarted()
      }

      LogHelper.info("IModuleBaseListenerUI", "OnSIPCallServiceStartedImpl end")
   }

   private fun OnSIPCallServiceStopedImpl(isStopped: Boolean) {
      LogHelper.info("IModuleBaseListenerUI", "OnSIPCallServiceStopedImpl begin , %b", isStopped)
      // isStopped is passed unchanged to the manager and to each listener.
      CmmSIPCallManager.getInstance().onSipCallServiceStopped(isStopped)
      val listeners = mListenerList.getAll()

      for (index in 0 until listeners.size) {
         (listeners[index] as IModuleBaseListenerUI.SIPCallServiceListener).onSIPCallServiceStoped(isStopped)
      }

      LogHelper.info("IModuleBaseListenerUI", "OnSIPCallServiceStopedImpl end")
   }

   private fun OnUnloadSIPServiceImpl(reason: Int) {
      LogHelper.info("IModuleBaseListenerUI", "OnUnloadSIPServiceImpl begin, %d", reason)
      // reason is passed through as received, first to the manager and then to each listener.
      CmmSIPCallManager.getInstance().onUnloadSipService(reason)
      val listeners = mListenerList.getAll()

      for (index in 0 until listeners.size) {
         (listeners[index] as IModuleBaseListenerUI.SIPCallServiceListener).onUnloadSIPService(reason)
      }

      LogHelper.info("IModuleBaseListenerUI", "OnUnloadSIPServiceImpl end")
   }

   // Callbacks from native code must not throw; failures go to the default handler.
   fun OnSIPCallServiceStarted() {
      try {
         this.OnSIPCallServiceStartedImpl()
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   fun OnSIPCallServiceStoped(isStopped: Boolean) {
      try {
         this.OnSIPCallServiceStopedImpl(isStopped)
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   fun OnUnloadSIPService(reason: Int) {
      try {
         this.OnUnloadSIPServiceImpl(reason)
      } catch (e: Throwable) {
         val handler = Thread.getDefaultUncaughtExceptionHandler()
         handler?.uncaughtException(Thread.currentThread(), e)
      }
   }

   /**
    * Runs the stop handling directly without the catch-all, so any exception reaches this caller
    * instead of the default handler.
    */
   fun handleOnSIPCallServiceStoped(isStopped: Boolean) {
      this.OnSIPCallServiceStopedImpl(isStopped)
   }

   private external fun nativeInitImpl(): Long
   private external fun nativeUninitImpl(libHandle: Long)

   /**
    * No-op defaults, so a subclass overrides only what it needs.
    */
   open class SIPCallServiceAdapter : IModuleBaseListenerUI.SIPCallServiceListener {
      override fun onSIPCallServiceStoped(isStopped: Boolean) {
      }

      override fun onSIPCallServiceStarted() {
      }

      override fun onUnloadSIPService(reason: Int) {
      }
   }

   companion object {
      const val TAG: String = "IModuleBaseListenerUI"
      /**
       * JvmStatic exposes a static getInstance() to Java. SYNCHRONIZED lazy init creates a single
       * instance even under concurrent first access.
       */
      @JvmStatic
      val instance: IModuleBaseListenerUI by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { IModuleBaseListenerUI() }
   }
}
