/*
 * Exposes the views of the allow-participants settings layout as typed final fields: checked rows,
 * their option containers and their labels. Both inflate overloads end in bind. bind looks up each
 * required child under the root in a fixed order, stops at the first one that is absent, and
 * otherwise passes every view to the private constructor in one long positional call. The root
 * itself serves as hostAllowParticipantsPanel, so getRoot and that field share one LinearLayout.
 * Adding or removing a view from the layout means changing the field, the constructor parameter,
 * the lookup and the constructor call together.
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
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * once bind succeeds, every public field holds a non-null view.
 */
public final class ZmInMeetingSettingsAllowParticipantsBinding implements ViewBinding {

	// ViewBinding field (rootView)
	private final LinearLayout rootView;

	// ViewBinding field (hostAllowParticipantsPanel)
	public final LinearLayout hostAllowParticipantsPanel;

	// ViewBinding field (chkAllowUnmute)
	public final ZMCheckedTextView chkAllowUnmute;

	// ViewBinding field (txtAllowUnmute)
	public final ZMCommonTextView txtAllowUnmute;

	// ViewBinding field (chkAllowRename)
	public final ZMCheckedTextView chkAllowRename;

	// ViewBinding field (txtAllowRename)
	public final ZMCommonTextView txtAllowRename;

	// ViewBinding field (chkShareScreen)
	public final ZMCheckedTextView chkShareScreen;

	// ViewBinding field (tvNotesTitle)
	public final ZMCommonTextView tvNotesTitle;

	// ViewBinding field (checkBoxNotes)
	public final ZMCheckedTextView checkBoxNotes;

	// ViewBinding field (llShareNotes)
	public final ZMSettingsCategory llShareNotes;

	// ViewBinding field (chkLocalRecord)
	public final ZMCheckedTextView chkLocalRecord;

	// ViewBinding field (txtLocalRecord)
	public final ZMCommonTextView txtLocalRecord;

	// ViewBinding field (txtParticipantsControlAccess)
	public final ZMCommonTextView txtParticipantsControlAccess;

	// ViewBinding field (txtAllowParticipants)
	public final ZMCommonTextView txtAllowParticipants;

	// ViewBinding field (optionAllowUnmute)
	public final ZMSettingsCategory optionAllowUnmute;

	// ViewBinding field (optionAllowRename)
	public final ZMSettingsCategory optionAllowRename;

	// ViewBinding field (optionShareScreen)
	public final ZMSettingsCategory optionShareScreen;

	// ViewBinding field (optionAllowPanelistVideo)
	public final ZMSettingsCategory optionAllowPanelistVideo;

	// ViewBinding field (panelAllowParticipantsChatWith)
	public final ZMSettingsCategory panelAllowParticipantsChatWith;

	// ViewBinding field (optionLocalRecord)
	public final ZMSettingsCategory optionLocalRecord;

	// ViewBinding field (chkAllowPanelistVideo)
	public final ZMCheckedTextView chkAllowPanelistVideo;

	// ViewBinding field (optionAllowPanelistCanEnterGRFreely)
	public final ZMSettingsCategory optionAllowPanelistCanEnterGRFreely;

	// ViewBinding field (chkAllowPanelistCanEnterGRFreely)
	public final ZMCheckedTextView chkAllowPanelistCanEnterGRFreely;

	// ViewBinding field (txtAllowPanelistCanEnterGRFreely)
	public final ZMCommonTextView txtAllowPanelistCanEnterGRFreely;

	// ViewBinding field (optionWhiteboards)
	public final ZMSettingsCategory optionWhiteboards;

	// ViewBinding field (txtWhiteboards)
	public final ZMCommonTextView txtWhiteboards;

	// ViewBinding field (optionScreenCapture)
	public final ZMSettingsCategory optionScreenCapture;

	// ViewBinding field (txtRecordPermission)
	public final ZMCommonTextView txtRecordPermission;

	// ViewBinding field (chkRecordPermission)
	public final ZMCheckedTextView chkRecordPermission;

	// ViewBinding field (optionRecordPermission)
	public final ZMSettingsCategory optionRecordPermission;

	// ViewBinding field (txtCurParticipantsPrivildge)
	public final ZMCommonTextView txtCurParticipantsPrivildge;

	// ViewBinding field (txtDesignatedRecordPermission)
	public final ZMTextView txtDesignatedRecordPermission;

	// ViewBinding field (txtDesignatedLocalRecord)
	public final ZMTextView txtDesignatedLocalRecord;

	// ViewBinding field (chkRequestCloudRecording)
	public final ZMCheckedTextView chkRequestCloudRecording;

