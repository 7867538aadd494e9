/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnono.citizencardapp;

public class DataBindingTriggerClass {
}
