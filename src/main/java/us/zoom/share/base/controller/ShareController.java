package us.zoom.share.base.controller;

import androidx.fragment.app.FragmentActivity;

/**
 * Controller for shares addressed by int position. updateShareExtraStateForEdit needs a FragmentActivity as its
 * host.
 */
public interface ShareController {
    Object getAnnotationSession(int confInstType);

    String getAnnotationRecordPath();

    boolean isSenderAnnotationSupported();

    boolean isShareEditEnabled();

    void syncDisableAttendeeAnnotationForMySharedContentStatus(int confInstType);

    void disableAttendeeAnnotationForMySharedContent();

    void setShareEditEnabled(boolean enabled);

    void setShareAt(int paramInt, boolean paramBoolean);

    void updateShareExtraStateForEdit(FragmentActivity activity, boolean isEdited);
}
