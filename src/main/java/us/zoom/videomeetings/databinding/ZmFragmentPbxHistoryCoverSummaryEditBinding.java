/*
 * Binds a LinearLayout editor to typed fields: a title bar, cancel and save buttons, three
 * EditText fields for summary, quick recap and next steps with their title texts, and two plain
 * divider views. inflate loads zm_fragment_pbx_history_cover_summary_edit and gives the root to
 * bind. bind looks up all eleven children and either builds the binding or throws naming the first
 * one absent. Every public field of a built instance is therefore non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryEditBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnSave;
    public final EditText etNextSteps;
    public final EditText etQuickRecap;
    public final EditText etSummary;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    private final LinearLayout rootView;
    public final TextView tvNextStepsTitle;
    public final TextView tvQuickRecapTitle;
    public final TextView tvSummaryTitle;
    public final View viewDivider1;
    public final View viewDivider2;

    /**
     * Arguments arrive in field order after the root. Both divider parameters are plain View,
     * because the dividers are looked up without any cast.
     */
    private ZmFragmentPbxHistoryCoverSummaryEditBinding(LinearLayout linearLayout, Button button, Button button2, EditText editText, EditText editText2, EditText editText3, ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, TextView textView, TextView textView2, TextView textView3, View view, View view2) {
        this.rootView = linearLayout;
        this.btnCancel = button;
        this.btnSave = button2;
        this.etNextSteps = editText;
        this.etQuickRecap = editText2;
        this.etSummary = editText3;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.tvNextStepsTitle = textView;
        this.tvQuickRecapTitle = textView2;
        this.tvSummaryTitle = textView3;
        this.viewDivider1 = view;
        this.viewDivider2 = view2;
    }

    public static ZmFragmentPbxHistoryCoverSummaryEditBinding bind(View view) {
        // Declared outside the nested checks because they are assigned inside the combined
        // condition at the innermost level and then passed to the constructor.
        View divider1;
        View divider2;
        // i is updated before each lookup, so it names the view currently being searched, and the
        // throw reads it to report the missing id.
        int i = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnSave;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.etNextSteps;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.etQuickRecap;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText2 != null) {
                        i = R.id.etSummary;
                        EditText editText3 = (EditText) ViewBindings.findChildViewById(view, i);
                        if (editText3 != null) {
                            i = R.id.panelTitleBar;
                            ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                            if (zMIOSStyleTitlebarLayout != null) {
                                i = R.id.tvNextStepsTitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.tvQuickRecapTitle;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.tvSummaryTitle;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        // The last three checks are chained with &&, and i is
                                        // assigned inside each divider lookup. Short-circuiting
                                        // therefore stops at the first null with i naming it: if
                                        // viewDivider1 is found but viewDivider2 is not, i ends at
                                        // R.id.viewDivider2 and that name goes into the message.
                                        if (textView3 != null && (divider1 = ViewBindings.findChildViewById(view, (i = R.id.viewDivider1))) != null && (divider2 = ViewBindings.findChildViewById(view, (i = R.id.viewDivider2))) != null) {
                                            // Reached only when all eleven lookups succeeded; the
                                            // root is cast to LinearLayout, so another root class
                                            // fails with ClassCastException.
                                            return new ZmFragmentPbxHistoryCoverSummaryEditBinding((LinearLayout) view, button, button2, editText, editText2, editText3, zMIOSStyleTitlebarLayout, textView, textView2, textView3, divider1, divider2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message holds the package:type/entry name that getResourceName gives for i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the result is the layout root. The parent, if any,
        // only supplies layout parameters and is attached below when z is true, which then needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
