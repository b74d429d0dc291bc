/*
 * Binds the zm_message_pending_contact layout, whose LinearLayout root holds one required
 * TextView; inflate builds the tree, and bind resolves that single child or throws a
 * NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessagePendingContactBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView txtMessage;

   private ZmMessagePendingContactBinding(final LinearLayout rootView, final TextView txtMessage) {
      this.rootView = rootView;
      this.txtMessage = txtMessage;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static ZmMessagePendingContactBinding bind(final View rootView) {
      int id = R.id.txtMessage;
      TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessage != null) {
         // The root is cast here, so a view that is not a LinearLayout fails with a
         // ClassCastException after txtMessage was found.
         return new ZmMessagePendingContactBinding((LinearLayout)rootView, txtMessage);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ZmMessagePendingContactBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
      // The view is inflated detached, so parent only supplies layout parameters; attaching
      // afterwards requires a non-null parent.
      View root = inflater.inflate(R.layout.zm_message_pending_contact, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Passes a null parent, so the returned root is never attached to anything.
    */
   public static ZmMessagePendingContactBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }
}
