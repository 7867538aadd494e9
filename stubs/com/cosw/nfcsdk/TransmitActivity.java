// Stand-in for the cosw NFC card SDK: a screen started with a card tag (from ScanActivity, or a tag dispatched to
// it); once the screen is built it hands the tag's IsoDep to HandleNFCTag.
package com.cosw.nfcsdk;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

public abstract class TransmitActivity extends Activity {

    protected abstract void HandleNFCTag(IsoDep mytag);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        handleTag(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTag(intent);
    }

    private void handleTag(Intent intent) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
        if (isoDep != null) {
            HandleNFCTag(isoDep);
        }
    }
}
