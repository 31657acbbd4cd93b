package com.elmerel.restaurant.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipFile {

    /**
     * Null and empty input are returned unchanged.
     */
    public static String compressToGZIP(String data) throws IOException
    {
        if (data == null || data.length() == 0) {
            return data;
        }

        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(obj);
        gzip.write(data.getBytes());
        gzip.close();
        // Turning raw gzip bytes into a UTF-8 string is not reversible for arbitrary bytes, so
        // deCompressFromGZIP may fail to read this output back.
        return obj.toString("UTF-8");

    }

    /**
     * Throws if the input is null or lacks a gzip header.
     */
    public static String deCompressFromGZIP(String data) throws IOException
    {
        GZIPInputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(
                data.getBytes()));

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1)
            byteOutputStream.write(buffer, 0, len);

        byteOutputStream.close();
        inputStream.close();
        // Decodes with the platform default charset.
        return new String(byteOutputStream.toByteArray());
    }
}
