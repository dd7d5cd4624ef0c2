/*
 * Hosts an editor that places image, text and rect elements inside a container sized to a post's
 * aspect ratio. The content comes either from a template fetched by a network request or from a
 * blank canvas of a custom size. Elements are built as generators held in three lists handed to
 * the Canvas model, and canvas.commit() records snapshots that undo and redo use to rebuild the
 * image and text views. Request and download results arrive through the public response and error
 * methods, which update progress indicators, the canvas and dialogs. Saving renders the container
 * to a bitmap, stores it in the media store and pushes the template JSON with PNG bytes; on
 * success the image URI is either returned to the caller or passed to the post composer.
 */
package com.evdato.activity.postSection;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evdato.R;
import com.evdato.activity.EditTextActivity;
import com.evdato.adapter.ColourListAdapter;
import com.evdato.adapter.EdittingBarAdapter;
import com.evdato.adapter.ImageAdapterForGridView;
import com.evdato.adapter.TemplateBackgroundImagesAdapter;
import com.evdato.adapter.TemplateGalleryImagesAdapter;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.RectGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.holder.assistantHolder.MyBrandFontListHolder;
import com.evdato.listener.editorListeners.FilterCardListener;
import com.evdato.listener.editorListeners.MainContainerClickListener;
import com.evdato.listener.editorListeners.editorActionListener.SearchEditorActionListener;
import com.evdato.listener.editorListeners.imageItemListener.ImageRotater;
import com.evdato.listener.editorListeners.seekBarListener.SeekBarListener;
import com.evdato.listener.editorListeners.seekBarListener.SeekBarOkListener;
import com.evdato.listener.editorListeners.textItemListener.TextItemMoverTouchListener;
import com.evdato.listener.editorListeners.textItemListener.TextRotator;
import com.evdato.listener.smoListeners.PostEditorFontListListener;
import com.evdato.model.Canvas;
import com.evdato.model.CropModel;
import com.evdato.model.EditorScreenRatioProvider;
import com.evdato.model.FilterBar.FilterCardListeners;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.model.editBar.EditingBarCard;
import com.evdato.model.seekModel.EditSeekProgress;
import com.evdato.model.smoModels.TemplateBackgroundThumbnail;
import com.evdato.models.fontModel.FontData;
import com.evdato.models.smoEditorTemplateModel.Element;
import com.evdato.models.smoEditorTemplateModel.PostData;
import com.evdato.network.okHttp.requests.assistant.MyDesignTemplatePushRequest;
import com.evdato.network.okHttp.requests.smo.PostEditorFontsListRequest;
import com.evdato.network.okHttp.requests.smo.PostEditorTemplateRequest;
import com.evdato.params.ColoredBackgroungViewParams;
import com.evdato.params.ImageViewParams;
import com.evdato.params.RectViewParams;
import com.evdato.params.TextViewParams;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.FontDownloadResponse;
import com.evdato.utils.Preferences;
import com.evdato.worker.FontDownloader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post editor. Opened with "postId" and "postType" it loads that template or design; without
 * "postType" it shows a blank canvas of the size EditorScreenRatioProvider holds. With
 * "activityType" 101 the saved design's image goes back to the caller as extra "text"; otherwise
 * the composer is opened with it.
 */
public class PostEditorActivity extends Activity implements FontDownloadResponse {

    /**
     * EDITOR_AS_RESULT is compared with the "activityType" extra. ADD_TEXT_REQUEST and
     * EDIT_TEXT_REQUEST are used as request codes for EditTextActivity, but onActivityResult tells
     * the two apart by the result code it receives.
     */
    public static final int EDITOR_AS_RESULT = 101;
    public static final int ADD_TEXT_REQUEST = 311;
    public static final int EDIT_TEXT_REQUEST = 312;
    /**
     * onRequestPermissionsResult acts only on this code and ignores every other one.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 313;

    /**
     * These public fields are used by the listeners and generators that receive this activity. All
     * are set in onCreate before the first generator or edit bar card exists.
     */
    public Canvas canvas;
    public CropModel cropModel;
    public EditBarCardElements editBarCardElements;
    public List<EditingBarCard> editingBarCardList = new ArrayList<>();
    public EdittingBarAdapter editingBarAdapter;
    public boolean isEditingBarAdapterInitialize = false;

    public FrameLayout mainContainer;
    public View mainContainerStrock;
    public ImageView ivMainContainerBackground;
    public SeekBar editSeek;
    public TextView tvSeekProgress;
    public LinearLayout llEditingBar, llStartEditingTextContainer, llSeekBarContainer, llColourBar,
            llFilterBar, llFontBar, llGallery, llEdititingWindow, llRepositionWindow;
    public CropImageView mCropImageView;
    public ProgressBar pbPostEditor, pbFontDilogue;
    public ProgressDialog progressDialog;

    /**
     * originalBackgroundImage holds the unfiltered background. addFilterBar scales it into filter
     * thumbnails, so it must be set before addFilterBar runs; showBackgroundImage does the two
     * steps in that order.
     */
    public Bitmap originalBackgroundImage;
    public String postId;
    public String userToken;

