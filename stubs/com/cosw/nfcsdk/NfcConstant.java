// Stand-in for the cosw NFC card SDK (com.cosw.nfcsdk), a vendor library no registry serves: the foreground
// dispatch filter for the citizen card, an ISO 14443-4 (IsoDep) tag.
package com.cosw.nfcsdk;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

public class NfcConstant {

    public static final IntentFilter[] FILTERS = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
    public static final String[][] TECHLISTS = {{IsoDep.class.getName()}};
}
