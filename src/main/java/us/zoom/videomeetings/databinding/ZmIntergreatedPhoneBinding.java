/*
 * Wraps the view tree inflated from R.layout.zm_intergreated_phone and exposes 65 of its
 * descendant views as final fields, so callers reach them without repeating id lookups. The
 * inflate overloads build the tree with a LayoutInflater and pass its root to bind. bind looks up
 * each view by its R.id value in a fixed order and casts it to the declared type. If a view is
 * absent, bind throws a NullPointerException that names the first missing id. Only after every
 * lookup succeeds does bind call the private constructor, which just stores the references;
 * getRoot then returns the outer LinearLayout the tree was bound from. Nothing is shared between
 * instances, and the only required order is to obtain a binding through bind or inflate before
 * reading its fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Implements the androidx ViewBinding contract as an immutable holder of view references. Because
 * the constructor is private, instances come only from bind or the inflate overloads. Holding a
 * binding keeps every referenced view reachable for as long as the binding itself is reachable,
 * and the tree each view belongs to stays reachable with it.
 */
public final class ZmIntergreatedPhoneBinding implements ViewBinding {
    /**
     * The first view bind looks up, declared as a LinearLayout. If the layout has no view with
     * R.id.btnDiagnoistic, bind stops at once and its exception names this id without checking any
     * other view. If the element with this id is changed to a type that is not a LinearLayout, the
     * cast in bind throws ClassCastException before the null check is reached.
     */
    public final LinearLayout btnDiagnoistic;
    /**
     * First of eleven consecutive ZMSettingsCategory fields, filled by lookups two to twelve in
     * bind. The twelfth field of this type, shortcuts, is found much later, because the lookup
     * order follows the field names alphabetically, not the types.
     */
    public final ZMSettingsCategory catAutoLiveTranscript;
    /**
     * Filled by the third lookup. Reaching it means btnDiagnoistic and catAutoLiveTranscript were
     * both found, so a failure here reports R.id.catCallControls.
     */
    public final ZMSettingsCategory catCallControls;
    /**
     * Shares a name stem with optionCallForward, txtCallForwardDescription and other fields. The
     * binding stores each reference on its own and ties none of them together, so any coupling
     * between these views lives in the code that uses the binding.
     */
    public final ZMSettingsCategory catCallForward;
    /**
     * Fifth lookup in bind. Like every ZMSettingsCategory field, it is only a reference; the
     * binding sets no state on the view.
     */
    public final ZMSettingsCategory catCallOut;
    /**
     * Sixth lookup. A missing view here stops bind before optionEmergencyCalling, looked up at
     * position twenty-five, is ever searched for.
     */
    public final ZMSettingsCategory catEmergencyCalling;
    /**
     * Seventh lookup. The ZRA stem recurs in chkHideZRACallLog, optionHideZRACallLog and
     * txtHideZRACallLog, which bind finds at positions fourteen, twenty-six and fifty-two.
     */
    public final ZMSettingsCategory catHideZRACallLog;
    /**
     * Eighth lookup, cast to ZMSettingsCategory. If an element with this id exists but has another
     * class, bind throws ClassCastException rather than the missing-view exception.
     */
    public final ZMSettingsCategory catLocation;
    /**
     * Ninth lookup in bind. Its partner optionRingtone is looked up at position twenty-nine.
     */
    public final ZMSettingsCategory catRingtone;
    /**
     * Tenth lookup. The VideoGreeting stem recurs in seven more fields of several types, from
     * optionDeleteVideoGreeting up to txtVideoGreeting.
     */
    public final ZMSettingsCategory catVideoGreeting;
    /**
     * Eleventh lookup, of a view with R.id.catVoicemailPrioritization.
     */
    public final ZMSettingsCategory catVoicemailPrioritization;
    /**
     * Twelfth and last of the consecutive ZMSettingsCategory lookups. The next step in bind moves
     * on to the ZMCheckedTextView fields.
     */
    public final ZMSettingsCategory catVoicemailTranscription;
    /**
     * Declared as ZMCheckedTextView, not TextView, so callers can use that class's own methods
     * without a cast. The cast at lookup thirteen in bind is what enforces the element type.
     */
    public final ZMCheckedTextView chkAutoLiveTranscript;
    /**
     * Fourteenth lookup, also cast to ZMCheckedTextView. It is the last field of that type, so
     * later lookups never touch this class.
     */
    public final ZMCheckedTextView chkHideZRACallLog;
    /**
     * Fifteenth lookup, a LinearLayout. Its children are not bound individually under this name;
     * only the container reference is stored.
     */
    public final LinearLayout directContainer;
    /**
     * Holds only the RecyclerView reference found at lookup sixteen. bind sets no adapter or
     * layout manager on it, so any such setup happens outside this class.
     */
    public final RecyclerView listReceiveSharedCalls;
    /**
     * First of seventeen option fields, looked up consecutively at positions seventeen to
     * thirty-three. Sixteen of them are typed LinearLayout and one is a ConstraintLayout.
     */
    public final LinearLayout optionAreaCode;
    /**
     * Eighteenth lookup, a LinearLayout. The view is separate from catAutoLiveTranscript,
     * chkAutoLiveTranscript and the two txtAutoLiveTranscript fields, each of which bind finds on
     * its own.
     */
    public final LinearLayout optionAutoLiveTranscript;
    /**
     * Nineteenth lookup, a LinearLayout found by R.id.optionCallForward.
     */
    public final LinearLayout optionCallForward;
    /**
     * The only field typed ConstraintLayout, filled at lookup twenty. If the layout element with
     * this id becomes a LinearLayout like its neighbours, the cast in bind fails with
     * ClassCastException.
     */
    public final ConstraintLayout optionCallForwardTurnOnState;
    /**
     * Twenty-first lookup. Its text fields, txtCallOutDescription and txtCallOutState, are found
     * later at positions forty-six and forty-seven.
     */
    public final LinearLayout optionCallOut;
    /**
     * Twenty-second lookup. It is distinct from txtCompanyNumber and txtCompanyNumberTitle, which
     * bind also requires.
     */
    public final LinearLayout optionCompanyNumber;
    /**
     * Twenty-third lookup, a LinearLayout. Its text field txtDeleteVideoGreeting has the
     * ZMDynTextSizeTextView type instead.
     */
    public final LinearLayout optionDeleteVideoGreeting;
    /**
     * Twenty-fourth lookup, a LinearLayout, separate from directContainer and
     * txtTitleDirectNumber.
     */
    public final LinearLayout optionDirectNumber;
    /**
     * Twenty-fifth lookup, found by R.id.optionEmergencyCalling.
     */
    public final LinearLayout optionEmergencyCalling;
    /**
     * Twenty-sixth lookup, a LinearLayout. As with every option field, bind needs only its
     * presence and type.
     */
    public final LinearLayout optionHideZRACallLog;
    /**
     * Twenty-seventh lookup. Its text partner txtLocalDialing is found at position fifty-four.
     */
    public final LinearLayout optionLocalDialing;
    /**
     * Twenty-eighth lookup, a LinearLayout found by R.id.optionLocation.
     */
    public final LinearLayout optionLocation;
    /**
     * Twenty-ninth lookup, a LinearLayout found by R.id.optionRingtone.
     */
    public final LinearLayout optionRingtone;
    /**
     * Thirtieth lookup, a LinearLayout. It comes before the ZMSettingsCategory named shortcuts,
     * which bind finds at position thirty-six.
     */
    public final LinearLayout optionShortcuts;
    /**
     * Thirty-first lookup, a LinearLayout found by R.id.optionVideoGreeting.
     */
    public final LinearLayout optionVideoGreeting;
    /**
     * Thirty-second lookup, a LinearLayout found by R.id.optionVoicemailPrioritization.
     */
    public final LinearLayout optionVoicemailPrioritization;
    /**
     * Thirty-third and final option lookup, a LinearLayout.
     */
    public final LinearLayout optionVoicemailTranscription;
    /**
     * Typed ScrollView and filled at lookup thirty-four. Views inside it are still found through
     * the root, because bind searches the whole tree under the view it was given.
     */
    public final ScrollView panelOptions;
    /**
     * Typed ZMSettingsLayout, a type no other field uses. It is filled at lookup thirty-five.
     */
    public final ZMSettingsLayout panelVideoGreeting;
    /**
     * A ZMSettingsCategory that sits apart from the cat fields because its name sorts after
     * panelVideoGreeting. bind finds it at lookup thirty-six.
     */
    public final ZMSettingsCategory shortcuts;
    /**
     * Typed ZMPrismDefaultTopBar and filled at lookup thirty-seven. Like the other fields, bind
     * configures nothing on it.
     */
    public final ZMPrismDefaultTopBar topBar;
    /**
     * Typed LinearLayout, so TextView methods are not available on it even though it sits among
     * text-style names. It is filled at lookup thirty-eight.
     */
    public final LinearLayout tvCallControl;
    /**
     * First of twenty-seven txt fields, looked up consecutively from position thirty-nine to
     * sixty-five. Twenty-three are typed TextView and four are typed ZMDynTextSizeTextView.
     */
    public final TextView txtAreaCode;
    /**
     * First of the four ZMDynTextSizeTextView fields, filled at lookup forty. The other three are
     * txtDeleteVideoGreeting, txtHideZRACallLog and txtVideoGreeting.
     */
    public final ZMDynTextSizeTextView txtAutoLiveTranscript;
    /**
     * Forty-first lookup, a TextView that comes right after the ZMDynTextSizeTextView of the same
     * stem.
     */
    public final TextView txtAutoLiveTranscriptTips;
    /**
     * Forty-second lookup. If it is the first missing id, the forty-one earlier lookups have
     * succeeded and the remaining twenty-three are skipped.
     */
    public final TextView txtBannerInfo;
    /**
     * Forty-third lookup, a TextView found by R.id.txtCallForwardDescription.
     */
    public final TextView txtCallForwardDescription;
    /**
     * Forty-fourth lookup, a TextView found by R.id.txtCallForwardState.
     */
    public final TextView txtCallForwardState;
    /**
     * Forty-fifth lookup, a TextView found by R.id.txtCallForwardTurnOff.
     */
    public final TextView txtCallForwardTurnOff;
    /**
     * Forty-sixth lookup, a TextView found by R.id.txtCallOutDescription.
     */
    public final TextView txtCallOutDescription;
    /**
     * Forty-seventh lookup, a TextView found by R.id.txtCallOutState.
     */
    public final TextView txtCallOutState;
    /**
     * Forty-eighth lookup, a TextView. It is separate from txtCompanyNumberTitle, which comes
     * next.
     */
    public final TextView txtCompanyNumber;
    /**
     * Forty-ninth lookup, a TextView found by R.id.txtCompanyNumberTitle.
     */
    public final TextView txtCompanyNumberTitle;
    /**
     * Fiftieth lookup, one of the four ZMDynTextSizeTextView fields.
     */
    public final ZMDynTextSizeTextView txtDeleteVideoGreeting;
    /**
     * Fifty-first lookup, a TextView found by R.id.txtDescVideoGreeting.
     */
    public final TextView txtDescVideoGreeting;
    /**
     * Fifty-second lookup, typed ZMDynTextSizeTextView like its partner txtAutoLiveTranscript.
     */
    public final ZMDynTextSizeTextView txtHideZRACallLog;
    /**
     * Fifty-third lookup, a TextView found by R.id.txtIncomingCall.
     */
    public final TextView txtIncomingCall;
    /**
     * Fifty-fourth lookup, a TextView found by R.id.txtLocalDialing.
     */
    public final TextView txtLocalDialing;
    /**
     * Fifty-fifth lookup, a TextView found by R.id.txtLocationDescription.
     */
    public final TextView txtLocationDescription;
    /**
     * Fifty-sixth lookup, a TextView found by R.id.txtLocationState.
     */
    public final TextView txtLocationState;
    /**
     * Fifty-seventh lookup, a TextView found by R.id.txtPBXTips.
     */
    public final TextView txtPBXTips;
    /**
     * Fifty-eighth lookup, a TextView. It is held separately from the RecyclerView
     * listReceiveSharedCalls.
     */
    public final TextView txtReceiveSharedCalls;
    /**
     * Fifty-ninth lookup, a TextView found by R.id.txtRegionAndArea.
     */
    public final TextView txtRegionAndArea;
    /**
     * Sixtieth lookup, a TextView found by R.id.txtTitleDirectNumber.
     */
    public final TextView txtTitleDirectNumber;
    /**
     * Sixty-first lookup, a TextView found by R.id.txtTitleVideoGreeting.
     */
    public final TextView txtTitleVideoGreeting;
    /**
     * Sixty-second lookup and the last ZMDynTextSizeTextView field.
     */
    public final ZMDynTextSizeTextView txtVideoGreeting;
    /**
     * Sixty-third lookup, a TextView found by R.id.txtVoicemailPrioritizationDescription.
     */
    public final TextView txtVoicemailPrioritizationDescription;
    /**
     * Sixty-fourth lookup, a TextView found by R.id.txtVoicemailPrioritizationState.
     */
    public final TextView txtVoicemailPrioritizationState;
    /**
     * Sixty-fifth and last lookup. Only when this view is also found does bind construct the
     * binding.
     */
    public final TextView txtVoicemailTranscription;
    /**
     * The view bind received, cast to LinearLayout. It is kept private and exposed only through
     * getRoot. Unlike the child fields, it gets no null check in bind.
     */
    private final LinearLayout rootView;

