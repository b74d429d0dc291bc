package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.event.EventData;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.model.FragmentManagerHost;
import us.zoom.libtools.utils.SoftInputUtils;

/** The base of the SDK's dialog fragments: runs the tasks queued on its event task manager while it is resumed. */
public class ZMDialogFragment extends DialogFragment implements EventData, FragmentManagerHost {

    private final FragmentHost host = new FragmentHost();

    @Nullable
    private ZMDialogFragment container;

    /** True when fm holds no fragment under tag, so the caller may create and show a new one. */
    public static boolean shouldShow(@Nullable FragmentManager fm, @Nullable String tag, @Nullable Object params) {
        return FragmentHost.shouldShow(fm, tag);
    }

    /** Dismisses the dialog under tag in fm; true when there was one. */
    public static boolean dismiss(@Nullable FragmentManager fm, @Nullable String tag) {
        return FragmentHost.dismiss(fm, tag);
    }

    /** Puts the fragment into its activity's content, under its class name. */
    public static void runTransaction(@NonNull ZMDialogFragment fragment, @NonNull FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getName());
    }

    /** Dismisses the dialog after the current message, while it is still added. */
    public void postDismiss() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        });
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Closes this fragment: with hideKeyboard the soft keyboard goes first; shown as a dialog it is
     * dismissed, else it is popped off its fragment manager, or the activity it fills finishes. It
     * does not go through dismiss(), which subclasses route here.
     */
    public void finishFragment(boolean hideKeyboard) {
        FragmentActivity activity = getActivity();
        if (hideKeyboard && activity != null) {
            SoftInputUtils.hideSoftInput(activity);
        }
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Closes the page with a result: a target fragment gets it in onActivityResult (with its request
     * code), else the hosting activity's result is set (as for a page opened in its own activity).
     */
    public void finishFragment(int resultCode, @Nullable Intent data) {
        Fragment target = getTargetFragment();
        FragmentActivity activity = getActivity();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (activity != null) {
            activity.setResult(resultCode, data);
        }
        finishFragment(true);
    }

    /**
     * Where a fragment shown as a tablet dialog hands its result (bundle) to its opener. A plain
     * fragment has no opener to hand it to here; the dialog variants override it (calling super) and
     * deliver the bundle through FragmentResultHelper.
     */
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
    }

    /** Whether the capture preventor leaves this window alone; fragments that opt out override it. */
    public boolean ignorCapturePreventor() {
        return false;
    }

    /** A dialog with no content, for a dialog fragment that has nothing to show. */
    @NonNull
    protected Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }

    /** The container dialog (a ZmContainerDialogFragment) this dialog's content is shown in, or null when it stands alone. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ZMDialogFragment> T getContainerFragment() {
        return (T) container;
    }

    public void setContainer(@Nullable ZMDialogFragment container) {
        this.container = container;
    }

    /** Sets container as the container of each dialog fragment this one hosts, as after they are restored. */
    public void setContainerForChildren(@Nullable ZMDialogFragment container) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ZMDialogFragment) {
                ((ZMDialogFragment) f).setContainer(container);
            }
        }
    }

    /**
     * Sizes the dialog's window from this fragment's arguments, as the container's show methods write them:
     * arg_window_width and arg_window_height in pixels when both are set, else the arg_window_scale share of
     * the screen's width and height (0.7 when absent).
     */
    public void adjustDialogSize(@Nullable Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        Bundle args = getArguments();
        int width = args == null ? 0 : args.getInt("arg_window_width", 0);
        int height = args == null ? 0 : args.getInt("arg_window_height", 0);
        if (width <= 0 || height <= 0) {
            float scale = args == null ? 0.7f : args.getFloat("arg_window_scale", 0.7f);
            DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
            width = Math.round(dm.widthPixels * scale);
            height = Math.round(dm.heightPixels * scale);
        }
        window.setLayout(width, height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.onCreate(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachCapturePreventor();
    }

    /** Lets the capture preventor secure this dialog's window while its view is started. */
    protected void attachCapturePreventor() {
        CapturePreventorManager.INSTANCE.getDi().attachToDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        host.onPause(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        host.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host.onDestroy(this);
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return host.getEventTaskManager();
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return host.getNonNullEventTaskManager();
    }

    @NonNull
    public String getFragmentResultTargetId() {
        return host.getResultTargetId(this);
    }

    /** 1: the activity's fragment manager; 2: this fragment's child fragment manager. */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        return FragmentHost.getFragmentManagerByType(this, type);
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public int zm_checkSelfPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission);
    }

    public int checkSelfPermission(@NonNull String permission) {
        return zm_checkSelfPermission(permission);
    }

    /** A dialog's one string argument, kept in its arguments bundle. */
    public static class StringParam implements Parcelable {
        public static final Creator<StringParam> CREATOR = new Creator<StringParam>() {
            @Override
            public StringParam createFromParcel(Parcel in) {
                return new StringParam(in.readString());
            }

            @Override
            public StringParam[] newArray(int size) {
                return new StringParam[size];
            }
        };

        @Nullable
        public final String value;

        public StringParam(@Nullable String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(value);
        }
    }

    /** A dialog's kind, an int kept in its arguments bundle. */
    public static class DialogParams implements Parcelable {
        public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
            @Override
            public DialogParams createFromParcel(Parcel in) {
                return new DialogParams(in.readInt());
            }

            @Override
            public DialogParams[] newArray(int size) {
                return new DialogParams[size];
            }
        };

        public final int type;

        public DialogParams(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(type);
        }
    }
}