    /**
     * The same three list instances are passed to canvas in onCreate. Here they are only added to,
     * removed from or cleared, never replaced.
     */
    private final List<ImageGenerator> imageGenerators = new ArrayList<>();
    private final List<TextGenerator> textGenerators = new ArrayList<>();
    private final List<RectGenerator> rectGenerators = new ArrayList<>();
    /**
     * usedColours starts with nine fixed colours and grows as text elements bring new ones.
     * addUsedColour keeps duplicates out.
     */
    private final List<Integer> usedColours = new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE,
            Color.GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA));
    private final Gson elementGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private ColourListAdapter colourListAdapter;
    private LinearLayout llFilterCardHolder;
    private RecyclerView rvGalleryImages, rvBackgroundThumbnails, rvFontListContainer;
    private AlertDialog fontDialog;
    private EditSeekProgress editSeekProgress;
    private int activityType;
    /**
     * totalElements counts template image elements that have an element_url, and loadedElements
     * counts loads reported through updateTotalLoadedElements. The progress bar hides once
     * loadedElements is at least totalElements.
     */
    private int totalElements, loadedElements;
    /**
     * savedImageUri is set when the design is inserted into the media store. It is handed on only
     * after the push request succeeds.
     */
    private String savedImageUri;

    /**
     * Same sampled decode of an image file as the grid gallery uses.
     */
    public static Bitmap decodeSampledBitmapFromResource(String imagePath, int reqWidth, int reqHeight) {
        return ImageAdapterForGridView.decodeSampledBitmapFromResource(imagePath, reqWidth, reqHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_post_editor);
        // The screen size is stored here because startCanvas and the gallery slide animations read
        // it back.
        DisplayMatrix.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
        DisplayMatrix.setScreenWidth(getResources().getDisplayMetrics().widthPixels);

        mainContainer = (FrameLayout) findViewById(R.id.mainContainer);
        mainContainerStrock = findViewById(R.id.mainContainerStrock);
        ivMainContainerBackground = (ImageView) findViewById(R.id.ivMainContainerBackground);
        editSeek = (SeekBar) findViewById(R.id.editSeek);
        tvSeekProgress = (TextView) findViewById(R.id.tvSeekProgress);
        llEditingBar = (LinearLayout) findViewById(R.id.llEditingBar);
        llStartEditingTextContainer = (LinearLayout) findViewById(R.id.llStartEditingTextContainer);
        llSeekBarContainer = (LinearLayout) findViewById(R.id.llSeekBarContainer);
        llColourBar = (LinearLayout) findViewById(R.id.llColourBar);
        llFilterBar = (LinearLayout) findViewById(R.id.llFilterBar);
        llFilterCardHolder = (LinearLayout) findViewById(R.id.llFilterCardHolder);
        llFontBar = (LinearLayout) findViewById(R.id.llFontBar);
        llGallery = (LinearLayout) findViewById(R.id.llGallery);
        llEdititingWindow = (LinearLayout) findViewById(R.id.llEdititingWindow);
        llRepositionWindow = (LinearLayout) findViewById(R.id.llRepositionWindow);
        mCropImageView = (CropImageView) findViewById(R.id.mCropImageView);
        pbPostEditor = (ProgressBar) findViewById(R.id.pbPostEditor);
        rvGalleryImages = (RecyclerView) findViewById(R.id.rvGalleryImages);
        rvBackgroundThumbnails = (RecyclerView) findViewById(R.id.rvBackgroundThumbnails);
        progressDialog = new ProgressDialog(this);

        // userToken falls back to null when nothing is stored under "userToken". It is passed to
        // every request this screen sends.
        userToken = new Preferences(this).getPreferences().getString("userToken", null);
        postId = getIntent().getStringExtra("postId");
        // activityType defaults to 0, which is not EDITOR_AS_RESULT, so a successful save then
        // opens CreatePostActivity.
        activityType = getIntent().getIntExtra("activityType", 0);

        // The canvas and its generator lists must exist before any generator or edit bar card.
        cropModel = new CropModel();
        editBarCardElements = new EditBarCardElements(this);
        canvas = new Canvas(editBarCardElements);
        canvas.setImageGenerators(imageGenerators);
        canvas.setTextGenerators(textGenerators);
        canvas.setRectGenerators(rectGenerators);

        editingBarAdapter = new EdittingBarAdapter(this, editingBarCardList);
        RecyclerView rvEditingBar = (RecyclerView) findViewById(R.id.rvEditingBar);
        rvEditingBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvEditingBar.setAdapter(editingBarAdapter);
        editBarCardElements.addBackgroundImageCardElements(false);

        // The colour bar shows usedColours directly. addUsedColour notifies this adapter whenever
        // it appends a colour.
        colourListAdapter = new ColourListAdapter(this, usedColours);
        RecyclerView rvColourBar = (RecyclerView) findViewById(R.id.rvColourBar);
        rvColourBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColourBar.setAdapter(colourListAdapter);

        editSeek.setOnSeekBarChangeListener(new SeekBarListener(this, canvas));
        findViewById(R.id.tvSeekBarOk).setOnClickListener(new SeekBarOkListener(llSeekBarContainer, llFilterBar));
        mainContainer.setOnClickListener(new MainContainerClickListener(this, imageGenerators, textGenerators, editBarCardElements));
        ((EditText) findViewById(R.id.etBackgroundSearch)).setOnEditorActionListener(new SearchEditorActionListener(this, userToken));
        // The gallery grid shows three images per row.
        rvGalleryImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvBackgroundThumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.tvPostEditorBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvPostEditorUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo();
            }
        });
        findViewById(R.id.tvPostEditorRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redo();
            }
        });
        findViewById(R.id.tvPostEditorSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveIntoMyDesigns();
            }
        });
        findViewById(R.id.tvRepositionDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llRepositionWindow.setVisibility(View.GONE);
                llEdititingWindow.setVisibility(View.VISIBLE);
            }
        });

        // With a "postType" extra, nothing is drawn here and pbPostEditor stays visible;
        // onPostTemplateRequestResponse later sizes the canvas from the returned post. Without the
        // extra, the blank canvas is sized and committed right away.
        if (getIntent().hasExtra("postType")) {
            new PostEditorTemplateRequest(this).send(userToken, postId, getIntent().getIntExtra("postType", 0));
        } else {
            // Blank canvas of a custom size (bottom navigation's size dialog).
            PostData postData = new PostData();
            postData.setId(postId);
            postData.setPostId(postId);
            postData.setWidth(EditorScreenRatioProvider.getWidth());
            postData.setHeight(EditorScreenRatioProvider.getHeight());
            // startCanvas runs before commit, so the recorded first state already holds this
            // PostData.
            startCanvas(postData);
            canvas.commit();
            pbPostEditor.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the canvas into the space between the bars, keeping the post's aspect ratio.
     */
    private void startCanvas(PostData postData) {
        // A width or height that is zero or negative becomes 1. This keeps the divisions below
        // from dividing by zero and keeps the scale positive.
        int width = postData.getWidth() > 0 ? postData.getWidth() : 1;
        int height = postData.getHeight() > 0 ? postData.getHeight() : 1;
        // The scale is the smaller of the two fits. Example: a 1080x1920 post on a 1080-wide
        // screen with maxHeight 1500 gives min(1.0, 1500/1920 = 0.78125) = 0.78125, so the
        // container is 843x1500 after truncation.
        int maxHeight = DisplayMatrix.getScreenHeight() - DisplayMatrix.getHeightRatio(420);
        float scale = Math.min((float) DisplayMatrix.getScreenWidth() / width, (float) maxHeight / height);
        ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        mainContainer.setLayoutParams(params);
        // The crop ratio uses the post's raw width and height, not the scaled container size.
        cropModel.setAspectRatioX(width);
        cropModel.setAspectRatioY(height);
        canvas.setPostData(postData);
    }

    public void onPostTemplateRequestResponse(JSONObject post, int postType) throws JSONException {
        startCanvas(new Gson().fromJson(post.toString(), PostData.class));
        addTemplateElements(post.getJSONObject("template"));
        canvas.commit();
    }

    public void onPostTemplateRequestError(String message) {
        pbPostEditor.setVisibility(View.GONE);
        Toast.makeText(this, message != null ? message : "Can't load the template, check your network connection!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the generators of a "template" object's elements. An image element carrying image
     * bytes is the background: it is shown in ivMainContainerBackground and kept in the canvas
     * without a view of its own.
     */
    private void addTemplateElements(JSONObject template) throws JSONException {
        // The first pass only counts image elements with a non-null element_url, and it finishes
        // before any image generator is created. Any updateTotalLoadedElements call made during
        // the second pass therefore compares against the final total.
        JSONArray elements = template.getJSONArray("elements");
        for (int i = 0; i < elements.length(); i++) {
            // optString returns "" when "type" is missing, so such an element matches no branch in
            // either pass and is skipped.
            String type = elements.getJSONObject(i).optString("type");
            if ((type.equals("svgElement") || type.equals("imageElement")) && !elements.getJSONObject(i).isNull("element_url")) {
                totalElements++;
            }
        }

        for (int i = 0; i < elements.length(); i++) {
            JSONObject element = elements.getJSONObject(i);
            String type = element.optString("type");
            if (type.equals("textElement")) {
                addTextElement(elementGson.fromJson(element.toString(), TextViewParams.class));
            } else if (type.equals("coloredBackground")) {
                ColoredBackgroungViewParams params = elementGson.fromJson(element.toString(), ColoredBackgroungViewParams.class);
                canvas.setColoredBackgroungViewParams(params);
                ivMainContainerBackground.setBackgroundColor(parseColour(params.getColorString()));
            } else if (type.equals("svgElement") || type.equals("imageElement")) {
                ImageViewParams params = elementGson.fromJson(element.toString(), ImageViewParams.class);
                // Type 1 means imageElement and type 0 means svgElement.
                params.setType(type.equals("imageElement") ? 1 : 0);
                params.setEmptySrcInColor(true);
                params.setScaleType(ImageView.ScaleType.FIT_XY);
                // Non-blank imageInBytes is decoded as Base64 (DEFAULT flags). The element is
                // still added as a generator, but it is flagged as the background so
                // addImageElement leaves its view out of mainContainer.
                if (params.getImageInBytes() != null && !params.getImageInBytes().trim().isEmpty()) {
                    byte[] bytes = Base64.decode(params.getImageInBytes(), Base64.DEFAULT);
                    params.setBackgroundElement(true);
                    showBackgroundImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
                addImageElement(params);
            }
        }

        // This check covers templates whose counted images are already loaded, or that have none.
        // Example: a text-only template has totalElements 0, so 0 >= 0 hides the bar right after
        // the loop.
        if (loadedElements >= totalElements) {
            pbPostEditor.setVisibility(View.GONE);
        }
    }

    /**
     * Counts image elements as they load; the progress goes once all template images are in.
     */
    public void updateTotalLoadedElements() {
        loadedElements++;
        if (loadedElements >= totalElements) {
            pbPostEditor.setVisibility(View.GONE);
        }
    }

    private ImageGenerator addImageElement(ImageViewParams params) {
        ImageGenerator imageGenerator = new ImageGenerator(this, params, editBarCardElements, canvas);
        imageGenerator.ivRotateIcon.setOnTouchListener(new ImageRotater(imageGenerator));
        // A background element gets a generator and a place in imageGenerators, but no child view;
        // ivMainContainerBackground displays it instead.
        if (!params.isBackgroundElement()) {
            mainContainer.addView(imageGenerator.imageContainer);
        }
        imageGenerators.add(imageGenerator);
        return imageGenerator;
    }

    /**
     * Fills in the text fields templates leave out, then adds the element.
     */
    private TextGenerator addTextElement(TextViewParams params) {
        // The fallback order is fontStyle, then fontType, then "". Only null fields are filled, so
        // values a caller already set stay.
        if (params.getFontStyle() == null) {
            params.setFontStyle(params.getFontType() != null ? params.getFontType() : "");
        }
        if (params.getLineHeight() == null) {
            params.setLineHeight("1");
        }
        if (params.getLetterSpacing() == null) {
            params.setLetterSpacing("0");
        }
        // A text with no colour map gets "000000", which parseColour reads as opaque black.
        if (params.colorMapList.isEmpty()) {
            params.setColorString("000000");
        }
        if (params.getTypeface() == null) {
            // This path matches the one onFontDownloaded checks. File.length() is 0 for a missing
            // file, so a font that was never downloaded, or a null font name, falls back to
            // Typeface.DEFAULT.
            File fontFile = new File(Environment.getExternalStorageDirectory(), "Evdato Fonts/" + params.getFont() + ".ttf");
            params.setTypeface(params.getFont() != null && fontFile.length() > 0 ? Typeface.createFromFile(fontFile) : Typeface.DEFAULT);
        }
        // The text colour joins the colour bar before the generator is built; a colour already in
        // the list is not added again.
        addUsedColour(parseColour(params.getColorString()));

        TextGenerator textGenerator = new TextGenerator(this, params, canvas, editBarCardElements);
        textGenerator.ivTextItemMover.setOnTouchListener(new TextItemMoverTouchListener(textGenerator, canvas));
        textGenerator.ivRotateIcon.setOnTouchListener(new TextRotator(textGenerator));
        mainContainer.addView(textGenerator.textContainer);
        textGenerators.add(textGenerator);
        return textGenerator;
    }

    /**
     * Reads a colour the way TextGenerator does: hex without "#", else a decimal ARGB int.
     */
    private int parseColour(String colour) {
        try {
            return Color.parseColor("#" + colour);
        } catch (IllegalArgumentException e) {
            return Integer.parseInt(colour);
        }
    }

    private void addUsedColour(int colour) {
        // contains compares boxed Integers by value. The adapter is notified only when a colour is
        // actually appended.
        if (!usedColours.contains(colour)) {
            usedColours.add(colour);
            colourListAdapter.notifyDataSetChanged();
        }
    }

    private void setNewIds(Element element) {
        // Each value is a random number from 0 to 999999, drawn from a new Random for each of the
        // two calls. postId ties the element to the current post.
        element.setId(String.valueOf(new Random().nextInt(1000000)));
        element.setUuid(String.valueOf(new Random().nextInt(1000000)));
        element.setPostId(postId);
    }

    public void addImageElementIntoTemplate(String imagePath) {
        ImageViewParams params = new ImageViewParams();
        setNewIds(params);
        params.setType(1);
        params.setImageUrl(imagePath);
        params.setEmptySrcInColor(true);
        params.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is square because the width ratio is used for both sides. It is placed 60
        // ratio units from the left and top, and commit makes the addition undoable.
        params.setWidth(DisplayMatrix.getWidthRatio(300));
        params.setHeight(DisplayMatrix.getWidthRatio(300));
        params.setMarginLeft(DisplayMatrix.getWidthRatio(60));
        params.setMarginTop(DisplayMatrix.getHeightRatio(60));
        addImageElement(params);
        canvas.commit();
    }

    public void addRectIntoTemplate() {
        RectViewParams params = new RectViewParams();
        // Unlike text colours, this colour string includes "#". No commit follows the rect's
        // creation, and the new rect is shown with its outline as the selection.
        params.setColorString("#FF7E57C2");
        params.setWidth(DisplayMatrix.getWidthRatio(300));
        params.setHeight(DisplayMatrix.getHeightRatio(100));
        params.setMarginLeft(DisplayMatrix.getWidthRatio(60));
        params.setMarginTop(DisplayMatrix.getHeightRatio(60));
        RectGenerator rectGenerator = new RectGenerator(this, params, editBarCardElements);
        mainContainer.addView(rectGenerator.rectContainer);
        rectGenerators.add(rectGenerator);
        rectGenerator.visibleContainerOutline();
    }

    /**
     * The copy takes the source's JSON fields and the view-only ones, new ids, and sits a little
     * lower right. It becomes the selected element.
     */
    public void addImageDuplicate(ImageGenerator source) {
        ImageViewParams from = source.imageViewParams;
        // The round trip through elementGson gives a separate params object, so later edits to the
        // copy do not reach the source. Fields outside the JSON are copied by hand on the next
        // lines.
        ImageViewParams params = elementGson.fromJson(elementGson.toJson(from), ImageViewParams.class);
        params.setType(from.getType());
        params.setScaleType(from.getScaleType());
        params.setColor(from.getColor());
        params.setEmptySrcInColor(from.isEmptySrcInColor());
        params.setScale(from.getScale());
        setNewIds(params);
        // The copy is offset 30 width-ratio units right and 30 height-ratio units down from the
        // source.
        params.setMarginLeft(from.getMarginLeft() + DisplayMatrix.getWidthRatio(30));
        params.setMarginTop(from.getMarginTop() + DisplayMatrix.getHeightRatio(30));
        // The source's outline is removed before the copy is added.
        source.removeContainerOutline();
        addImageElement(params);
        canvas.commit();
    }

    public void addTextDuplicate(TextGenerator source) {
        TextViewParams from = source.textViewParams;
        TextViewParams params = elementGson.fromJson(elementGson.toJson(from), TextViewParams.class);
        // The typeface is copied here, so addTextElement sees a non-null typeface and skips the
        // font file lookup for the copy.
        params.setTypeface(from.getTypeface());
        params.setFontStyle(from.getFontStyle());
        params.setColorInt(from.getColorInt());
        params.setColorInt(from.isColorInt());
        params.setScale(from.getScale());
        setNewIds(params);
        params.setMarginLeft(from.getMarginLeft() + DisplayMatrix.getWidthRatio(30));
        params.setMarginTop(from.getMarginTop() + DisplayMatrix.getHeightRatio(30));
        source.removeContainerOutline();
        addTextElement(params);
        canvas.commit();
    }

    /**
     * A colour background replaces the background image element.
     */
    public void addOrUpdateColorBackgroundElement(String color) {
        // An existing colour background is reused, so its ids stay. A new one gets fresh ids and
        // the container's current pixel size.
        ColoredBackgroungViewParams params = canvas.getColoredBackgroungViewParams();
        if (params == null) {
            params = new ColoredBackgroungViewParams();
            setNewIds(params);
            params.setWidth(mainContainer.getLayoutParams().width);
            params.setHeight(mainContainer.getLayoutParams().height);
        }
        params.setColorString(color);
        canvas.setColoredBackgroungViewParams(params);
        // Iterator.remove drops background entries while the loop runs. Removing through the list
        // inside a for-each loop would throw ConcurrentModificationException.
        for (Iterator<ImageGenerator> iterator = imageGenerators.iterator(); iterator.hasNext(); ) {
            if (iterator.next().imageViewParams.isBackgroundElement()) {
                iterator.remove();
            }
        }
    }

    private void showBackgroundImage(Bitmap bitmap) {
        // The raw image and originalBackgroundImage are stored before addFilterBar, which reads
        // originalBackgroundImage. The edit bar flag is set last.
        ivMainContainerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivMainContainerBackground.setImageBitmap(bitmap);
        cropModel.setRawImage(bitmap);
        originalBackgroundImage = bitmap;
        addFilterBar();
        editBarCardElements.isBackGroudImageAvailable = true;
    }

    /**
     * Card 0 shows the original background, the others a filter; each card previews its effect.
     */
    public void addFilterBar() {
        // Old cards are cleared so that setting another background replaces the row instead of
        // appending to it. The null at index 0 stands for the unfiltered card, and processFilter
        // is never called for position 0.
        llFilterCardHolder.removeAllViews();
        List<Filter> filters = new ArrayList<>();
        filters.add(null);
        filters.addAll(FilterPack.getFilterPack(this));
        List<FilterCardListener> filterCardListeners = new ArrayList<>();
        int size = DisplayMatrix.getWidthRatio(140);
        // One square thumbnail, 140 width-ratio units per side, is shared by all cards. Each
        // filter receives its own mutable ARGB_8888 copy, so the thumbnail shown on card 0 is
        // never passed to a filter.
        Bitmap thumbnail = Bitmap.createScaledBitmap(originalBackgroundImage, size, size, true);
        for (int position = 0; position < filters.size(); position++) {
            ImageView filterCard = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margins are 8 raw pixels on every side and are not scaled by DisplayMatrix.
            params.setMargins(8, 8, 8, 8);
            filterCard.setLayoutParams(params);
            filterCard.setImageBitmap(position == 0 ? thumbnail : filters.get(position).processFilter(thumbnail.copy(Bitmap.Config.ARGB_8888, true)));
            FilterCardListener filterCardListener = new FilterCardListener(this, filters.get(position), position);
            filterCard.setOnClickListener(filterCardListener);
            filterCardListeners.add(filterCardListener);
            llFilterCardHolder.addView(filterCard);
        }
        // The listeners are stored in card order, so index n in the list belongs to the card at
        // position n.
        FilterCardListeners.setFilterCardListeners(filterCardListeners);
    }

    public Bitmap getOriginalBackgroungImage() {
        return originalBackgroundImage;
    }

    public EditSeekProgress getEditSeekProgress() {
        // Until setEditSeekProgress is called, each call returns a new object, and changes made to
        // it are not kept.
        return editSeekProgress == null ? new EditSeekProgress() : editSeekProgress;
    }

    public void setEditSeekProgress(EditSeekProgress editSeekProgress) {
        this.editSeekProgress = editSeekProgress;
    }

    public void checkForExternalStoragePermission() {
        // Below API 23 the permission is granted at install time, so the gallery opens at once.
        // Only READ is checked, but READ and WRITE are both requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        } else {
            showGalleryImagesWithRecyclerView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result from a cancelled request, leaves the gallery closed with no
        // message.
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showGalleryImagesWithRecyclerView();
        }
    }

    /**
     * Slides up the gallery card with the device's images, newest first, and the background search.
     */
    public void showGalleryImagesWithRecyclerView() {
        List<String> galleryImagePaths = new ArrayList<>();
        // Only the DATA column is read, so getString(0) returns the file path. Rows are sorted by
        // DATE_ADDED descending. A null cursor leaves the list empty, and the gallery card still
        // slides up.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                galleryImagePaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        rvGalleryImages.setAdapter(new TemplateGalleryImagesAdapter(this, galleryImagePaths, editBarCardElements));
        llGallery.setVisibility(View.VISIBLE);
        // The card slides from the screen height, below the visible area, up to y 0 over 300 ms.
        ObjectAnimator.ofFloat(llGallery, "y", DisplayMatrix.getScreenHeight(), 0).setDuration(300).start();
    }

    public void removeGalleryCardFromWindow() {
        // The card becomes GONE only when the slide ends, so it stays drawn while it moves off
        // screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llGallery, "y", 0, DisplayMatrix.getScreenHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llGallery.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public void onTemplateBackgroundThumbnailsResponse(List<TemplateBackgroundThumbnail> backgroundThumbnails) {
        pbPostEditor.setVisibility(View.GONE);
        rvBackgroundThumbnails.setAdapter(new TemplateBackgroundImagesAdapter(this, backgroundThumbnails, userToken));
    }

    public void onTemplateBackgroundThumbnailsResponseError(String message) {
        pbPostEditor.setVisibility(View.GONE);
        Toast.makeText(this, "Can't load backgrounds, check your network connection!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads the chosen background and sets it as the gallery's background branch does.
     */
    public void onBackgroundThumbnailsImageResponse(String imageUrl) {
        // Glide loads the image at an 800x800 target size. On success the background is shown
        // first, then the canvas background element is updated, and commit records the change
        // before the gallery card slides away.
        Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>(800, 800) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                progressDialog.dismiss();
                showBackgroundImage(bitmap);
                canvas.addOrUpdateBakgroundElement(bitmap, postId, PostEditorActivity.this);
                canvas.commit();
                editBarCardElements.addFilterCardFromEditBar();
                removeGalleryCardFromWindow();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load takes the same dismiss-and-toast path as a request error.
                onBackgroundThumbnailsImageResponseError(null);
            }
        });
    }

    public void onBackgroundThumbnailsImageResponseError(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, "Can't load the image, check your network connection!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 311 asks EditTextActivity for a new text, 312 for a new wording of the given text element.
     */
    public void updateOrAddTextElementPopup(int requestCode, TextGenerator textGenerator) {
        // Any code other than 312 is sent as "adding". A given generator becomes
        // canvas.activeGeneratedTextView, which the editing branch of onActivityResult updates
        // later.
        Intent intent = new Intent(this, EditTextActivity.class).putExtra("type", requestCode == EDIT_TEXT_REQUEST ? "editing" : "adding");
        if (textGenerator != null) {
            canvas.activeGeneratedTextView = textGenerator;
            intent.putExtra("text", String.valueOf(textGenerator.textView.getText()));
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled EditTextActivity, changes nothing.
        if (data == null) {
            return;
        }
        String text = data.getStringExtra("text");
        if (resultCode == EDIT_TEXT_REQUEST) {
            // The text view, its editText and the params all get the same text before the commit,
            // so the snapshot matches the screen.
            TextGenerator textGenerator = canvas.activeGeneratedTextView;
            textGenerator.textView.setText(text);
            textGenerator.editText.setText(text);
            textGenerator.textViewParams.setText(text);
            canvas.commit();
        } else if (resultCode == ADD_TEXT_REQUEST) {
            TextViewParams params = new TextViewParams();
            setNewIds(params);
            params.setText(text);
            params.setGravity(Gravity.CENTER);
            // A new text box is 400 by 100 ratio units and is placed 60 units from the left and
            // 100 units from the top.
            params.setWidth(DisplayMatrix.getWidthRatio(400));
            params.setHeight(DisplayMatrix.getHeightRatio(100));
            params.setMarginLeft(DisplayMatrix.getWidthRatio(60));
            params.setMarginTop(DisplayMatrix.getHeightRatio(100));
            addTextElement(params);
            canvas.commit();
        }
    }

    /**
     * The newest snapshot is the state on screen, so undo shows the one below it; the first
     * snapshot is never undone.
     */
    private void undo() {
        if (canvas.undoStack.size() > 1) {
            canvas.undo();
            // After canvas.undo(), peek reads the new top of the stack, which is the state to
            // redraw.
            showTemplate(canvas.undoStack.peek());
        }
    }

    private void redo() {
        // A null result means there is nothing to redo, and the screen is left as it is.
        JSONObject template = canvas.redo();
        if (template != null) {
            showTemplate(template);
        }
    }

    /**
     * Rebuilds the image and text elements and the background from a snapshot; rects are not part
     * of snapshots and stay.
     */
    private void showTemplate(JSONObject template) {
        // The views are removed from mainContainer before the lists are cleared, because the
        // generators in the lists are what reach those containers here.
        for (ImageGenerator imageGenerator : imageGenerators) {
            mainContainer.removeView(imageGenerator.imageContainer);
        }
        for (TextGenerator textGenerator : textGenerators) {
            mainContainer.removeView(textGenerator.textContainer);
        }
        imageGenerators.clear();
        textGenerators.clear();
        // The colour and image background are reset, so a snapshot without a background does not
        // keep the old one.
        canvas.setColoredBackgroungViewParams(null);
        ivMainContainerBackground.setImageDrawable(null);
        ivMainContainerBackground.setBackgroundColor(Color.TRANSPARENT);
        editBarCardElements.isBackGroudImageAvailable = false;
        try {
            addTemplateElements(template);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the canvas without selection marks, keeps the image in the gallery and pushes the
     * template with the image to My Designs.
     */
    private void saveIntoMyDesigns() {
        // All outlines and the container stroke are hidden so they do not appear in the rendered
        // bitmap; they are not restored afterwards.
        for (ImageGenerator imageGenerator : imageGenerators) {
            imageGenerator.removeContainerOutline();
        }
        for (TextGenerator textGenerator : textGenerators) {
            textGenerator.removeContainerOutline();
        }
        for (RectGenerator rectGenerator : rectGenerators) {
            rectGenerator.removeContainerOutline();
        }
        mainContainerStrock.setVisibility(View.GONE);

        // The bitmap takes the pixel size startCanvas set on the layout params, and draw renders
        // the container with its children into it.
        Bitmap design = Bitmap.createBitmap(mainContainer.getLayoutParams().width, mainContainer.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        mainContainer.draw(new android.graphics.Canvas(design));
        // insertImage returns the new image's content URI as a string, or null if the insert
        // fails.
        savedImageUri = MediaStore.Images.Media.insertImage(getContentResolver(), design, "Title", null);
        ByteArrayOutputStream designBytes = new ByteArrayOutputStream();
        // The quality value 100 has no effect for PNG, which is lossless.
        design.compress(Bitmap.CompressFormat.PNG, 100, designBytes);

        pbPostEditor.setVisibility(View.VISIBLE);
        // The template JSON from getTemplateJson(false) and the Base64 PNG are sent together. The
        // progress bar stays visible until a push callback hides it.
        new MyDesignTemplatePushRequest(this).send(userToken, canvas.getTemplateJson(false).toString(),
                Base64.encodeToString(designBytes.toByteArray(), Base64.DEFAULT), 1);
    }

    public void templatePushRequestResponse(String message, String templateId, int type) {
        pbPostEditor.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // When opened for a result, the URI goes back as the "text" extra with RESULT_OK.
        // Otherwise the composer opens with the URI and template id, and this screen finishes in
        // both cases.
        if (activityType == EDITOR_AS_RESULT) {
            setResult(RESULT_OK, new Intent().putExtra("text", savedImageUri));
        } else {
            startActivity(new Intent(this, CreatePostActivity.class)
                    .putExtra("imageUri", savedImageUri)
                    .putExtra("tempalteID", templateId)
                    .putExtra("activityType", "postEditorActivity"));
        }
        finish();
    }

    public void templatePushRequestError(String message) {
        pbPostEditor.setVisibility(View.GONE);
        Toast.makeText(this, message != null ? message : "Can't save the design, check your network connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open gallery first; the leave dialog appears only when the gallery is
        // hidden.
        if (llGallery.getVisibility() == View.VISIBLE) {
            removeGalleryCardFromWindow();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptsView = LayoutInflater.from(this).inflate(R.layout.post_editor_on_back_press_popup, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        promptsView.findViewById(R.id.tvDiscardChanges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                finish();
            }
        });
        promptsView.findViewById(R.id.tvAddToMyDesigns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                saveIntoMyDesigns();
            }
        });
        promptsView.findViewById(R.id.tvKeepEditing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // The window background is made transparent so that only the inflated layout's own shape
        // shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each call opens a new font dialog; the font callbacks act on the one opened last.
     */
    public void fontListDilogue() {
        View fontListView = LayoutInflater.from(this).inflate(R.layout.my_brand_font_list_dilogue, null);
        // pbFontDilogue, rvFontListContainer and fontDialog are replaced on each call, so the font
        // callbacks always act on the latest dialog.
        pbFontDilogue = fontListView.findViewById(R.id.pbFontDilogue);
        rvFontListContainer = fontListView.findViewById(R.id.rvFontListContainer);
        fontDialog = new AlertDialog.Builder(this).setView(fontListView).create();
        fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontDialog.show();
        new PostEditorFontsListRequest(this).send(userToken);
    }

    public void onFontListResponse(JSONArray fontArray) throws JSONException {
        final List<FontData> fontDataList = new ArrayList<>();
        for (int index = 0; index < fontArray.length(); index++) {
            JSONObject fontItem = fontArray.getJSONObject(index);
            FontData fontData = new FontData();
            // font_id is stored as the name and passed to PostEditorFontListListener when a
            // thumbnail is tapped. getString throws JSONException for a missing key, so one bad
            // item stops the whole list from showing.
            fontData.setFontName(fontItem.getString("font_id"));
            fontData.setFontImageURL(fontItem.getString("font_image_url"));
            fontDataList.add(fontData);
        }
        rvFontListContainer.setLayoutManager(new LinearLayoutManager(this));
        rvFontListContainer.setAdapter(new RecyclerView.Adapter<MyBrandFontListHolder>() {
            @Override
            public MyBrandFontListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyBrandFontListHolder(LayoutInflater.from(PostEditorActivity.this).inflate(R.layout.my_brand_font_thumbnail_view, null));
            }

            @Override
            public void onBindViewHolder(MyBrandFontListHolder holder, int position) {
                FontData fontData = fontDataList.get(position);
                Glide.with(PostEditorActivity.this).load(fontData.getFontImageURL()).into(holder.ivFontThumbnailContainer);
                holder.ivFontThumbnailContainer.setOnClickListener(new PostEditorFontListListener(PostEditorActivity.this, fontData.getFontName()));
            }

            @Override
            public int getItemCount() {
                return fontDataList.size();
            }
        });
        pbFontDilogue.setVisibility(View.GONE);
    }

    public void onFontListResponseError(String message) {
        pbFontDilogue.setVisibility(View.GONE);
        Toast.makeText(this, "FontList data error foud", Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads the font's regular style, named "name", "name Regular" or "name-Regular".
     */
    public void onFontDataResponse(JSONArray fontDataArray) throws JSONException {
        // Only the first object is used, and the loop stops at the first matching style. Example:
        // font_id "Serif" matches "Serif", "Serif Regular" and "Serif-Regular", but not "Serif
        // Bold". When no style matches, nothing is downloaded and the font progress stays visible.
        JSONObject fontData = fontDataArray.getJSONObject(0);
        String fontName = fontData.getString("font_id");
        JSONArray fontStylesArray = fontData.getJSONArray("fontStyles");
        for (int index = 0; index < fontStylesArray.length(); index++) {
            JSONObject fontStyleObject = fontStylesArray.getJSONObject(index);
            String originalName = fontStyleObject.getString("originalName");
            if (originalName.equals(fontName + " Regular") || originalName.equals(fontName) || originalName.equals(fontName + "-Regular")) {
                new FontDownloader(this).execute(fontStyleObject.getString("path"), fontName);
                break;
            }
        }
    }

    public void onFontDataResponseError(String message) {
        pbFontDilogue.setVisibility(View.GONE);
        Toast.makeText(this, "Check your network connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFontDownloaded(String fontName) {
        File fontFile = new File(Environment.getExternalStorageDirectory(), "Evdato Fonts/" + fontName + ".ttf");
        // A length of 0 means the file is missing or empty after the download, which takes the
        // error path.
        if (fontFile.length() > 0) {
            setFontToClickedFontSet(Typeface.createFromFile(fontFile), fontName);
        } else {
            onFontDataResponseError(null);
        }
    }

    /**
     * Applies the font to the selected text element and closes the font dialog.
     */
    public void setFontToClickedFontSet(Typeface typeface, String fontName) {
        pbFontDilogue.setVisibility(View.GONE);
        canvas.getActiveView();
        // The font is applied only when the canvas reports an active text element after
        // getActiveView. The flag is then cleared, and the dialog closes either way.
        if (canvas.isTextViewActive) {
            TextGenerator textGenerator = canvas.activeGeneratedTextView;
            textGenerator.textView.setTypeface(typeface);
            textGenerator.editText.setTypeface(typeface);
            textGenerator.textViewParams.setTypeface(typeface);
            textGenerator.textViewParams.setFont(fontName);
            canvas.isTextViewActive = false;
            canvas.commit();
        }
        fontDialog.cancel();
    }
}
