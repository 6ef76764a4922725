package com.torlarex.pojolib.storage.constants;

/**
 * Fixed material of the encrypted preference stores. KEY is the 16-byte IV (one AES block) with
 * which preference names are encrypted, so that a name always maps to the same stored key.
 */
public final class StorageKeys {

    public static final byte[] KEY = {
            0x57, 0x6f, 0x6f, 0x77, 0x50, 0x72, 0x65, 0x66,
            0x73, 0x4b, 0x65, 0x79, 0x49, 0x76, 0x31, 0x36
    };

    private StorageKeys() {
    }
}
