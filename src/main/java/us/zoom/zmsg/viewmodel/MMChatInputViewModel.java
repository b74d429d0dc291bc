package us.zoom.zmsg.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.viewmodel.bo.SessionThreadInfo;

/**
 * The chat input's state as its compose callbacks report it: the session and thread whose input
 * history a suggestion was taken for, the rich-text span types the input keeps, and each request
 * to clear the input (a count that grows by one per request).
 */
public class MMChatInputViewModel extends AndroidViewModel {

    @NonNull
    private final MessengerInstance msgAppContext;
    private final MutableLiveData<SessionThreadInfo> itemRequest = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Class<? extends RichTextSpan>>> spanTypes =
            new MutableLiveData<>();
    private final MutableLiveData<Integer> clearRequests = new MutableLiveData<>(0);

    public MMChatInputViewModel(@NonNull Application application, @NonNull MessengerInstance msgAppContext) {
        super(application);
        this.msgAppContext = msgAppContext;
    }

    public void onItemRequested(@NonNull SessionThreadInfo request) {
        itemRequest.setValue(request);
    }

    public void setSpanTypes(@NonNull List<? extends Class<? extends RichTextSpan>> types) {
        spanTypes.setValue(types);
    }

    public void onClearRequested() {
        Integer count = clearRequests.getValue();
        clearRequests.setValue(count == null ? 1 : count + 1);
    }

    public LiveData<SessionThreadInfo> getItemRequest() {
        return itemRequest;
    }

    public LiveData<List<? extends Class<? extends RichTextSpan>>> getSpanTypes() {
        return spanTypes;
    }

    public LiveData<Integer> getClearRequests() {
        return clearRequests;
    }
}
