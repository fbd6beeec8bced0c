/*
 * Immutable pairing of an influence id with the Channel it refers to. Both fields are final and
 * marked non-null, so callers must supply both at construction.
 */
package app.ads.core;

import androidx.annotation.NonNull;

import app.core.channel.model.Channel;

public class InfluenceChannel {
    @NonNull final public String influenceId;
    @NonNull final public Channel channel;

    public InfluenceChannel(@NonNull String influenceId, @NonNull Channel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
