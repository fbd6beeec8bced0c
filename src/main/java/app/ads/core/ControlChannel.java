package app.ads.core;

/**
 * The channel an event arrives on, as ChannelListener receives it.
 */
public class ControlChannel {
}
