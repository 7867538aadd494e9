/*
 * An empty class with no state; only its type can carry meaning.
 */
package com.jalnono.citizencardapp.utils.eventbus;

public class NFCChargeEvent {
}
