/*
 * Shows a demo screen that holds one image view. On creation it looks up a street address for the
 * device's last known location and prints the stack trace of any geocoder IOException. A separate
 * helper can load an SVG from a URL into that image view through Glide. Glide reads the URI as a
 * stream, decodes it with SvgDecoder, caches the raw source on disk and turns it into a
 * PictureDrawable.
 */
package com.evdato.activity;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.evdato.R;
import com.evdato.generator.SvgDecoder;
import com.evdato.generator.SvgDrawableTranscoder;
import com.evdato.generator.SvgSoftwareLayerSetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DemoActivity extends AppCompatActivity {
    
    private static final String TAG = "DemoActivity";
    private ImageView ivDemo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ivDemo = (ImageView)findViewById(R.id.ivDemo);
        
        try {
            getUserAdd();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Picks the best enabled provider under default Criteria and reads its cached last-known fix
     * without asking for a new one. It reverse-geocodes that fix to at most one address and
     * returns the address's first line. It returns an empty string when there is no provider, no
     * fix or no address.
     */
    private String getUserAdd() throws IOException {
        String bestProvider;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        bestProvider = locationManager.getBestProvider(criteria, true);
        // getBestProvider returns null when no provider is enabled, so the lookup is skipped
        // rather than given a null name.
        Location location = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);
        double lat = 0.0;
        double lon = 0.0;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Limits the result list to one entry; this call throws IOException, which propagates
            // up to onCreate's catch.
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        }
        return "";
    }
    
    /**
     * Builds a Glide request that decodes the URI's stream to an SVG and shows it in ivDemo as a
     * PictureDrawable. A null URL returns early even though the parameter is annotated NotNull.
     */
    private void initializeImageElement(final Context context, @NotNull final String svgImageUrl) {
        if (svgImageUrl == null) {
            return;
        }
        
        // SOURCE disk caching stores the downloaded bytes rather than a decoded result, so the
        // cache decoder parses the cached file again with the same SvgDecoder.
        Glide.with(context)
                .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new SvgSoftwareLayerSetter<Uri>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<PictureDrawable> target, boolean isFirstResource) {
                        // Logs the failing URL with the message, then leaves the return value to
                        // the superclass handler.
                        Log.e(TAG, "SVG Exception:" + e.getMessage() + ",url:" + svgImageUrl);
                        return super.onException(e, uri, target, isFirstResource);
                    }
                    
                    @Override
                    public boolean onResourceReady(PictureDrawable drawable, Uri uri, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return super.onResourceReady(drawable, uri, target, isFromMemoryCache, isFirstResource);
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(Uri.parse(svgImageUrl))
                .into(ivDemo);
    }
}
