package com.belrozo.videobox.view.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.TemplateItem
import us.zoom.uicommon.model.BaseListItem

/**
 * The schedule page's choices that need a dialog or menu: each stream asks ScheduleUIProxy for
 * one, and the proxy hands the user's answer back through the select and template calls. Holds
 * whom the meeting is scheduled for, where it records and its template.
 */
class ZmScheduleViewModel : ViewModel() {

    /** The schedule options that act when chosen (sent on [scheduleOption] as their ordinal). */
    enum class ScheduleOptionType { internal }

    private val _pmiSettingChanged = MutableLiveData<Boolean>()
    private val _scheduleOption = MutableLiveData<Int>()
    private val _templateToDelete = MutableLiveData<TemplateItem>()
    private val _templateOffRequest = MutableLiveData<Boolean>()
    private val _recordLocationRequest = MutableLiveData<Boolean>()
    private val _cmrStorageCheck = MutableLiveData<Boolean>()
    private val _scheduleForRequest = MutableLiveData<Boolean>()
    private val _scheduleForProfileRequest = MutableLiveData<String>()

    val pmiSettingChanged: LiveData<Boolean> = _pmiSettingChanged
    val scheduleOption: LiveData<Int> = _scheduleOption
    val templateToDelete: LiveData<TemplateItem> = _templateToDelete
    val templateOffRequest: LiveData<Boolean> = _templateOffRequest
    val recordLocationRequest: LiveData<Boolean> = _recordLocationRequest
    val cmrStorageCheck: LiveData<Boolean> = _cmrStorageCheck
    val scheduleForRequest: LiveData<Boolean> = _scheduleForRequest
    val scheduleForProfileRequest: LiveData<String> = _scheduleForProfileRequest

    /** The meeting's templates and the one it uses. */
    val templateData = ScheduleTemplateData()

    /** The alternative host the meeting is scheduled for; null for the user themself. */
    var userId: String? = null
        private set

    /** Where the meeting records: [RECORD_LOCAL] or [RECORD_CLOUD]. */
    var recordLocation = RECORD_LOCAL
        private set

    fun selectScheduleFor(item: ScheduleRepeatInfo) {
        val hostId = if (item.action == SCHEDULE_FOR_MYSELF) null else item.hostId
        userId = hostId
        templateData.userId = hostId
        if (hostId != null) {
            // The host's own settings (templates, recording) come with their profile.
            _scheduleForProfileRequest.value = hostId
        }
        if (recordLocation == RECORD_CLOUD) {
            _cmrStorageCheck.value = true
        }
    }

    fun selectRecordLocation(item: BaseListItem) {
        recordLocation = item.action
        if (recordLocation == RECORD_CLOUD) {
            _cmrStorageCheck.value = true
        }
    }

    fun deleteTemplate(item: TemplateItem) {
        templateData.meetingTemplates.removeAll { it.templateId == item.templateId }
        if (templateData.meetingTemplate?.templateId == item.templateId) {
            templateData.resetMeetingTemplate()
        }
    }

    /** The meeting uses no template any more. */
    fun disableTemplate() {
        templateData.resetMeetingTemplate()
    }

    companion object {
        const val SCHEDULE_FOR_MYSELF = 0
        const val RECORD_LOCAL = 0
        const val RECORD_CLOUD = 1
    }
}
