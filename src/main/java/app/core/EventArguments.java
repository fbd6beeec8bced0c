package app.core;

/**
 * The arguments of a channel event, as ChannelListener receives them.
 */
public class EventArguments {
}
