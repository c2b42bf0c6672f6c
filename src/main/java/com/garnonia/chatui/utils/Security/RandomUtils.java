package com.garnonia.chatui.utils.Security;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Fresh per-request values: the Segment header and the salt that keys the request and its answer.
 */
public final class RandomUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    public static int CreatSegment() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static String CreatSsalt() {
        return new BigInteger(64, RANDOM).toString(16);
    }
}
