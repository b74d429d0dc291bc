package us.zoom.zmsg.repository.smartai;

/** The smart AI features' data of one messaging context, as SmartAiRepoFactory makes it. */
public interface SmartAiRepository {
}
