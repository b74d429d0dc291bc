/*
 * Singleton that receives voicemail events and passes them on to every registered
 * VoicemailEventListener. onVoicemailAdd and onVoicemailEnableChanged wrap the Impl loops. An
 * exception thrown by a listener goes to the default uncaught exception handler instead of
 * reaching the caller, and it is dropped if no handler is set. Listeners live in one static
 * ListenerRegistry shared by the class: addListener and removeListener change it, and unInitialize
 * clears it.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration;

import us.zoom.business.common.NativeCallbackBase;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

public final class PbxChatVMIntegrationUICallback extends NativeCallbackBase {
   private static final String TAG = "PbxChatVMIntegrationUICallback";
   public static final PbxChatVMIntegrationUICallback INSTANCE;
   private static long mNativeHandle;
   /**
    * Class-wide registry, emptied only inside unInitialize when a nonzero native handle exists.
    */
   private static ListenerRegistry mListeners;
   public static final int $stable;

   static {
      INSTANCE = new PbxChatVMIntegrationUICallback();
      mListeners = new ListenerRegistry();
      $stable = 8;
   }

   private PbxChatVMIntegrationUICallback() {
   }

   private final native long nativeInit();

   private final native void nativeRelease(long nativeHandle);

   private final void onVoicemailAddImpl(String sessionId, boolean isXMPPRequest) {
      LogHelper.i("PbxChatVMIntegrationUICallback", "[onVoicemailAddImpl] starts.", new Object[0]);
      // Takes the current listener array and casts each entry to VoicemailEventListener, the only
      // type addListener accepts. Listeners are called in array order.
      ListenerArrayProvider[] listeners = mListeners.getAll();
      int count = listeners.length;

      for(int index = 0; index < count; ++index) {
         ListenerArrayProvider listener = listeners[index];
         ((VoicemailEventListener)listener).onVoicemailAdded(sessionId, isXMPPRequest);
      }

      LogHelper.i("PbxChatVMIntegrationUICallback", "[onVoicemailAddImpl] ends.", new Object[0]);
   }

   /**
    * Same pattern as onVoicemailAddImpl, passing the new enabled flag to each listener.
    */
   private final void onVoicemailEnableChangedImpl(boolean isVoicemailEnable) {
      LogHelper.i("PbxChatVMIntegrationUICallback", "[onVoicemailEnableChangedImpl] starts.", new Object[0]);
      ListenerArrayProvider[] listeners = mListeners.getAll();
      int count = listeners.length;

      for(int index = 0; index < count; ++index) {
         ListenerArrayProvider listener = listeners[index];
         ((VoicemailEventListener)listener).onEnableChanged(isVoicemailEnable);
      }

      LogHelper.i("PbxChatVMIntegrationUICallback", "[onVoicemailEnableChangedImpl] ends.", new Object[0]);
   }

   public final void addListener(PbxChatVMIntegrationUICallback.VoicemailEventListener listener) {
      mListeners.add(listener);
   }

   public final long getNativeHandle() {
      return mNativeHandle;
   }

   @Override
   public String getTag() {
      return "PbxChatVMIntegrationUICallback";
   }

   @Override
   public void initialize() {
      this.isInitialized();
   }

   /**
    * An exception from any listener stops the loop, so later listeners miss this event; the
    * exception is then reported to the default handler.
    */
   public final void onVoicemailAdd(String sessionId, boolean isXMPPRequest) {
      try {
         this.onVoicemailAddImpl(sessionId, isXMPPRequest);
      } catch (Exception e) {
         Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
         }
      }

   }

   public final void onVoicemailEnableChanged(boolean isVoicemailEnable) {
      try {
         this.onVoicemailEnableChangedImpl(isVoicemailEnable);
      } catch (Exception e) {
         Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
         }
      }

   }

   public final void removeListener(PbxChatVMIntegrationUICallback.VoicemailEventListener listener) {
      mListeners.remove(listener);
   }

   @Override
   public void unInitialize() {
      // Teardown runs only when initialized with a nonzero native handle. With a zero handle,
      // listeners stay registered and the base unInitialize is skipped.
      if (this.isInitialized()) {
         if (mNativeHandle != 0L) {
            this.nativeRelease(mNativeHandle);
            mListeners.clear();
            super.unInitialize();
         }
      }
   }

   public interface VoicemailEventListener extends ListenerArrayProvider {
      void onEnableChanged(boolean isVoicemailEnable);

      void onVoicemailAdded(String sessionId, boolean isXMPPRequest);
   }
}