    /**
     * Only stores references: it performs no lookups, checks or casts, so every argument must
     * already be the correct view. bind is the only caller in this class and passes each child
     * view only after its null check. The argument list in bind must match this parameter order
     * exactly. Many neighbouring parameters share a type, so swapping two of them would still
     * compile but would silently store the wrong views.
     */
    private ZmIntergreatedPhoneBinding(LinearLayout rootView, LinearLayout btnDiagnoistic, ZMSettingsCategory catAutoLiveTranscript, ZMSettingsCategory catCallControls, ZMSettingsCategory catCallForward, ZMSettingsCategory catCallOut, ZMSettingsCategory catEmergencyCalling, ZMSettingsCategory catHideZRACallLog, ZMSettingsCategory catLocation, ZMSettingsCategory catRingtone, ZMSettingsCategory catVideoGreeting, ZMSettingsCategory catVoicemailPrioritization, ZMSettingsCategory catVoicemailTranscription, ZMCheckedTextView chkAutoLiveTranscript, ZMCheckedTextView chkHideZRACallLog, LinearLayout directContainer, RecyclerView listReceiveSharedCalls, LinearLayout optionAreaCode, LinearLayout optionAutoLiveTranscript, LinearLayout optionCallForward, ConstraintLayout optionCallForwardTurnOnState, LinearLayout optionCallOut, LinearLayout optionCompanyNumber, LinearLayout optionDeleteVideoGreeting, LinearLayout optionDirectNumber, LinearLayout optionEmergencyCalling, LinearLayout optionHideZRACallLog, LinearLayout optionLocalDialing, LinearLayout optionLocation, LinearLayout optionRingtone, LinearLayout optionShortcuts, LinearLayout optionVideoGreeting, LinearLayout optionVoicemailPrioritization, LinearLayout optionVoicemailTranscription, ScrollView panelOptions, ZMSettingsLayout panelVideoGreeting, ZMSettingsCategory shortcuts, ZMPrismDefaultTopBar topBar, LinearLayout tvCallControl, TextView txtAreaCode, ZMDynTextSizeTextView txtAutoLiveTranscript, TextView txtAutoLiveTranscriptTips, TextView txtBannerInfo, TextView txtCallForwardDescription, TextView txtCallForwardState, TextView txtCallForwardTurnOff, TextView txtCallOutDescription, TextView txtCallOutState, TextView txtCompanyNumber, TextView txtCompanyNumberTitle, ZMDynTextSizeTextView txtDeleteVideoGreeting, TextView txtDescVideoGreeting, ZMDynTextSizeTextView txtHideZRACallLog, TextView txtIncomingCall, TextView txtLocalDialing, TextView txtLocationDescription, TextView txtLocationState, TextView txtPBXTips, TextView txtReceiveSharedCalls, TextView txtRegionAndArea, TextView txtTitleDirectNumber, TextView txtTitleVideoGreeting, ZMDynTextSizeTextView txtVideoGreeting, TextView txtVoicemailPrioritizationDescription, TextView txtVoicemailPrioritizationState, TextView txtVoicemailTranscription) {
        // Assigns the root first, though the order of these assignments has no effect. The field
        // itself is what getRoot returns.
        this.rootView = rootView;
        // Each remaining line copies one argument into the public field of the same name. Nothing
        // is derived or transformed on the way.
        this.btnDiagnoistic = btnDiagnoistic;
        this.catAutoLiveTranscript = catAutoLiveTranscript;
        this.catCallControls = catCallControls;
        this.catCallForward = catCallForward;
        this.catCallOut = catCallOut;
        this.catEmergencyCalling = catEmergencyCalling;
        this.catHideZRACallLog = catHideZRACallLog;
        this.catLocation = catLocation;
        this.catRingtone = catRingtone;
        this.catVideoGreeting = catVideoGreeting;
        this.catVoicemailPrioritization = catVoicemailPrioritization;
        this.catVoicemailTranscription = catVoicemailTranscription;
        this.chkAutoLiveTranscript = chkAutoLiveTranscript;
        this.chkHideZRACallLog = chkHideZRACallLog;
        this.directContainer = directContainer;
        this.listReceiveSharedCalls = listReceiveSharedCalls;
        this.optionAreaCode = optionAreaCode;
        this.optionAutoLiveTranscript = optionAutoLiveTranscript;
        this.optionCallForward = optionCallForward;
        this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
        this.optionCallOut = optionCallOut;
        this.optionCompanyNumber = optionCompanyNumber;
        this.optionDeleteVideoGreeting = optionDeleteVideoGreeting;
        this.optionDirectNumber = optionDirectNumber;
        this.optionEmergencyCalling = optionEmergencyCalling;
        this.optionHideZRACallLog = optionHideZRACallLog;
        this.optionLocalDialing = optionLocalDialing;
        this.optionLocation = optionLocation;
        this.optionRingtone = optionRingtone;
        this.optionShortcuts = optionShortcuts;
        this.optionVideoGreeting = optionVideoGreeting;
        this.optionVoicemailPrioritization = optionVoicemailPrioritization;
        this.optionVoicemailTranscription = optionVoicemailTranscription;
        this.panelOptions = panelOptions;
        this.panelVideoGreeting = panelVideoGreeting;
        this.shortcuts = shortcuts;
        this.topBar = topBar;
        this.tvCallControl = tvCallControl;
        this.txtAreaCode = txtAreaCode;
        this.txtAutoLiveTranscript = txtAutoLiveTranscript;
        this.txtAutoLiveTranscriptTips = txtAutoLiveTranscriptTips;
        this.txtBannerInfo = txtBannerInfo;
        this.txtCallForwardDescription = txtCallForwardDescription;
        this.txtCallForwardState = txtCallForwardState;
        this.txtCallForwardTurnOff = txtCallForwardTurnOff;
        this.txtCallOutDescription = txtCallOutDescription;
        this.txtCallOutState = txtCallOutState;
        this.txtCompanyNumber = txtCompanyNumber;
        this.txtCompanyNumberTitle = txtCompanyNumberTitle;
        this.txtDeleteVideoGreeting = txtDeleteVideoGreeting;
        this.txtDescVideoGreeting = txtDescVideoGreeting;
        this.txtHideZRACallLog = txtHideZRACallLog;
        this.txtIncomingCall = txtIncomingCall;
        this.txtLocalDialing = txtLocalDialing;
        this.txtLocationDescription = txtLocationDescription;
        this.txtLocationState = txtLocationState;
        this.txtPBXTips = txtPBXTips;
        this.txtReceiveSharedCalls = txtReceiveSharedCalls;
        this.txtRegionAndArea = txtRegionAndArea;
        this.txtTitleDirectNumber = txtTitleDirectNumber;
        this.txtTitleVideoGreeting = txtTitleVideoGreeting;
        this.txtVideoGreeting = txtVideoGreeting;
        this.txtVoicemailPrioritizationDescription = txtVoicemailPrioritizationDescription;
        this.txtVoicemailPrioritizationState = txtVoicemailPrioritizationState;
        // Last field assignment. After the constructor returns, every field is final and cannot be
        // reassigned, so a binding never points at a different view later.
        this.txtVoicemailTranscription = txtVoicemailTranscription;
    }

