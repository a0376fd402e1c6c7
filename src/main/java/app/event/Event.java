package app.event;

import app.util.NullChecks;

/**
 * Immutable pair of a payload and its class token; both constructor arguments go through
 * NullChecks.checkNotNull.
 */
public class Event<T> {

    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = NullChecks.checkNotNull(type);
        this.payload = NullChecks.checkNotNull(payload);
    }

    public T getPayload() {
        return payload;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
