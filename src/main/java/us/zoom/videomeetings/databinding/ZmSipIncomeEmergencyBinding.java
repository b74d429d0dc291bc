/*
 * Binds the zm_sip_income_emergency layout, whose root is a ConstraintLayout, to twelve typed
 * child-view fields. The two inflate overloads build the tree from the resource and pass it to
 * bind. bind checks each child in turn and constructs the binding only when none is missing;
 * otherwise it throws, naming the first missing id. The fields are final and set once, so a
 * binding never changes which views it points at.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;

public final class ZmSipIncomeEmergencyBinding implements ViewBinding {
   /**
    * Returned by getRoot as a ConstraintLayout. bind casts the incoming view to this type only
    * after all child lookups succeed.
    */
   private final ConstraintLayout rootView;
   public final ImageView btnClose;
   public final ImageView btnListenerCall;
   public final SipEmergencyTopView emergencyTopView;
   public final LinearLayout panelCallBtns;
   public final LinearLayout panelMonitorCall;
   public final FrameLayout topView;
   public final TextView tvBuddyName;
   public final TextView tvPeerNumber;
   public final TextView tvStatus;
   public final TextView txtEmergencyView;
   public final TextView txtListenerCall;
   public final Chronometer txtTimer;

   /**
    * Private, so every instance comes from bind with all twelve children already confirmed
    * non-null.
    */
   private ZmSipIncomeEmergencyBinding(ConstraintLayout rootView, ImageView btnClose, ImageView btnListenerCall, SipEmergencyTopView emergencyTopView, LinearLayout panelCallBtns, LinearLayout panelMonitorCall, FrameLayout topView, TextView tvBuddyName, TextView tvPeerNumber, TextView tvStatus, TextView txtEmergencyView, TextView txtListenerCall, Chronometer txtTimer) {
      this.rootView = rootView;
      this.btnClose = btnClose;
      this.btnListenerCall = btnListenerCall;
      this.emergencyTopView = emergencyTopView;
      this.panelCallBtns = panelCallBtns;
      this.panelMonitorCall = panelMonitorCall;
      this.topView = topView;
      this.tvBuddyName = tvBuddyName;
      this.tvPeerNumber = tvPeerNumber;
      this.tvStatus = tvStatus;
      this.txtEmergencyView = txtEmergencyView;
      this.txtListenerCall = txtListenerCall;
      this.txtTimer = txtTimer;
   }

   /**
    * The covariant return gives callers the ConstraintLayout type without casting.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Passes a null parent and no attachment, so the caller must place the returned root in a
    * hierarchy.
    */
   public static ZmSipIncomeEmergencyBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * When attachToParent is true, parent must not be null; otherwise parent.addView throws
    * NullPointerException.
    */
   public static ZmSipIncomeEmergencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Here the parent only supplies the root's layout parameters; attachment is left to the
      // explicit addView below.
      View view = inflater.inflate(R.layout.zm_sip_income_emergency, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Uses the same fail-fast chain as the other bindings. Each id is stored before its lookup, the
    * first null stops the chain, and the stored id names the missing view. Example: if the first
    * three views exist but panelCallBtns is absent, the message names R.id.panelCallBtns and
    * txtTimer is never looked up.
    */
   public static ZmSipIncomeEmergencyBinding bind(View view) {
      int id = R.id.btnClose;
      ImageView btnClose = (ImageView)ViewBindings.findChildViewById(view, id);
      if (btnClose != null) {
         id = R.id.btnListenerCall;
         ImageView btnListenerCall = (ImageView)ViewBindings.findChildViewById(view, id);
         if (btnListenerCall != null) {
            id = R.id.emergencyTopView;
            SipEmergencyTopView emergencyTopView = (SipEmergencyTopView)ViewBindings.findChildViewById(view, id);
            if (emergencyTopView != null) {
               id = R.id.panelCallBtns;
               LinearLayout panelCallBtns = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if (panelCallBtns != null) {
                  id = R.id.panelMonitorCall;
                  LinearLayout panelMonitorCall = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (panelMonitorCall != null) {
                     id = R.id.topView;
                     FrameLayout topView = (FrameLayout)ViewBindings.findChildViewById(view, id);
                     if (topView != null) {
                        id = R.id.tvBuddyName;
                        TextView tvBuddyName = (TextView)ViewBindings.findChildViewById(view, id);
                        if (tvBuddyName != null) {
                           id = R.id.tvPeerNumber;
                           TextView tvPeerNumber = (TextView)ViewBindings.findChildViewById(view, id);
                           if (tvPeerNumber != null) {
                              id = R.id.tvStatus;
                              TextView tvStatus = (TextView)ViewBindings.findChildViewById(view, id);
                              if (tvStatus != null) {
                                 id = R.id.txtEmergencyView;
                                 TextView txtEmergencyView = (TextView)ViewBindings.findChildViewById(view, id);
                                 if (txtEmergencyView != null) {
                                    id = R.id.txtListenerCall;
                                    TextView txtListenerCall = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (txtListenerCall != null) {
                                       id = R.id.txtTimer;
                                       // txtTimer is bound as a Chronometer, so a plain TextView
                                       // with this id in the layout would fail the cast here with
                                       // ClassCastException.
                                       Chronometer txtTimer = (Chronometer)ViewBindings.findChildViewById(view, id);
                                       if (txtTimer != null) {
                                          // The root cast is the final step, so a root that is not
                                          // a ConstraintLayout fails only after all twelve lookups
                                          // have succeeded.
                                          return new ZmSipIncomeEmergencyBinding((ConstraintLayout)view, btnClose, btnListenerCall, emergencyTopView, panelCallBtns, panelMonitorCall, topView, tvBuddyName, tvPeerNumber, tvStatus, txtEmergencyView, txtListenerCall, txtTimer);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Converts the id left by the failed lookup into a resource name. If that id cannot be
      // resolved, Resources.NotFoundException is thrown instead.
      String resourceName = view.getResources().getResourceName(id);
      // Callers that probe a view with bind must catch NullPointerException; no null or partial
      // binding is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
