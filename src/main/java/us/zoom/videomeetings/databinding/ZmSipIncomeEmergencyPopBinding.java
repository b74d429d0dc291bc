/*
 * Binds the zm_sip_income_emergency_pop layout to the same twelve child-view fields as
 * ZmSipIncomeEmergencyBinding, but its root is a LinearLayout. Because of that root type, the two
 * bindings cannot be swapped for each other's layouts. The inflate overloads create the tree and
 * pass it to bind. bind verifies each child in a fixed order and either builds a complete binding
 * or throws for the first missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;

public final class ZmSipIncomeEmergencyPopBinding implements ViewBinding {
   /**
    * Typed as LinearLayout and handed out by getRoot. bind casts the given view to LinearLayout,
    * so this layout's top element must be one.
    */
   private final LinearLayout rootView;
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
    * Only bind calls this, after confirming each of the twelve children is present; the
    * constructor just stores them.
    */
   private ZmSipIncomeEmergencyPopBinding(LinearLayout rootView, ImageView btnClose, ImageView btnListenerCall, SipEmergencyTopView emergencyTopView, LinearLayout panelCallBtns, LinearLayout panelMonitorCall, FrameLayout topView, TextView tvBuddyName, TextView tvPeerNumber, TextView tvStatus, TextView txtEmergencyView, TextView txtListenerCall, Chronometer txtTimer) {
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
    * Returns the root as a LinearLayout, so orientation and weight APIs are available without a
    * cast.
    */
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Supplies no parent and no attachment, so the root is inflated without a container and is not
    * placed anywhere.
    */
   public static ZmSipIncomeEmergencyPopBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * attachToParent true requires a non-null parent, since parent.addView is called on it
    * directly.
    */
   public static ZmSipIncomeEmergencyPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
      // parameters; adding the view is left to the branch below.
      View view = inflater.inflate(R.layout.zm_sip_income_emergency_pop, parent, false);
      // Attachment runs before bind, so the view is already in the parent if a child lookup later
      // fails.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Walks the same nested chain of lookups as the non-pop emergency binding. The id variable
    * records the current lookup, so the exception names the first absent child. Example: if
    * btnClose is missing, nothing else is looked up and the message names R.id.btnClose.
    */
   public static ZmSipIncomeEmergencyPopBinding bind(View view) {
      // Only this id needs an assignment before the chain starts; each later id is set just before
      // its own lookup.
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
                                       Chronometer txtTimer = (Chronometer)ViewBindings.findChildViewById(view, id);
                                       if (txtTimer != null) {
                                          // The LinearLayout cast is the final check, so passing
                                          // this method a ConstraintLayout root from the non-pop
                                          // layout throws ClassCastException here.
                                          return new ZmSipIncomeEmergencyPopBinding((LinearLayout)view, btnClose, btnListenerCall, emergencyTopView, panelCallBtns, panelMonitorCall, topView, tvBuddyName, tvPeerNumber, tvStatus, txtEmergencyView, txtListenerCall, txtTimer);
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

      // getResourceName gives the readable package:type/name form of the missing id, or throws
      // Resources.NotFoundException if it is unknown.
      String resourceName = view.getResources().getResourceName(id);
      // The NullPointerException carries the missing id's name, so callers never get a binding
      // with null fields.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
