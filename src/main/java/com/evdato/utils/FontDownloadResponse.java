package com.evdato.utils;

/**
 * Told by FontDownloader once a font download has ended.
 */
public interface FontDownloadResponse {
    void onFontDownloaded(String fontName);
}
