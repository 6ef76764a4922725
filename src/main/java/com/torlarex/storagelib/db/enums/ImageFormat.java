/*
 * Image formats, each with its dotted file extension; NOT_SUPPORTED has none.
 */
package com.torlarex.storagelib.db.enums;

public enum ImageFormat {
    PNG(".png"),
    JPG(".jpg"),
    JPEG(".jpeg"),
    BMP(".bmp"),
    GIF(".gif"),
    NOT_SUPPORTED(null);

    private String fileType;

    ImageFormat(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * Exact, case-sensitive match including the dot: ".png" gives PNG, while "png" or ".PNG" give
     * null rather than NOT_SUPPORTED.
     */
    public static ImageFormat fromExtension(String extension) {
        for (ImageFormat format : ImageFormat.values()) {
            // NOT_SUPPORTED has no extension
            if (format.getFileType() != null && format.getFileType().equals(extension)) {
                return format;
            }
        }
        return null;
    }
}
