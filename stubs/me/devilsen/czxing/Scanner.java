// Stand-in for czxing (me.devilsen.czxing), not served by any registry: the entry to the scanner screen.
package me.devilsen.czxing;

import android.content.Context;

public final class Scanner {

    private Scanner() {
    }

    public static ScannerManager with(Context context) {
        return new ScannerManager(context);
    }
}
