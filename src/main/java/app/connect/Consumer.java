/*
 * Wraps a single RemoteCall, which is read back only through the static getConsumer accessor.
 */
package app.connect;

import com.google.android.gms.common.api.internal.RemoteCall;

/** The remote call a {@link RemoteCallMethod} runs. */
public final class Consumer {
    private final RemoteCall consumer;

    public Consumer(RemoteCall consumer) {
        this.consumer = consumer;
    }

    public static RemoteCall getConsumer(Consumer consumer) {
        return consumer.consumer;
    }
}
