package app.connect;

/**
 * A GoogleApiClient whose operations are unsupported unless a subclass provides them; each throws
 * UnsupportedOperationException with the message given. Adds the hooks a
 * {@link CallbackHandler} uses to join and leave its client.
 */
public abstract class CarrierUtils extends com.google.android.gms.common.api.internal.zaag {
    private final String message;

    public CarrierUtils(String message) {
        super(message);
        this.message = message;
    }

    public void addWaiter(CallbackHandler waiter) {
        throw new UnsupportedOperationException(message);
    }

    public void removeWaiter(CallbackHandler waiter) {
        throw new UnsupportedOperationException(message);
    }
}
