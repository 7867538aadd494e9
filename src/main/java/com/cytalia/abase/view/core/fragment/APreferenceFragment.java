/*
 * Declares an empty ListFragment subclass that adds no behavior of its own.
 */
package com.cytalia.abase.view.core.fragment;

public class APreferenceFragment extends androidx.fragment.app.ListFragment {

}
