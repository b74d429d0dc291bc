/*
 * Holds the state of a Mitel call-forward settings screen and passes it between the UI and
 * CmmMitelServiceHelper. Results from the service arrive through one listener, which is registered
 * in onCreate and removed in onDestroy of the observed lifecycle. That listener posts incoming
 * forwarding configs into the config LiveData and posts submit outcomes into the submitResult
 * LiveData. The UI calls requestConfig to load the config, edits the posted value, then calls
 * updateFormattedNumber to submit it. hasPendingChanges compares the edited value with the
 * helper's cached copy.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PhoneProtos;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfig;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardSubmitResultBean;

public final class MitelCallForwardViewModel extends ViewModel implements DefaultLifecycleObserver {
   public static final int MAX_FORWARD_OPTIONS = 8;
   private final MutableLiveData<MitelCallForwardConfig> mutableConfig;
   /**
    * The same object as mutableConfig, typed as LiveData so that observers can read it but not set
    * it; submitResult mirrors mutableSubmitResult in the same way.
    */
   private final LiveData<MitelCallForwardConfig> config;
   private final MutableLiveData<MitelCallForwardSubmitResultBean> mutableSubmitResult;
   private final LiveData<MitelCallForwardSubmitResultBean> submitResult;
   /**
    * Only receives callbacks while it is registered, which happens between onCreate and onDestroy,
    * so this view model must be added as an observer of a lifecycle.
    */
   private final IMitelCallForwardServiceListenerUI.Listener listener;
   private String formattedNumber;

   public MitelCallForwardViewModel() {
      this.mutableConfig = new MutableLiveData();
      this.config = (LiveData)this.mutableConfig;
      this.mutableSubmitResult = new MutableLiveData();
      this.submitResult = (LiveData)this.mutableSubmitResult;
      this.listener = new IMitelCallForwardServiceListenerUI.Listener() {
         @Override
         public void onUpdate(PhoneProtos.MitelCFConfigProto config) {
            // postValue is used so service callbacks can arrive on any thread; each update
            // replaces the value that observers currently hold.
            MitelCallForwardViewModel.this.mutableConfig.postValue(MitelCallForwardConfig.Companion.fromProto(config));
         }

         @Override
         public void onQueryConfig(int error, String reason, PhoneProtos.MitelCFConfigProto config) {
            // A failed query with no config posts null, which clears any config observers were
            // showing.
            MitelCallForwardViewModel.this.mutableConfig.postValue(config == null ? null : MitelCallForwardConfig.Companion.fromProto(config));
         }

         @Override
         public void onSubmitResult(int error, String reason, PhoneProtos.MitelCFConfigProto config, PhoneProtos.MitelCFSubmitResultProto submitResult) {
            // A null submit result signals success, and a non-null bean signals failure, so
            // observers must check for null before reading the bean.
            if (error == 0) {
               MitelCallForwardViewModel.this.mutableSubmitResult.postValue(null);
            } else {
               MitelCallForwardSubmitResultBean submitResultBean = MitelCallForwardSubmitResultBean.Companion.fromProto(submitResult);
               String errorMsg = submitResultBean.getMessageText();
               // The fallback order is the server's message text, then the localized
               // unexpected-error string, then an empty string when no app context exists.
               if (errorMsg.length() == 0) {
                  Context context = MitelCallForwardViewModel.this.getAppContext();
                  errorMsg = context == null ? null : context.getString(R.string.zm_psi_cf_unexpected_error_925320);
                  if (errorMsg == null) {
                     errorMsg = "";
                  }
               }

               ToastUtils.show(errorMsg);
               // The toast appears before observers receive the failed result.
               MitelCallForwardViewModel.this.mutableSubmitResult.postValue(submitResultBean);
            }

         }
      };
   }

   public final LiveData<MitelCallForwardConfig> getConfig() {
      return this.config;
   }

   public final LiveData<MitelCallForwardSubmitResultBean> getSubmitResult() {
      return this.submitResult;
   }

   private final Context getAppContext() {
      return ZmBaseApplication.getAppContext();
   }

   /**
    * A cached config is posted at once. Otherwise only a query is started, and its answer arrives
    * later through onQueryConfig.
    */
   public final void requestConfig() {
      CmmMitelServiceHelper helper = CmmMitelServiceHelper.Companion.getInstance();
      MitelCallForwardConfig config = helper.getCallForwardConfig();
      if (config == null) {
         helper = CmmMitelServiceHelper.Companion.getInstance();
         helper.queryForwardingConfig();
      } else {
         this.mutableConfig.postValue(config);
      }

   }

   /**
    * Submits the config currently held in the LiveData and keeps the string the helper returns.
    * The result is false when no config has been loaded yet, or when the helper returns null or an
    * empty string.
    */
   public final boolean updateFormattedNumber() {
      CmmMitelServiceHelper helper = CmmMitelServiceHelper.Companion.getInstance();
      MitelCallForwardConfig config = (MitelCallForwardConfig)this.mutableConfig.getValue();
      if (config == null) {
         return false;
      } else {
         this.formattedNumber = helper.submitConfig(config);
         String number = this.formattedNumber;
         return number != null && number.length() != 0;
      }
   }

   /**
    * Uses equals on the two configs, so pending changes are reported only when both configs exist
    * and differ; if either is missing, the result is false.
    */
   public final boolean hasPendingChanges() {
      MitelCallForwardConfig newConfig = (MitelCallForwardConfig)this.config.getValue();
      MitelCallForwardConfig currentConfig = CmmMitelServiceHelper.Companion.getInstance().getCallForwardConfig();
      return newConfig != null && currentConfig != null && !newConfig.equals(currentConfig);
   }

   @Override
   public void onCreate(LifecycleOwner owner) {
      IMitelCallForwardServiceListenerUI.Companion.getInstance().addListener(this.listener);
   }

   @Override
   public void onDestroy(LifecycleOwner owner) {
      IMitelCallForwardServiceListenerUI.Companion.getInstance().removeListener(this.listener);
   }

   @Override
   public void onStart(LifecycleOwner owner) {
   }

   @Override
   public void onResume(LifecycleOwner owner) {
   }

   @Override
   public void onPause(LifecycleOwner owner) {
   }

   @Override
   public void onStop(LifecycleOwner owner) {
   }
}
