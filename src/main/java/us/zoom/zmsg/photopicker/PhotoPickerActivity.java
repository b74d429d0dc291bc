package us.zoom.zmsg.photopicker;

import android.os.Bundle;

import androidx.annotation.Nullable;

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
            PickerFragment fragment = new PickerFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, PickerFragment.class.getName())
                .commit();
        }
    }

    /** The picker this screen hosts; it adds nothing to the shared picker. */
    public static class PickerFragment extends PhotoPickerFragment {
    }
}
