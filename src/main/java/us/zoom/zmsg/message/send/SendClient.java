/*
 * Immutable send configuration made by its Builder: dispatcher, listener and interceptor lists,
 * timeouts, event listener, messenger and navigation context. create wraps each SendMessageModel
 * in a SendMessageTask that holds this client, which gives the task access to the shared settings
 * and dispatcher. Clients are meant to be built once and reused for many sends. The messenger and
 * navigation context are required, so build fails without them.
 */
package us.zoom.zmsg.message.send;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.message.send.internal.SendMessageTask;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.message.send.listeners.SendListener2;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

public class SendClient  implements Cloneable, Call.CallFactory {
    public static final int DEFAULT_POOL_SIZE = 8;

    public final Dispatcher2 getDispatcher() {
        return this.dispatcher;
    }

    public final List<SendListener2> getListeners() {
        return this.listeners;
    }

    public final List<SendListener2> getInterceptors() {
        return this.interceptors;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final SendListener.ChainWrapper getEventListener() {
        return this.eventListener;
    }

    public final NavContext getNavContext() {
        return this.navContext;
    }

    public final MessengerInstance getMessenger() {
        return this.messenger;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the same dispatcher, lists, messenger and
        // navigation context.
        return super.clone();
    }

    public SendClient(SendClient.Builder builder) {
        Objects.requireNonNull(builder);
        this.dispatcher = builder.getDispatcher();
        // The builder's lists are passed through unmodifiableCopy before being stored in this
        // client.
        this.listeners = MessageSendUtilsKt.unmodifiableCopy(builder.getListeners());
        this.interceptors = MessageSendUtilsKt.unmodifiableCopy(builder.getInterceptors());
        this.connectTimeout = builder.getConnectTimeout();
        this.readTimeout = builder.getReadTimeout();
        this.eventListener = builder.getEventListener();
        MessengerInstance messengerInstance = builder.getMessenger();
        // Intrinsics.throwJavaNpe throws NullPointerException; throw null after it only satisfies
        // the compiler's flow analysis.
        if (messengerInstance == null) {
            Intrinsics.throwJavaNpe("invalid messengerInst");
            throw null;
        }
        this.messenger = messengerInstance;
        NavContext builderNavContext = builder.getNavContext();
        // Same rule as the messenger: a builder without a navigation context cannot produce a
        // client.
        if (builderNavContext == null) {
            Intrinsics.throwJavaNpe("invalid chatNavContext");
            throw null;
        }
        this.navContext = builderNavContext;
    }

    public final SendClient.Builder newBuilder() {
        // Returns a Builder with default settings, not one seeded from this client's
        // configuration.
        return new SendClient.Builder();
    }

    @Override
    public Call create(SendMessageModel sendMessageModel) {
        Objects.requireNonNull(sendMessageModel);
        // Each call to create returns a new task that holds this client and the model.
        return new SendMessageTask(this, sendMessageModel);
    }

    private final Dispatcher2 dispatcher;
    private final List<SendListener2> listeners;
    private final List<SendListener2> interceptors;
    private final MessengerInstance messenger;
    private final NavContext navContext;
    private final int connectTimeout;
    private final int readTimeout;
    private final SendListener.ChainWrapper eventListener;

    public static final class Builder {
        /**
         * Each Builder creates its own Dispatcher2 unless one is supplied, so clients built from
         * separate builders do not share a concurrency limit. That constructor also needs the
         * Android main looper.
         */
        private Dispatcher2 dispatcher = new Dispatcher2();
        private final List<SendListener2> listeners = (List<SendListener2>) (new ArrayList<SendListener2>());
        private final List<SendListener2> interceptors = (List<SendListener2>) (new ArrayList<SendListener2>());
        /**
         * Defaults to 0; values set through withConnectTimeout are stored as milliseconds.
         */
        private int connectTimeout;
        /**
         * Default read timeout of 10000 ms, which is 10 seconds.
         */
        private int readTimeout = 10000;
        /**
         * Defaults to a wrapped no-op listener, so the event listener is never null unless
         * replaced.
         */
        private SendListener.ChainWrapper eventListener = MessageSendUtilsKt.wrap(SendListener.NONE);
        private NavContext navContext;
        private MessengerInstance messenger;

        public final int getConnectTimeout() {
            return this.connectTimeout;
        }

        public final void setConnectTimeout(int timeout) {
            // Unlike withConnectTimeout, this stores the raw value with no unit conversion.
            this.connectTimeout = timeout;
        }

        public final int getReadTimeout() {
            return this.readTimeout;
        }

        public final void setReadTimeout(int timeout) {
            // Unlike withReadTimeout, this stores the raw value with no unit conversion.
            this.readTimeout = timeout;
        }

        public final SendListener.ChainWrapper getEventListener() {
            return this.eventListener;
        }

        public final void setEventListener(SendListener.ChainWrapper eventListener) {
            Objects.requireNonNull(eventListener);
            this.eventListener = eventListener;
        }

        public final NavContext getNavContext() {
            return this.navContext;
        }

        public final void setNavContext(NavContext navContext) {
            this.navContext = navContext;
        }

        public final MessengerInstance getMessenger() {
            return this.messenger;
        }

        public final Dispatcher2 getDispatcher() {
            return this.dispatcher;
        }

        public final void setDispatcher(Dispatcher2 dispatcher) {
            // Unlike withDispatcher, a null dispatcher is not rejected here.
            this.dispatcher = dispatcher;
        }

        public final List<SendListener2> getListeners() {
            // Returns the live mutable list, so callers can add to it directly before build.
            return this.listeners;
        }

        public final List<SendListener2> getInterceptors() {
            return this.interceptors;
        }

        public final void setMessenger(MessengerInstance messengerInstance) {
            // Accepts null; the missing messenger is only detected when build runs.
            this.messenger = messengerInstance;
        }

        public final Builder withDispatcher(Dispatcher2 dispatcher) {
            Objects.requireNonNull(dispatcher);
            this.dispatcher = dispatcher;
            return this;
        }

        public final Builder withConnectTimeout(long timeout, TimeUnit unit) {
            Objects.requireNonNull(unit);
            // The duration is converted by the helper using the given unit before it is stored.
            this.connectTimeout = MessageSendUtilsKt.toTimeoutMillis("timeout", timeout, unit);
            return this;
        }

        public final Builder withReadTimeout(long timeout, TimeUnit unit) {
            Objects.requireNonNull(unit);
            this.readTimeout = MessageSendUtilsKt.toTimeoutMillis("timeout", timeout, unit);
            return this;
        }

        public final Builder withMessenger(MessengerInstance messengerInstance) {
            Objects.requireNonNull(messengerInstance);
            this.messenger = messengerInstance;
            return this;
        }

        public final Builder withNavContext(NavContext navContext) {
            Objects.requireNonNull(navContext);
            this.navContext = navContext;
            return this;
        }

        public final Builder withEventListener(SendListener.ChainWrapper eventListener) {
            Objects.requireNonNull(eventListener);
            this.eventListener = eventListener;
            return this;
        }

        public final Builder addListener(SendListener2 listener) {
            Objects.requireNonNull(listener);
            // Listeners are kept in the order they are added.
            this.listeners.add(listener);
            return this;
        }

        public final Builder addInterceptor(SendListener2 interceptor) {
            Objects.requireNonNull(interceptor);
            // Interceptors are stored in a list separate from the listeners and also keep
            // insertion order.
            this.interceptors.add(interceptor);
            return this;
        }

        public final SendClient build() {
            // Throws NullPointerException if no messenger or navigation context was set.
            return new SendClient(this);
        }

        public Builder() {
        }

        public static final int DEFAULT_RETRY_LIMIT = 8;
    }
}
