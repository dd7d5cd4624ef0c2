/*
 * Gives each subclass a borderless window with a translucent navigation bar, a keyboard that
 * resizes the layout and starts hidden, and a TAG naming the concrete class.
 */
package com.evdato.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evdato.utils.DisplayMatrix;

public class TrasnlucentActivity extends Activity {
	/**
	 * getClass() returns the runtime subclass, so a SplashScreenActivity logs under
	 * "SplashScreenActivity".
	 */
	protected final String TAG = getClass().getSimpleName();
	
	protected int getBottomNavigationHeight(){
		return DisplayMatrix.getBottomNavigationHeight(this);
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Subclasses call super.onCreate before setContentView, so this feature request arrives
		// early enough; requesting it after the content is set throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lets the layout extend behind the status bar too, not just the navigation bar.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	
}
