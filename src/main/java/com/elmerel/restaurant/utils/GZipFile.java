/*
 * Converts between a plain string and gzip data held in a String, using ISO-8859-1 to carry the
 * raw compressed bytes; deCompressFromGZIP reverses compressToGZIP.
 */
package com.elmerel.restaurant.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipFile {

    public static String compressToGZIP(String data) throws IOException
    {
        // Null or empty input passes through unchanged and uncompressed.
        if (data == null || data.length() == 0) {
            return data;
        }

        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(obj);
        // Uses the platform default charset, which deCompressFromGZIP also uses to rebuild the
        // text.
        gzip.write(data.getBytes());
        gzip.close();
        // ISO-8859-1 maps each byte to one char and back, so deCompressFromGZIP reads the same
        // gzip bytes.
        return obj.toString("ISO-8859-1");

    }

    public static String deCompressFromGZIP(String data) throws IOException
    {
        // Null input throws NullPointerException here, and text without a gzip header makes this
        // constructor throw a ZipException.
        GZIPInputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(
                data.getBytes("ISO-8859-1")));

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

        // Reads the inflated output in 1024-byte chunks until read returns -1 at the end of the
        // stream.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1)
            byteOutputStream.write(buffer, 0, len);

        byteOutputStream.close();
        inputStream.close();
        return new String(byteOutputStream.toByteArray());
    }
}
