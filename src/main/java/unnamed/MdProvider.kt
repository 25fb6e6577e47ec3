package unnamed

/** The provider that refreshes the review switch: the tool-launch service. */
typealias MdProvider = ToolLaunchProvider
