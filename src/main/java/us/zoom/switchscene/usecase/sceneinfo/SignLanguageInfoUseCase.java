/*
 * Forwards user list or role changes to the user repository and logs each call. It keeps no state
 * besides that repository.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.UserRepository;

public class SignLanguageInfoUseCase {
	private final static String LOG_TAG = "SignLanguageInfoUseCase";
	
	private final UserRepository userRepository;
	
	public SignLanguageInfoUseCase(UserRepository userRepository) {
		this.userRepository = userRepository;
	}
	
	public void onUserListOrRoleChanged() {
		LogHelper.debug(LOG_TAG, "onUserListOrRoleChanged");
		userRepository.onUserListOrRoleChanged();
	}
}
