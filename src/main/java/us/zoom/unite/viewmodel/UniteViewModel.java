package us.zoom.unite.viewmodel;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unite.base.WebViewCallback;

/**
 * The fragment-scoped state of one unite page: what the page's logic asks of its web view
 * (navigate, run a script), held as events the page's wrapper observes, so requests made while
 * the view is away are delivered once it is back.
 */
public class UniteViewModel extends ViewModel {
    /** Values are ZmHybridProtos.NavigateParam. */
    public final MutableLiveData<Object> navigateEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> refreshEvent = new MutableLiveData<>();
    /** Values are ZmHybridProtos.ShowErrorPageParam. */
    public final MutableLiveData<Object> errorPageEvent = new MutableLiveData<>();
    /** Values are Integer colours. */
    public final MutableLiveData<Object> backgroundColorEvent = new MutableLiveData<>();
    /** Values are script urls (String), each passed to the web view's loadUrl. */
    public final MutableLiveData<Object> jsEvent = new MutableLiveData<>();

    @Nullable
    private WebViewCallback webViewCallback;

    public void setWebViewCallback(@Nullable WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public void navigate(ZmHybridProtos.NavigateParam param) {
        post(navigateEvent, param);
    }

    /** Shows the page's error screen with the title, text and code of param. */
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param) {
        post(errorPageEvent, param);
    }

    /**
     * Runs a script (a "javascript:" url, as Native2Js builds them) in the page.
     */
    public void sendJs(String js) {
        post(jsEvent, js);
    }

    /**
     * On the main thread the value is delivered at once; from another thread it is posted, and
     * of values posted before the main thread runs only the last is delivered.
     */
    private static void post(MutableLiveData<Object> event, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    @Override
    protected void onCleared() {
        webViewCallback = null;
        super.onCleared();
    }
}
