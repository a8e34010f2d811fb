/*
 * Runnable that cancels availability error notifications when run, taking both the availability
 * object and the context from its AvailabilityNotifier owner.
 */
package app.connect;

public final class AvailabilityNotificationCanceler implements Runnable {

    public final AvailabilityNotifier owner;

    public AvailabilityNotificationCanceler(AvailabilityNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AvailabilityNotifier.getAvailability(owner)
            .cancelAvailabilityErrorNotifications(AvailabilityNotifier.getContext(owner));
    }
}
