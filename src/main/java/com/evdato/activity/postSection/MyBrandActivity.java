/*
 * Builds a brand-kit screen where the user collects color palettes, gallery logos and font sets.
 * onCreate adds the first palette with three starting colors and sends a brand-data request; the
 * result is parsed in myBrandDataResponse. Colors and logos come back through onActivityResult
 * from the color picker and the image chooser. Font selection is a chain of calls. A preview tap
 * records its target TextViews and opens a list dialog, which onFontListResponse fills.
 * onFontDataResponse then starts a FontDownloader, and onFontDownloaded applies the downloaded
 * typeface and closes the dialog.
 */
package com.evdato.activity.postSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.ColourPickerActivity;
import com.evdato.adapter.assistantAdapter.MyBrandFontListAdapter;
import com.evdato.fragments.BottomNavigationFragment;
import com.evdato.models.fontModel.FontData;
import com.evdato.models.myBrandModel.MyBrandColor;
import com.evdato.models.myBrandModel.MyBrandFontModel;
import com.evdato.network.okHttp.requests.myBrandRequest.MyBrandDataRequest;
import com.evdato.network.okHttp.requests.smo.MyBrandFontsListRequest;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.FontDownloadResponse;
import com.evdato.utils.Preferences;
import com.evdato.worker.FontDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBrandActivity extends Activity implements View.OnClickListener, FontDownloadResponse {


    private static final String TAG = "MyBrandActivity";
    private LinearLayout colorPlateHolder;
    private TextView tvAddMorePlate, tvAddMoreLogo, tvAddMoreFontSet;
    /**
     * llColorBoxContainer is reassigned each time a plate is added, so it always points at the box
     * row of the most recently added plate.
     */
    private LinearLayout llLogoContainer, llColorBoxContainer, llFontSetContainer;
    /**
     * Number shown in the next plate's "Set N" label; it starts at 1 and is raised after each
     * plate, so the first plate reads "Set 1".
     */
    private int colorPlateCount = 1;
    /**
     * Same counter for font-set cards, giving "Fonts Set 1", "Fonts Set 2" and so on.
     */
    private int fontSetCount = 1;
    /**
     * Request codes that let onActivityResult tell an image-chooser result from a color-picker
     * result.
     */
    private static final int SELECT_PICTURE = 200;
    private static final int COLOR_PICKER_ACTIVITY = 101;
    private ImageView ivMyBrandBack;
    /**
     * Preview and sample TextViews of the font row that was tapped last; setFontToClickedFontSet
     * writes into both, so they must be set before a font is applied.
     */
    private TextView clickableFontSetText;
    private TextView clickableFontSetTextSample;
    private RecyclerView rvFontListContainer;
    /**
     * Dialog and progress bar from the latest fontListDilogue call; both stay null until the
     * dialog is first opened.
     */
    private AlertDialog alertDialog;
    public ProgressBar pbFontDilogue;
    /**
     * Read from preferences in onCreate and sent with every request; it is null when no token has
     * been stored.
     */
    public String userToken;
    private Preferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, which is why it comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_brand);
        colorPlateHolder = findViewById(R.id.colorPlateHolder);
        tvAddMorePlate = findViewById(R.id.tvAddMorePlate);
        tvAddMoreLogo = findViewById(R.id.tvAddMoreLogo);
        tvAddMoreFontSet = findViewById(R.id.tvAddMoreFontSet);
        llLogoContainer = findViewById(R.id.llLogoContainer);
        llFontSetContainer = findViewById(R.id.llFontSetContainer);
        ivMyBrandBack = findViewById(R.id.ivMyBrandBack);

        preferences = new Preferences(this);
        // Falls back to null when the "userToken" key is absent.
        userToken = preferences.getPreferences().getString("userToken", null);


        //addding bottom navigation layout
        addBottomNavFragment();

        //add a color plate to color plate holder
        addColorPlateToClocrPalettsHolder();

        // The plate must be added before addInitialColorsToFirstPlate runs, because that plate's
        // setup assigns llColorBoxContainer. The brand-data reply arrives later in
        // myBrandDataResponse.
        MyBrandDataRequest myBrandDataRequest = new MyBrandDataRequest(MyBrandActivity.this);
        myBrandDataRequest.send(userToken);


        //method for adding color to first color palette
        addInitialColorsToFirstPlate();

        //click listeners
        tvAddMorePlate.setOnClickListener(this);
        tvAddMoreLogo.setOnClickListener(this);
        tvAddMoreFontSet.setOnClickListener(this);
        llFontSetContainer.setOnClickListener(this);
        ivMyBrandBack.setOnClickListener(this);

    }


    /**
     * Hosts the bottom navigation fragment in fmMyBrandBottomNav and passes it this activity's
     * launch extras as its arguments.
     */
    private void addBottomNavFragment() {
        // adding bottom navigation
        BottomNavigationFragment bottomNavigation = new BottomNavigationFragment();
        bottomNavigation.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.fmMyBrandBottomNav, bottomNavigation).commit();
    }


    /**
     * Inflates a palette labeled "Set N" and appends it to colorPlateHolder. Its box row becomes
     * the target for new colors. A color picked from any plate's add button lands in the latest
     * plate, because addColorToPalette always writes to llColorBoxContainer.
     */
    private void addColorPlateToClocrPalettsHolder() {
        //adding layout to inflate
        View myBrandColorplate = LayoutInflater.from(this).inflate(R.layout.my_brand_color_platte, null);
        llColorBoxContainer = myBrandColorplate.findViewById(R.id.llColorBoxContainer);
        TextView tvColorPlateHolderName = myBrandColorplate.findViewById(R.id.tvColorPlateHolderName);
        tvColorPlateHolderName.setText("Set " + colorPlateCount);
        ImageView ivAddMoreColours = myBrandColorplate.findViewById(R.id.ivAddMoreColours);
        LinearLayout.LayoutParams colorPlateHolderLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myBrandColorplate.setLayoutParams(colorPlateHolderLayoutParam);
        colorPlateHolder.addView(myBrandColorplate);

        //adding clickListener for select new Color from "Color Picker Activity"
        ivAddMoreColours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same request code is sent as the "reqCode" extra and used as the result
                // request code, so onActivityResult routes the reply to addColorToPalette.
                Intent colourPickerActivity = new Intent(MyBrandActivity.this, ColourPickerActivity.class).putExtra("reqCode", COLOR_PICKER_ACTIVITY);
                startActivityForResult(colourPickerActivity, COLOR_PICKER_ACTIVITY);
            }
        });
        // Raised after the label is set, so the next plate gets the next number.
        colorPlateCount++;
    }


    /**
     * Appends one box filled with the given ARGB color to the current plate. The box takes the
     * row's height and a width from DisplayMatrix.getWidthRatio(230).
     */
    private void addColorToPalette(int color) {
        TextView colorBox = new TextView(this);
        LinearLayout.LayoutParams colorBoxLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        colorBoxLayoutParam.width = DisplayMatrix.getWidthRatio(230);
        colorBox.setBackgroundColor(color);
        colorBox.setLayoutParams(colorBoxLayoutParam);
        llColorBoxContainer.addView(colorBox);
    }


    /**
     * Inflates a font-set card with heading, subheading and body rows, each with a preview and a
     * sample TextView, and appends it to llFontSetContainer.
     */
    private void addFontSetToFontSetHolder() {
        //inflating font set layout
        View myBrandFontSetView = LayoutInflater.from(this).inflate(R.layout.my_brand_font_set_view, null);

        //inflating each textView of each font set
        final TextView tvSubHeadingFontPreview = myBrandFontSetView.findViewById(R.id.tvSubHeadingFontPreview);
        final TextView tvSubHeadingFontSample = myBrandFontSetView.findViewById(R.id.tvSubHeadingFontSample);
        final TextView tvHeadingFontPreview = myBrandFontSetView.findViewById(R.id.tvHeadingFontPreview);
        final TextView tvHeadingFontSample = myBrandFontSetView.findViewById(R.id.tvHeadingFontSample);
        final TextView tvBodyTextFontPreview = myBrandFontSetView.findViewById(R.id.tvBodyTextFontPreview);
        final TextView tvBodyTextFontSample = myBrandFontSetView.findViewById(R.id.tvBodyTextFontSample);
        TextView tvFontSetName = myBrandFontSetView.findViewById(R.id.tvFontSetName);
        tvFontSetName.setText("Fonts Set " + fontSetCount);

        //setting layoutParams to each font set
        FrameLayout.LayoutParams fontSetViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        myBrandFontSetView.setLayoutParams(fontSetViewLayoutParams);
        llFontSetContainer.addView(myBrandFontSetView);
        fontSetCount++;

        //click listener for each text view of headingFont
        tvHeadingFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickableFontSetText = tvHeadingFontPreview;
                clickableFontSetTextSample = tvHeadingFontSample;
                fontListDilogue();
            }
        });

        //click listener for each text view of sub Headingfont
        tvSubHeadingFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickableFontSetText = tvSubHeadingFontPreview;
                clickableFontSetTextSample = tvSubHeadingFontSample;
                fontListDilogue();
            }
        });


        //click listener for each text view of Body text font
        tvBodyTextFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickableFontSetText = tvBodyTextFontPreview;
                clickableFontSetTextSample = tvBodyTextFontSample;
                fontListDilogue();
            }
        });
    }


    /**
     * Fills the first plate with three fixed colors, one per index from 0 to 2, sized the same way
     * as boxes added by addColorToPalette.
     */
    private void addInitialColorsToFirstPlate() {
        for (int index = 0; index < 3; index++) {
            TextView colorBox = new TextView(this);
            LinearLayout.LayoutParams colorBoxLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            colorBoxLayoutParam.width = DisplayMatrix.getWidthRatio(230);
            if (index == 0) {
                colorBox.setBackgroundColor(Color.parseColor("#1497A6"));
            } else if (index == 1) {
                colorBox.setBackgroundColor(Color.parseColor("#A1220B"));
            } else if (index == 2) {
                colorBox.setBackgroundColor(Color.parseColor("#0B3BA1"));
            }
            colorBox.setLayoutParams(colorBoxLayoutParam);
            llColorBoxContainer.addView(colorBox);
        }
    }


    /**
     * Inflates a logo view, loads the image into it with Glide and appends it to llLogoContainer.
     * imgUri must be non-null, since toString is called on it.
     */
    private void addLogoIntoLogoHolder(Uri imgUri) {

        //inflating logo container to rendere it to use
        View myBrandLogoContainer = LayoutInflater.from(this).inflate(R.layout.my_brand_logo_view, null);
        ImageView ivLogoContainer = myBrandLogoContainer.findViewById(R.id.ivLogoContainer);
        FrameLayout.LayoutParams logoContainerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ivLogoContainer.setLayoutParams(logoContainerLayoutParams);

        Log.d(TAG, "addLogoIntoLogoHolder: " + imgUri);
        Glide.with(this).load(imgUri.toString()).into(ivLogoContainer);
        llLogoContainer.addView(myBrandLogoContainer);
    }

    private void checkForAvailableFont(String fontUrl, String fontName) {
        //if fileExist with that font name
        // create the typeFace from that file
        // else
        //download the font using FontDownloader
        //        fontSaveDir- Ecternal storage /Mira Fonts;
        File fileExist = new File(Environment.getExternalStorageDirectory(), "Mira Fonts/" + fontName + ".ttf");
        if (fileExist.exists()) {
            Log.d(TAG, "onClick fileExist: " + fileExist);
            Typeface customFontTypeface = Typeface.createFromFile(fileExist);
        } else {
            FontDownloader fontDownloader = new FontDownloader(MyBrandActivity.this);
            fontDownloader.execute(fontUrl, fontName);

        }
    }


    /**
     * Opens a system chooser for content of any image type; the picked Uri returns to
     * onActivityResult under SELECT_PICTURE.
     */
    private void showgalleryImages() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    private void updateFontList() {

    }

    /**
     * Each call builds and shows a new dialog with a progress bar and an empty list, replacing the
     * previous dialog fields. It then requests the font list. The progress bar is hidden by
     * onFontListResponse or onFontListResponseError.
     */
    public void fontListDilogue() {
        AlertDialog.Builder alertDilogueBuilder = new AlertDialog.Builder(this);
        View myBrandFontListDilogueContainer = LayoutInflater.from(this).inflate(R.layout.my_brand_font_list_dilogue, null);
        pbFontDilogue = myBrandFontListDilogueContainer.findViewById(R.id.pbFontDilogue);
        //extending items of listDilogueView
        rvFontListContainer = myBrandFontListDilogueContainer.findViewById(R.id.rvFontListContainer);

        alertDilogueBuilder.setView(myBrandFontListDilogueContainer);
        alertDialog = alertDilogueBuilder.create();
        // A transparent window background lets only the inflated layout's own background show
        // around the dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        MyBrandFontsListRequest myBrandFontsListRequest = new MyBrandFontsListRequest(MyBrandActivity.this);
        myBrandFontsListRequest.send(userToken);
    }


    // data of responses after requesting

    public void myBrandDataResponse(JSONObject response) throws JSONException {
        //parsing JSON
        JSONArray logoArray = response.getJSONArray("logo");
        // Collects each entry's "brand_logo_url" from the "logo" array. getJSONArray throws
        // JSONException when the key is missing, and that exception propagates to the caller.
        List<String> logoUrlList = new ArrayList<>();
        for (int index = 0; index < logoArray.length(); index++) {
            String brandLogoUrl = logoArray.getJSONObject(index).getString("brand_logo_url");
            logoUrlList.add(brandLogoUrl);
        }
        //parsing JSON
        JSONArray colorArray = response.getJSONArray("color");
        // Each "color" entry becomes a MyBrandColor holding its "set_name" and "color" strings.
        List<MyBrandColor> myBrandColorsList = new ArrayList<>();
        for (int index = 0; index < colorArray.length(); index++) {
            JSONObject colorItem = colorArray.getJSONObject(index);
            MyBrandColor myBrandColour = new MyBrandColor();
            String colorSetName = colorItem.getString("set_name");
            String color = colorItem.getString("color");
            myBrandColour.setSetName(colorSetName);
            myBrandColour.setColor(color);
            myBrandColorsList.add(myBrandColour);
        }
        //parsing JSON
        JSONArray fontArray = response.getJSONArray("font");
        List<MyBrandFontModel> myBrandFontsList = new ArrayList<>();
        for (int index = 0; index < fontArray.length(); index++) {
            MyBrandFontModel myBrandFontItem = new MyBrandFontModel();
            JSONObject myBrandFontJsonObject = fontArray.getJSONObject(index);
            String headingFontName = myBrandFontJsonObject.getString("");
            String headingFontUrl = myBrandFontJsonObject.getString("");
            String setname = myBrandFontJsonObject.getString("");
            myBrandFontItem.setSetName(setname);
            myBrandFontItem.setFontName(headingFontName);
            myBrandFontItem.setFontURL(headingFontUrl);
            myBrandFontsList.add(myBrandFontItem);

        }
        updateFontList();

    }

    public void myBrandDataResponseError(String message) {

    }

    //getting data from childActivity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored; the request code decides whether a logo Uri or a
        // picked color is expected.
        if (data != null) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    Uri imgUri = data.getData();
                    addLogoIntoLogoHolder(imgUri);
                    break;
                case COLOR_PICKER_ACTIVITY:
                    Bundle dataBundle = data.getExtras();
                    // The picker's extras must hold an Integer under "color". Unboxing the cast
                    // throws NullPointerException when the key is missing.
                    int color = (int) dataBundle.get("color");
                    Log.d(TAG, "onActivityResult color: " + color);
                    addColorToPalette(color);
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Routes taps by view id: back, add palette, pick logo, or add font set.
        switch (view.getId()) {
            // navigate back
            case R.id.ivMyBrandBack:
                onBackPressed();
                break;
            //add more plate
            case R.id.tvAddMorePlate:
                addColorPlateToClocrPalettsHolder();
                break;
            // fetchings logo from Gallery
            case R.id.tvAddMoreLogo:
                showgalleryImages();
                break;
            //add more font set into the font Container
            case R.id.tvAddMoreFontSet:
                addFontSetToFontSetHolder();
                break;
        }

    }

    public void onFontDataResponse(JSONArray fontDataArray) throws JSONException {
        // Only the first element is used, and an empty array makes getJSONObject(0) throw
        // JSONException. Its "font_id" doubles as the name the downloaded file is saved under.
        JSONObject fontData = fontDataArray.getJSONObject(0);
        String fontName = fontData.getString("font_id");
        Log.d(TAG, "onFontDataResponse fontName: " + fontName);
        JSONArray fontStylesArray = fontData.getJSONArray("fontStyles");
        String originalName;
        String fontPath;
        for (int index = 0; index < fontStylesArray.length(); index++) {
            JSONObject fontStyleObject = fontStylesArray.getJSONObject(index);
            originalName = fontStyleObject.getString("originalName");
//                the result response> regular font name Can be looks like 3 types
//                   Namely --> FontName
//                          --> Fontname Regular
//                          --> FontName-Regular
//               So we have to separate that according to every forms
            if (originalName.equals(fontName + " Regular") || originalName.equals(fontName) || originalName.equals(fontName + "-Regular")) {
                fontPath = fontStyleObject.getString("path");
                Log.d(TAG, "onFontDataResponse fontPath: " + fontPath);
                // The first matching style is downloaded and the loop stops. For font_id "Lato",
                // the names "Lato", "Lato Regular" and "Lato-Regular" match, but "Lato Bold" does
                // not. If nothing matches, no download starts and the dialog stays open.
                FontDownloader fontDownloader = new FontDownloader(MyBrandActivity.this);
                //downloading font using async th fontDownloader class
                fontDownloader.execute(fontPath, fontName);
                break;
            }
        }
    }

    public void onFontDataResponseError(String message) {
        Toast.makeText(this, "Check your network connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback from FontDownloader. It looks for "<fontName>.ttf" in a fonts folder on external
     * storage. If the file exists, the typeface is built and applied; otherwise nothing changes
     * and the dialog stays open.
     */
    @Override
    public void onFontDownloaded(String fontName) {
        File fileExist = new File(Environment.getExternalStorageDirectory(), "Evdato Fonts/" + fontName + ".ttf");
        if (fileExist.exists()) {
            Typeface customFontTypeface = Typeface.createFromFile(fileExist);
//                setting font to the clicked font textView
            setFontToClickedFontSet(customFontTypeface, fontName);

        }
    }

    /**
     * Turns each entry's "font_id" and "font_image_url" into a FontData and shows the list in the
     * open dialog. rvFontListContainer must already be set, so fontListDilogue has to run before
     * this reply arrives.
     */
    public void onFontListResponse(JSONArray fontArray) throws JSONException {
        List<FontData> fontDataList = new ArrayList<>();
        for (int index = 0; index < fontArray.length(); index++) {
            JSONObject fontItem = fontArray.getJSONObject(index);
            String fontName = fontItem.getString("font_id");
            String fontImageUrl = fontItem.getString("font_image_url");
            FontData fontData = new FontData();
            fontData.setFontImageURL(fontImageUrl);
            fontData.setFontName(fontName);
            fontDataList.add(fontData);
        }
        MyBrandFontListAdapter myBrandFontListAdapter = new MyBrandFontListAdapter(MyBrandActivity.this, fontDataList);
        rvFontListContainer.setAdapter(myBrandFontListAdapter);
        rvFontListContainer.setLayoutManager(new LinearLayoutManager(this));
        pbFontDilogue.setVisibility(View.GONE);
    }

    /**
     * Hides the dialog's spinner and shows a short toast, leaving the empty dialog open.
     */
    public void onFontListResponseError(String message) {
        pbFontDilogue.setVisibility(View.GONE);
        Toast.makeText(this, "FontList data error foud", Toast.LENGTH_SHORT).show();
    }

    /**
     * The preview gets both the typeface and the font name as its text, while the sample keeps its
     * text and only changes typeface. The dialog is then cancelled, so fontListDilogue must have
     * created alertDialog first.
     */
    public void setFontToClickedFontSet(Typeface typeface, String fontName) {
        pbFontDilogue.setVisibility(View.GONE);
        clickableFontSetText.setTypeface(typeface);
        clickableFontSetText.setText(fontName);
        clickableFontSetTextSample.setTypeface(typeface);
        alertDialog.cancel();

    }
}
