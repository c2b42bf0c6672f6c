/*
 * Rewrites outgoing OkHttp requests so that their body travels encrypted. The body is read as
 * UTF-8 and encoded with a fresh random IV and the key that DecodeResponse.key derives from the
 * Ssalt and DeviceId headers. It is then sent as Base64 plain text under the same method. Headers,
 * URL and method are kept; only the body and its media type change.
 */
package com.garnonia.chatui.data.network.Security;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Encodes the JSON body of every request with the salt and device id of its own Ssalt and
 * DeviceId headers, in the form DecodeResponse reads. Requests without a body go out as they are.
 */
public class EncodeRequestInterceptor implements Interceptor {

    /**
     * One generator serves all requests; a new 16-byte IV per request makes equal bodies encode to
     * different text.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // An unknown length is -1, not zero, so a body of unknown length is still encoded.
        if (body == null || body.contentLength() == 0) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // Both headers feed the key; a missing header is null, which the string concatenation in
        // the key turns into the text null.
        String encoded = encode(buffer.readUtf8(), request.header("Ssalt"), request.header("DeviceId"));
        return chain.proceed(request.newBuilder()
                .method(request.method(), RequestBody.create(MediaType.get("text/plain"), encoded))
                .build());
    }

    static String encode(String text, String salt, String deviceId) throws IOException {
        try {
            byte[] iv = new byte[DecodeResponse.IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(DecodeResponse.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, DecodeResponse.key(salt, deviceId), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Layout is IV then cipher text: for example, a 20-byte body pads to 32 bytes, so out
            // is 48 bytes and becomes 64 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapped as an IOException so that OkHttp reports the failure like any other failed
            // call.
            throw new IOException(e);
        }
    }
}
