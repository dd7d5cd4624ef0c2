/*
 * Runs the post-type chooser screen, where onCreate binds the back button and bottom spacer and
 * click opens template selection. getScreenRatio turns a pixel size into editor dimensions and
 * stores them through EditorScreenRatioProvider's static setters. Anything reading those values
 * sees the last size computed here.
 */
package com.evdato.activity.postSection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.TrasnlucentActivity;
import com.evdato.model.EditorScreenRatioProvider;
import com.evdato.utils.DisplayMatrix;

public class PostTypeActivity extends TrasnlucentActivity {
    
    private ImageView ivSelectCreationBack;
    private Spinner customPopupDocumentTypeSpinner;
    private ArrayAdapter<CharSequence> customPopupDocumentTypeSpinnerAdapter;
    private String[] documentTypeSpinnerItems;
    private View view;
    private ImageView ivLinkIcon;
    private boolean isLinkClicked = false;
    private Spinner customPopupSizeTypeHeightSpinner;
    private ArrayAdapter<CharSequence> customPopupSizeTypeHeightSpinnerAdapter;
    private String[] sizeTypeHeightSpinnerItem;
    private Spinner customPopupSizeTypeWidthSpinner;
    private ArrayAdapter<CharSequence> customPopupSizeTypeWidthSpinnerAdapter;
    private String[] sizeTypeWidthSpinnerItem;
    private TextView tvPostTypeBottomNav;
    private final static String TAG = "PostTypeActivity";
    private int newWidth;
    private int newHeight;

    /**
     * Scales the longer side to 800 and keeps the aspect ratio using truncating integer division.
     * For 1080 by 1920 the else branch gives a height of 800 and a width of 1080*800/1920 = 450.
     * The ratios are the raw sizes in whole hundreds, here 10 and 19. A width and height of both
     * zero divides by zero.
     */
    private void getScreenRatio(int width,int height){
        // Scale the longer side to 800 and keep the aspect ratio
        if (width >= height) {
            int targetRatio = 800;

            newWidth = targetRatio;
            newHeight = height * targetRatio / width;
        } else {
            int targetRatio = 800;

            newHeight = targetRatio;
            newWidth = width * targetRatio / height;
        }

        int line = height / 100;
        int column = width / 100;

        EditorScreenRatioProvider.setHeightRatio(line);
        EditorScreenRatioProvider.setWidthRatio(column);
        EditorScreenRatioProvider.setHeight(newHeight);
        EditorScreenRatioProvider.setWidth(newWidth);

    }
    
    /**
     * Follows the same rule as the template screen: only a bar height of 100 or more resizes and
     * reveals the spacer.
     */
    private void setBottomNavigationHeight(){
        int bottomNavigationHeight = DisplayMatrix.getBottomNavigationHeight(this);
        Log.d(TAG, "navBarHeight: " + bottomNavigationHeight);
        if (bottomNavigationHeight >= 100) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = bottomNavigationHeight;
            tvPostTypeBottomNav.setLayoutParams(layoutParams);
            tvPostTypeBottomNav.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The annotation tells lint this method expects API 21 or later; it adds no check at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_creation);
        ivSelectCreationBack = findViewById(R.id.ivSelectCreationBack);
        tvPostTypeBottomNav = findViewById(R.id.tvPostTypeBottomNav);

        ivSelectCreationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs after tvPostTypeBottomNav is bound, which it writes to.
        setBottomNavigationHeight();
    }

    /**
     * The public void name(View) signature is the form an android:onClick layout attribute calls.
     * The view argument is ignored and the template screen is always started.
     */
    public void click(View view){

        Intent intent = new Intent(this,PostTemplateSelectionActivity.class);
        startActivity(intent);
    
    }

    /**
     * The body is empty, so a tap routed here does nothing.
     */
    public void customClick(View view){
    }
}
