/*
 * Shows the meeting template picker over the activity content and forwards the chosen template to
 * the hosting TemplateOptionActivity. The static show stores the current template and user id as
 * arguments and dispatches a fragment action whose lambda calls attachFragment. attachFragment
 * adds the fragment, animated, under its class-name tag.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.ptapp.TemplateItem;


import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTemplateOptionFragment extends ZmBaseTemplateOptionFragment {
    private static final String TAG_TEMPLATE_OPTION = "ZmTemplateOptionFragment";

    public static void show(ZMActivity activity, TemplateItem templateItem, String userId) {
        ZmTemplateOptionFragment scheduleTemplateOptionFragment = new ZmTemplateOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_SELECT_TEMPLATE_ITEM", templateItem);
        bundle.putString("ARG_USER_ID", userId);
        scheduleTemplateOptionFragment.setArguments(bundle);
        // The fragment and its arguments are built before dispatch; only the add runs inside the
        // lambda, using the ops the dispatcher passes in.
        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(ops -> attachFragment(scheduleTemplateOptionFragment, ops));
    }

    private static void addFragmentToTransaction(ZmTemplateOptionFragment scheduleTemplateOptionFragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content,scheduleTemplateOptionFragment,ZmTemplateOptionFragment.class.getName());
    }

    public static void attachFragment(ZmTemplateOptionFragment scheduleTemplateOptionFragment, FragmentOps ops) {
        addFragmentToTransaction(scheduleTemplateOptionFragment, ops);
    }

    @Override
    public void onTemplateSelected(TemplateItem template) {
        FragmentActivity activity = getActivity();
        // Outside a TemplateOptionActivity, including when detached, the selection is ignored.
        if (activity instanceof TemplateOptionActivity) {
            ((TemplateOptionActivity) activity).onOkDone(template);
        }
    }
}
