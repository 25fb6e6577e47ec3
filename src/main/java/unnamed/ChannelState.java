package unnamed;

/**
 * The state of one loader's request to its network: whether it ran past its time.
 */
public class ChannelState {
    public volatile boolean timeout;
}
