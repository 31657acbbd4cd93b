/*
 * Turns a string into gzip bytes via UTF-8 and back; decompress first checks the two gzip header
 * bytes with isCompressed and returns other bytes as text as they are.
 */
package com.elmerel.restaurant.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPCompression {

    public static byte[] compress(String string) throws IOException {
        // Null or empty input yields null, not an empty gzip stream.
        if (string == null || string.length() == 0)
            return null;

        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = new GZIPOutputStream(bytesStream);
        gzipStream.write(string.getBytes("UTF-8"));
        gzipStream.flush();
        // Closing writes the gzip trailer; reading the array before this would give an incomplete
        // stream.
        gzipStream.close();

        return bytesStream.toByteArray();
    }

    public static String decompress(byte[] buffer) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();

        // Null or empty buffers give an empty string rather than null.
        if (buffer == null || buffer.length == 0 )
            return "";

        if (isCompressed(buffer)) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
            GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzipStream));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } else {
            // Bytes without the gzip header are taken to be plain text already.
            stringBuilder.append(new String(buffer));
        }
        return stringBuilder.toString();
    }

    public static boolean isCompressed(final byte[] compressed) {
        // GZIP_MAGIC is 0x8b1f, so the data must start with 0x1f and then 0x8b, low byte first;
        // the array needs at least two elements.
        return (compressed[0] == (byte) (GZIPInputStream.GZIP_MAGIC)) && (compressed[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }

}
