/*
 * Tracks whether the phone is connected to a car head unit by querying the
 * androidx.car.app.connection content provider for its CarConnectionState column. initialize()
 * creates an asynchronous query handler, registers a receiver for the car connection update
 * broadcast and issues a first query. Each broadcast triggers a fresh query, and each result goes
 * through applyConnectionState(). While a call or conference is running, the result is stored as
 * pending, and flushPending() applies it later. The detector is a lazily created singleton, but
 * the listener and the connected flag are static and outlive release().
 */
package com.belrozo.videobox.auto;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ServiceLogHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ReceiverRegistrar;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;

public class CarConnectionDetector {
   private static String TAG = "ZmAutoConnectionDetector";
   private static final String STATE_COLUMN = "CarConnectionState";

   private static final int DEFAULT_FLAG = 0;

   private final ConnectionReceiver connectionReceiver = new ConnectionReceiver();
   private final String ACTION_CAR_CONNECTION_UPDATED = "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED";
   private final int TOKEN_STATE = 1;
   private final int TOKEN_RETRY = 2;
   private final int QUERY_TOKEN = 42;
   private final String AUTHORITY = "androidx.car.app.connection";
   private final Uri CONTENT_URI;
   private StateQueryHandler queryHandler;
   private boolean initialized;
   /**
    * Static, so a listener set on one instance also receives updates sent by any later instance
    * created after release().
    */
   private static CarConnectionDetector.Listener listener;
   private static boolean connected;
   private static CarConnectionDetector instance;
   /**
    * Hold the deferred state: hasPendingUpdate marks that pendingConnected has not yet been copied
    * into connected, and a newer deferred result overwrites an older one.
    */
   private boolean pendingConnected;
   private boolean hasPendingUpdate;

   /**
    * Repeated calls are ignored until release(). initialized is set even when receiver
    * registration is skipped for lack of a context, so a later call does not retry. The
    * AsyncQueryHandler is built on the calling thread, which therefore needs a Looper, and query
    * results arrive on that thread.
    */
   public void initialize(Context context) {
      if (!this.initialized) {
         LogHelper.info(TAG, "initialize");
         this.queryHandler = new CarConnectionDetector.StateQueryHandler(context.getContentResolver());
         this.registerReceiver();
         this.initialized = true;
      }

   }

   public void release() {
      if (this.initialized) {
         this.unregisterReceiver();
         this.initialized = false;
         // With the singleton cleared, the next getInstance() builds a new, uninitialized
         // detector, while the static connected flag keeps its last value.
         instance = null;
      }
   }

   /**
    * Applies any deferred state and notifies the listener, then always queries again. Example:
    * connected is false, a meeting is running and the provider reports 1, so pendingConnected
    * becomes true. After the meeting, flushPending() sets connected to true and tells the
    * listener, and the new query may be deferred again if a call is still active.
    */
   public synchronized void flushPending() {
      boolean newVal;
      newVal = false;

      if (this.hasPendingUpdate) {
         newVal = this.pendingConnected;
         connected = newVal;
         this.notifyListener(newVal);
         this.hasPendingUpdate = false;
      }

      // invoke re-query
      this.queryState();
   }

   public synchronized boolean isReady() {
      return true;
   }

   /** The phone is connected to a car head unit (last state applied). */
   public static synchronized boolean isConnected() {
      return connected;
   }

   public void setListener(CarConnectionDetector.Listener l) {
      listener = l;
   }

   public static synchronized CarConnectionDetector getInstance() {
      CarConnectionDetector detector;
      if (instance == null) {

         CarConnectionDetector created = new CarConnectionDetector();
         instance = created;
         detector = created;
      } else {
         detector = instance;
      }

      return detector;
   }

   private CarConnectionDetector() {
      this.CONTENT_URI = (new Uri.Builder()).scheme("content").authority("androidx.car.app.connection").build();
      this.initialized = false;
      this.pendingConnected = false;
      this.hasPendingUpdate = false;
   }

   class ConnectionReceiver extends BroadcastReceiver {

      public ConnectionReceiver() {
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         CarConnectionDetector.requeryState(CarConnectionDetector.this);
      }
   }

