/*
 * Encodes a small JSON body for one salt and device, then checks that decoding with the same pair
 * returns it and that a different salt does not. Input that is not valid Base64, and empty input,
 * come back as the SECURITY_LOCAL_ERROR marker rather than throwing.
 */
package com.garnonia.chatui.data.network.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecodeResponseTest {

    @Test
    public void decodesOnlyWhatWasEncodedForThatSaltAndDevice() throws Exception {
        String encoded = EncodeRequestInterceptor.encode("{\"page\":1}", "a1b2", "parent-device-1");
        assertEquals("{\"page\":1}", DecodeResponse.decode(encoded, "a1b2", "parent-device-1"));
        // a wrong key mostly fails the padding check, but about one time in 256 it passes with garbage
        assertNotEquals("{\"page\":1}", DecodeResponse.decode(encoded, "ffff", "parent-device-1"));
        // The space and the "!" are outside the Base64 alphabet, so decoding fails before any key
        // is used.
        assertEquals("SECURITY_LOCAL_ERROR", DecodeResponse.decode("not base64!", "a1b2", "parent-device-1"));
        assertEquals("SECURITY_LOCAL_ERROR", DecodeResponse.decode("", "a1b2", "parent-device-1"));
    }
}
