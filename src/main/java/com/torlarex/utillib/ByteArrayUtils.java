package com.torlarex.utillib;

public class ByteArrayUtils {
    /**
     * Returns a copy of the input with its contents in reverse order
     *
     * @param source  the original array
     * @return a copy of the original array that has been reversed. If source is null this method returns null
     */
    public static byte[] reversedCopy(byte[] source) {
        if (source == null) return null;

        byte[] reversed = new byte[source.length];
        // Copying first leaves source unchanged; only the copy is reversed.
        System.arraycopy(source, 0, reversed, 0, reversed.length);
        reverse(reversed);
        return reversed;
    }

    /**
     * Simply reverses the array in-place
     * @param source The array intended to get reversed
     */
    public static void reverse(byte[] source) {
        if (source == null) return;

        // Stops at length/2. For length 5 it swaps 0 with 4 and 1 with 3, and the middle byte
        // stays put.
        for(int i = 0; i < source.length/2; i++) {
            byte temp = source[i];

            source[i] = source[source.length - i - 1];
            source[source.length - i - 1] = temp;
        }
    }
}
