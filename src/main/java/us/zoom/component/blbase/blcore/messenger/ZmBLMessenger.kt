/*
 * Keeps the messaging channels between the platform side and each business line, and chooses per
 * line between cross-process senders (AIDL plus broadcast) and direct in-process senders.
 * Receivers come first: registerListener stores the platform-side receiver and initPTReceiver
 * stores a line's receiver, each registering a broadcast receiver and recording the current pid.
 * The sender setups, initPTSenderChannel and initBLSenderChannel, then build senders; for lines
 * that are not enabled they wrap the stored receivers, so receivers must be set up before senders.
 * getLocalBinder and getBinder expose the stored receivers as service binders. unbind,
 * destroyChannel and both init overloads clear that state again.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.Context
import android.os.Binder
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.aidl.AIDLBLService
import us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineSender
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.messenger.interfaces.PTReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandlerWithMode
import us.zoom.component.blbase.blcore.messenger.msgsender.AIDLBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.AIDLPTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.BroadcastBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.BroadcastPTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.BusinessLineMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.PTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectPTMessageSender
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.ErrorReporter

/**
 * 跨进程场景:光有receiver暴露出来还不够,还需要sender支持, 所以就有了此场景进行配对
 */
class ZmBLMessenger(
    private val utils: BusinessLineUtils

) : ChannelManager {
    companion object {
        private const val TAG = "ZmBLMessenger"
    }

    /**
     * Pid of the process holding the platform-side channel. It is null until registerListener or
     * initBLSenderChannel sets it, is reset by either init overload, and is returned by
     * getChannelId.
     */
    private var ptProcessId: Int? = null
    private var ptSender: PtMessageHandlerWithMode? = null
    private var ptReceiver: BlMessageReceiver? = null
    private var ptBroadcastReceiver: ZmPTMessageBroadcastReceiver? = null

    /**
     * Per-line maps keyed by the business line int. Releasing a line stores null rather than
     * removing the key, so a present key can hold null, and getChannelStatus then returns null
     * just as it does for an unknown line.
     */
    private var blProcessIds: MutableMap<Int, Int?> = LinkedHashMap()
    private var blSenders: MutableMap<Int, BusinessLineSender?> = LinkedHashMap()
    /**
     * Filled by initPTReceiver and read by getBinder and by initPTSenderChannel for a line that is
     * not enabled.
     */
    private var blReceivers: MutableMap<Int, PTReceiver?> = LinkedHashMap()
    private var blBroadcastReceivers: MutableMap<Int, ZmBLMessageBroadcastReceiver?> = LinkedHashMap()


    /**
     * Builds the sender for a business line. Enabled lines get an AIDL sender with a broadcast
     * sender, and their pid is looked up by process name. Other lines wrap the local receiver
     * directly, so initPTReceiver must have run for that line first.
     */
    override fun initPTSenderChannel(context: Context, businessLine: Int, service: AIDLBLService?) {
        LogHelper.log(TAG, "initPTSenderChannel called, businessLine=" + IZmBusinessLine.nameOf(businessLine))
        if (utils.isLineEnabled(businessLine)) {
            // A missing service is reported, not thrown, and any earlier pid and sender for this
            // line are left unchanged.
            if (service == null) {
                ErrorReporter.reportRuntimeException(
                    RuntimeException(
                        "Must provide blService for business line: $businessLine"
                    )
                )
                return
            }
            val pkg = context.packageName
            // The name is the package, a colon and the line's processExtName. If the int is
            // outside IZmBusinessLine.entries, getOrNull gives null and the string ends in "null".
            val extProcessName = pkg + ":" +
                IZmBusinessLine.entries.getOrNull(businessLine)?.processExtName
            blProcessIds[businessLine] = AppVersionUtil.getPid(context, extProcessName)
            blSenders[businessLine] =
                BusinessLineMessageSender(utils, this, null,
                    AIDLBLMessageSender(service), BroadcastBLMessageSender(context, businessLine))
        } else {
            val blReceiver = blReceivers[businessLine]
            if (blReceiver == null) {
                ErrorReporter.reportRuntimeException(
                    RuntimeException(
                        "Must call initBLReceiverChannel first in " + IZmBusinessLine.nameOf(
                            businessLine
                        )
                    )
                )
                return
            }

            // The direct sender calls the receiver in this process, so the current pid is recorded
            // as the line's channel.
            blProcessIds[businessLine] = android.os.Process.myPid()
            blSenders[businessLine] =
                BusinessLineMessageSender(utils,this, ZmDirectBLMessageSender(blReceiver), null, null)
        }
    }

    /**
     * Releases the receiving side of a line by clearing its pid and receiver and unregistering its
     * broadcast receiver. The line's entry in blSenders stays in place.
     */
    override fun unbind(context: Context, businessLine: Int) {
        LogHelper.log(
            TAG,
            "releaseBLReceiverChannel called, businessLine=" + IZmBusinessLine.nameOf(
                businessLine
            )
        )
        blProcessIds[businessLine] =  null
        blReceivers[businessLine] = null
        blBroadcastReceivers[businessLine]?.unregister(context)
        blBroadcastReceivers[businessLine] = null
    }

    /**
     * Releases the sending side of a line while its receiver and broadcast receiver stay
     * registered. Both this and unbind clear the pid, so either one makes getChannelStatus return
     * null.
     */
    override fun destroyChannel(context: Context, businessLine: Int) {

        LogHelper.log(
            TAG,
            "releasePTSenderChannel called, businessLine=" + IZmBusinessLine.nameOf(
                businessLine
            )
        )
        blProcessIds[businessLine] =  null
        blSenders[businessLine] =null
    }

    /**
     * Without the receiver from registerListener, this reports the error and returns a plain
     * Binder that has no service behind it.
     */
    override fun getLocalBinder(): Binder {
        val receiver = ptReceiver
        if (receiver == null) {
            ErrorReporter.reportRuntimeException(
                RuntimeException(
                    "Must call initPTReceiverChannel first"
                )
            )
            return Binder()
        }
        return ZmPTServiceBinder(receiver)
    }

    /**
     * Returns the pid recorded for the line, or null if the line was never set up or has been
     * released.
     */
    override fun getChannelStatus(businessLine: Int): Int? {
        return blProcessIds[businessLine]
    }

    override fun getPTChannel(): PtMessageHandlerWithMode? {
        return ptSender
    }

    override fun getBusinessLine(businessLine: Int): BusinessLineSender? {
        return blSenders[businessLine]
    }

    /**
     * Releases the platform-side receiving state set by registerListener. ptSender is not cleared
     * here, but ptProcessId is, even when initBLSenderChannel set it.
     */
    override fun init(context: Context) {
        LogHelper.log(TAG, "releasePTReceiverChannel called")
        ptProcessId = null
        ptReceiver = null
        ptBroadcastReceiver?.unregister(context)
        ptBroadcastReceiver = null
    }

    /**
     * Must run before initBLSenderChannel for a line that is not enabled, because that call wraps
     * ptReceiver directly.
     */
    override fun registerListener(context: Context, receiver: BlMessageReceiver) {
        LogHelper.log(TAG, "initPTReceiverChannel called")
        ptProcessId = android.os.Process.myPid()
        ptReceiver = receiver

        ZmPTMessageBroadcastReceiver(receiver).apply {
            register(context)
            ptBroadcastReceiver = this
        }
    }

    override fun initPTReceiver(context: Context, businessLine: Int, receiver: PTReceiver) {
        LogHelper.log(
            TAG,
            "initBLReceiverChannel called, businessLine=" + IZmBusinessLine.nameOf(
                businessLine
            )
        )
        // The pid set here is replaced when initPTSenderChannel runs for the same line.
        blProcessIds[businessLine] = android.os.Process.myPid()
        blReceivers[businessLine] = receiver

        // The broadcast receiver is kept in blBroadcastReceivers so that unbind can unregister it
        // with the same context.
        ZmBLMessageBroadcastReceiver(receiver, businessLine).apply {
            register(context)
            blBroadcastReceivers[businessLine] = this
        }
    }

    override fun initBLSenderChannel(
        context: Context,
        businessLine: Int,
        service: IPlatformService?
    ) {
        LogHelper.log(
            TAG,
            "initBLSenderChannel called, businessLine=" + IZmBusinessLine.nameOf(
                businessLine
            )
        )
        // For an enabled line, the platform side is found by the bare package name, the app's main
        // process, and reached through AIDL plus broadcast. Otherwise the stored ptReceiver is
        // called directly in this process.
        if (utils.isLineEnabled(businessLine)) {
            if (service == null) {
                ErrorReporter.reportRuntimeException(
                    RuntimeException(
                        "Must provide ptService for business line: $businessLine"
                    )
                )
                return
            }
            ptProcessId = AppVersionUtil.getPid(context, context.packageName)
            ptSender = PTMessageSender(utils, this,null, AIDLPTMessageSender(service),
                BroadcastPTMessageSender(context))
        } else {
            val receiver = ptReceiver
            if (receiver == null) {
                ErrorReporter.reportRuntimeException(RuntimeException("Must call initPTReceiverChannel first"))
                return
            }
            ptProcessId = android.os.Process.myPid()
            ptSender = PTMessageSender(utils, this,ZmDirectPTMessageSender(receiver), null, null)
        }
    }

    /**
     * Clears the platform-side sender only for enabled lines; for other lines the direct sender
     * and pid stay. ptSender is a single field, so releasing any enabled line clears it for every
     * line.
     */
    override fun init(context: Context, businessLine: Int) {
        LogHelper.log(
            TAG,
            "releaseBLSenderChannel called, businessLine=" + IZmBusinessLine.nameOf(
                businessLine
            )
        )
        if (utils.isLineEnabled(businessLine)) {
            ptProcessId = null
            ptSender = null
        }
    }

    /**
     * Wraps the receiver stored by initPTReceiver in a ZmBLServiceBinder. If none is stored, it
     * reports the error and returns an empty Binder.
     */
    override fun getBinder(businessLine: Int): Binder {
        val receiver = blReceivers[businessLine]
        if (receiver == null) {
            ErrorReporter.reportRuntimeException(
                RuntimeException(
                    "Must call initBLReceiverChannel first for " + IZmBusinessLine.nameOf(
                        businessLine
                    )
                )
            )
            return Binder()
        }

        return ZmBLServiceBinder(receiver)
    }

    /**
     * Pid of the platform-side channel, or null before any setup and after init(context).
     */
    override fun getChannelId(): Int? {
        return ptProcessId
    }

}