	// ViewBinding field (txtRequestCloudRecording)
	public final ZMCommonTextView txtRequestCloudRecording;

	// ViewBinding field (optionRequestCloudRecording)
	public final ZMSettingsCategory optionRequestCloudRecording;

	// ViewBinding field (chkScreenCapture)
	public final ZMCheckedTextView chkScreenCapture;

	// ViewBinding ctor
	private ZmInMeetingSettingsAllowParticipantsBinding(final LinearLayout rootView, final ZMCheckedTextView checkBoxNotes, final ZMCheckedTextView chkAllowPanelistCanEnterGRFreely, final ZMCheckedTextView chkAllowPanelistVideo, final ZMCheckedTextView chkAllowRename, final ZMCheckedTextView chkAllowUnmute, final ZMCheckedTextView chkLocalRecord, final ZMCheckedTextView chkRecordPermission, final ZMCheckedTextView chkRequestCloudRecording, final ZMCheckedTextView chkScreenCapture, final ZMCheckedTextView chkShareScreen, final LinearLayout hostAllowParticipantsPanel, final ZMSettingsCategory llShareNotes, final ZMSettingsCategory optionAllowPanelistCanEnterGRFreely, final ZMSettingsCategory optionAllowPanelistVideo, final ZMSettingsCategory optionAllowRename, final ZMSettingsCategory optionAllowUnmute, final ZMSettingsCategory optionLocalRecord, final ZMSettingsCategory optionRecordPermission, final ZMSettingsCategory optionRequestCloudRecording, final ZMSettingsCategory optionScreenCapture, final ZMSettingsCategory optionShareScreen, final ZMSettingsCategory optionWhiteboards, final ZMSettingsCategory panelAllowParticipantsChatWith, final ZMCommonTextView tvNotesTitle, final ZMCommonTextView txtAllowPanelistCanEnterGRFreely, final ZMCommonTextView txtAllowParticipants, final ZMCommonTextView txtAllowRename, final ZMCommonTextView txtAllowUnmute, final ZMCommonTextView txtCurParticipantsPrivildge, final ZMTextView txtDesignatedLocalRecord, final ZMTextView txtDesignatedRecordPermission, final ZMCommonTextView txtLocalRecord, final ZMCommonTextView txtParticipantsControlAccess, final ZMCommonTextView txtRecordPermission, final ZMCommonTextView txtRequestCloudRecording, final ZMCommonTextView txtWhiteboards) {
		// Parameters are sorted by field name with rootView first, unlike the field declarations,
		// and bind's constructor call must match that order exactly. Long runs of neighbours share
		// a type: ZMCheckedTextView, ZMSettingsCategory and ZMCommonTextView. A swapped argument
		// inside such a run still compiles and silently ties a field to the wrong view.
		super();
		// bind passes the same object here and as hostAllowParticipantsPanel.
		this.rootView = rootView;
		this.hostAllowParticipantsPanel = hostAllowParticipantsPanel;
		this.chkAllowUnmute = chkAllowUnmute;
		this.txtAllowUnmute = txtAllowUnmute;
		this.chkAllowRename = chkAllowRename;
		this.txtAllowRename = txtAllowRename;
		this.chkShareScreen = chkShareScreen;
		this.tvNotesTitle = tvNotesTitle;
		this.checkBoxNotes = checkBoxNotes;
		this.llShareNotes = llShareNotes;
		this.chkLocalRecord = chkLocalRecord;
		this.txtLocalRecord = txtLocalRecord;
		this.txtParticipantsControlAccess = txtParticipantsControlAccess;
		this.txtAllowParticipants = txtAllowParticipants;
		this.optionAllowUnmute = optionAllowUnmute;
		this.optionAllowRename = optionAllowRename;
		this.optionShareScreen = optionShareScreen;
		this.optionAllowPanelistVideo = optionAllowPanelistVideo;
		this.panelAllowParticipantsChatWith = panelAllowParticipantsChatWith;
		this.optionLocalRecord = optionLocalRecord;
		this.chkAllowPanelistVideo = chkAllowPanelistVideo;
		this.optionAllowPanelistCanEnterGRFreely = optionAllowPanelistCanEnterGRFreely;
		this.chkAllowPanelistCanEnterGRFreely = chkAllowPanelistCanEnterGRFreely;
		this.txtAllowPanelistCanEnterGRFreely = txtAllowPanelistCanEnterGRFreely;
		this.optionWhiteboards = optionWhiteboards;
		this.txtWhiteboards = txtWhiteboards;
		this.optionScreenCapture = optionScreenCapture;
		this.txtRecordPermission = txtRecordPermission;
		this.chkRecordPermission = chkRecordPermission;
		this.optionRecordPermission = optionRecordPermission;
		this.txtCurParticipantsPrivildge = txtCurParticipantsPrivildge;
		// txtDesignatedRecordPermission and txtDesignatedLocalRecord are ZMTextView, unlike the
		// ZMCommonTextView labels, and are adjacent parameters of the same type, so swapping them
		// in bind would also go unnoticed by the compiler.
		this.txtDesignatedRecordPermission = txtDesignatedRecordPermission;
		this.txtDesignatedLocalRecord = txtDesignatedLocalRecord;
		this.chkRequestCloudRecording = chkRequestCloudRecording;
		this.txtRequestCloudRecording = txtRequestCloudRecording;
		this.optionRequestCloudRecording = optionRequestCloudRecording;
		this.chkScreenCapture = chkScreenCapture;
	}

