package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.SceneListDataSource;

/**
 * Forwards changes of the meeting's users and their roles to the scene list data source.
 */
public class UserRepository {

    private static final String TAG = "UserRepository";

    @NonNull
    private final SceneListDataSource sceneListDataSource;

    public UserRepository(@NonNull SceneListDataSource sceneListDataSource) {
        this.sceneListDataSource = sceneListDataSource;
    }

    public void onUserListOrRoleChanged() {
        LogHelper.debug(TAG, "[onUserListOrRoleChanged]");
        sceneListDataSource.onUserListOrRoleChanged();
    }
}
