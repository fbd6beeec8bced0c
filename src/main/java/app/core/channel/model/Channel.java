package app.core.channel.model;

/**
 * A channel that an influence id is paired with in InfluenceChannel.
 */
public class Channel {
}
