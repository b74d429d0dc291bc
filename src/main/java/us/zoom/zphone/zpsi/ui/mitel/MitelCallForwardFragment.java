package us.zoom.zphone.zpsi.ui.mitel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfig;

/**
 * The Mitel line's call forwarding: whether calls are forwarded and to which number, as the Mitel
 * service reports it (the view model asks the service when it has no answer yet). Phones open it in
 * its own activity, tablets as a dialog.
 */
public class MitelCallForwardFragment extends ZMDialogFragment {

    public static void show(@NonNull Fragment fragment) {
        SimpleActivity.show(fragment, MitelCallForwardFragment.class.getName(), new Bundle(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        MitelCallForwardViewModel viewModel = new ViewModelProvider(this).get(MitelCallForwardViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getConfig().observe(this, config -> text.setText(describe(config)));
        viewModel.requestConfig();
        return text;
    }

    private String describe(@Nullable MitelCallForwardConfig config) {
        MitelCallForwardConfig.ForwardRule rule = config == null ? null : config.getForwardRule();
        if (rule == null || !rule.isActive() || rule.getTarget().isEmpty()) {
            return getString(R.string.zm_psi_mitel_cf_off);
        }
        return getString(R.string.zm_psi_mitel_cf_to, rule.getTarget());
    }

    /** Runs an action the page posts (a Runnable over it). */
    public static void invokeAction(@NonNull Function0<?> action) {
        action.invoke();
    }

    /** Runs a callback the page posts (a Runnable over it). */
    public static void invokeCallback(@NonNull Function0<?> callback) {
        callback.invoke();
    }

    /** The same page as a dialog over the phone tab (tablets). */
    public static class MitelCallForwardDialogFragment extends DialogFragment {
        public static void show(@Nullable FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                return;
            }
            new MitelCallForwardDialogFragment().show(fragmentManager, MitelCallForwardDialogFragment.class.getName());
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.zm_psi_mitel_call_forward_dialog, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.mitelCallForwardContent, new MitelCallForwardFragment())
                        .commit();
            }
        }
    }
}