   private class StateQueryHandler extends AsyncQueryHandler {

      public StateQueryHandler(ContentResolver resolver) {
         super(resolver);
      }

      @Override
      public void onQueryComplete(int token, Object cookie, Cursor response) {
         // A null cursor, a missing column or an empty cursor all count as disconnected; otherwise
         // only the first row is read, and any nonzero value counts as connected.
         if (response == null) {
            LogHelper.warn(TAG,
                  "Null response from content provider when checking connection to the car, treating as disconnected");
            CarConnectionDetector.applyState(CarConnectionDetector.this,false);
         } else {
            int columnIndex = response.getColumnIndex("CarConnectionState");
            if (columnIndex < 0) {
               LogHelper.warn(TAG, "Connection to car response is missing the connection type, treating as disconnected");
               CarConnectionDetector.applyState(CarConnectionDetector.this, false);
            } else {
               if (!response.moveToNext()) {
                  LogHelper.warn(TAG, "Connection to car response is empty, treating as disconnected");
                  CarConnectionDetector.applyState(CarConnectionDetector.this, false);
               } else {
                  int connect = response.getInt(columnIndex);
                  if (connect == 0) {
                     LogHelper.info(TAG, "Android Auto disconnected");
                     CarConnectionDetector.applyState(CarConnectionDetector.this,false);
                  } else {
                     LogHelper.info(TAG, "Android Auto connected, onQueryComplete = %d", connect);
                     CarConnectionDetector.applyState(CarConnectionDetector.this,true);
                  }
               }
            }
            response.close();
         }
      }
   }

   private synchronized void applyConnectionState(boolean connected) {
      // Without the main service the result is dropped entirely, neither applied nor kept as
      // pending.
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService == null) {
         return;
      }

      // While a call or meeting is active, the state change is deferred until flushPending()
      if (mainService.hasActiveCall() || mainService.isConfProcessRunning()) {
         this.pendingConnected = connected;
         this.hasPendingUpdate = true;
      } else {
         CarConnectionDetector.connected = connected;
         this.notifyListener(connected);
      }
   }

   /**
    * Does nothing before initialize() has created the handler. The query token is not checked in
    * onQueryComplete(), and failures from startQuery are logged and swallowed.
    */
   private void queryState() {
      try {
         String[] projection = new String[]{"CarConnectionState"};
         if (queryHandler != null) {
            queryHandler.startQuery(QUERY_TOKEN, (Object)null, CONTENT_URI, projection, (String)null, (String[])null, (String)null);
         }
      } catch (Exception exception) {
         LogHelper.info(TAG, "queryForState error");
      }

   }

   private void registerReceiver() {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      // Without a global context, neither the receiver is registered nor the first query made, so
      // isConnected() keeps its previous value.
      if (mainService != null && mainService.getGlobalContext() != null) {
         ReceiverRegistrar.registerReceiverCompat(mainService.getGlobalContext(), this.connectionReceiver, new IntentFilter(ACTION_CAR_CONNECTION_UPDATED));
         queryState();
      } else {
         LogHelper.debug(TAG, "registerCarConnectionReceiver mainService == null or getGlobalContext == null", new Object[0] );
      }

   }

   private void unregisterReceiver() {
      IMainService mainService = ServiceLogHelper.getServiceWithLog(TAG, "unRegisterCarConnectionReceiver", new Object[0], IMainService.class);
      if (mainService != null && mainService.getGlobalContext() != null) {
         mainService.getGlobalContext().unregisterReceiver(this.connectionReceiver);
      }

   }

   private void notifyListener(boolean isConnected) {
      if (listener != null) {
         listener.onConnectionStateChanged(isConnected);
      }

   }

   public static String getTag() {
      return TAG;
   }

   /**
    * These static helpers let the inner classes reach the private applyConnectionState() and
    * queryState().
    */
   public static void applyState(CarConnectionDetector detector, boolean isConnected) {
      detector.applyConnectionState(isConnected);
   }

   public static void requeryState(CarConnectionDetector detector) {
      detector.queryState();
   }

   public interface Listener {
      void onConnectionStateChanged(boolean isConnected);
   }
}
