/*
 * Wraps the zm_sip_income layout so callers reach its 25 named child views through typed final
 * fields instead of repeated lookups. An instance can only be created through bind. The inflate
 * overloads build the view tree from the layout resource, optionally attach it, and hand it to
 * bind. bind resolves every required child by id and calls the private constructor only after all
 * of them are found. A binding is therefore either fully populated or not created at all: if any
 * child is absent, bind throws and names the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The public fields hold
 * the views bind found, and none is null once the constructor has run.
 */
public final class ZmSipIncomeBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout. bind
    * casts the view it is given to this type, so the layout's top element has to be a
    * ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final SipIncomeAvatar avatar;
   public final ZMPrismTextBadgeImageView badgeCallType;
   public final ImageView btnAcceptCall;
   public final TextView btnDeclineWithMes;
   public final ImageView btnEndAcceptCall;
   public final ImageView btnEndCall;
   public final SimpleAnimCloseView btnIgnore;
   public final Guideline guideline3;
   public final Guideline guideline4;
   public final TextView lastFromLine;
   public final LinearLayout panelAcceptCall;
   public final LinearLayout panelCallBtns;
   public final LinearLayout panelCallType;
   public final LinearLayout panelDeclineWithMes;
   public final LinearLayout panelEndAcceptCall;
   public final LinearLayout panelEndCall;
   public final IMPresenceStateView presenceStateView;
   public final TextView toLineName;
   public final TextView toLineNumber;
   public final TextView tvBuddyName;
   public final TextView tvStatus;
   public final TextView txtAccpetCall;
   public final TextView txtEndAcceptCall;
   public final TextView txtEndCall;
   public final TextView txtForZra;

   /**
    * Private, so the only way to build an instance is through bind, after each argument has been
    * checked against null. It just stores the references in parameter order.
    */
   private ZmSipIncomeBinding(ConstraintLayout rootView, SipIncomeAvatar avatar, ZMPrismTextBadgeImageView badgeCallType, ImageView btnAcceptCall, TextView btnDeclineWithMes, ImageView btnEndAcceptCall, ImageView btnEndCall, SimpleAnimCloseView btnIgnore, Guideline guideline3, Guideline guideline4, TextView lastFromLine, LinearLayout panelAcceptCall, LinearLayout panelCallBtns, LinearLayout panelCallType, LinearLayout panelDeclineWithMes, LinearLayout panelEndAcceptCall, LinearLayout panelEndCall, IMPresenceStateView presenceStateView, TextView toLineName, TextView toLineNumber, TextView tvBuddyName, TextView tvStatus, TextView txtAccpetCall, TextView txtEndAcceptCall, TextView txtEndCall, TextView txtForZra) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.badgeCallType = badgeCallType;
      this.btnAcceptCall = btnAcceptCall;
      this.btnDeclineWithMes = btnDeclineWithMes;
      this.btnEndAcceptCall = btnEndAcceptCall;
      this.btnEndCall = btnEndCall;
      this.btnIgnore = btnIgnore;
      this.guideline3 = guideline3;
      this.guideline4 = guideline4;
      this.lastFromLine = lastFromLine;
      this.panelAcceptCall = panelAcceptCall;
      this.panelCallBtns = panelCallBtns;
      this.panelCallType = panelCallType;
      this.panelDeclineWithMes = panelDeclineWithMes;
      this.panelEndAcceptCall = panelEndAcceptCall;
      this.panelEndCall = panelEndCall;
      this.presenceStateView = presenceStateView;
      this.toLineName = toLineName;
      this.toLineNumber = toLineNumber;
      this.tvBuddyName = tvBuddyName;
      this.tvStatus = tvStatus;
      this.txtAccpetCall = txtAccpetCall;
      this.txtEndAcceptCall = txtEndAcceptCall;
      this.txtEndCall = txtEndCall;
      this.txtForZra = txtForZra;
   }

   /**
    * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
    * constraint-specific APIs on the root without a cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Convenience overload for when there is no parent. It passes a null parent and false, so the
    * root gets no layout parameters from a container, and the caller must add it to a hierarchy
    * itself.
    */
   public static ZmSipIncomeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates against the parent without attaching, so the inflater can build the root's layout
    * parameters from the parent; it then attaches by hand if asked. When attachToParent is true,
    * parent must not be null, because parent.addView on null throws NullPointerException.
    */
   public static ZmSipIncomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from adding the view itself. The addView below is then
      // the only place attachment happens, so the view is not added twice.
      View view = inflater.inflate(R.layout.zm_sip_income, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // Binding runs after attachment, so if bind throws, the view stays added to the parent.
      return bind(view);
   }

   /**
    * Resolves every required child of the given view in a fixed order and returns a binding only
    * when all 25 are present. Before each lookup the code stores the id in the shared id variable.
    * When a lookup returns null, the nested ifs fall through to the end with id still naming that
    * child. Example: if avatar is found but badgeCallType is missing, id holds R.id.badgeCallType,
    * no further lookups run, and the exception message names that resource. A view with a matching
    * id but the wrong type fails its cast with ClassCastException instead.
    */
   public static ZmSipIncomeBinding bind(View view) {
      // id is reassigned before every lookup and is the only value carried out of the nested block
      // to the failure path.
      int id = R.id.avatar;
      // ViewBindings.findChildViewById returns null when the id is not found among the view's
      // children, and that null is what the nested checks test for.
      SipIncomeAvatar avatar = (SipIncomeAvatar)ViewBindings.findChildViewById(view, id);
      if (avatar != null) {
         id = R.id.badgeCallType;
         ZMPrismTextBadgeImageView badgeCallType = (ZMPrismTextBadgeImageView)ViewBindings.findChildViewById(view, id);
         if (badgeCallType != null) {
            id = R.id.btnAcceptCall;
            ImageView btnAcceptCall = (ImageView)ViewBindings.findChildViewById(view, id);
            if (btnAcceptCall != null) {
               id = R.id.btnDeclineWithMes;
               TextView btnDeclineWithMes = (TextView)ViewBindings.findChildViewById(view, id);
               if (btnDeclineWithMes != null) {
                  id = R.id.btnEndAcceptCall;
                  ImageView btnEndAcceptCall = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (btnEndAcceptCall != null) {
                     id = R.id.btnEndCall;
                     ImageView btnEndCall = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (btnEndCall != null) {
                        // Some ids use underscores (btn_ignore, last_from_line,
                        // presence_state_view, to_line_name, to_line_number, txt_for_zra), while
                        // the fields use camelCase forms. Searching the resources by field name
                        // will not find these ids directly.
                        id = R.id.btn_ignore;
                        SimpleAnimCloseView btnIgnore = (SimpleAnimCloseView)ViewBindings.findChildViewById(view, id);
                        if (btnIgnore != null) {
                           id = R.id.guideline3;
                           Guideline guideline3 = (Guideline)ViewBindings.findChildViewById(view, id);
                           if (guideline3 != null) {
                              id = R.id.guideline4;
                              Guideline guideline4 = (Guideline)ViewBindings.findChildViewById(view, id);
                              if (guideline4 != null) {
                                 id = R.id.last_from_line;
                                 TextView lastFromLine = (TextView)ViewBindings.findChildViewById(view, id);
                                 if (lastFromLine != null) {
                                    id = R.id.panelAcceptCall;
                                    LinearLayout panelAcceptCall = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if (panelAcceptCall != null) {
                                       id = R.id.panelCallBtns;
                                       LinearLayout panelCallBtns = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                       if (panelCallBtns != null) {
                                          id = R.id.panelCallType;
                                          LinearLayout panelCallType = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                          if (panelCallType != null) {
                                             id = R.id.panelDeclineWithMes;
                                             LinearLayout panelDeclineWithMes = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                             if (panelDeclineWithMes != null) {
                                                id = R.id.panelEndAcceptCall;
                                                LinearLayout panelEndAcceptCall = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                if (panelEndAcceptCall != null) {
                                                   id = R.id.panelEndCall;
                                                   LinearLayout panelEndCall = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                   if (panelEndCall != null) {
                                                      id = R.id.presence_state_view;
                                                      IMPresenceStateView presenceStateView = (IMPresenceStateView)ViewBindings.findChildViewById(view, id);
                                                      if (presenceStateView != null) {
                                                         id = R.id.to_line_name;
                                                         TextView toLineName = (TextView)ViewBindings.findChildViewById(view, id);
                                                         if (toLineName != null) {
                                                            id = R.id.to_line_number;
                                                            TextView toLineNumber = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (toLineNumber != null) {
                                                               id = R.id.tvBuddyName;
                                                               TextView tvBuddyName = (TextView)ViewBindings.findChildViewById(view, id);
                                                               if (tvBuddyName != null) {
                                                                  id = R.id.tvStatus;
                                                                  TextView tvStatus = (TextView)ViewBindings.findChildViewById(view, id);
                                                                  if (tvStatus != null) {
                                                                     id = R.id.txtAccpetCall;
                                                                     TextView txtAccpetCall = (TextView)ViewBindings.findChildViewById(view, id);
                                                                     if (txtAccpetCall != null) {
                                                                        id = R.id.txtEndAcceptCall;
                                                                        TextView txtEndAcceptCall = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (txtEndAcceptCall != null) {
                                                                           id = R.id.txtEndCall;
                                                                           TextView txtEndCall = (TextView)ViewBindings.findChildViewById(view, id);
                                                                           if (txtEndCall != null) {
                                                                              id = R.id.txt_for_zra;
                                                                              TextView txtForZra = (TextView)ViewBindings.findChildViewById(view, id);
                                                                              // Reached only after the 24 earlier lookups have all
                                                                              // succeeded; this is the last required child.
                                                                              if (txtForZra != null) {
                                                                                 // The root cast comes last, after all children are
                                                                                 // resolved. If the view passed in is not a
                                                                                 // ConstraintLayout, this throws ClassCastException
                                                                                 // even though every child was found.
                                                                                 return new ZmSipIncomeBinding((ConstraintLayout)view, avatar, badgeCallType, btnAcceptCall, btnDeclineWithMes, btnEndAcceptCall, btnEndCall, btnIgnore, guideline3, guideline4, lastFromLine, panelAcceptCall, panelCallBtns, panelCallType, panelDeclineWithMes, panelEndAcceptCall, panelEndCall, presenceStateView, toLineName, toLineNumber, tvBuddyName, tvStatus, txtAccpetCall, txtEndAcceptCall, txtEndCall, txtForZra);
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
      }

      // Reached from any failed lookup. getResourceName turns the numeric id into its
      // package:type/name form for the message. It throws Resources.NotFoundException itself if
      // the id does not resolve in the view's resources.
      String resourceName = view.getResources().getResourceName(id);
      // Reports a missing child with NullPointerException rather than returning null, so callers
      // never receive a partly bound instance.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
