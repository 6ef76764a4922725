/*
 * Subclasses Glide's AppGlideModule without overriding anything, so Glide's default configuration
 * applies.
 */
package com.velvevel.talk.utils.glide;

import com.bumptech.glide.module.AppGlideModule;

public class WowAppGlideModule extends AppGlideModule {
}
