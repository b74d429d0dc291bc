/*
 * Singleton that keeps a ZmPListDIContainer, an initialized flag, a registered PListApiService and
 * an app Context in static fields. initialize only sets the flag. release, if the flag is set,
 * cancels the container's main scope, swaps in a new container and clears the flag, so the next
 * initialize runs against a fresh container. getApi yields the container's callbacks only while
 * initialized, and createPage builds pages from whichever container is current.
 */
package us.zoom.component.features.plist;

import android.content.Context;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.JobKt;

import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.features.plist.api.PListApiService;
import us.zoom.component.features.plist.api.PListCallbacks;
import us.zoom.component.features.plist.di.ZmPListDIContainer;
import us.zoom.component.features.plist.page.ZmPListPage;
import us.zoom.core.helper.LogHelper;

public final class PListManager {
   private static final String TAG = "ZmPListMgr";
   public static final int COUNT = 8;
   public static final PListManager INSTANCE = new PListManager();
   /**
    * Replaced by resetContainer on release; a reference taken earlier still points to the old
    * container.
    */
   private static ZmPListDIContainer diContainer = new ZmPListDIContainer();
   private static boolean initialized;
   private static PListApiService api;
   public static Context appContext;

   private PListManager() {
   }

   public static void prepare() {
   }

   private final CoroutineScope getScope() {
      return diContainer.getMainScope();
   }

   private final void resetContainer() {
      diContainer = new ZmPListDIContainer();
   }

   public final void registerAPI(PListApiService api) {
      LogHelper.log("ZmPListMgr", "registerAPI called", new Object[0]);
      // Stored apart from the initialized flag; release does not clear it.
      PListManager.api = api;
   }

   public final Context getAppContext() {
      Context context = appContext;
      if (context != null) {
         return context;
      } else {
         // Fails when the context was never set
         Intrinsics.throwUninitializedPropertyAccessException("appCtx");
         // Not reached, since the call above always throws.
         return null;
      }
   }

   public final ZmPListDIContainer getDiContainer() {
      return diContainer;
   }

   public final PListCallbacks getApi() {
      if (!initialized) {
         return null;
      } else {
         return diContainer.getInterf();
      }
   }

   public final void initialize() {
      if (!initialized) {
         LogHelper.log("ZmPListMgr", "initialize called", new Object[0]);
         initialized = true;
      }

   }

   public final void release() {
      if (initialized) {
         LogHelper.log("ZmPListMgr", "release called", new Object[0]);
         // Cancelled before the container is replaced; afterwards getScope would return the new
         // container's scope, and the old jobs could no longer be reached here.
         JobKt.cancel(getScope().getCoroutineContext(), (CancellationException) null);
         resetContainer();
         initialized = false;
      }

   }

   public final void setAppContext(Context context) {
      appContext = context;
   }

   public final void setContext(Context context) {
      setAppContext(context);
   }

   public final PListApiService getRegisteredApi() {
      return api;
   }

   public static ZmAbsComposePage createPage$default(PListManager manager, ComposePageHost host, ZmAbsComposePage page, int mask, Object unused) {
      if ((mask & 2) != 0) {
         // Bit 2 of mask marks page as omitted: mask 2 passes null whatever page held, and mask 0
         // keeps it.
         page = null;
      }

      return manager.createPage(host, page);
   }

   public final ZmAbsComposePage createPage(ComposePageHost host, ZmAbsComposePage page) {
      return new ZmPListPage(diContainer.getPlistCtrl(), host, page);
   }
}
