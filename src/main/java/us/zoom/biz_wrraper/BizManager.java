/*
 * Process-wide singleton that exposes meeting feature scenes and listener hooks through the
 * BizManagerApi contract. Every scene getter delegates to a shared dependency container, which the
 * static initializer builds and release() replaces. Conference-status and common listeners are
 * kept by two handler objects that are created once and never reset. Platform-side callbacks are
 * injected later through the four dependent-API setters, so their getters return null until the
 * matching setter has run.
 */
package us.zoom.biz_wrraper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.biz_interface_protocol.BizManagerApi;
import us.zoom.biz_interface_protocol.ConfStatusListener;
import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene;
import us.zoom.biz_interface_protocol.chat.ChatFeature;
import us.zoom.biz_interface_protocol.closedCaption.CaptionController;
import us.zoom.biz_interface_protocol.common.CommonListener;
import us.zoom.biz_interface_protocol.common.ConferenceController;
import us.zoom.biz_interface_protocol.common.JoinMeetingConfirmScene;
import us.zoom.biz_interface_protocol.mainboard.MainBoardProtocol;
import us.zoom.biz_interface_protocol.record.RecordController;
import us.zoom.biz_interface_protocol.share.SendShareScene;
import us.zoom.biz_interface_protocol.share.ViewShareScene;
import us.zoom.biz_interface_protocol.video.VideoScene;
import us.zoom.biz_wrraper.di.ZmBizMgrDIContainer;

public final class BizManager implements BizManagerApi {
  /**
   * Final and never replaced, so conference-status listeners and initConfCallbacks keep working
   * across release().
   */
  private static final ConfLifecycleHandler audioImpl;
  /**
   * Holds CommonListener registrations; like audioImpl, it survives release().
   */
  private static final JoinMeetingConfirmHandler commonImpl;
  
  /**
   * Injected by setAudioDependentApi and null until then, which is why callers such as
   * AudioSceneImpl.disconnectAudio check it before use.
   */
  private static us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi audioDependentApi;
  
  /**
   * Same pattern as the audio API: each dependent-API field starts null and is overwritten every
   * time its setter runs.
   */
  private static us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependentApi closeCaptionDependentApi;
  
  private static us.zoom.biz_wrraper.share.dependentapi.MeetingShareDependentApi shareDependentApi;
  
  private static us.zoom.biz_wrraper.mainboard.dependentapi.MeetingMainBoardDependentApi mainboardDependentApi;
  
  /**
   * Created before the static block runs, which is harmless because the constructor touches no
   * static state.
   */
  public static final BizManager INSTANCE = new BizManager();
  
  /**
   * Not final because release() swaps in a fresh container. Scenes fetched before a release came
   * from the old container, while later getter calls read from the new one.
   */
  private static ZmBizMgrDIContainer diContainer;
  
  public static final int BIZ_VERSION;
  
  private BizManager() {}
  
  @Nullable
  public final us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi getAudioDependentApi() {
    return audioDependentApi;
  }
  
  @Nullable
  public final us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependentApi getCloseCaptionDependentApi() {
    return closeCaptionDependentApi;
  }
  
  @Nullable
  public final us.zoom.biz_wrraper.share.dependentapi.MeetingShareDependentApi getShareDependentApi() {
    return shareDependentApi;
  }
  
  @Nullable
  public final us.zoom.biz_wrraper.mainboard.dependentapi.MeetingMainBoardDependentApi getMainboardDependentApi() {
    return mainboardDependentApi;
  }
  
  /**
   * Nothing to set up here: the static initializer already created the handlers and the container.
   */
  @Override
  public void initialize() {}
  
  private final void resetDiContainer() {
    diContainer = new ZmBizMgrDIContainer();
  }
  
  /**
   * Only the container is reset. Listeners held by audioImpl and commonImpl, and the injected
   * dependent APIs, stay as they were.
   */
  @Override
  public void release() {
    resetDiContainer();
  }
  
  @Override
  public void addConfStatusListener(@NotNull ConfStatusListener paramConfStatusListener) {
    audioImpl.addListener(paramConfStatusListener);
  }
  
  @Override
  public void removeConfStatusListener(@NotNull ConfStatusListener paramConfStatusListener) {
    audioImpl.removeListener(paramConfStatusListener);
  }
  
  @Override
  public void removeCommonListener(@NotNull CommonListener paramCommonListener) {
    commonImpl.removeListener(paramCommonListener);
  }
  
  @Override
  public void addCommonListener(@NotNull CommonListener paramCommonListener) {
    commonImpl.addListener(paramCommonListener);
  }
  
  @Override
  public void initConfCallbacks(int paramInt) {
    audioImpl.initConfCallbacks(paramInt);
  }
  
  @Override
  @NotNull
  public ViewShareScene getViewShareScene() {
    // Each scene getter reads whichever container is current at the time of the call.
    return diContainer.getViewShareScene();
  }
  
  @Override
  @NotNull
  public SendShareScene getSendShareScene() {
    return diContainer.getSendShareScene();
  }
  
  @Override
  @NotNull
  public RecordController getRecordScene() {
    return diContainer.getRecordScene();
  }
  
  @Override
  @NotNull
  public MainBoardProtocol getMainboardScene() {
    return diContainer.getMainboardScene();
  }
  
  @Override
  @NotNull
  public CaptionController getClosedCaptionScene() {
    return diContainer.getClosedCaptionScene();
  }
  
  @Override
  @NotNull
  public JoinMeetingConfirmScene getJoinMeetingConfirmScene() {
    return diContainer.getJoinMeetingConfirmScene();
  }
  
  @Override
  @NotNull
  public AudioScene getAudioScene() {
    return diContainer.getAudioScene();
  }
  
  @Override
  @NotNull
  public VideoScene getVideoScene() {
    return diContainer.getVideoScene();
  }
  
  @Override
  @NotNull
  public ChatFeature getChatScene() {
    return diContainer.getChatScene();
  }
  
  @Override
  @NotNull
  public ConferenceController getMeetingCommonScene() {
    return diContainer.getMeetingCommonScene();
  }
  
  /**
   * Overwrites any earlier value, and every later getter call sees the new one.
   */
  public final void setAudioDependentApi(@NotNull us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi paramA) {
    audioDependentApi = paramA;
  }
  
  public final void setCloseCaptionDependentApi(@NotNull us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependentApi paramA) {
    closeCaptionDependentApi = paramA;
  }
  
  public final void setMainboardDependentApi(@NotNull us.zoom.biz_wrraper.mainboard.dependentapi.MeetingMainBoardDependentApi paramA) {
    mainboardDependentApi = paramA;
  }
  
  public final void setShareDependentApi(@NotNull us.zoom.biz_wrraper.share.dependentapi.MeetingShareDependentApi paramA) {
    shareDependentApi = paramA;
  }
  
  static {
    // Handlers and container are built once at class load. BIZ_VERSION is assigned here, so it is
    // not a compile-time constant and readers see it only after class initialization.
    audioImpl = new ConfLifecycleHandler();
    commonImpl = new JoinMeetingConfirmHandler();
    diContainer = new ZmBizMgrDIContainer();
    BIZ_VERSION = 8;
  }
}
