// Test support for the card stand-in (stubs/cardstub/StubCard): Robolectric's own IsoDep shadow answers transceive
// from a fixed list, so this shadow hands the APDUs of a StubCard's tag to the card. Register it with
// @Config(shadows = ShadowStubIsoDep.class) or "shadows=cardstub.ShadowStubIsoDep" in robolectric.properties.
package cardstub;

import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;

@Implements(IsoDep.class)
public class ShadowStubIsoDep extends ShadowIsoDep {

    @RealObject
    private IsoDep realIsoDep;

    private StubCard card() {
        return StubCard.of(realIsoDep.getTag());
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        super.connect();
        StubCard card = card();
        if (card != null) {
            card.reset();
        }
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        StubCard card = card();
        if (card == null) {
            return super.transceive(data);
        }
        if (!isConnected()) {
            throw new IOException("not connected");
        }
        return card.transceive(data);
    }

    @Implementation
    protected byte[] getHistoricalBytes() {
        StubCard card = card();
        return card == null ? null : card.historicalBytes();
    }
}
