/*
 * Exposes the views of the allow-attendees settings layout as typed final fields, so callers can
 * reach each child without their own lookups. Both inflate overloads end in bind. bind looks up
 * each required child under the root, stops at the first one that is absent, and otherwise passes
 * them all to the private constructor. The root view also serves as hostAllowAttendeesPanel, so
 * getRoot and that field return the same LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and fixed once bind succeeds.
 */
public final class ZmInMeetingSettingsAllowAttendeesBinding implements ViewBinding {

	// ViewBinding field (rootView)
	private final LinearLayout rootView;

	// ViewBinding field (hostAllowAttendeesPanel)
	public final LinearLayout hostAllowAttendeesPanel;

	// ViewBinding field (optionAllowAttendeeRaiseHand)
	public final ZMSettingsCategory optionAllowAttendeeRaiseHand;

	// ViewBinding field (panelAllowAttendeesChatWith)
	public final ZMSettingsCategory panelAllowAttendeesChatWith;

	// ViewBinding field (txtAllowAttendeeTo)
	public final ZMCommonTextView txtAllowAttendeeTo;

	// ViewBinding field (txtAttendeesControlAccess)
	public final ZMCommonTextView txtAttendeesControlAccess;

	// ViewBinding field (txtCurAttendeesPrivildge)
	public final ZMCommonTextView txtCurAttendeesPrivildge;

	// ViewBinding field (chkAllowAttendeeRaiseHand)
	public final ZMCheckedTextView chkAllowAttendeeRaiseHand;

	// ViewBinding ctor
	private ZmInMeetingSettingsAllowAttendeesBinding(final LinearLayout rootView, final ZMCheckedTextView chkAllowAttendeeRaiseHand, final LinearLayout hostAllowAttendeesPanel, final ZMSettingsCategory optionAllowAttendeeRaiseHand, final ZMSettingsCategory panelAllowAttendeesChatWith, final ZMCommonTextView txtAllowAttendeeTo, final ZMCommonTextView txtAttendeesControlAccess, final ZMCommonTextView txtCurAttendeesPrivildge) {
		super();
		this.rootView = rootView;
		// Parameters follow field-name order rather than declaration order, and the call in bind
		// must list its arguments in that same order; the compiler catches a swap only where
		// neighbouring parameters differ in type.
		this.chkAllowAttendeeRaiseHand = chkAllowAttendeeRaiseHand;
		this.hostAllowAttendeesPanel = hostAllowAttendeesPanel;
		this.optionAllowAttendeeRaiseHand = optionAllowAttendeeRaiseHand;
		this.panelAllowAttendeesChatWith = panelAllowAttendeesChatWith;
		this.txtAllowAttendeeTo = txtAllowAttendeeTo;
		this.txtAttendeesControlAccess = txtAttendeesControlAccess;
		this.txtCurAttendeesPrivildge = txtCurAttendeesPrivildge;
	}

	// ViewBinding method (getRoot)
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	// ViewBinding method (inflate)
	public static ZmInMeetingSettingsAllowAttendeesBinding inflate(final LayoutInflater inflater) {
		// With a null parent the root gets no layout params from a container and is left
		// unattached, so the caller must add it to a hierarchy.
		return inflate(inflater, null, false);
	}

	// ViewBinding method (inflate)
	public static ZmInMeetingSettingsAllowAttendeesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		// Inflation always passes attachToRoot false, so the inflated layout root itself is
		// returned and bound; passing parent still lets LayoutInflater build layout params for
		// that container.
		final View view = inflater.inflate(R.layout.zm_in_meeting_settings_allow_attendees, parent, false);
		// When attachToParent is true, parent must be non-null, since addView is called on it
		// directly.
		if (attachToParent) parent.addView(view);
		return bind(view);
	}

	// ViewBinding method (bind)
	public static ZmInMeetingSettingsAllowAttendeesBinding bind(final View rootView) {
		// Holds the id of the first required view that is missing
		int id;
		// Any lookup that returns null records its id and breaks out of this block, which skips
		// the constructor and reaches the throw. Lookups run in field-name order, so if both
		// optionAllowAttendeeRaiseHand and txtAllowAttendeeTo are absent, the message names
		// optionAllowAttendeeRaiseHand.
		missingId: {
			// ChkAllowAttendeeRaiseHand
			final ZMCheckedTextView chkAllowAttendeeRaiseHand = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkAllowAttendeeRaiseHand);
			if (chkAllowAttendeeRaiseHand == null) {
				id = R.id.chkAllowAttendeeRaiseHand;
				break missingId;
			}
			// HostAllowAttendeesPanel
			final LinearLayout hostAllowAttendeesPanel = (LinearLayout) rootView;
			// OptionAllowAttendeeRaiseHand
			final ZMSettingsCategory optionAllowAttendeeRaiseHand = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionAllowAttendeeRaiseHand);
			if (optionAllowAttendeeRaiseHand == null) {
				id = R.id.optionAllowAttendeeRaiseHand;
				break missingId;
			}
			// PanelAllowAttendeesChatWith
			final ZMSettingsCategory panelAllowAttendeesChatWith = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.panelAllowAttendeesChatWith);
			if (panelAllowAttendeesChatWith == null) {
				id = R.id.panelAllowAttendeesChatWith;
				break missingId;
			}
			// TxtAllowAttendeeTo
			final ZMCommonTextView txtAllowAttendeeTo = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAllowAttendeeTo);
			if (txtAllowAttendeeTo == null) {
				id = R.id.txtAllowAttendeeTo;
				break missingId;
			}
			// TxtAttendeesControlAccess
			final ZMCommonTextView txtAttendeesControlAccess = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAttendeesControlAccess);
			if (txtAttendeesControlAccess == null) {
				id = R.id.txtAttendeesControlAccess;
				break missingId;
			}
			// TxtCurAttendeesPrivildge
			final ZMCommonTextView txtCurAttendeesPrivildge = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtCurAttendeesPrivildge);
			if (txtCurAttendeesPrivildge == null) {
				id = R.id.txtCurAttendeesPrivildge;
				break missingId;
			}
			// hostAllowAttendeesPanel is the root cast to LinearLayout with no lookup or null
			// check, and it fills both the rootView and hostAllowAttendeesPanel slots.
			return new ZmInMeetingSettingsAllowAttendeesBinding(hostAllowAttendeesPanel, chkAllowAttendeeRaiseHand, hostAllowAttendeesPanel, optionAllowAttendeeRaiseHand, panelAllowAttendeesChatWith, txtAllowAttendeeTo, txtAttendeesControlAccess, txtCurAttendeesPrivildge);
		}
		// Reached only after a break; getResourceName turns the recorded numeric id into its full
		// resource name, so the message identifies the layout entry.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
