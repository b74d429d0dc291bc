/*
 * Binds a RecyclerView list of Q&A rows for people who answer questions, mapping each item's
 * numeric type to a layout and a bind routine. convert dispatches by type to bindQuestion,
 * bindLiveAnswer, bindAnswer, bindMoreFeedback or inline action-button code, and question and
 * answer rows share getDisplayName and buildAvatar for the name and avatar. refreshQuestions and
 * mergeQuestions rebuild the list by passing QAQuestion objects, together with the expandedItems
 * map, to ZMQAHelperNew.buildListItems. toggleExpandCollapse only edits that map and notifies
 * nothing, so the change shows only after a rebuild or rebind. A UI listener added by
 * registerListener and removed by unregisterListener redraws the whole list, while
 * updateItemByType and updateQaUserInfo redraw single rows.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.ErrorReporter;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.qa.QAAnswer;
import us.zoom.feature.qa.QAAnswerEntry;
import us.zoom.feature.qa.QAEntry;
import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestion;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.entitys.QAAnswerItem;
import us.zoom.feature.qa.entitys.QAExpandCollapseItem;
import us.zoom.feature.qa.entitys.QAListItem;
import us.zoom.feature.qa.entitys.QAQuestionInfo;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ViewCompatUtil;
import us.zoom.uicommon.utils.TextViewUtil;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter2;
import us.zoom.uicommon.widget.recyclerview.BaseViewHolder;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;

/**
 * Binds the Q&A list for people who answer questions. Item types: 1 question, 2 live-answer
 * status, 3 answer, 5 divider, 6 expand/collapse feedback, 7 answerer action buttons. As used
 * here, the flag passed to setViewShown is the visibility: true shows the view and false removes it.
 */
public class QAAnswererAdapter extends BaseRecyclerAdapter2<QAListItem, BaseViewHolder> {

    private static final String TAG = "ZmQAAnswererAdapter";

    /**
     * Decides in getItemId whether row ids come from each item's hashCode or from the base
     * adapter's default.
     */
    private final boolean mHasStableIds;

    /**
     * Fetched once in the constructor; convert binds nothing while it is null.
     */
    private final QAManager qaHelper;

    /**
     * Created in the constructor but attached only by registerListener; both callbacks redraw
     * every row, since a user's name or status can appear in any question or answer row.
     */
    private final ZmAbsQAUIApi.SimpleQAUIListener uiApiListener;

    /**
     * Compared against QAQuestionsMode ordinals; in the dismissed mode, upvotes are disabled,
     * action buttons are removed and the divider follows the answer count.
     */
    private final int questionsMode;

    /**
     * Keys and values are both question ids, and the presence of a key marks that question's
     * feedback as expanded. The same map object goes to buildListItems and out through
     * getExpandedItems, so every holder sees the same edits.
     */
    private HashMap<String, String> expandedItems = new HashMap<>();

