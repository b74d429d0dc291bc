/*
 * Process-wide holder of the meeting chat option, a ConfChatOption kept in memory and exchanged as
 * Gson JSON with the main service through syncConfChatOption. Each exchange is tagged TYPE_FETCH
 * to read the stored option or TYPE_PUSH to write it. The option is tied to one meeting id.
 * refreshOption fetches while no id is held, then pushes a disabled option when the held id
 * differs from the current conference. isEnabledForMeeting reports the flag only for an option
 * with status set and a matching id.
 */
package us.zoom.zmeetingmsg.model;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.Objects;

import com.google.gson.Gson;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;

public class ConfChatOptionManager implements Releasable {

  public static int TYPE_FETCH = 1;
  private static int TYPE_PUSH = 2;

  /**
   * Created lazily by getInstance and never cleared here; release does nothing.
   */
  private static ConfChatOptionManager instance;
  private ConfChatOption option = new ConfChatOption();

  public String logTag = "c";

  private ConfChatOptionManager() {

  }

  /**
   * Returns the service's reply, or null when the main service is not available. Callers treat
   * null the same as an empty reply.
   */
  private String requestSync(String opt, int type) {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
         return mainService.syncConfChatOption(opt, type);
      } else {
          ErrorReporter.report("syncConfChatOption mainService is null");
      }
      return null;
  }

  /**
   * Lazy singleton; synchronized so that two threads cannot each create an instance.
   */
  public synchronized static ConfChatOptionManager getInstance() {
      if (instance == null) {
          instance = new ConfChatOptionManager();
      }
      return instance;
  }

  /**
   *  下载option数据
   * */
  public void refreshOption(){
      // Fetches only while no meeting id is held. Once one is set, later calls skip the fetch and
      // go straight to the comparison below.
      if (StringUtils.isEmptyOrNull(option.getMeetingId())) {
          Gson jsonStr = new Gson();
          String optionStr = jsonStr.toJson(option);
          //获取option的值, type的值为 TYPE_FETCH
          String configStr = requestSync(optionStr, TYPE_FETCH);
          // An empty or null reply leaves the current option unchanged.
          if (!StringUtils.isEmptyOrNull(configStr)) {
              Gson jsonParser = new Gson();
              //将本次获取到的configStr, 保存到option对象中
              option = jsonParser.fromJson(configStr, ConfChatOption.class);
          }
      }

      //当前会议Id与option中的不一致
      if (!Objects.equals(getMeetingId(), option.getMeetingId())) {
          // Example: if the held id is A while the conference is now B, saveOption(false) stores
          // enabled false, id B and status true, and pushes that option.
          saveOption(false);
      }
  }

  public boolean isEnabledForMeeting() {
      // An option whose status is false, or whose id belongs to another meeting, reads as disabled
      // whatever its enabled flag says.
      if (!(option.getStatus() && Objects.equals(option.getMeetingId(), getMeetingId()))){
          return false;
      } else {
          return option.isEnabled();
      }
  }

  @Override
  public void release() {

  }


  /**
   *  @description: 获取 meetingId
   *  @return : String
   * */
  private String getMeetingId() {
        // Empty string, not null, when there is no default conf context.
        String meetingId = "";
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
        //若context不为空, 则会话Id为 context.getMeetingId()
            meetingId = context.getMeetingId();
        }
        return meetingId;
  }

  /**
   *  @description: 保存option并同步
   *  @param enableFilePreview
   *  @return : Void
   * */
  public void saveOption(boolean enableFilePreview) {
      //设置是否启用
      option.setEnabled(enableFilePreview);
      //设置对应的会话id
      option.setMeetingId(getMeetingId());
      //将status状态置为true
      option.setStatus(true);

      // The local option is already updated before sending, and the push reply is ignored here.
      Gson jsonStr = new Gson();
      String optionStr = jsonStr.toJson(option);
      //保存对应的内容
      requestSync(optionStr, TYPE_PUSH);
  }

  /**
   *  @description: 将json字符串转换为ConfChatOption对象
   *  @param configStr
   *  @param type
   *  @return : String
   * */
  public String handleSyncResult(String configStr, int type) {
      // Only push results are merged, taking enabled and meeting id from the parsed reply and
      // forcing status to true. For any other type, the current option is returned unchanged as
      // JSON.
      if (type == TYPE_PUSH) {
          Gson jsonParser = new Gson();
          ConfChatOption opt = jsonParser.fromJson(configStr, ConfChatOption.class);
          option.setEnabled(opt.isEnabled());
          option.setStatus(true);
          option.setMeetingId(opt.getMeetingId());
      }
      return new Gson().toJson(option);
  }

}
