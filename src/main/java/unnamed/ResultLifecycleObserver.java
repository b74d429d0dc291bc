package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLifecycleObserver implements StateChangeObserver {
    public final ResultContract $resultContract;
    public final ViewActionListener $this_withLifecycleRef;
    public final String $this_withKeyRef;
    public final ResultRegistry this$0;

    public ResultLifecycleObserver(ResultRegistry resultRegistry, String str, ViewActionListener viewActionListener, ResultContract resultContract) {
        this.this$0 = resultRegistry;
        this.$this_withKeyRef = str;
        this.$this_withLifecycleRef = viewActionListener;
        this.$resultContract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 lifecycleOwner2, LifecycleState lifecycleState) {
        Map map;
        Map map2;
        LinkedHashMap map3;
        Bundle map4;
        map = this.this$0.callbacks;
        LifecycleState lifecycleState2 = LifecycleState.ON_START;
        String str = this.$this_withKeyRef;
        ViewActionListener viewActionListener = this.$this_withLifecycleRef;
        ResultContract resultContract = this.$resultContract;
        if (lifecycleState2 == lifecycleState) {
            map4 = this.this$0.pendingResultBundle;
            map3 = this.this$0.pendingResults;
            map.put(str, new CallbackEntry(resultContract, viewActionListener));
            if (map3.containsKey(str)) {
                Object obj = map3.get(str);
                map3.remove(str);
                viewActionListener.onResult(obj);
            }
            PendingResult pendingResult = (PendingResult) BundleUtils.getParcelable(map4, str);
            if (pendingResult != null) {
                map4.remove(str);
                viewActionListener.onResult(resultContract.parseResult(pendingResult.resultCode, pendingResult.data));
                return;
            }
            return;
        }
        if (LifecycleState.ON_STOP == lifecycleState) {
            map2 = this.this$0.callbacks;
            map2.remove(str);
        } else if (LifecycleState.ON_DESTROY == lifecycleState) {
            this.this$0.unregister(str);
        }
    }
}