    /**
     * Registers the six layouts by type and builds the listener; callers still need
     * registerListener for user updates to redraw the list.
     */
    public QAAnswererAdapter(List<QAListItem> list, int questionsMode, boolean hasStableIds) {
        super(list);
        this.qaHelper = QAManager.getInstance();
        this.questionsMode = questionsMode;
        this.mHasStableIds = hasStableIds;
        addItemType(1, R.layout.zm_qa_list_item);
        addItemType(2, R.layout.zm_qa_list_item_live_answer);
        addItemType(3, R.layout.zm_qa_list_item_answer);
        addItemType(7, R.layout.zm_qa_list_item_answerer_action);
        addItemType(6, R.layout.zm_qa_list_item_expand_collapse);
        addItemType(5, R.layout.zm_qa_list_item_divider);
        this.uiApiListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
            @Override
            public void onUserUpdated(ConfAppProtos.QAUserInfo userInfo, String value) {
                QAAnswererAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onUserStatusChanged(ConfAppProtos.QAUserInfo userInfo, String value) {
                QAAnswererAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Fills a question row: the sender's name and avatar come from the shared helpers using the
     * entry's anonymous flag, and the upvote block, divider and typing row are set from the entry
     * and the current mode.
     */
    private void bindQuestion(QAManager qAManager, BaseViewHolder baseViewHolder, QAEntry qAEntry) {
        QAQuestionInfo senderInfo = qAEntry.getQuestionInfo();
        ConfAppProtos.QAUserInfo userInfo = senderInfo.getUserInfo();
        boolean isAnonymous = qAEntry.isAnonymous();
        String userName = qAManager.getDisplayName(userInfo);
        String displayName = getDisplayName(qAManager, isAnonymous, userInfo, userName);
        AvatarView avatarView = (AvatarView) baseViewHolder.getView(R.id.avatarView);
        if (avatarView != null) {
            avatarView.show(buildAvatar(qAManager, isAnonymous, userInfo, senderInfo.getSenderJid(), userName));
        }
        baseViewHolder.setText(R.id.txtQuestionName, StringUtils.safeString(displayName));
        baseViewHolder.setText(R.id.txtQuestionTime, TimeFormatUtils.formatTime(this.mContext, qAEntry.getTimeStamp()));
        baseViewHolder.setText(R.id.txtQuestion, qAEntry.getText());
        // The status hint is always removed in this adapter, so a recycled view never keeps one.
        baseViewHolder.setViewShown(R.id.txtStatusHint, false);
        if (ZMQAHelperNew.isUpvoteEnabled()) {
            int upvoteNum = qAEntry.getUpvoteNum();
            // The count is hidden when zero, but its text is still set, so "0" is in place for a
            // later show.
            baseViewHolder.setVisible(R.id.txtUpVoteCount, upvoteNum != 0);
            baseViewHolder.setText(R.id.txtUpVoteCount, String.valueOf(upvoteNum));
            View view = baseViewHolder.getView(R.id.llUpvote);
            boolean isUpvoted = QAManager.getInstance().isUpvotedByMe(qAEntry.getQuestionID());
            baseViewHolder.setViewShown(R.id.llUpvote, true);
            // In dismissed mode the upvote control stays visible but disabled with the grey icon,
            // and no click listener is added, so taps give no callback.
            if (this.questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                if (view != null) {
                    view.setEnabled(false);
                }
                baseViewHolder.setImageResource(R.id.imgUpVote, R.drawable.zm_ic_qa_upvote_disable);
            } else {
                if (view != null) {
                    view.setEnabled(true);
                }
                baseViewHolder.setImageResource(R.id.imgUpVote, isUpvoted ? R.drawable.zm_ic_qa_upvoted : R.drawable.zm_ic_qa_upvote);
                baseViewHolder.addOnClickListener(R.id.llUpvote);
            }
            // With zero votes the generic label is used; otherwise the count fills either the
            // "mine" or the "others" string, e.g. 3 votes not cast by me picks the others text
            // with 3.
            if (upvoteNum == 0) {
                if (view != null) {
                    view.setContentDescription(mContext.getString(R.string.zm_accessibility_upvpote_45121));
                }
            } else if (view != null) {
                view.setContentDescription(mContext.getString(isUpvoted ? R.string.zm_accessibility_my_upvpote_45121 : R.string.zm_accessibility_others_upvpote_45121, Integer.valueOf(upvoteNum)));
            }
        } else {
            baseViewHolder.setViewShown(R.id.llUpvote, false);
        }
        // This is set first from hasAnswerItems; in dismissed mode the next call overrides it with
        // answerCount > 0, so the order of the two calls matters.
        baseViewHolder.setViewShown(R.id.dividerLine, ZMQAHelperNew.hasAnswerItems(qAEntry));
        if (this.questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
            baseViewHolder.setViewShown(R.id.dividerLine, qAEntry.getAnswerCount() > 0);
        }
        String typingHint = ZMQAHelperNew.getTypingStatusText(this.mContext, qAEntry);
        // With no typing text the typing row is removed and nothing else is bound.
        if (StringUtils.isEmptyOrNull(typingHint)) {
            baseViewHolder.setViewShown(R.id.llTyping, false);
            return;
        }
        baseViewHolder.setText(R.id.txtTyping, typingHint);
        if (typingHint.contains("...")) {
            View view2 = baseViewHolder.getView(R.id.txtTyping);
            if (view2 != null) {
                // read the hint without its trailing dots
                view2.setContentDescription(typingHint.subSequence(0, typingHint.length() - 3));
            }
        }
        baseViewHolder.setViewShown(R.id.llTyping, true);
    }

    /**
     * Collects the QAQuestion entries of type-1 rows in list order; null rows are skipped, and
     * entries of any other class are logged and left out.
     */
    private List<QAQuestion> getQuestions() {
        ArrayList arrayList = new ArrayList();
        List<QAListItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            QAListItem qAListItem = data.get(i);
            if (qAListItem != null && qAListItem.getItemType() == 1) {
                QAEntry entry = qAListItem.getEntry();
                if (entry instanceof QAQuestion) {
                    arrayList.add((QAQuestion) entry);
                } else {
                    LogHelper.error(TAG, "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the live map rather than a copy, so edits by the caller change which questions
     * buildListItems expands.
     */
    public HashMap<String, String> getExpandedItems() {
        return this.expandedItems;
    }

    /**
     * Returns without touching the view when the helper, item or entry is null, so a recycled row
     * then keeps its old content. Type 5 has no bind step, and types 3 and 6 cast the item to
     * their own subclasses.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, QAListItem qAListItem) {
        if (this.qaHelper == null || qAListItem == null) {
            return;
        }
        QAEntry entry = qAListItem.getEntry();
        if (entry == null) {
            return;
        }
        int itemType = qAListItem.getItemType();
        if (itemType == 1) {
            bindQuestion(this.qaHelper, baseViewHolder, entry);
        } else if (itemType == 2) {
            bindLiveAnswer(baseViewHolder, entry);
        } else if (itemType == 3) {
            bindAnswer(this.qaHelper, baseViewHolder, entry, (QAAnswerItem) qAListItem);
        } else if (itemType == 6) {
            bindMoreFeedback(baseViewHolder, (QAExpandCollapseItem) qAListItem);
        } else if (itemType == 7) {
            // Dismissed questions get no answer actions: all three buttons are removed and no
            // click listeners are attached.
            if (this.questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                baseViewHolder.setViewShown(R.id.btnAnswerLive, false);
                baseViewHolder.setViewShown(R.id.btnAnswerLiveDone, false);
                baseViewHolder.setViewShown(R.id.btnAnswerType, false);
                return;
            }
            boolean isAnsweringLive = QAManager.getInstance().isAnsweringLive(entry.getQuestionID());
            // Done shows only outside a GR session, with at least one live answerer, and when the
            // user is QA host or is answering this question live. For example, a host outside GR
            // with 2 live answerers sees it.
            boolean showDone = !GRMgr.getInstance().isInGR() && entry.getLiveAnsweringCount() > 0 && (ConfHelper2.isQAHost() || isAnsweringLive);
            // "Answer live" stays until a live answer has started, and "Type" is hidden while this
            // user is answering the question live.
            baseViewHolder.setViewShown(R.id.btnAnswerLive, !ZMQAHelperNew.isLiveAnswerStarted(entry));
            baseViewHolder.setViewShown(R.id.btnAnswerLiveDone, showDone);
            baseViewHolder.setViewShown(R.id.btnAnswerType, !isAnsweringLive);
            // Inside a GR session the live button reads as a promise to answer live rather than an
            // immediate action.
            baseViewHolder.setTextRes(R.id.btnAnswerLive, GRMgr.getInstance().isInGR() ? R.string.zm_qa_btn_will_answer_live_579621 : R.string.zm_qa_btn_answer_live_41047);
            baseViewHolder.addOnClickListener(R.id.btnAnswerLive);
            baseViewHolder.addOnClickListener(R.id.btnAnswerLiveDone);
            baseViewHolder.addOnClickListener(R.id.btnAnswerType);
        }
    }

    public void unregisterListener() {
        QAUIApi.getInstance().removeListener(this.uiApiListener);
    }

    /**
     * Ids use the item's hashCode widened to long. The position is shifted by the header count
     * first, and a missing item falls back to the base id.
     */
    @Override
    public long getItemId(int position) {
        if (!this.mHasStableIds) {
            return super.getItemId(position);
        }
        QAListItem item = getItem(position - getHeaderLayoutCount());
        return item != null ? item.hashCode() : super.getItemId(position);
    }

    /**
     * Updates the list in place of a full reload: it keeps the current order, drops questions no
     * longer returned by the helper and inserts new ones where the sort puts them. For example,
     * with sortId 1, current upvotes [5, 3, 1], a new question with 3 votes and a timestamp no
     * later than the existing 3-vote question goes in at index 1.
     */
    public void mergeQuestions(int groupId, int sortId) {
        List<QAQuestion> questions = getQuestions();
        List<QAQuestion> latestQuestions = ZMQAHelperNew.getQuestions(groupId, sortId, 1);
        // Only this copy is edited; questions stays as it was, so every insert index is computed
        // against the old order, without earlier removals or inserts.
        ArrayList arrayList = new ArrayList(questions);
        HashMap currentMap = new HashMap();
        for (QAQuestion question : questions) {
            // Null questions or questions with empty ids go into neither map, so they are neither
            // removed nor added; a null in the current list stays in the copy.
            String qid = question == null ? null : question.getQuestionID();
            if (!StringUtils.isEmptyOrNull(qid)) {
                currentMap.put(qid, question);
            }
        }
        HashMap latestMap = new HashMap();
        for (QAQuestion question : latestQuestions) {
            String qid = question == null ? null : question.getQuestionID();
            if (!StringUtils.isEmptyOrNull(qid)) {
                latestMap.put(qid, question);
            }
        }
        // Questions present now but absent from the latest fetch are taken out of the copy by
        // object.
        for (String questionId : (Set<String>) currentMap.keySet()) {
            if (!StringUtils.isEmptyOrNull(questionId) && !latestMap.containsKey(questionId)) {
                arrayList.remove(currentMap.get(questionId));
            }
        }
        // Several new questions are inserted in the HashMap's key order, which can change where
        // ties between them land.
        for (String questionId : (Set<String>) latestMap.keySet()) {
            if (!StringUtils.isEmptyOrNull(questionId) && !currentMap.containsKey(questionId)) {
                QAQuestion newQuestion = (QAQuestion) latestMap.get(questionId);
                if (newQuestion != null) {
                    int upvoteNum = newQuestion.getUpvoteNum();
                    long timeStamp = newQuestion.getTimeStamp();
                    int size = questions.size();
                    // first position the new question sorts before; -1 when it goes last
                    int insertIndex = 0;
                    while (true) {
                        if (insertIndex >= size) {
                            insertIndex = -1;
                            break;
                        }
                        QAQuestion existing = questions.get(insertIndex);
                        // With sortId 1, the new question goes before the first one with fewer
                        // upvotes, or with equal upvotes and a timestamp not earlier than its own.
                        // Otherwise it goes before the first question whose timestamp is not
                        // earlier than its own, giving ascending time order.
                        if (sortId == 1
                                ? upvoteNum > existing.getUpvoteNum()
                                || upvoteNum == existing.getUpvoteNum() && timeStamp <= existing.getTimeStamp()
                                : timeStamp <= existing.getTimeStamp()) {
                            break;
                        }
                        insertIndex++;
                    }
                    LogHelper.debug(TAG, "insert question at %d", Integer.valueOf(insertIndex));
                    // When no position was found, size still holds the old list length, so the
                    // question is appended.
                    if (insertIndex != -1) {
                        size = insertIndex;
                    }
                    int size2 = arrayList.size();
                    // Removals may have shrunk the copy below the computed index, e.g. index 4
                    // when only 3 remain, so the index is clamped and the question is appended at
                    // 3.
                    if (size > size2) {
                        size = size2;
                    }
                    arrayList.add(size, newQuestion);
                }
            }
        }
        // buildListItems turns the ordered questions back into rows, using the expanded map to
        // decide which feedback is shown.
        setNewData(ZMQAHelperNew.buildListItems(groupId, (List<QAQuestion>) arrayList, getExpandedItems()));
    }

    /**
     * With reload, fresh questions are fetched from the helper; without it, the questions already
     * shown are rebuilt, which re-applies a changed expanded map without reordering.
     */
    public void refreshQuestions(int groupId, int sortId, boolean reload) {
        List<QAQuestion> questions = reload ? ZMQAHelperNew.getQuestions(groupId, sortId, 1) : getQuestions();
        setNewData(ZMQAHelperNew.buildListItems(groupId, questions, getExpandedItems()));
    }

    /**
     * Redraws the first row whose type and object id match and returns true. questionID must not
     * be null, since equals is called on it. mode is only logged. The search stops with false at
     * the first null row, so rows after it are not checked.
     */
    public boolean updateItemByType(int itemType, String questionID, int mode) {
        LogHelper.info(TAG, "updateItemByType is called questionId=%s, mode=%d, mQuestionsMode=%d", questionID, Integer.valueOf(mode), Integer.valueOf(this.questionsMode));
        List<QAListItem> data = getData();
        if (CollectionUtils.isListEmpty(data)) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            QAListItem qAListItem = data.get(i);
            if (qAListItem == null) {
                return false;
            }
            if (qAListItem.getItemType() == itemType && questionID.equals(qAListItem.getObjectId())) {
                notifyItemChanged(i);
                LogHelper.info(TAG, "updateItemByType %s success!", questionID);
                return true;
            }
        }
        return false;
    }

    /**
     * Flips one question's expanded state in the map, but only for a type-6 row with a non-empty
     * question id. Positions at or past getItemCount are ignored, and no redraw is requested here.
     */
    public void toggleExpandCollapse(int position) {
        if (position < getItemCount()) {
            QAListItem item = getItem(position);
            if (item != null && item.getItemType() == 6) {
                QAEntry entry = item.getEntry();
                if (entry == null) {
                    return;
                }
                String qid = entry.getQuestionID();
                if (StringUtils.isEmptyOrNull(qid)) {
                    return;
                }
                if (this.expandedItems.containsKey(qid)) {
                    this.expandedItems.remove(qid);
                } else {
                    this.expandedItems.put(qid, qid);
                }
            }
        }
    }

    public void registerListener() {
        QAUIApi.getInstance().addListener(this.uiApiListener);
    }

    /**
     * Fills an answer row. An index at or past the entry's answer count, or a missing answer,
     * leaves the row unbound. Answers are never treated as anonymous, so the real name and avatar
     * always show.
     */
    private void bindAnswer(QAManager qAManager, BaseViewHolder baseViewHolder, QAEntry qAEntry, QAAnswerItem qAAnswerItem) {
        int answerIndex = qAAnswerItem.getAnswerIndex();
        if (answerIndex >= qAEntry.getAnswerCount()) {
            return;
        }
        QAAnswerEntry answerAt = qAEntry.getAnswerAt(answerIndex);
        if (answerAt == null) {
            return;
        }
        ConfAppProtos.QAUserInfo userInfo = answerAt.getUserInfo();
        String senderJID = answerAt.getSenderJID();
        String userName = qAManager.getDisplayName(userInfo);
        String displayName = getDisplayName(qAManager, false, userInfo, userName);
        AvatarView avatarView = (AvatarView) baseViewHolder.getView(R.id.avatarView);
        if (avatarView != null) {
            avatarView.show(buildAvatar(qAManager, false, userInfo, senderJID, userName));
        }
        String time = TimeFormatUtils.formatTime(this.mContext, answerAt.getTimeStamp());
        String text = answerAt.getText();
        boolean isPrivate = answerAt.isPrivate();
        // Private answers put the private label before the text, joined with ",", but only in the
        // spoken description; the visible text stays plain.
        String answerDesc = isPrivate ? StringFormatter.joinString(this.mContext, R.string.zm_qa_msg_private_answer_41047, new StringBuilder(), ",", text) : text;
        // Gives one spoken string for the whole row, e.g. "Name,10:30,answer text"; safeString
        // turns a null name into an empty string.
        String contentDescription = StringUtils.safeString(displayName) + "," + time + "," + answerDesc;
        View view = baseViewHolder.getView(R.id.llAnswer);
        if (view != null) {
            view.setContentDescription(contentDescription);
        }
        baseViewHolder.setText(R.id.txtAnswerName, StringUtils.safeString(displayName));
        baseViewHolder.setText(R.id.txtAnswerTime, time);
        baseViewHolder.setText(R.id.txtAnswer, text);
        // Only non-comment answers get clickable links and the accessibility pass.
        if (!answerAt.isComment()) {
            ZMTextView zMTextView = (ZMTextView) baseViewHolder.getView(R.id.txtAnswer);
            if (zMTextView != null) {
                zMTextView.setMovementMethod(ZMTextView.ClickableMovementMethod.getInstance());
                TextViewUtil.applyLinks(zMTextView, zMTextView.getContext(), null);
            }
            ViewCompatUtil.applyAccessibility(zMTextView);
        }
        baseViewHolder.setViewShown(R.id.txtPrivateAnswer, isPrivate);
    }

    /**
     * Matches on the conference user id when the row's id is non-empty and equal; otherwise the
     * result comes from comparing the unique join index. For example, an empty id with index 7
     * against userIndex 7 is a match.
     */
    private boolean isSameUser(String confID, int userIndex, ConfAppProtos.QAUserInfo qAUserInfo) {
        if (qAUserInfo == null) {
            return false;
        }
        return !StringUtils.isEmptyOrNull(qAUserInfo.getConfUserId()) && qAUserInfo.getConfUserId().equals(confID) ? true : qAUserInfo.getUserUniqueIndex() == userIndex;
    }

    /**
     * Shows whether a question was answered live or is still waiting on live answerers.
     */
    private void bindLiveAnswer(BaseViewHolder baseViewHolder, QAEntry qAEntry) {
        // the live answer row is hidden while a typing hint is shown
        if (!StringUtils.isEmptyOrNull(ZMQAHelperNew.getTypingStatusText(this.mContext, qAEntry))) {
            baseViewHolder.setVisible(R.id.llLivingAnswer, false);
            return;
        }
        baseViewHolder.setVisible(R.id.llLivingAnswer, true);
        // "Answered" appears only after live answers exist and nobody is still answering;
        // otherwise the waiting text lists the current live answerers' names.
        if (qAEntry.hasLiveAnswers() && qAEntry.getLiveAnsweringCount() == 0) {
            baseViewHolder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_question_ansered_41047));
            return;
        }
        baseViewHolder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_waiting_live_answer_41047, ZMQAHelperNew.getLiveAnsweringNames(this.mContext, qAEntry)));
    }

    /**
     * Shows the expand/collapse control for a question's feedback: collapsed shows the arrow at 0
     * degrees with the feedback count, and expanded flips it to 180 degrees with the collapse
     * text. A null id counts as collapsed.
     */
    private void bindMoreFeedback(BaseViewHolder baseViewHolder, QAExpandCollapseItem expandItem) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imgDropdown);
        String questionId = expandItem.getObjectId();
        if (questionId == null || !this.expandedItems.containsKey(questionId)) {
            if (imageView != null) {
                imageView.setRotation(0.0f);
            }
            baseViewHolder.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_count_feedbacks_41047, Integer.valueOf(expandItem.getFeedbackCount())));
        } else {
            if (imageView != null) {
                imageView.setRotation(180.0f);
            }
            baseViewHolder.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_collapse_feedback_41047));
        }
        baseViewHolder.addOnClickListener(R.id.plMoreFeedback);
    }

    /**
     * Builds avatar parameters. Anonymous senders or an empty jid get the placeholder image. When
     * avatars are turned off, only the name is set. Known H.323 and phone-only users get fixed
     * images, and other known users add their small picture path. When the user is not found, the
     * params carry just the name, if there is one.
     */
    private AvatarView.ParamsBuilder buildAvatar(QAManager qAManager, boolean isAnonymous, ConfAppProtos.QAUserInfo qAUserInfo, String jid, String userName) {
        AvatarView.ParamsBuilder params = new AvatarView.ParamsBuilder(0, true);
        if (isAnonymous || StringUtils.isEmptyOrNull(jid)) {
            params.setResource(R.drawable.zm_no_avatar_qa, null);
        } else {
            if (!StringUtils.isEmptyOrNull(userName)) {
                params.setName(userName, jid);
            }
            if (!MeetingCommonUtils.isAvatarVisible()) {
                params.setName(userName, jid);
                return params;
            }
            CmmUser user = qAManager.getUser(qAUserInfo);
            if (user != null) {
                if (user.isH323User()) {
                    params.setResource(R.drawable.zm_h323_avatar, null);
                    return params;
                } else if (user.isPureCallInUser()) {
                    params.setResource(R.drawable.avatar_phone_green, null);
                    return params;
                } else {
                    params.setName(userName, jid).setPath(user.getSmallPicPath());
                }
            }
            return params;
        }
        return params;
    }

    /**
     * Picks the name line. Anonymous entries get the webinar or meeting "anonymous asked" text,
     * the current user gets the "you" string formatted with their name, and guests get their name,
     * a space and the guest label. Everyone else gets the raw name, which callers wrap in
     * safeString.
     */
    private String getDisplayName(QAManager qAManager, boolean isAnonymous, ConfAppProtos.QAUserInfo qAUserInfo, String userName) {
        if (isAnonymous) {
            boolean isWebinar = ConfHelper2.isWebinar();
            Context context = this.mContext;
            return isWebinar ? context.getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047) : context.getString(R.string.zm_qa_meeting_msg_anonymous_participant_asked_357017);
        } else if (qAManager.isMyself(qAUserInfo)) {
            return this.mContext.getString(R.string.zm_qa_you_706489, StringUtils.safeString(userName));
        } else {
            if (qAManager.isGuest(qAUserInfo)) {
                return ListUtils.concat(userName, " ", this.mContext.getString(R.string.zm_lbl_role_guest_128136));
            }
            return userName;
        }
    }

    /**
     * Redraws every question or answer row written by the given user. The user is looked up by id,
     * and nothing happens when the list is empty or the user is not found.
     */
    public void updateQaUserInfo(int confInstType, long userId) {
        List<QAListItem> data = getData();
        if (CollectionUtils.isListEmpty(data)) {
            return;
        }
        CmmUser user = MeetingChatUtils.findUserById(userId);
        if (user == null) {
            return;
        }
        String confUserID = user.getConfUserID();
        int uniqueJoinIndex;
        // If reading the join index throws, the error is reported and 0 is used, so the loop still
        // runs and matching can rely on the conference user id.
        try {
            uniqueJoinIndex = (int) user.getUniqueJoinIndex();
        } catch (Exception e) {
            ErrorReporter.report("updateQaUserInfo uniqueJoinIndex crash");
            uniqueJoinIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            QAListItem qAListItem = data.get(i);
            if (qAListItem == null) {
                continue;
            }
            QAEntry entry = qAListItem.getEntry();
            if (entry == null) {
                continue;
            }
            // Question rows check the question's author, which assumes getQuestionInfo is
            // non-null. Answer rows check the author of the answer at the row's index.
            if (qAListItem.getItemType() == 1) {
                if (isSameUser(confUserID, uniqueJoinIndex, entry.getQuestionInfo().getUserInfo())) {
                    notifyItemChanged(i);
                }
            } else if (qAListItem.getItemType() == 3 && qAListItem instanceof QAAnswerItem) {
                QAAnswer answerAt = entry.getAnswerAt(((QAAnswerItem) qAListItem).getAnswerIndex());
                if (answerAt != null && isSameUser(confUserID, uniqueJoinIndex, answerAt.getUserInfo())) {
                    notifyItemChanged(i);
                }
            }
        }
    }
}
