package us.zoom.zmsg.photopicker;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The photo picker as a screen of its own (MMNavigationHelper.getPhotoPickerTargetClass): it shows
 * the picker with the intent's extras as its arguments (PhotoPickerFragment.createBundle's keys),
 * and the picked photos come back as this activity's result.
 */
public class PhotoPickerActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(ops -> handleFragmentAction(this, ops));
        }
    }

    /** Adds the picker over the activity's content, with the intent's extras as its arguments. */
    public static void handleFragmentAction(PhotoPickerActivity activity, FragmentOps ops) {
        PickerFragment fragment = new PickerFragment();
        Bundle extras = activity.getIntent().getExtras();
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        ops.addToContainerWithTag(android.R.id.content, fragment, PickerFragment.class.getName());
    }

    /** Shows the photo pager over the picker; back returns to the picker. */
    public static void handlePagerFragmentAction(PhotoPagerFragment fragment, FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, PhotoPagerFragment.class.getName());
        ops.addToBackStack(null);
    }

    /** The picker this screen hosts; it adds nothing to the shared picker. */
    public static class PickerFragment extends PhotoPickerFragment {
    }
}
