/*
 * Event that carries no data, so its type alone is the signal.
 */
package com.zenraria.bhagavadgita.data.event;

public class PopulateDataEvent extends Event {

}
