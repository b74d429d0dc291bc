package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmTemplateOptionFragment;
import com.belrozo.videobox.ptapp.TemplateItem;

/**
 * Lets the user pick the template of a meeting being scheduled (ZmTemplateOptionFragment). The
 * chosen template goes back to the caller under the extra the current one came in,
 * ARG_SELECT_TEMPLATE_ITEM.
 */
public class TemplateOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_SELECT_TEMPLATE_ITEM = "ARG_SELECT_TEMPLATE_ITEM";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable TemplateItem templateItem,
                            @Nullable String userId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, TemplateOptionActivity.class);
        intent.putExtra(ARG_SELECT_TEMPLATE_ITEM, templateItem);
        intent.putExtra(ARG_USER_ID, userId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            TemplateItem templateItem = intent.getParcelableExtra(ARG_SELECT_TEMPLATE_ITEM);
            ZmTemplateOptionFragment.show(this, templateItem, intent.getStringExtra(ARG_USER_ID));
        }
    }

    /** The user chose a template: it goes back to the caller. */
    public void onOkDone(@Nullable TemplateItem templateItem) {
        Intent data = new Intent();
        data.putExtra(ARG_SELECT_TEMPLATE_ITEM, templateItem);
        finishWithResult(data);
    }
}
