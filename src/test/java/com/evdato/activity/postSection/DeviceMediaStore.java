package com.evdato.activity.postSection;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests (Robolectric has none): images are rows with a file each, whose path
 * is the DATA column, as the system's provider keeps them.
 */
public class DeviceMediaStore extends ContentProvider {

    private final List<File> files = new ArrayList<>();
    private File folder;

    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        try {
            folder = Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Adds an image file and returns its content URI, as a picture taken earlier would be. */
    public Uri add(byte[] image) throws IOException {
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Files.write(file(uri).toPath(), image);
        return uri;
    }

    private File file(Uri uri) {
        int index = (int) ContentUris.parseId(uri) - 1;
        return index >= 0 && index < files.size() ? files.get(index) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(folder, "IMG_" + (files.size() + 1) + ".jpg");
        files.add(file);
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
        // The file's streams, as the resolver opens them (Robolectric's file descriptors need module access).
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        resolver.registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return row;
    }


    /** A row's URI gives that image; the images' URI gives them all, as the device's gallery lists them; in the columns asked. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA});
        for (int id = 1; id <= files.size(); id++) {
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || id == ContentUris.parseId(uri)) {
                cursor.newRow().add(MediaStore.Images.ImageColumns._ID, id)
                        .add(MediaStore.Images.ImageColumns.DATA, files.get(id - 1).getAbsolutePath());
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return file(uri) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = file(uri);
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
