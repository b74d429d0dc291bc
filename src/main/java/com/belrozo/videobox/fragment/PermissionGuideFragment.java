package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The permission guide shown after a first sign-in when permissions are not granted yet. It
 * greets the user by the name in "firstName" / "lastName", lists the permissions of the argument
 * "permissions", and Continue asks for them; once answered, the guide closes.
 */
public class PermissionGuideFragment extends ZMDialogFragment {

    public static final String TAG = "PermissionGuideFragment";
    private static final int REQUEST_PERMISSIONS = 1001;

    /** Adds the guide over the activity's content (as a page, not a dialog) under its tag. */
    public static void handleFragmentAction(PermissionGuideFragment fragment, FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_permission_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String name = args == null ? "" : joinName(args.getString("firstName"), args.getString("lastName"));
        TextView title = view.findViewById(R.id.txtPermissionGuideTitle);
        title.setText(name.isEmpty() ? getString(R.string.zm_permission_guide_title_shellperm)
                : getString(R.string.zm_permission_guide_title_name_shellperm, name));
        final String[] permissions = args == null ? null : args.getStringArray("permissions");
        TextView list = view.findViewById(R.id.txtPermissionGuideList);
        list.setText(permissionLabels(view.getContext(), permissions));
        view.findViewById(R.id.btnPermissionGuideContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissions == null || permissions.length == 0) {
                    dismiss();
                } else {
                    zm_requestPermissions(permissions, REQUEST_PERMISSIONS);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            dismiss();
        }
    }

    @NonNull
    private static String joinName(@Nullable String firstName, @Nullable String lastName) {
        StringBuilder name = new StringBuilder(firstName == null ? "" : firstName.trim());
        if (!TextUtils.isEmpty(lastName)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    /** One line per permission: the system's label for it, else its name. */
    @NonNull
    private static String permissionLabels(@NonNull Context context, @Nullable String[] permissions) {
        StringBuilder labels = new StringBuilder();
        if (permissions == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            CharSequence label = permission;
            try {
                label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not a permission the system knows: its name is shown
            }
            if (labels.length() > 0) {
                labels.append('\n');
            }
            labels.append(label);
        }
        return labels.toString();
    }
}
