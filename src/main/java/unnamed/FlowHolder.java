package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

public final class FlowHolder {
    public final CoroutineContext context;
    public final FlowSource dataSource;
    public final AtomicReference latest;
    public final FlowOperator flow;

    public FlowHolder(CoroutineContext coroutineContext, FlowSource source) {
        coroutineContext.getClass();
        source.getClass();
        this.context = coroutineContext;
        this.dataSource = source;
        this.latest = new AtomicReference();
        Flow data = source.getData();
        FlowCatchBlock catchBlock = new FlowCatchBlock(3, null);
        FlowOperator caught = new FlowOperator(data, catchBlock, (byte) 1);
        this.flow = new FlowOperator(caught, this, (byte) 4);
        CoroutineLauncher.launch(ScopeFactory.create(coroutineContext), null, null, new SuspendBlock(this, null, (byte) 13), 3);
    }
}