    /**
     * Resolves the 65 child views of a tree built from the zm_intergreated_phone layout. Each view
     * is searched for under the given view by its R.id value, one step per field in alphabetical
     * order. Each step's success opens the next nested block. If any lookup returns null, control
     * falls out of every enclosing block to the throw at the end. If all succeed, the innermost
     * block returns a new binding. Calling it twice on the same tree gives two separate bindings
     * that hold the same view objects.
     */
    public static ZmIntergreatedPhoneBinding bind(View view) {
        // Keeps the current id in one variable that is overwritten before each lookup. When a
        // lookup fails, the throw after the nested blocks can read this variable to know which id
        // was being searched for at that moment.
        int id = R.id.btnDiagnoistic;
        // ViewBindings.findChildViewById returns null when no view with the id exists under the
        // given view. The cast is applied before the null check, so a view of the wrong class
        // fails here with ClassCastException, while an absent view continues to the check as null.
        LinearLayout btnDiagnoistic = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // Each null check guards all deeper lookups. A missing view stops the search immediately,
        // so at most one missing id is reported even if several are absent.
        if (btnDiagnoistic != null) {
            // From here on, each step repeats the same three-part pattern: set id, look up and
            // cast, check for null. Only the type and the id change.
            id = R.id.catAutoLiveTranscript;
            ZMSettingsCategory catAutoLiveTranscript = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
            if (catAutoLiveTranscript != null) {
                id = R.id.catCallControls;
                ZMSettingsCategory catCallControls = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                if (catCallControls != null) {
                    id = R.id.catCallForward;
                    ZMSettingsCategory catCallForward = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                    if (catCallForward != null) {
                        id = R.id.catCallOut;
                        ZMSettingsCategory catCallOut = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                        if (catCallOut != null) {
                            id = R.id.catEmergencyCalling;
                            ZMSettingsCategory catEmergencyCalling = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (catEmergencyCalling != null) {
                                id = R.id.catHideZRACallLog;
                                ZMSettingsCategory catHideZRACallLog = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                if (catHideZRACallLog != null) {
                                    id = R.id.catLocation;
                                    ZMSettingsCategory catLocation = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                    if (catLocation != null) {
                                        id = R.id.catRingtone;
                                        ZMSettingsCategory catRingtone = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                        if (catRingtone != null) {
                                            id = R.id.catVideoGreeting;
                                            ZMSettingsCategory catVideoGreeting = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                            if (catVideoGreeting != null) {
                                                id = R.id.catVoicemailPrioritization;
                                                ZMSettingsCategory catVoicemailPrioritization = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                if (catVoicemailPrioritization != null) {
                                                    id = R.id.catVoicemailTranscription;
                                                    ZMSettingsCategory catVoicemailTranscription = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                    if (catVoicemailTranscription != null) {
                                                        id = R.id.chkAutoLiveTranscript;
                                                        ZMCheckedTextView chkAutoLiveTranscript = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                        // The ZMCheckedTextView cast is checked at this
                                                        // point. A plain TextView or CheckedTextView element
                                                        // with this id would fail the cast here, unless it
                                                        // happens to be a ZMCheckedTextView.
                                                        if (chkAutoLiveTranscript != null) {
                                                            id = R.id.chkHideZRACallLog;
                                                            ZMCheckedTextView chkHideZRACallLog = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                            if (chkHideZRACallLog != null) {
                                                                id = R.id.directContainer;
                                                                LinearLayout directContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (directContainer != null) {
                                                                    id = R.id.listReceiveSharedCalls;
                                                                    RecyclerView listReceiveSharedCalls = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                    // Reaching here means sixteen lookups have passed.
                                                                    // The RecyclerView is only found; bind sets nothing
                                                                    // on it.
                                                                    if (listReceiveSharedCalls != null) {
                                                                        id = R.id.optionAreaCode;
                                                                        LinearLayout optionAreaCode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (optionAreaCode != null) {
                                                                            id = R.id.optionAutoLiveTranscript;
                                                                            LinearLayout optionAutoLiveTranscript = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (optionAutoLiveTranscript != null) {
                                                                                id = R.id.optionCallForward;
                                                                                LinearLayout optionCallForward = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (optionCallForward != null) {
                                                                                    id = R.id.optionCallForwardTurnOnState;
                                                                                    ConstraintLayout optionCallForwardTurnOnState = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    // The one ConstraintLayout cast. Its neighbours are
                                                                                    // all LinearLayout casts, so the element types in
                                                                                    // the layout must match case by case.
                                                                                    if (optionCallForwardTurnOnState != null) {
                                                                                        id = R.id.optionCallOut;
                                                                                        LinearLayout optionCallOut = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (optionCallOut != null) {
                                                                                            id = R.id.optionCompanyNumber;
                                                                                            LinearLayout optionCompanyNumber = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (optionCompanyNumber != null) {
                                                                                                id = R.id.optionDeleteVideoGreeting;
                                                                                                LinearLayout optionDeleteVideoGreeting = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (optionDeleteVideoGreeting != null) {
                                                                                                    id = R.id.optionDirectNumber;
                                                                                                    LinearLayout optionDirectNumber = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (optionDirectNumber != null) {
                                                                                                        id = R.id.optionEmergencyCalling;
                                                                                                        LinearLayout optionEmergencyCalling = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (optionEmergencyCalling != null) {
                                                                                                            id = R.id.optionHideZRACallLog;
                                                                                                            LinearLayout optionHideZRACallLog = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (optionHideZRACallLog != null) {
                                                                                                                id = R.id.optionLocalDialing;
                                                                                                                LinearLayout optionLocalDialing = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (optionLocalDialing != null) {
                                                                                                                    id = R.id.optionLocation;
                                                                                                                    LinearLayout optionLocation = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (optionLocation != null) {
                                                                                                                        id = R.id.optionRingtone;
                                                                                                                        LinearLayout optionRingtone = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (optionRingtone != null) {
                                                                                                                            id = R.id.optionShortcuts;
                                                                                                                            LinearLayout optionShortcuts = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (optionShortcuts != null) {
                                                                                                                                id = R.id.optionVideoGreeting;
                                                                                                                                LinearLayout optionVideoGreeting = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (optionVideoGreeting != null) {
                                                                                                                                    id = R.id.optionVoicemailPrioritization;
                                                                                                                                    LinearLayout optionVoicemailPrioritization = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (optionVoicemailPrioritization != null) {
                                                                                                                                        id = R.id.optionVoicemailTranscription;
                                                                                                                                        LinearLayout optionVoicemailTranscription = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (optionVoicemailTranscription != null) {
                                                                                                                                            id = R.id.panelOptions;
                                                                                                                                            ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            // The ScrollView has been found. The lookups after
                                                                                                                                            // it still search from the root view, not from
                                                                                                                                            // inside the ScrollView.
                                                                                                                                            if (panelOptions != null) {
                                                                                                                                                id = R.id.panelVideoGreeting;
                                                                                                                                                ZMSettingsLayout panelVideoGreeting = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (panelVideoGreeting != null) {
                                                                                                                                                    id = R.id.shortcuts;
                                                                                                                                                    ZMSettingsCategory shortcuts = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (shortcuts != null) {
                                                                                                                                                        id = R.id.topBar;
                                                                                                                                                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        // Thirty-seven lookups have succeeded by this check,
                                                                                                                                                        // with twenty-eight still to run.
                                                                                                                                                        if (topBar != null) {
                                                                                                                                                            id = R.id.tvCallControl;
                                                                                                                                                            LinearLayout tvCallControl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (tvCallControl != null) {
                                                                                                                                                                id = R.id.txtAreaCode;
                                                                                                                                                                TextView txtAreaCode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (txtAreaCode != null) {
                                                                                                                                                                    id = R.id.txtAutoLiveTranscript;
                                                                                                                                                                    ZMDynTextSizeTextView txtAutoLiveTranscript = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (txtAutoLiveTranscript != null) {
                                                                                                                                                                        id = R.id.txtAutoLiveTranscriptTips;
                                                                                                                                                                        TextView txtAutoLiveTranscriptTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (txtAutoLiveTranscriptTips != null) {
                                                                                                                                                                            id = R.id.txtBannerInfo;
                                                                                                                                                                            TextView txtBannerInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (txtBannerInfo != null) {
                                                                                                                                                                                id = R.id.txtCallForwardDescription;
                                                                                                                                                                                TextView txtCallForwardDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (txtCallForwardDescription != null) {
                                                                                                                                                                                    id = R.id.txtCallForwardState;
                                                                                                                                                                                    TextView txtCallForwardState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (txtCallForwardState != null) {
                                                                                                                                                                                        id = R.id.txtCallForwardTurnOff;
                                                                                                                                                                                        TextView txtCallForwardTurnOff = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (txtCallForwardTurnOff != null) {
                                                                                                                                                                                            id = R.id.txtCallOutDescription;
                                                                                                                                                                                            TextView txtCallOutDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (txtCallOutDescription != null) {
                                                                                                                                                                                                id = R.id.txtCallOutState;
                                                                                                                                                                                                TextView txtCallOutState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (txtCallOutState != null) {
                                                                                                                                                                                                    id = R.id.txtCompanyNumber;
                                                                                                                                                                                                    TextView txtCompanyNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (txtCompanyNumber != null) {
                                                                                                                                                                                                        id = R.id.txtCompanyNumberTitle;
                                                                                                                                                                                                        TextView txtCompanyNumberTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (txtCompanyNumberTitle != null) {
                                                                                                                                                                                                            id = R.id.txtDeleteVideoGreeting;
                                                                                                                                                                                                            ZMDynTextSizeTextView txtDeleteVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (txtDeleteVideoGreeting != null) {
                                                                                                                                                                                                                id = R.id.txtDescVideoGreeting;
                                                                                                                                                                                                                TextView txtDescVideoGreeting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (txtDescVideoGreeting != null) {
                                                                                                                                                                                                                    id = R.id.txtHideZRACallLog;
                                                                                                                                                                                                                    ZMDynTextSizeTextView txtHideZRACallLog = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    // Fifty-two lookups have succeeded by this check,
                                                                                                                                                                                                                    // including all four ZMDynTextSizeTextView fields
                                                                                                                                                                                                                    // except txtVideoGreeting.
                                                                                                                                                                                                                    if (txtHideZRACallLog != null) {
                                                                                                                                                                                                                        id = R.id.txtIncomingCall;
                                                                                                                                                                                                                        TextView txtIncomingCall = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (txtIncomingCall != null) {
                                                                                                                                                                                                                            id = R.id.txtLocalDialing;
                                                                                                                                                                                                                            TextView txtLocalDialing = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (txtLocalDialing != null) {
                                                                                                                                                                                                                                id = R.id.txtLocationDescription;
                                                                                                                                                                                                                                TextView txtLocationDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (txtLocationDescription != null) {
                                                                                                                                                                                                                                    id = R.id.txtLocationState;
                                                                                                                                                                                                                                    TextView txtLocationState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (txtLocationState != null) {
                                                                                                                                                                                                                                        id = R.id.txtPBXTips;
                                                                                                                                                                                                                                        TextView txtPBXTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (txtPBXTips != null) {
                                                                                                                                                                                                                                            id = R.id.txtReceiveSharedCalls;
                                                                                                                                                                                                                                            TextView txtReceiveSharedCalls = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (txtReceiveSharedCalls != null) {
                                                                                                                                                                                                                                                id = R.id.txtRegionAndArea;
                                                                                                                                                                                                                                                TextView txtRegionAndArea = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (txtRegionAndArea != null) {
                                                                                                                                                                                                                                                    id = R.id.txtTitleDirectNumber;
                                                                                                                                                                                                                                                    TextView txtTitleDirectNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (txtTitleDirectNumber != null) {
                                                                                                                                                                                                                                                        id = R.id.txtTitleVideoGreeting;
                                                                                                                                                                                                                                                        TextView txtTitleVideoGreeting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (txtTitleVideoGreeting != null) {
                                                                                                                                                                                                                                                            id = R.id.txtVideoGreeting;
                                                                                                                                                                                                                                                            ZMDynTextSizeTextView txtVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (txtVideoGreeting != null) {
                                                                                                                                                                                                                                                                id = R.id.txtVoicemailPrioritizationDescription;
                                                                                                                                                                                                                                                                TextView txtVoicemailPrioritizationDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (txtVoicemailPrioritizationDescription != null) {
                                                                                                                                                                                                                                                                    id = R.id.txtVoicemailPrioritizationState;
                                                                                                                                                                                                                                                                    TextView txtVoicemailPrioritizationState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (txtVoicemailPrioritizationState != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtVoicemailTranscription;
                                                                                                                                                                                                                                                                        TextView txtVoicemailTranscription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        // The last null check. Passing it is the only way
                                                                                                                                                                                                                                                                        // out of bind that does not throw.
                                                                                                                                                                                                                                                                        if (txtVoicemailTranscription != null) {
                                                                                                                                                                                                                                                                            // Casts the root view to LinearLayout here rather
                                                                                                                                                                                                                                                                            // than earlier. A root of another class therefore
                                                                                                                                                                                                                                                                            // fails only after all 65 child lookups succeed, and
                                                                                                                                                                                                                                                                            // it fails with ClassCastException, not the
                                                                                                                                                                                                                                                                            // missing-view exception.
                                                                                                                                                                                                                                                                            return new ZmIntergreatedPhoneBinding((LinearLayout) view, btnDiagnoistic, catAutoLiveTranscript, catCallControls, catCallForward, catCallOut, catEmergencyCalling, catHideZRACallLog, catLocation, catRingtone, catVideoGreeting, catVoicemailPrioritization, catVoicemailTranscription, chkAutoLiveTranscript, chkHideZRACallLog, directContainer, listReceiveSharedCalls, optionAreaCode, optionAutoLiveTranscript, optionCallForward, optionCallForwardTurnOnState, optionCallOut, optionCompanyNumber, optionDeleteVideoGreeting, optionDirectNumber, optionEmergencyCalling, optionHideZRACallLog, optionLocalDialing, optionLocation, optionRingtone, optionShortcuts, optionVideoGreeting, optionVoicemailPrioritization, optionVoicemailTranscription, panelOptions, panelVideoGreeting, shortcuts, topBar, tvCallControl, txtAreaCode, txtAutoLiveTranscript, txtAutoLiveTranscriptTips, txtBannerInfo, txtCallForwardDescription, txtCallForwardState, txtCallForwardTurnOff, txtCallOutDescription, txtCallOutState, txtCompanyNumber, txtCompanyNumberTitle, txtDeleteVideoGreeting, txtDescVideoGreeting, txtHideZRACallLog, txtIncomingCall, txtLocalDialing, txtLocationDescription, txtLocationState, txtPBXTips, txtReceiveSharedCalls, txtRegionAndArea, txtTitleDirectNumber, txtTitleVideoGreeting, txtVideoGreeting, txtVoicemailPrioritizationDescription, txtVoicemailPrioritizationState, txtVoicemailTranscription);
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
        // Reached only when a lookup returned null. At that point id still holds the id of that
        // failed lookup, and getResourceName turns it into a name of the form package:id/entry.
        // For example, if the layout lacked txtBannerInfo, lookups one to forty-one would pass,
        // lookup forty-two would return null, and the message would end with id/txtBannerInfo. The
        // twenty-three later views would not be checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience form that inflates without a parent. The root's layout parameters are therefore
     * not generated from any container, and the view is not attached anywhere.
     */
    public static ZmIntergreatedPhoneBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false. That pairing keeps the
        // three-argument form from calling addView on a null parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it, then binds it. When attachToParent is true,
     * viewGroup must be non-null, because addView is called on it without a check.
     */
    public static ZmIntergreatedPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false to LayoutInflater so the call returns the layout's own root rather than the
        // parent. A non-null viewGroup is still used to create fitting layout parameters for that
        // root.
        View inflate = layoutInflater.inflate(R.layout.zm_intergreated_phone, viewGroup, false);
        // Attaching is done here by hand so that the inflated root, not the parent, stays the
        // value passed to bind.
        if (attachToParent) {
            // Adds the new root as the last child of viewGroup. This happens before bind, so if
            // bind throws, the view stays attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // Binds the freshly inflated root. Any missing view or mismatched type surfaces here as an
        // exception from bind.
        return bind(inflate);
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower LinearLayout return type. Callers can use
     * LinearLayout methods on the result without casting.
     */
    @Override
    public LinearLayout getRoot() {
        // Returns the same object bind received as its view argument. No copy or wrapper is
        // involved.
        return this.rootView;
    }
}
