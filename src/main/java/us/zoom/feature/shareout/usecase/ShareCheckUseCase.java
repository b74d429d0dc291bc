/*
 * Boolean preconditions checked before sharing: whether a share can start, is blocked, locked or
 * idle, and whether it is allowed per type, option or external limit.
 */
package us.zoom.feature.shareout.usecase;

import kotlin.jvm.functions.Function0;

import us.zoom.share.base.data.ShareOutOptionType;

public interface ShareCheckUseCase {
    boolean canStartShare();
    boolean isShareBlocked();
    /**
     * Takes a raw Function0 callback alongside the check.
     */
    boolean checkShareCondition(Function0 callback);
    boolean canShareType(int shareType);
    boolean isShareLocked();
    boolean canShareSessionData(ShareOutOptionType option);
    boolean isShareDisabledByExternalLimit();
    boolean isShareIdle();
}
