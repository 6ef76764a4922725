package com.torlarex.avatarslib.dataaccess.repositories.model;

/* Kind of avatar image */
public enum ImageSource {
    /**
     * Names match the first two AvatarType constants, IMAGE_USER and IMAGE_GC.
     */
    IMAGE_USER,
    IMAGE_GC
}
