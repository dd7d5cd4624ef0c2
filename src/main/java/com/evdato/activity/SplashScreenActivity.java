/*
 * Shows a splash layout for two seconds, then opens a next screen chosen from saved preference
 * flags and finishes itself. While it waits, it records the screen size, creates the location
 * tracker and pushes a CleverTap event. The delayed routing is posted on a Handler created in
 * onCreate, and onDestroy clears that Handler's callbacks.
 */
package com.evdato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.evdato.R;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.AssistantIndividualProfileActivity;
import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.location.GpsLocationTracker;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Preferences;
import com.evdato.viewPager.ViewPagerActivity;

public class SplashScreenActivity extends TrasnlucentActivity {
    private GpsLocationTracker mGpsLocationTracker;
    private Preferences preferences;
    private ImageView ivSplashBackground;
    private CleverTapAPI cleverTap;
    /**
     * Created in onCreate and cleared in onDestroy; it holds the single delayed routing Runnable.
     */
    private Handler handler;

    /**
     * Method used to update Height & Width of the screen to DisPlayMatirx Class.
     */
    private void updateDisplayMatrix(){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMatrix.setScreenHeight(displayMetrics.heightPixels);
        DisplayMatrix.setScreenWidth(displayMetrics.widthPixels);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Runs first so that DisplayMatrix holds this display's pixel height and width for the
        // screens opened after the splash.
        updateDisplayMatrix();
        ivSplashBackground = (ImageView) findViewById(R.id.ivSplashBackground);
        preferences = new Preferences(this);

        mGpsLocationTracker = new GpsLocationTracker(this);
        // getInstance throws when CleverTap metadata or permissions are missing; either case is
        // logged under the inherited TAG and the splash goes on with cleverTap left null.
        try {
            cleverTap = CleverTapAPI.getInstance(getApplicationContext());
            cleverTap.event.push("Splash Screen");
        } catch(CleverTapMetaDataNotFoundException e){
            Log.d(TAG, "onCreate cleverTap: CleverTap Meta Data Not Found.");
        }catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            Log.d(TAG, "onCreate cleverTap: CleverTap Permossions Not Found.");
        }


        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Flags are checked in this order, each defaulting to false: user-type screens
                // shown opens the assistant home; otherwise signed up opens the individual
                // profile; otherwise guide screens shown opens login with type "signup"; otherwise
                // the guide pager opens. A fresh install with no flags set therefore reaches
                // ViewPagerActivity.
                if(preferences.getPreferences().getBoolean("isShownUserTypeScreens",false)){
                    startActivity(new Intent(SplashScreenActivity.this,AssistantFirstBuildHomeActivity.class));
                } else{
                    if(preferences.getPreferences().getBoolean("isUserSignedUp",false)){
                        startActivity(new Intent(SplashScreenActivity.this,AssistantIndividualProfileActivity.class));
                    }else {

                        if(preferences.getPreferences().getBoolean("isShownGuideScreens",false)){
                            startActivity(new Intent(SplashScreenActivity.this, AssistantLoginActivity.class).putExtra("type","signup"));
                        }else {
                            startActivity(new Intent(SplashScreenActivity.this, ViewPagerActivity.class));
                        }
                    }
                }

                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the pause drops the pending routing, so no screen opens after exit.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
