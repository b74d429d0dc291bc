/*
 * Turns DigitalSignageZakManager.ZakListener callbacks into observable values: a failure code goes
 * to errorCode and a refreshed URL goes to refreshedUrl. Observers subscribe through the getters,
 * and each callback replaces the previous value.
 */
package us.zoom.zapp.onzoom.eventslist;

import androidx.lifecycle.ViewModel;

import us.zoom.business.DigitalSignageZakManager;
import us.zoom.libtools.lifecycle.LiveDataCompat;

public class EventsListViewModel extends ViewModel implements DigitalSignageZakManager.ZakListener {

   private final LiveDataCompat<Integer> errorCode = new LiveDataCompat<>();

   private final LiveDataCompat<String> refreshedUrl = new LiveDataCompat<>();

   public LiveDataCompat<Integer> getErrorCode() {
      return this.errorCode;
   }

   public LiveDataCompat<String> getRefreshedUrl() {
      return this.refreshedUrl;
   }

   @Override
   public void onFailed(int code) {
      this.errorCode.setValue(code);
   }

   @Override
   public void onRefreshed(String url) {
      this.refreshedUrl.setValue(url);
   }
}
