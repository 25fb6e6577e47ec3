package unnamed

/**
 * The listener of an ad that shows itself on the top activity as soon as it loads, and needs nothing else.
 */
class DefaultAdListener : AdShowListener()
