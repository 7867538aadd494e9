/*
 * Exposes a host's left and right RecyclerViews so a presenter can attach adapters to them.
 */
package com.jalnono.citizencardapp.nfc.nfc_interface;

import androidx.recyclerview.widget.RecyclerView;

public interface interface_model {
    RecyclerView getmodelleft();
    RecyclerView getmodelright();
}
