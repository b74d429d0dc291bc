/*
 * Runs an interpreter panel with two language buttons that act as a toggle pair, plus a label for
 * the language being listened to. refresh reads the default conference's InterpretationMgr, binds
 * the first two interpreter languages (keeping each language id as the button's tag) and marks the
 * active one selected. A language tap calls setInterpreterActiveLan with a tag, and the highlight
 * moves only when that call returns true. The listening selector opens
 * LanguageInterpretationDialog.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.LanguageInterpretationDialog;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.videomeetings.R;

public class LanguageInterpretationContainer extends DynamicControl implements  View.OnClickListener{

    private TextView language1Text;
    private TextView language2Text;
    private View selectListeningButton;
    private TextView listeningText;
    public LanguageInterpretationContainer(ContainerHost host) {
        super(host);
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);

        language1Text = parent.findViewById(R.id.showLan1);
        language2Text = parent.findViewById(R.id.showLan2);
        // A missing language view is reported and skipped here, and refresh later returns early
        // while either one is null.
        initLanguageButton(language1Text);
        initLanguageButton(language2Text);

        selectListeningButton = parent.findViewById(R.id.selectListeningIn);
        listeningText = parent.findViewById(R.id.txtListeningIn);
        if (selectListeningButton != null) {
            selectListeningButton.setOnClickListener(this);
        }
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicLiveTranscriptContainer";
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void refresh() {
        if (language1Text == null || language2Text == null) {
            return;
        }
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        int[] lans = interpretationMgr.getInterpreterLans();
        // At least two languages are needed; only the first two are shown.
        if (lans == null || lans.length < 2) {
            return;
        }

        bindLanguage(language1Text, lans[0]);
        bindLanguage(language2Text, lans[1]);

        int activeLan = interpretationMgr.getInterpreterActiveLan();

        if (activeLan == lans[0]) {
            setLanguageSelected(language1Text, true);
            setLanguageSelected(language2Text, false);
        } else if (activeLan == lans[1]) {
            setLanguageSelected(language1Text, false);
            setLanguageSelected(language2Text, true);
        } else {
            // If the active language matches neither button, the button already selected is sent
            // again as active, or the second button when neither is selected.
            selectLanguage(language1Text.isSelected() ? language1Text : language2Text);
        }

        int listenLan = interpretationMgr.getInterpreterListenLan();
        if (listeningText != null) {
            String text = listeningText.getResources().getString(R.string.zm_language_interpretation_main_audio_140281);
            // -1 means no listening language, so the text stays the main-audio string. The same
            // happens when no detail is found for the id.
            if (listenLan != -1) {
                ConfAppProtos.CustomInterpreteLanInfo info = interpretationMgr.getInterpreteLanDetailByIntID(listenLan);
                if (info != null) {
                    text = info.getDisplayName();
                }
            }
            listeningText.setText(text);
        }
    }
    @Override
    public void onClick(View v) {
        if (v == language1Text || v == language2Text) {
            boolean selected = v.isSelected();
            TextView view = v == language1Text?language1Text:language2Text;
            // A tap on the selected button selects the other one, and a tap on an unselected
            // button selects it. For example, tapping language1 while it is selected makes
            // language2 active.
            selectLanguage(selected?view == language1Text?language2Text:language1Text : view);
        } else if (v == selectListeningButton) {
            LanguageInterpretationDialog.show(getActivity());
        }
    }
    private void initLanguageButton(View view) {
        AppCompatActivity activity = getActivity();
        if (activity == null || view == null) {
            ErrorReporter.reportNullPointer("initLan");
            return;
        }
        view.setOnClickListener(this);
        view.setBackgroundResource(R.drawable.zm_transparent);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.zm_color_F7F9FA));
        }
    }

    private void selectLanguage(TextView view) {
        if (view == null) {
            return;
        }
        TextView otherView = view == language1Text ? language2Text : language1Text;
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationMgr != null) {
            int propertyLan = 0;
            // The tag comes from bindLanguage. If it was never set, 0 is sent as the language.
            Object property = view.getTag();
            if (property instanceof Integer) {
                propertyLan = (int) property;
            }
            // The highlight changes only when the manager accepts the language, so the buttons
            // reflect the manager's state.
            boolean result = interpretationMgr.setInterpreterActiveLan(propertyLan);
            if (result) {
                setLanguageSelected(otherView, false);
                setLanguageSelected(view, true);
            }
        }
    }

    private void setLanguageSelected(TextView view, boolean selected) {
        if (view == null) {
            return;
        }
        AppCompatActivity activity = getActivity();
        // Hidden views keep their old look and selected flag. refresh makes both buttons visible
        // in bindLanguage before it sets the selection.
        if (activity == null ||view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (selected) {
            view.setBackgroundResource(R.drawable.zm_corner_bg_white_onlight);
            view.setTextColor(activity.getResources().getColor(R.color.zm_v1_black));
        } else {
            view.setBackgroundResource(R.drawable.zm_transparent);
            view.setTextColor(activity.getResources().getColor(R.color.zm_color_F7F9FA));
        }
        view.setSelected(selected);
    }

    private void bindLanguage(View view, int lan) {
        if (view == null || !(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        view.setVisibility(View.VISIBLE);
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if(interpretationMgr != null) {
           ConfAppProtos.CustomInterpreteLanInfo info = interpretationMgr.getInterpreteLanDetailByIntID(lan);
            // Text and tag change only when a detail exists for the id; otherwise the view keeps
            // its earlier text and tag.
            if (info != null) {
                textView.setText(info.getDisplayName());
                view.setTag(lan);
            }
        }
    }
}
