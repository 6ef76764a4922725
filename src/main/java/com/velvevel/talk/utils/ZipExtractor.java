/*
 * Unpacks the zip file at path + zipname into path, writing each file entry and creating its
 * folders along the way. Each entry is first checked by isWithinPath against the canonical
 * extraction folder and skipped if it resolves outside it. Any IOException aborts the run and
 * yields false, leaving files already written in place; otherwise the result is true. unpackZip is
 * only a second name for the same call.
 */
package com.velvevel.talk.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor{
    public static boolean extractZip(String path, String zipname){

        try
        {
            // Plain concatenation, so path must end with a separator, e.g. "/data/x/" + "a.zip".
            FileInputStream fis = new FileInputStream(path + zipname);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            // After getNextEntry, read returns only this entry's bytes until it reports -1.
            while ((ze = zis.getNextEntry()) != null)
            {
                String filename = ze.getName();

                // Entries that would resolve outside the extraction folder are skipped
                if (!isWithinPath(path, filename))
                {
                    zis.closeEntry();
                    continue;
                }

                // Need to create directories if not exists, or it will generate an Exception...
                if (ze.isDirectory())
                {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }

                if(filename.contains("/")){
                    // All parent folders are created here, so "a/b/c.txt" gets "a/b" even
                    // without an earlier directory entry.
                    String dirname = filename.substring(0,filename.lastIndexOf("/"));
                    File dir = new File(path + dirname);
                    dir.mkdirs();
                }

                // An existing file with the same name is overwritten.
                FileOutputStream fout = new FileOutputStream(path + filename);

                try {
                    while ((count = zis.read(buffer)) != -1)
                    {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    // The output is closed even when a read or write fails; that exception still
                    // reaches the outer catch.
                    fout.close();
                }
                zis.closeEntry();
            }
            } finally {
            // Closing the zip stream also closes the buffered and file streams beneath it.
            zis.close();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean isWithinPath(String path, String filename) throws IOException {
        // Appending a name and taking its parent strips the trailing separator, e.g. "/data/x/"
        // gives "/data/x"; an empty path has no parent, so the current folder is used.
        File parent = new File(path + "entry").getParentFile();
        String base = (parent != null ? parent : new File(".")).getCanonicalPath();
        String target = new File(path + filename).getCanonicalPath();
        // The separator stops "/data/xy/f" from counting as inside base "/data/x".
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }

    /** Same as extractZip: unpacks path + zipName into path (which ends with a separator). */
    public static boolean unpackZip(String path, String zipName) {
        return extractZip(path, zipName);
    }
}
