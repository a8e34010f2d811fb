/*
 * Callback with one method and no arguments that signals completion through onComplete.
 */
package app.connect;

public interface CompletionListener {
    void onComplete();
}
