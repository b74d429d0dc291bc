package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Results between fragments, through the activity's fragment manager. A requester registers under its result
 * target id and passes that id and a request code in the arguments of the fragment it opens; that fragment sends
 * its result bundle back, and the requester gets it in onActivityResult(requestCode, RESULT_OK, intent with the
 * bundle as extras).
 */
public final class FragmentResultHelper {

    private static final String ARG_RESULT_TARGET_ID = "zm_fragment_result_target_id";
    private static final String ARG_REQUEST_CODE = "zm_fragment_result_request_code";

    private FragmentResultHelper() {
    }

    // ---- the requester

    /** Delivers the results sent under targetId to fragment's onActivityResult while it is started. */
    public static void register(@NonNull final Fragment fragment, @Nullable String targetId) {
        registerResultListener(fragment, targetId, 0);
    }

    /** As {@link #register}; a result that carries no request code is delivered with defaultRequestCode. */
    public static void registerResultListener(@NonNull final Fragment fragment, @Nullable String targetId,
            final int defaultRequestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || targetId == null) {
            return;
        }
        activity.getSupportFragmentManager().setFragmentResultListener(targetId, fragment, (key, result) -> {
            int requestCode = result.getInt(ARG_REQUEST_CODE, defaultRequestCode);
            Intent data = new Intent();
            data.putExtras(result);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        });
    }

    /** The id results for fragment are sent under, to pass to the fragments it opens. */
    @Nullable
    public static String getResultTarget(@Nullable Fragment fragment) {
        if (fragment instanceof ZMDialogFragment) {
            return ((ZMDialogFragment) fragment).getFragmentResultTargetId();
        }
        if (fragment instanceof ZMFragment) {
            return ((ZMFragment) fragment).getFragmentResultTargetId();
        }
        if (fragment instanceof ZMBaseBottomSheetFragment) {
            return ((ZMBaseBottomSheetFragment) fragment).getFragmentResultTargetId();
        }
        return getResultTargetId(fragment);
    }

    // ---- the arguments of the opened fragment

    /** Puts into args where the result goes (targetId) and the request code it comes back with. */
    public static void putResultArgs(@Nullable Bundle args, @Nullable String targetId, int requestCode) {
        if (args == null) {
            return;
        }
        args.putString(ARG_RESULT_TARGET_ID, targetId);
        args.putInt(ARG_REQUEST_CODE, requestCode);
    }

    /** The id that fragment's arguments say its result goes to, or null. */
    @Nullable
    public static String getResultTargetId(@Nullable Fragment fragment) {
        Bundle args = fragment == null ? null : fragment.getArguments();
        return args == null ? null : args.getString(ARG_RESULT_TARGET_ID);
    }

    // ---- the opened fragment

    /** Sends result to the target named in fragment's arguments, with their request code; true when there was one. */
    public static boolean sendResult(@NonNull Fragment fragment, @Nullable Bundle result) {
        String targetId = getResultTargetId(fragment);
        FragmentActivity activity = fragment.getActivity();
        if (targetId == null || activity == null) {
            return false;
        }
        Bundle out = result == null ? new Bundle() : new Bundle(result);
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey(ARG_REQUEST_CODE) && !out.containsKey(ARG_REQUEST_CODE)) {
            out.putInt(ARG_REQUEST_CODE, args.getInt(ARG_REQUEST_CODE));
        }
        activity.getSupportFragmentManager().setFragmentResult(targetId, out);
        return true;
    }

}
