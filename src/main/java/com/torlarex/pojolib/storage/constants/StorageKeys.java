package com.torlarex.pojolib.storage.constants;

import java.nio.charset.StandardCharsets;

/**
 * Key material of the secure preferences. A placeholder, like the other secrets of the tree;
 * 16 bytes so it fits one AES block.
 */
public final class StorageKeys {

    public static final byte[] KEY = "KEY_PLACEHOLDER_".getBytes(StandardCharsets.UTF_8);

}
