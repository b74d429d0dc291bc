package us.zoom.uicommon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.widget.view.ZMTip;

/**
 * A tip over the activity's content: the subclass makes the tip (onCreateTip); the screen behind stays
 * usable. Shown under a tag (a tip of the same tag is replaced), for a duration in milliseconds after
 * which it goes by itself (0: until dismissed).
 */
public abstract class ZMTipFragment extends ZMFragment {

    private static final String ARG_DURATION = "tip_duration";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    @NonNull
    public abstract ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater,
            @Nullable Bundle savedInstanceState);

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout layer = new FrameLayout(inflater.getContext());
        ZMTip tip = onCreateTip(inflater.getContext(), inflater, savedInstanceState);
        layer.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.updateLayout();
        return layer;
    }

    public void show(@NonNull FragmentManager manager, @NonNull String tag, long duration) {
        Fragment shown = manager.findFragmentByTag(tag);
        Bundle args = new Bundle();
        args.putLong(ARG_DURATION, duration);
        setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (shown != null) {
            transaction.remove(shown);
        }
        transaction.add(android.R.id.content, this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        long duration = getArguments() == null ? 0 : getArguments().getLong(ARG_DURATION);
        if (duration > 0) {
            handler.postDelayed(dismissRunnable, duration);
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(dismissRunnable);
        super.onPause();
    }

    /** Takes the tip down. */
    public void dismiss() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
