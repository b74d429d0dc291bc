package us.zoom.zimmsg.module;

/**
 * What the chat module is handed from outside it: providers of its services.
 */
public final class ChatModuleHost {
    private ChatModuleHost() {
    }

    /** Gives the service it stands for (the team chat service: ZmIMChatServiceImpl.provideInstance). */
    public interface ServiceProvider {
        Object provide();
    }
}
