package us.zoom.zimmsg.view

import android.content.Context
import com.belrozo.videobox.view.AvatarViewWrapper
import us.zoom.zimmsg.single.ChatContext
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.util.BuddyPresenceResolver
import us.zoom.zmsg.view.AvatarController

/**
 * The avatar controller of the team chat screens: presence and the messaging context come from
 * the team chat's context ([ChatContext]).
 */
class IMAvatarController(context: Context, avatarView: AvatarViewWrapper) :
    AvatarController(context, avatarView), FakeSessionHost by ChatContext.INSTANCE {

    override fun getPresenceHelper(): BuddyPresenceResolver = ChatContext.INSTANCE
}
