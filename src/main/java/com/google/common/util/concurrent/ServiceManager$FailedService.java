package com.google.common.util.concurrent;

/**
 * Container for a {@link Service} that has failed, and the cause it failed for.
 */
final class ServiceManager$FailedService extends Throwable {
    ServiceManager$FailedService(Service service) {
        // Suppression and stack-trace capture are disabled; the message and cause are taken from
        // the service.
        super(service.toString(), service.failureCause(), false, false);
    }
}
