/*
 * Exposes a host's ExpandableListView so a presenter can attach its adapter and a child-click
 * listener.
 */
package com.jalnono.citizencardapp.nfc.nfc_interface;

import android.widget.ExpandableListView;

public interface interface_norquestion {
    ExpandableListView getrec_norqustion();
}
