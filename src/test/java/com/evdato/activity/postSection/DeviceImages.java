package com.evdato.activity.postSection;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device's image store for tests: lists the image files it holds and takes the images apps insert. */
public class DeviceImages extends ContentProvider {
    static final List<String> paths = new ArrayList<>();
    static int inserted;

    /** Registers the store for MediaStore's authority, holding the given image files. */
    public static void install(String... imagePaths) {
        paths.clear();
        inserted = 0;
        for (String path : imagePaths) {
            paths.add(path);
        }
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        for (int id = 0; id < 5; id++) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), new ByteArrayOutputStream());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted++);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
