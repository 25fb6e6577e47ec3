package unnamed

/** Whether ads may be shown: the app-wide ad switch (same as AdSwitch.isEnabled()). */
fun isAdEnabled(): Boolean = AdSwitch.isEnabled()

/** Sends an event with its values in EventTracker's order: event, content, action, source, page. */
fun trackEvent(event: String, vararg values: String?) {
    EventTracker.trackEvent(event, values.getOrNull(0), values.getOrNull(1), values.getOrNull(2), values.getOrNull(3))
}
