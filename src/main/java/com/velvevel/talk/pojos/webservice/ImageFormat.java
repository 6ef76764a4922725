/*
 * Picks an image format from a file name by its suffix, ignoring case, and falls back to
 * NOT_SUPPORTED when no suffix matches.
 */
package com.velvevel.talk.pojos.webservice;

public enum ImageFormat {
    PNG(".png"),
    JPG(".jpg"),
    JPEG(".jpeg"),
    BMP(".bmp"),
    GIF(".gif"),

    NOT_SUPPORTED(null);

    private String suffix;

    ImageFormat(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The last matching format in declaration order wins; a null name throws.
     */
    public static ImageFormat fromFileName(String fileName) {
        ImageFormat imageFormat = NOT_SUPPORTED;
        for (ImageFormat format : ImageFormat.values()) {
            if (format == NOT_SUPPORTED) {
                continue;
            }

            if (fileName.toLowerCase().endsWith(format.getSuffix())) {
                imageFormat = format;
            }
        }

        return imageFormat;
    }

    public String getSuffix() {
        return suffix;
    }
}
