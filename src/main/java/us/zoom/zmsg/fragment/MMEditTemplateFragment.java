package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The edit page of a card message's editable part (the template action that the card's app asks to
 * edit): the user types the new value, and Save closes the page with it under "value", together with
 * the template key, app, task, template, action and page it was opened for; Cancel closes it without.
 */
public class MMEditTemplateFragment extends ZMDialogFragment {

    public static final String ARG_TEMPLATE_KEY = "templateKey";
    public static final String ARG_APP_ID = "appId";
    public static final String ARG_TASK_ID = "taskId";
    public static final String ARG_TEMPLATE_ID = "templateId";
    public static final String ARG_ACTION_ID = "actionId";
    public static final String ARG_ACTION_DEBUG_ID = "actionDebugId";
    public static final String ARG_PAGE_INDEX = "pageIndex";
    public static final String RESULT_VALUE = "value";

    @Nullable
    private EditText valueInput;

    /** Opens the page over fragment's activity; the edited value comes back under requestCode. No fragment, no page. */
    public static void showForResult(@Nullable Fragment fragment, @Nullable String templateKey, @Nullable String appId,
            @Nullable String taskId, @Nullable String templateId, @Nullable String actionId,
            @Nullable String actionDebugId, int pageIndex, int requestCode) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_KEY, templateKey);
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_TASK_ID, taskId);
        args.putString(ARG_TEMPLATE_ID, templateId);
        args.putString(ARG_ACTION_ID, actionId);
        args.putString(ARG_ACTION_DEBUG_ID, actionDebugId);
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        SimpleActivity.show(fragment, MMEditTemplateFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_one_column_page, container, false);
        TextView title = view.findViewById(R.id.txtChatPageTitle);
        title.setText(R.string.zm_btn_edit);
        EditText input = view.findViewById(R.id.edtChatPageInput);
        input.setVisibility(View.VISIBLE);
        Button save = view.findViewById(R.id.btnChatPageAction);
        save.setVisibility(View.VISIBLE);
        save.setText(R.string.zm_btn_save);
        save.setOnClickListener(v -> onClickSave());
        Button cancel = view.findViewById(R.id.btnChatPageCancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(R.string.zm_btn_cancel);
        cancel.setOnClickListener(v -> finishFragment(Activity.RESULT_CANCELED, null));
        valueInput = input;
        return view;
    }

    private void onClickSave() {
        Intent data = new Intent();
        Bundle args = getArguments();
        if (args != null) {
            data.putExtras(args);
        }
        data.putExtra(RESULT_VALUE, valueInput == null ? "" : valueInput.getText().toString());
        finishFragment(Activity.RESULT_OK, data);
    }
}
