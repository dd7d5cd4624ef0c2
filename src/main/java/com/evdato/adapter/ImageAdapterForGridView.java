/*
 * Backs a GridView of gallery images given as file paths, decoding each one at reduced size
 * whenever a cell is shown. Decoding takes two passes: a bounds-only read gives the image size,
 * and calculateInSampleSize turns that into a sampling factor. A second read then decodes the
 * pixels with that factor.
 */
package com.evdato.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class ImageAdapterForGridView extends BaseAdapter {

    private Context context;
    private List<String> galleryImageList;

    //Constructor to initialize values
    public ImageAdapterForGridView(Context context, List<String> galleryImageList) {
        this.context = context;
        this.galleryImageList = galleryImageList;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Images not larger than the request keep this default of 2. Larger ones use the shorter
        // side's ratio: 4000x3000 against 100x100 gives round(3000/100) = 30, which the decoder
        // rounds down to the power of two 16, and 120x120 gives round(1.2) = 1.
        int inSampleSize = 2;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(
            String imagePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only mode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(imagePath, options);
    }

    @Override
    public int getCount() {
        return galleryImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A new cell is 150 pixels high, fills the column width and centre-crops; a recycled view
        // is reused as is.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(1, 1, 1, 1);
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageBitmap(decodeSampledBitmapFromResource(galleryImageList.get(position), 100, 100));

        return imageView;
    }
}
