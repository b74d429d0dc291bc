/*
 * Starts and stops a meeting process and tracks each conference instance's state. The setup method
 * loads the native loader and the SDKs, installs sound files, builds an XML module config, starts
 * the mainboard, subscribes to conference events and starts a polling loop; releaseMeeting undoes
 * these steps in a fixed order. States are kept per instance in a concurrent map and change only
 * through setCurState, which reports real transitions to meetingInfoAgent. The event sink routes
 * status codes and leave requests to handlers that set the state and refresh the main activity. An
 * end reason saved when a main instance has left is sent to the PT channel after release.
 */
package us.zoom.component.businessline.meeting.lifecycle

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SparseArray
import android.util.Xml
import com.belrozo.cmmlib.Logger
import com.belrozo.cmmlib.ZoomAppPropData
import com.belrozo.videobox.config.ConfigForVCode
import com.belrozo.videobox.util.RawFileUtil
import com.belrozo.videobox.util.ZMAppPropDataHelper
import com.belrozo.videobox.util.ZMPolicyDataHelper
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlSerializer
import unnamed.AppHelper
import us.zoom.common.render.units.RenderUnitManager
import us.zoom.common.render.views.RenderViewManager
import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionEndMeetingMsgParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils2
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.sdk.commonsdk.CommonSdkManager
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.CoreLogNative
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.BuildTypeUtils
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.RegionUtils
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.videomeetings.R

/**
 * It is open so that subclasses can override getLaunchActivityClass; everything else is private or
 * fixed by MeetingStateProvider.
 */
