/*
 * Immutable value holding an event payload and a Priority, with equality, hashing and text based
 * on both fields.
 */
package transport.events;

import com.google.android.datatransport.Priority;

import payloads.EventPayload;

public final class EncodedEvent {
    public final Object payload;
    public final Priority priority;

    public EncodedEvent(EventPayload eventPayload, Priority priority) {
        this.payload = eventPayload;
        // Only priority is checked for null; a null priority throws NullPointerException with
        // "Null priority".
        if (priority != null) {
            this.priority = priority;
            return;
        }
        throw new NullPointerException("Null priority");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EncodedEvent) {
            EncodedEvent encodedEvent = (EncodedEvent) obj;
            // Two events are equal only when both payload and priority are equal.
            return this.payload.equals(encodedEvent.payload) && this.priority.equals(encodedEvent.priority);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the field hashes with the constant 1000003 in int arithmetic, which may wrap on
        // overflow. That is harmless for hashing, and equal events still get equal hashes.
        return (((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        // The code part is always printed as null; only payload and priority come from the fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