	// ViewBinding method (getRoot)
	@Override
	public LinearLayout getRoot() {
		// Same object as hostAllowParticipantsPanel, because bind passes the cast root for both.
		return this.rootView;
	}

	// ViewBinding method (inflate)
	public static ZmInMeetingSettingsAllowParticipantsBinding inflate(final LayoutInflater inflater) {
		// With a null parent the root gets no container layout params and is left unattached; the
		// caller must place it in a hierarchy itself.
		return inflate(inflater, (ViewGroup) null, false);
	}

	// ViewBinding method (inflate)
	public static ZmInMeetingSettingsAllowParticipantsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		// attachToRoot is always false here, so inflate returns the layout's own root, which bind
		// needs. Passing parent still lets LayoutInflater derive layout params for that container.
		final View view = inflater.inflate(R.layout.zm_in_meeting_settings_allow_participants, parent, false);
		// Attaching is done by hand after inflation, so parent must be non-null whenever
		// attachToParent is true.
		if (attachToParent) parent.addView(view);
		// Any exception from bind propagates out of inflate after the view may already have been
		// added to parent.
		return bind(view);
	}

	// ViewBinding method (bind)
	public static ZmInMeetingSettingsAllowParticipantsBinding bind(final View rootView) {
		// Holds the id of the first required view that is missing
		int id;
		// Any lookup that returns null stores its id in id and breaks out of this block, so the
		// constructor is skipped and control reaches the throw. Because the checks run in a fixed
		// order, the error always names the earliest missing view: if optionAllowRename and
		// txtAllowUnmute are both absent, the message names optionAllowRename.
		missingId: {
			// CheckBoxNotes
			final ZMCheckedTextView checkBoxNotes = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.check_box_notes);
			// The resource id is check_box_notes while the field is checkBoxNotes, so a failure
			// here reports the snake_case name. The cast runs before this check: a null passes any
			// cast, but a found view of another class throws ClassCastException instead of the
			// missing-view error.
			if (checkBoxNotes == null) {
				id = R.id.check_box_notes;
				break missingId;
			}
			// ChkAllowPanelistCanEnterGRFreely
			final ZMCheckedTextView chkAllowPanelistCanEnterGRFreely = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkAllowPanelistCanEnterGRFreely);
			if (chkAllowPanelistCanEnterGRFreely == null) {
				id = R.id.chkAllowPanelistCanEnterGRFreely;
				break missingId;
			}
			// ChkAllowPanelistVideo
			final ZMCheckedTextView chkAllowPanelistVideo = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkAllowPanelistVideo);
			if (chkAllowPanelistVideo == null) {
				id = R.id.chkAllowPanelistVideo;
				break missingId;
			}
			// ChkAllowRename
			final ZMCheckedTextView chkAllowRename = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkAllowRename);
			if (chkAllowRename == null) {
				id = R.id.chkAllowRename;
				break missingId;
			}
			// ChkAllowUnmute
			final ZMCheckedTextView chkAllowUnmute = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkAllowUnmute);
			if (chkAllowUnmute == null) {
				id = R.id.chkAllowUnmute;
				break missingId;
			}
			// ChkLocalRecord
			final ZMCheckedTextView chkLocalRecord = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkLocalRecord);
			// Each checked-row lookup follows the same pattern, and the cast type must match the
			// class the layout declares for that id.
			if (chkLocalRecord == null) {
				id = R.id.chkLocalRecord;
				break missingId;
			}
			// ChkRecordPermission
			final ZMCheckedTextView chkRecordPermission = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkRecordPermission);
			if (chkRecordPermission == null) {
				id = R.id.chkRecordPermission;
				break missingId;
			}
			// ChkRequestCloudRecording
			final ZMCheckedTextView chkRequestCloudRecording = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkRequestCloudRecording);
			if (chkRequestCloudRecording == null) {
				id = R.id.chkRequestCloudRecording;
				break missingId;
			}
			// ChkScreenCapture
			final ZMCheckedTextView chkScreenCapture = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkScreenCapture);
			if (chkScreenCapture == null) {
				id = R.id.chkScreenCapture;
				break missingId;
			}
			// ChkShareScreen
			final ZMCheckedTextView chkShareScreen = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, R.id.chkShareScreen);
			if (chkShareScreen == null) {
				id = R.id.chkShareScreen;
				break missingId;
			}
			// HostAllowParticipantsPanel
			final LinearLayout hostAllowParticipantsPanel = (LinearLayout) rootView;
			// LlShareNotes
			final ZMSettingsCategory llShareNotes = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.ll_share_notes);
			// The order follows the field name llShareNotes, not the id ll_share_notes, which is
			// why this check comes after the chk lookups; a failure reports ll_share_notes.
			if (llShareNotes == null) {
				id = R.id.ll_share_notes;
				break missingId;
			}
			// OptionAllowPanelistCanEnterGRFreely
			final ZMSettingsCategory optionAllowPanelistCanEnterGRFreely = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionAllowPanelistCanEnterGRFreely);
			if (optionAllowPanelistCanEnterGRFreely == null) {
				id = R.id.optionAllowPanelistCanEnterGRFreely;
				break missingId;
			}
			// OptionAllowPanelistVideo
			final ZMSettingsCategory optionAllowPanelistVideo = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionAllowPanelistVideo);
			if (optionAllowPanelistVideo == null) {
				id = R.id.optionAllowPanelistVideo;
				break missingId;
			}
			// OptionAllowRename
			final ZMSettingsCategory optionAllowRename = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionAllowRename);
			if (optionAllowRename == null) {
				id = R.id.optionAllowRename;
				break missingId;
			}
			// OptionAllowUnmute
			final ZMSettingsCategory optionAllowUnmute = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionAllowUnmute);
			if (optionAllowUnmute == null) {
				id = R.id.optionAllowUnmute;
				break missingId;
			}
			// OptionLocalRecord
			final ZMSettingsCategory optionLocalRecord = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionLocalRecord);
			if (optionLocalRecord == null) {
				id = R.id.optionLocalRecord;
				break missingId;
			}
			// OptionRecordPermission
			final ZMSettingsCategory optionRecordPermission = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionRecordPermission);
			// optionRecordPermission and optionRequestCloudRecording are checked before
			// optionScreenCapture because "Rec" sorts before "Scr", which shows the ordering is
			// purely by name.
			if (optionRecordPermission == null) {
				id = R.id.optionRecordPermission;
				break missingId;
			}
			// OptionRequestCloudRecording
			final ZMSettingsCategory optionRequestCloudRecording = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionRequestCloudRecording);
			if (optionRequestCloudRecording == null) {
				id = R.id.optionRequestCloudRecording;
				break missingId;
			}
			// OptionScreenCapture
			final ZMSettingsCategory optionScreenCapture = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionScreenCapture);
			if (optionScreenCapture == null) {
				id = R.id.optionScreenCapture;
				break missingId;
			}
			// OptionShareScreen
			final ZMSettingsCategory optionShareScreen = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionShareScreen);
			if (optionShareScreen == null) {
				id = R.id.optionShareScreen;
				break missingId;
			}
			// OptionWhiteboards
			final ZMSettingsCategory optionWhiteboards = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.optionWhiteboards);
			if (optionWhiteboards == null) {
				id = R.id.optionWhiteboards;
				break missingId;
			}
			// PanelAllowParticipantsChatWith
			final ZMSettingsCategory panelAllowParticipantsChatWith = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, R.id.panelAllowParticipantsChatWith);
			// This view is looked up and held in a field, but bind does nothing else with it; any
			// chat-with options inside it are reached through this container.
			if (panelAllowParticipantsChatWith == null) {
				id = R.id.panelAllowParticipantsChatWith;
				break missingId;
			}
			// TvNotesTitle
			final ZMCommonTextView tvNotesTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.tv_notes_title);
			// The id tv_notes_title differs in style from the field tvNotesTitle; both refer to
			// the same view, and a failure message shows the id form.
			if (tvNotesTitle == null) {
				id = R.id.tv_notes_title;
				break missingId;
			}
			// TxtAllowPanelistCanEnterGRFreely
			final ZMCommonTextView txtAllowPanelistCanEnterGRFreely = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAllowPanelistCanEnterGRFreely);
			if (txtAllowPanelistCanEnterGRFreely == null) {
				id = R.id.txtAllowPanelistCanEnterGRFreely;
				break missingId;
			}
			// TxtAllowParticipants
			final ZMCommonTextView txtAllowParticipants = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAllowParticipants);
			if (txtAllowParticipants == null) {
				id = R.id.txtAllowParticipants;
				break missingId;
			}
			// TxtAllowRename
			final ZMCommonTextView txtAllowRename = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAllowRename);
			if (txtAllowRename == null) {
				id = R.id.txtAllowRename;
				break missingId;
			}
			// TxtAllowUnmute
			final ZMCommonTextView txtAllowUnmute = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtAllowUnmute);
			if (txtAllowUnmute == null) {
				id = R.id.txtAllowUnmute;
				break missingId;
			}
			// TxtCurParticipantsPrivildge
			final ZMCommonTextView txtCurParticipantsPrivildge = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtCurParticipantsPrivildge);
			if (txtCurParticipantsPrivildge == null) {
				id = R.id.txtCurParticipantsPrivildge;
				break missingId;
			}
			// TxtDesignatedLocalRecord
			final ZMTextView txtDesignatedLocalRecord = (ZMTextView) ViewBindings.findChildViewById(rootView, R.id.txtDesignatedLocalRecord);
			// These two lookups cast to ZMTextView rather than ZMCommonTextView, so the layout
			// must declare that class for txtDesignatedLocalRecord and
			// txtDesignatedRecordPermission.
			if (txtDesignatedLocalRecord == null) {
				id = R.id.txtDesignatedLocalRecord;
				break missingId;
			}
			// TxtDesignatedRecordPermission
			final ZMTextView txtDesignatedRecordPermission = (ZMTextView) ViewBindings.findChildViewById(rootView, R.id.txtDesignatedRecordPermission);
			if (txtDesignatedRecordPermission == null) {
				id = R.id.txtDesignatedRecordPermission;
				break missingId;
			}
			// TxtLocalRecord
			final ZMCommonTextView txtLocalRecord = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtLocalRecord);
			if (txtLocalRecord == null) {
				id = R.id.txtLocalRecord;
				break missingId;
			}
			// TxtParticipantsControlAccess
			final ZMCommonTextView txtParticipantsControlAccess = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtParticipantsControlAccess);
			if (txtParticipantsControlAccess == null) {
				id = R.id.txtParticipantsControlAccess;
				break missingId;
			}
			// TxtRecordPermission
			final ZMCommonTextView txtRecordPermission = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtRecordPermission);
			if (txtRecordPermission == null) {
				id = R.id.txtRecordPermission;
				break missingId;
			}
			// TxtRequestCloudRecording
			final ZMCommonTextView txtRequestCloudRecording = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtRequestCloudRecording);
			if (txtRequestCloudRecording == null) {
				id = R.id.txtRequestCloudRecording;
				break missingId;
			}
			// TxtWhiteboards
			final ZMCommonTextView txtWhiteboards = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtWhiteboards);
			// Last lookup; reaching past it means every required child was found under the root.
			if (txtWhiteboards == null) {
				id = R.id.txtWhiteboards;
				break missingId;
			}
			// hostAllowParticipantsPanel appears twice, first as rootView and later in its own
			// sorted position. The remaining arguments must stay aligned with the constructor's
			// parameter order.
			return new ZmInMeetingSettingsAllowParticipantsBinding(hostAllowParticipantsPanel, checkBoxNotes, chkAllowPanelistCanEnterGRFreely, chkAllowPanelistVideo, chkAllowRename, chkAllowUnmute, chkLocalRecord, chkRecordPermission, chkRequestCloudRecording, chkScreenCapture, chkShareScreen, hostAllowParticipantsPanel, llShareNotes, optionAllowPanelistCanEnterGRFreely, optionAllowPanelistVideo, optionAllowRename, optionAllowUnmute, optionLocalRecord, optionRecordPermission, optionRequestCloudRecording, optionScreenCapture, optionShareScreen, optionWhiteboards, panelAllowParticipantsChatWith, tvNotesTitle, txtAllowPanelistCanEnterGRFreely, txtAllowParticipants, txtAllowRename, txtAllowUnmute, txtCurParticipantsPrivildge, txtDesignatedLocalRecord, txtDesignatedRecordPermission, txtLocalRecord, txtParticipantsControlAccess, txtRecordPermission, txtRequestCloudRecording, txtWhiteboards);
		}
		// Reached only after a break; getResourceName turns the recorded numeric id into its full
		// resource name, for example one ending in check_box_notes when the first missing view is
		// the notes checkbox.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
