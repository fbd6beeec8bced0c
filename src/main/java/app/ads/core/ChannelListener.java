/*
 * Callback for an event from a named sender, carrying its type code, the related ControlChannel
 * and its arguments.
 */
package app.ads.core;

import app.core.EventArguments;

public interface ChannelListener {
    void onChannelEvent(String sender, int eventType, ControlChannel controlChannel, EventArguments arguments);
}
