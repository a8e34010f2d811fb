package app.connect;

/**
 * The connection a finished call belonged to, handed to {@link ApiCallBase#notifyCompletion};
 * calls that need nothing from it ignore it.
 */
public final class ConnectionState {
}
