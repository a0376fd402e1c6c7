// Stand-in for the transport card, its radio link: Robolectric's IsoDep passes each command to the
// StandInCard whose tag it was opened on.
package nfccard;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;

@Implements(IsoDep.class)
public class ShadowStandInIsoDep extends ShadowIsoDep {
    @RealObject
    private IsoDep isoDep;

    @Override
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        StandInCard card = StandInCard.IN_FIELD.get(Arrays.toString(isoDep.getTag().getId()));
        if (card == null) throw new IOException("Tag was lost.");
        return card.answer(data);
    }
}
