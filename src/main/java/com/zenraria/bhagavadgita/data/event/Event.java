/*
 * Base type for event objects; it holds no state, so subclasses are told apart only by their type.
 */
package com.zenraria.bhagavadgita.data.event;

public class Event {

    public Event() {
    }
}
