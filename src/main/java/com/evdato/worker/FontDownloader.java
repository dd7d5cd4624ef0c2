package com.evdato.worker;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.evdato.network.ServerSetting;
import com.evdato.utils.FontDownloadResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a font file to "Evdato Fonts/<fontName>.ttf" on external storage. Started with
 * execute(fontUrl, fontName); the response is told on the UI thread, also when the download
 * failed, so it checks for the file itself.
 */
public class FontDownloader extends AsyncTask<String, Void, String> {

    private static final String TAG = "FontDownloader";
    private FontDownloadResponse response;

    public FontDownloader(FontDownloadResponse response) {
        this.response = response;
    }

    @Override
    protected String doInBackground(String... params) {
        String fontUrl = params[0];
        String fontName = params[1];
        File fontDir = new File(Environment.getExternalStorageDirectory(), "Evdato Fonts");
        fontDir.mkdirs();
        File fontFile = new File(fontDir, fontName + ".ttf");
        try (InputStream in = new URL(ServerSetting.url(fontUrl)).openStream();
             OutputStream out = new FileOutputStream(fontFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.d(TAG, "font download failed: " + e);
            fontFile.delete();
        }
        return fontName;
    }

    @Override
    protected void onPostExecute(String fontName) {
        response.onFontDownloaded(fontName);
    }
}
