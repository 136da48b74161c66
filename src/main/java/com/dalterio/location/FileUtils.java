/*
 * Helpers that create directories and move UTF-8 text between files, assets and strings. Read
 * failures give an empty string and write failures give false, each after printing the stack
 * trace, so callers never see an IOException. readText and readAssetFile both drain their stream
 * through read.
 */
package com.dalterio.location;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static boolean createDir(String path) {
        File dir = new File(path);
        // Also true when the directory already exists. A plain file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean writeText(File file, String text) {
        // The file is truncated and replaced, not appended to.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns "" when the file is missing or unreadable.
     */
    public static String readText(File file) {
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" when the asset is missing, so a JSON parse of it fails with JSONException.
     */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8192-byte chunks until end of stream, so a 20000-byte file takes three reads
        // of data.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding once at the end keeps a multi-byte character split across two chunks whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
