// Stand-in for the cosw NFC card SDK: a screen that waits for the card. While resumed it reports the NFC state
// (0 no NFC, 1 NFC off, 2 on) and, with NFC on, catches tags by foreground dispatch; a tag found goes on to the
// screen GetTransmitActivity names, which talks to the card.
package com.cosw.nfcsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

public abstract class ScanActivity extends Activity {

    protected abstract Class<?> GetTransmitActivity();

    protected abstract void HandleNFCEvent(short event);

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            HandleNFCEvent((short) 0);
        } else if (!adapter.isEnabled()) {
            HandleNFCEvent((short) 1);
        } else {
            HandleNFCEvent((short) 2);
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE),
                    NfcConstant.FILTERS, NfcConstant.TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            Intent transmit = new Intent(this, GetTransmitActivity());
            transmit.putExtras(intent);
            startActivity(transmit);
        }
    }
}
