/*
 * Where loaded data came from: backend, local cache or bundled assets.
 */
package com.velvevel.talk.pojos.enums;

public enum DataSource {
    BACKEND,
    CACHE,
    ASSETS
}
