/*
 * Wraps each AesConcealer operation with an in-memory map from inputs to results, so repeated
 * calls with the same key and content return the first result. Every method is synchronized on the
 * instance, so a cache lookup and the cipher call it triggers run as one step with respect to
 * other threads.
 */
package com.torlarex.commons.secure;

import android.text.TextUtils;

import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachingConcealer extends AesConcealer {

    private Map<String, String> encryptCache;

    private Map<String, String> decryptCache;

    private Map<String, String> encryptWithIvCache;
    private Map<String, String> extraCache;

    public CachingConcealer() {
        initCaches();
    }

    public CachingConcealer(Logger logger, CrashListener crashReporter) {
        super(logger, crashReporter);
        initCaches();
    }

    private void initCaches() {
        encryptCache = new HashMap<>();
        decryptCache = new HashMap<>();
        encryptWithIvCache = new HashMap<>();
        extraCache = new HashMap<>();
    }

    @Override
    public synchronized String decrypt(String key, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }

        // The key-length prefix keeps different key/content splits apart: key "ab" with content
        // "c" gives "2:abc", while key "a" with content "bc" gives "1:abc".
        String cacheKey = key.length() + ":" + key + content;
        String decrypted = decryptCache.get(cacheKey);
        // An empty or null cached entry counts as a miss, so a null result from a failed call is
        // recomputed on the next call.
        if (TextUtils.isEmpty(decrypted)) {
            decrypted = super.decrypt(key, content);
            decryptCache.put(cacheKey, decrypted);
        }

        return decrypted;
    }

    @Override
    public synchronized String encryptWithIv(String key, byte[] iv, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }

        String cacheKey = key.length() + ":" + key + Arrays.toString(iv) + content;
        String encrypted = encryptWithIvCache.get(cacheKey);
        if (TextUtils.isEmpty(encrypted)) {
            encrypted = super.encryptWithIv(key, iv, content);
            encryptWithIvCache.put(cacheKey, encrypted);
        }

        return encrypted;
    }

    @Override
    public synchronized String encrypt(String key, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }

        String cacheKey = key.length() + ":" + key + content;
        String encrypted = encryptCache.get(cacheKey);
        if (TextUtils.isEmpty(encrypted)) {
            // Because of the cache, a later encrypt of the same key and content returns the same
            // ciphertext, including its random IV, until clearCache runs.
            encrypted = super.encrypt(key, content);
            encryptCache.put(cacheKey, encrypted);
        }

        return encrypted;
    }

    /**
     * Empties all cached results, so later calls compute them again through AesConcealer.
     */
    public synchronized void clearCache() {
        encryptCache.clear();
        decryptCache.clear();
        encryptWithIvCache = new HashMap<>();
        extraCache = new HashMap<>();
    }

}