open class ZmMeetingLifecycleMgr(private val context: Context, private val scope: CoroutineScope, private val sdk: MeetingSdkApi, private val businessLine: MeetingEventHandlerApi) :
  MeetingStateProvider {

  /**
   * Status codes not matched below are ignored. Code 45 reaches the blocked handler only when ret
   * is 1. Code 8 first checks canJoinMeeting and then checks whether the local user is host. For
   * example, code 8 with canJoinMeeting true and a local host ends in Blocked, while a non-host
   * ends in Ready.
   */
  private val confListener: MeetingEventSink = object : MeetingEventSink {
    override fun OnConfStatusChanged(instInfo: ConfInstInfo, status: Int, ret: Long) {
      when (status) {
        0 -> {
          processCommonLeaving(instInfo, ret)
        }

        1 -> {
          processCommonLeaved(instInfo, ret)
        }

        2 -> {
          processConfFailed(instInfo)
        }

        45 -> {
          if (ret == 1L) {
            processConfBlocked(instInfo)
          }
        }

        8 -> {
          if (ConfTypeUtils.INSTANCE.canJoinMeeting()) {
            if (ConfTypeUtils.isLocalUserHost()) {
              processConfBlocked(instInfo)
            } else {
              processConfReady(instInfo)
            }
          } else {
            processConfFailed(instInfo)
          }
        }
      }
    }

    override fun OnPTAskToLeave(instInfo: ConfInstInfo, reason: Int) {
      processPTAskToLeave(instInfo, reason)
    }
  }

  /**
   * Set by processCommonLeaved for instances of type 1. notifyPendingEndMsg reads it and clears it
   * once, at the end of releaseMeeting.
   */
  private var pendingEndReason: Long? = null

  companion object {
    private const val logTag = "ZmMeetingLifecycleMgr"
    /**
     * Serves both as the logging threshold for slow dispatches and as the target period of the
     * message loop.
     */
    private const val slowThresholdMs = 300L
  }

  /**
   * Read once at construction. Setup and release track their states under this key, while event
   * handlers use the instInfo they receive. releaseMeeting and initLanguage ask the SDK for
   * curConfInstInfo separately.
   */
  private val currentInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE)
  /**
   * Entries are added lazily as Idle and are never removed in this class.
   */
  private val stateMap = ConcurrentHashMap<ConfInstInfo, IZmMeetingState>()

  private var msgLoopJob: Job? = null

  private fun getCurState(instInfo: ConfInstInfo): IZmMeetingState {
    // computeIfAbsent stores Idle on the first read, so even a query for an unknown instance adds
    // a map entry.
    return stateMap.computeIfAbsent(instInfo) {
      IZmMeetingState.Idle
    }
  }

  private fun setCurState(instInfo: ConfInstInfo, state: IZmMeetingState) {
    // The old state is read with the same Idle default. A first call that sets Idle therefore
    // counts as no change and sends no callback.
    val oldState = stateMap.computeIfAbsent(instInfo) {
      IZmMeetingState.Idle
    }
    LogHelper.info(logTag, "setCurState called, state will change from $oldState to $state, info=$instInfo")
    // The map is written before the agent is notified, so a listener that reads back through
    // getMeetingState already sees the new state.
    stateMap[instInfo] = state
    if (oldState != state) {
      MeetingManager.instance.diContainer.meetingInfoAgent.onMeetingStateChanged(instInfo, oldState, state)
    }
  }

  /**
   * Runs the block synchronously and returns its wall-clock time in milliseconds. It logs only
   * when the time is at or above the threshold, so a threshold of 0 logs every call. If the block
   * throws, the exception propagates and nothing is logged.
   */
  private fun measureTime(tag: String, threshold: Long = 0L, block: () -> Unit): Long {
    val startTime = System.currentTimeMillis()
    block()
    val endTime = System.currentTimeMillis()
    val execTime = endTime - startTime
    if (execTime >= threshold) {
      LogHelper.info(logTag, "$tag: exectime=${execTime}ms, threshold=${threshold}ms")
    }
    return execTime
  }

  /**
   * Runs only from Idle, so a repeated call returns at once. Preparing is set before any loading
   * starts, which blocks re-entry while setup runs. The loader must be initialized before the neon
   * flag is read, because both SDK initialization and the mainboard config depend on that flag.
   */
  override fun updateParticipants(commandLine: String, libraries: List<String>) {
    LogHelper.info(logTag, "initMeeting called, commandLine=$commandLine, curState=${getCurState(currentInstInfo)}")
    if (getCurState(currentInstInfo) != IZmMeetingState.Idle) return
    setCurState(currentInstInfo, IZmMeetingState.Preparing)
    // The elapsed time that measureTime returns is dropped by let. The value kept is the neon
    // flag, read after the loader is initialized.
    val isNeonSupported = measureTime("ZmLoaderMgr.initialize", 0L) {
      LoaderMgr.INSTANCE.initialize()
    }.let { LoaderMgr.INSTANCE.getApi().isNeonSupported }
    measureTime("ZmMeetingSDKMgr.initialize", 0L) {
      MeetingSdkMgr.INSTANCE.initialize(isNeonSupported)
    }
    measureTime("ZmCommonSDKMgr.initialize", 0L) {
      CommonSdkManager.INSTANCE.initialize()
    }
    measureTime("load extra libs", 0L) {
      libraries.forEach { System.loadLibrary(it) }
    }
    measureTime("loadResources", 0L) {
      loadSoundResources()
    }
    // start initMainboard
    val packageName = context.packageName
    val config = buildMeetingConfig(isNeonSupported)
    // Puts "mainboard" in front as the first token and splits on runs of whitespace. For example,
    // "-a  -b" becomes ["mainboard", "-a", "-b"]. An empty commandLine gives ["mainboard", ""],
    // because Kotlin's split keeps the trailing empty piece.
    val args = ("mainboard $commandLine").split("\\s+".toRegex()).toTypedArray()
    measureTime("initMainboard", 0L) {
      LoaderMgr.INSTANCE.getApi().initMainboard(packageName, "zVideoApp", config, args, 2)
    }
    // end initMainboard
    ZoomAppPropData.setIsReady(true)
    ZMAppPropDataHelper.getInstance().setReady(true)
    initLogger()
    initCamera()
    initAudio()
    initLanguage()
    // The sink is subscribed only after mainboard startup, so this class does not handle status
    // changes raised before this point.
    sdk.container.meetingEventObservable.observe(confListener)
    MeetingManager.instance.diContainer.bizCenter.startHandlers()
    startMsgLoop()
    // Prepared is set only after the loop has started. releaseMeeting refuses to run on any state
    // below Prepared.
    setCurState(currentInstInfo, IZmMeetingState.Prepared)
    // start main activity
    if (!MeetingManager.instance.getExtras().getBoolean("custom_key_ignore_main_activity", false)) {
      ZmBLLaunchingActivity.requestDoingAction(context, "action_launch_bl_activity", activityClass = getLaunchActivityClass())
    }
  }

  /**
   * Cancels any earlier job so that only one loop runs. Each pass tops its delay up to a 300 ms
   * period, with a floor of 50 ms. For example, a 120 ms dispatch waits 180 ms. A 280 ms dispatch
   * would leave 20 ms, so it waits 50 ms. A 400 ms dispatch waits 50 ms and is also logged as
   * slow.
   */
  private fun startMsgLoop() {
    LogHelper.info(logTag, "startMsgLoop called")
    msgLoopJob?.cancel()
    // The job is launched in MeetingManager's coroutine scope, not in the scope passed to the
    // constructor.
    msgLoopJob = MeetingManager.instance.getCoroutineScope().launch {
      while (isActive) {
        val execTime = measureTime("MeetingDispatchIdleMsg", slowThresholdMs) {
          sdk.serviceContainer.meeting.meetingStateAccessor.dispatchIdleMsg(currentInstInfo)
        }
        val nextDelay = slowThresholdMs - execTime
        delay(if (nextDelay > 50L) nextDelay else 50L)
      }
    }
  }

  private fun stopMsgLoop() {
    LogHelper.info(logTag, "stopMsgLoop called")
    msgLoopJob?.cancel()
    msgLoopJob = null
  }

  /**
   * Applies the locale only when the context is a ContextWrapper. It then sends a
   * "language-country" tag, so the locale en/US gives "en-US", and a locale with an empty country
   * gives "en-".
   */
  private fun initLanguage() {
    (context as? ContextWrapper)?.let { LocaleUtils.applyLocale(it) }
    val instInfo = sdk.serviceContainer.meeting.curConfInstInfo
    val service = sdk.serviceContainer.meeting
    val stateAccessor = service.meetingStateAccessor
    val currentLocale = RegionUtils.getCurrentLocale()
    stateAccessor.setLanguage(instInfo, currentLocale.language + "-" + currentLocale.country)
    sdk.serviceContainer.meeting.meetingInfoAccessor
  }

  private fun initAudio() {
    LogHelper.info(logTag, "initAudio called")
    ZMPolicyDataHelper.getInstance().setBoolean(348, false)
  }

  private fun initCamera() {
    LogHelper.info(logTag, "initCamera called")
    MeetingManager.instance.diContainer.bizCenter.cameraManager.initCamera(true)
  }

  private fun loadSoundResources() {
    val instance = ConfigForVCode.readCurrentConfig(context)
    val fileList = SparseArray<String>()
    fileList.put(R.raw.zm_dingdong, "dingdong.pcm")
    fileList.put(R.raw.zm_leave, "leave.pcm")
    fileList.put(R.raw.zm_waiting_room_ding, "wr_ding.pcm")
    fileList.put(R.raw.zm_dingdong1, "dingdong1.pcm")
    fileList.put(R.raw.zm_record_start, "record_start.pcm")
    fileList.put(R.raw.zm_record_stop, "record_stop.pcm")
    fileList.put(R.raw.zm_archival, "archival.pcm")
    fileList.put(R.raw.zm_meeting_raisehand_chime, "meeting_raisehand_chime.pcm")
    fileList.put(R.raw.zm_meeting_chat_chime, "meeting_chat_chime.pcm")
    fileList.put(R.raw.zm_emoji_audio_clap_high, "clap-high.pcm")
    fileList.put(R.raw.zm_emoji_audio_clap_medium, "clap-medium.pcm")
    installResources(instance, fileList)
  }

  /**
   * Copies each raw resource into the data directory, telling the copier whether the name is
   * already recorded. A name is added only when the copy succeeds and it was not listed before, so
   * the list holds no duplicates. The config is saved once after the loop. An empty input returns
   * without touching the config.
   */
  private fun installResources(config: ConfigForVCode, fileList: SparseArray<String>) {
    LogHelper.info(logTag, "installResource called")
    if (fileList.size() == 0) {
      LogHelper.info(logTag, "installResource returned, fileList is empty")
      return
    }
    // When the config has no list yet, a new empty list is stored in it before the loop, so later
    // additions land in the saved list.
    val file_names = config.getmInstallResFileNameList() ?: kotlin.run {
      ArrayList<String>().also {
        config.setmInstallResFileNameList(it)
      }
    }
    for (i in 0..<fileList.size()) {
      val resId = fileList.keyAt(i)
      val fileName = fileList.valueAt(i)
      val isExist = file_names.contains(fileName)
      val isSuccess = RawFileUtil.copyRawResourceToDataDir(context, resId, fileName, isExist)
      if (isSuccess && !isExist) {
        file_names.add(fileName)
      }
    }
    config.setmInstallResFileNameList(file_names)
    config.save()
  }

  /**
   * Runs only when the state is between Prepared and Leaved inclusive, by the type's own ordering.
   * Releasing is set first to block a second call. Views and render units are released, then the
   * conference, and then the mainboard is terminated. After that the polling loop stops, the SDKs
   * and the loader are released, and the event sink is unsubscribed.
   */
  override fun releaseMeeting() {
    val curState = getCurState(currentInstInfo)
    LogHelper.info(logTag, "releaseMeeting called, curState=$curState")
    if (curState < IZmMeetingState.Prepared || curState > IZmMeetingState.Leaved) return
    setCurState(currentInstInfo, IZmMeetingState.Releasing)
    val instInfo = sdk.serviceContainer.meeting.curConfInstInfo
    val service = sdk.serviceContainer.meeting
    val stateAccessor = service.meetingStateAccessor
    RenderViewManager.getInstance().releaseAll()
    RenderUnitManager.getInstance().releaseAllUnits()
    stateAccessor.releaseConf(instInfo)
    LoaderMgr.INSTANCE.getApi().notifyConfProcessExitCorrectly()
    LoaderMgr.INSTANCE.getApi().termMainboard(2)
    stopMsgLoop()
    MeetingSdkMgr.INSTANCE.release()
    CommonSdkManager.INSTANCE.release()
    LoaderMgr.INSTANCE.release()
    MeetingManager.instance.diContainer.bizCenter.stopHandlers()
    sdk.container.meetingEventObservable.unobserve(confListener)
    setCurState(currentInstInfo, IZmMeetingState.Released)
    // The leaving activity is told to finish only after the state is Released. The pending end
    // message is sent last.
    ZmBLLeavingActivity.requestDoingAction(context, "action_finish")
    notifyPendingEndMsg()
  }

  /**
   * Override point for the activity class launched at the end of setup.
   */
  open fun getLaunchActivityClass(): Class<out Activity> {
    return ZmMainMeetingActivity::class.java
  }

  /**
   * Only instances of type 1 refresh the main activity's content, and only when an activity
   * instance exists. The same rule applies in processConfReady, processCommonLeaving and
   * processConfBlocked.
   */
  private fun processConfFailed(instInfo: ConfInstInfo) {
    LogHelper.info(logTag, "processConfFailed called, instInfo=$instInfo")
    setCurState(instInfo, IZmMeetingState.Failed)
    if (instInfo.getConfInstType() == 1) {
      ZmMainMeetingActivity.currentInstance?.checkShowContent()
    }
  }

  private fun processConfReady(instInfo: ConfInstInfo) {
    LogHelper.info(logTag, "processConfReady called, instInfo=$instInfo")
    setCurState(instInfo, IZmMeetingState.Ready)
    if (instInfo.getConfInstType() == 1) {
      ZmMainMeetingActivity.currentInstance?.checkShowContent()
    }
  }

  private fun processCommonLeaving(instInfo: ConfInstInfo, ret: Long) {
    LogHelper.info(logTag, "processCommonLeaving called, instInfo=$instInfo, ret=$ret")
    setCurState(instInfo, IZmMeetingState.Leaving)
    if (instInfo.getConfInstType() == 1) {
      ZmMainMeetingActivity.currentInstance?.checkShowContent()
    }
  }

  /**
   * For type 1, the handler either closes the live activity and terminates the meeting, or
   * requests a leave through controlApi when no activity exists. It then stores ret for the
   * end-message step that runs after release. Other types only update their state.
   */
  private fun processCommonLeaved(instInfo: ConfInstInfo, ret: Long) {
    LogHelper.info(logTag, "processCommonLeaved called, instInfo=$instInfo, ret=$ret")
    setCurState(instInfo, IZmMeetingState.Leaved)
    if (instInfo.getConfInstType() == 1) {
      val activity = ZmMainMeetingActivity.currentInstance
      if (activity != null) {
        activity.closeMyselfAndTermMeeting()
      } else {
        MeetingManager.instance.controlApi.requestLeaveMeeting(true, false)
      }

      pendingEndReason = ret
    }
  }

  private fun processConfBlocked(instInfo: ConfInstInfo) {
    LogHelper.info(logTag, "processConfBlocked called, instInfo=$instInfo")
    setCurState(instInfo, IZmMeetingState.Blocked)
    if (instInfo.getConfInstType() == 1) {
      ZmMainMeetingActivity.currentInstance?.checkShowContent()
    }
  }

  /**
   * Handles only type 1 instances. Reasons 0 and 10 leave the conference and then call
   * handleLeave. Reason 6 broadcasts the show-update action to PT with no payload and does not
   * call leaveConf. Reasons 58 and 59 leave and then call handleForcedLeave. Any other reason is
   * ignored. The reason is passed on as its decimal string, for example "10".
   */
  private fun processPTAskToLeave(instInfo: ConfInstInfo, reason: Int) {
    LogHelper.info(logTag, "processPTAskToLeave called, instInfo=$instInfo, reason=$reason")
    if (instInfo.getConfInstType() == 1) {
      val service = sdk.serviceContainer.meeting
      val accessor = service.meetingStateAccessor
      when (reason) {
        0 -> {
          accessor.leaveConf(instInfo, reason.toString(), true, false)
          FloatingReactionUtils2.handleLeave()
        }

        6 -> {
          BLCoreMgr.INSTANCE.messengerContainer.getPTChannel()?.doActionInPT(
            IZmBusinessLine.Meeting.ordinal,
            "Meeting_Broadcast_Action_SHOW_UPDATE",
            IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal,
            null,
            IZmBusinessLineIPCMode.Broadcast.ordinal,
            IZmBusinessLineThreadMode.Unspecified.ordinal
          )
          FloatingReactionUtils2.handleLeave()
        }

        10 -> {
          accessor.leaveConf(instInfo, reason.toString(), true, false)
          FloatingReactionUtils2.handleLeave()
        }

        58,
        59 -> {
          accessor.leaveConf(instInfo, reason.toString(), true, false)
          FloatingReactionUtils2.handleForcedLeave()
        }
      }
    }
  }

  /**
   * The logger is hooked into LogHelper and CoreLogNative only in debug builds. Enabling it,
   * setting level 2 and starting native logging happen in every build.
   */
  private fun initLogger() {
    val logger = Logger.getInstance()
    logger.setProcessTypeName("Meeting")
    if (BuildTypeUtils.isDebugBuild()) {
      LogHelper.setLogger(logger)
      CoreLogNative.setLogger(logger)
    }
    logger.setEnabled(true)
    logger.setLevel(2)
    logger.startNativeLog(true)
  }

  /**
   * Because this goes through getCurState, asking about an unknown instance records Idle for it.
   */
  override fun getMeetingState(instInfo: ConfInstInfo): IZmMeetingState {
    return getCurState(instInfo)
  }

  /**
   * Clears the field before checking it, so a reason is delivered at most once. Only codes 1–4, 6,
   * 7 and 9–16 send a message; for example, 5, 8 or 0 are dropped without a log. Nothing is sent
   * when no PT channel exists. The payload is a serialized ActionEndMeetingMsgParam holding the
   * reason plus the end status and info read for curConfInstInfo.
   */
  private fun notifyPendingEndMsg() {
    pendingEndReason?.let { endReason ->
      pendingEndReason = null
      when (endReason) {
        1L,
        3L,
        6L,
        9L,
        13L,
        10L,
        11L,
        2L,
        12L,
        14L,
        4L,
        7L,
        15L,
        16L -> {
          BLCoreMgr.INSTANCE
            .messengerContainer
            .getPTChannel()
            ?.let {
              LogHelper.info("ZmMeetingLifecycleMgr", "Ask PT to show meeting end message")
              val instInfo = sdk.serviceContainer.meeting.curConfInstInfo
              val stateAccessor = sdk.serviceContainer.meeting.meetingStateAccessor
              val infoAccessor = sdk.serviceContainer.meeting.meetingInfoAccessor
              val msgParam = ActionEndMeetingMsgParam(
                endReason, stateAccessor.getEndMeetingStatus(instInfo),
                infoAccessor.getEndMeetingInfo(instInfo),
                infoAccessor.getEndMeetingExtraInfo(instInfo)
              )
              it.doActionInPT(
                IZmBusinessLine.Meeting.ordinal,
                "showMeetingEndMsg",
                IZmPTAwareMessage.ACTION_SHOW_MEETING_END_MSG.ordinal,
                SerializationUtils.serialize(msgParam),
                IZmBusinessLineIPCMode.Broadcast.ordinal,
                IZmBusinessLineThreadMode.Main.ordinal
              )
            }
        }
      }
    }
  }

  /**
   * Writes a UTF-8 XML document with a standalone declaration. Its app root holds module entries
   * in a fixed order. Any exception from the serializer is logged, and an empty byte array is
   * returned in its place; that array is still passed to initMainboard.
   */
  private fun buildMeetingConfig(isNeonSupported: Boolean): ByteArray {
    LogHelper.info(logTag, "getMeetingConfig called, isNeonSupported=$isNeonSupported")
    var result: ByteArray
    val serializer: XmlSerializer = Xml.newSerializer()
    val out = ByteArrayOutputStream()
    try {
      serializer.setOutput(out, "utf-8")
      serializer.startDocument("utf-8", true)
      serializer.startTag(null, "app")
      serializer.attribute(null, "name", "zVideo")
      serializer.attribute(null, "version", "1.1")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zVideoApp")
      serializer.attribute(null, "version", "2.0")
      serializer.attribute(null, "type", "App")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zVideoUI")
      serializer.attribute(null, "version", "2.0")
      serializer.attribute(null, "type", "UI")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zNet")
      serializer.attribute(null, "version", "1.0")
      serializer.attribute(null, "caps", "IdleHandler")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "ZoomTelemetry")
      serializer.attribute(null, "version", "1.0")
      serializer.attribute(null, "caps", "IdleHandler")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zWebService")
      serializer.attribute(null, "version", "1.0")
      serializer.attribute(null, "caps", "IdleHandler")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zConfUniversalUI")
      serializer.attribute(null, "version", "1.0")
      serializer.attribute(null, "caps", "IdleHandler")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zPSApp")
      serializer.attribute(null, "version", "1.0")
      serializer.attribute(null, "caps", "IdleHandler")
      serializer.endTag(null, "module")

      // The neon flag picks exactly one of the two mcm modules.
      if (isNeonSupported) {
        serializer.startTag(null, "module")
        serializer.attribute(null, "name", "mcm_neon")
        serializer.attribute(null, "version", "1.0")
        serializer.endTag(null, "module")
      } else {
        serializer.startTag(null, "module")
        serializer.attribute(null, "name", "mcm")
        serializer.attribute(null, "version", "1.0")
        serializer.endTag(null, "module")
      }

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "ssb_sdk")
      serializer.attribute(null, "version", "1.0")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zData")
      serializer.attribute(null, "version", "1.0")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zUnifyWebView")
      serializer.attribute(null, "version", "1.0")
      serializer.endTag(null, "module")

      serializer.startTag(null, "module")
      serializer.attribute(null, "name", "zKBCrypto")
      serializer.attribute(null, "version", "1.0")
      serializer.endTag(null, "module")

      serializer.endTag(null, "app")
      serializer.endDocument()
      result = out.toByteArray()
    } catch (ex: Exception) {
      LogHelper.error(logTag, "getMeetingConfig failed, e=$ex")
      result = ByteArray(0)
    }
    return result
  }

}
