/*
 * A field-less marker class whose type alone distinguishes it.
 */
package com.jalnono.citizencardapp.utils.eventbus;

public class RefreshEvent {
}
