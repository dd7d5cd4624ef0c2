/*
 * Holds the editor's image, text and rect generators, the post metadata and an optional colored
 * background. It turns them into a "Posts" JSON document and keeps undo and redo stacks of
 * template snapshots. commit pushes a snapshot built by getTemplateJson, and undo and redo move
 * snapshots between the two stacks and return one for the caller to apply. Callers must set the
 * generator lists and postData through the setters before these methods run. Background image
 * changes run on a worker thread, which creates any new view on the given activity's UI thread.
 */
package com.evdato.model;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.RectGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.models.smoEditorTemplateModel.PostData;
import com.evdato.params.ColoredBackgroungViewParams;
import com.evdato.params.ImageViewParams;
import com.evdato.utils.DisplayMatrix;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Canvas {

    private static final String TAG = Canvas.class.getCanonicalName();

    /**
     * These lists stay null until the setters assign them.
     */
    public List<RectGenerator> rectGenerators;
    public List<ImageGenerator> imageGenerators;
    public List<TextGenerator> textGenerators;

    private PostData postData;
    private ColoredBackgroungViewParams coloredBackgroungViewParams;

    /**
     * The top of undoStack is the most recently committed or redone snapshot. redoStack holds the
     * snapshots that undo has taken off.
     */
    public Stack<JSONObject> undoStack = new Stack<>();
    public Stack<JSONObject> redoStack = new Stack<>();

    /**
     * getActiveView updates the image and text flags.
     */
    public boolean isImageViewActive = false;
    public boolean isTextViewActive = false;
    public boolean isRectViewActive = false;

    public ImageGenerator activeGeneratedImageView;
    public TextGenerator activeGeneratedTextView;
    public RectGenerator activeRectGeneratorView;

    private EditBarCardElements editBarCardElements;

    public Canvas(EditBarCardElements editBarCardElements) {
        this.editBarCardElements = editBarCardElements;
    }

    /**
     * Returns at once and does the work on a new thread. If several image generators are marked as
     * background, the last one in the list is used. An existing background only has its image
     * bytes replaced; otherwise a new background element is created.
     */
    public void addOrUpdateBakgroundElement(Bitmap addedBitmap, String postId, PostEditorActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageGenerator bgImageGenerator = null;

                for (ImageGenerator imageGenerator : imageGenerators) {
                    if (imageGenerator.imageViewParams.isBackgroundElement()) {
                        bgImageGenerator = imageGenerator;
                    }
                }

                if (bgImageGenerator != null) {
                    bgImageGenerator.imageViewParams.setImageInBytes(getImageBytes(addedBitmap));
                } else {
                    addNewBackgroundElement(addedBitmap, postId, activity);
                }
            }
        }).start();
    }

    /**
     * Builds a background image element covering 1080 by 1080 design units from origin 0,0, scaled
     * to the screen through DisplayMatrix. The id and uuid are random values from 0 to 999999. The
     * element is marked as background so addOrUpdateBakgroundElement finds it next time.
     */
    private void addNewBackgroundElement(Bitmap addedBitmap, String postId, PostEditorActivity activity) {
        final ImageViewParams imageViewParams = new ImageViewParams();
        imageViewParams.setId(String.valueOf(new Random().nextInt(1000000)));
        imageViewParams.setUuid(String.valueOf(new Random().nextInt(1000000)));
        imageViewParams.setPostId(postId);
        imageViewParams.setHeight(DisplayMatrix.getHeightRatio(1080));
        imageViewParams.setWidth(DisplayMatrix.getWidthRatio(1080));
        imageViewParams.setMarginLeft(DisplayMatrix.getWidthRatio(0));
        imageViewParams.setMarginTop(DisplayMatrix.getHeightRatio(0));
        imageViewParams.setType(1);
        imageViewParams.setImageUrl(" ");
        imageViewParams.setEmptySrcInColor(true);
        imageViewParams.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewParams.setBackgroundElement(true);

        // An ImageGenerator builds views, so it is created and added to imageGenerators on the UI
        // thread rather than on the calling worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageGenerator imageGenerator = new ImageGenerator(activity, imageViewParams, editBarCardElements, Canvas.this);
                imageGenerators.add(imageGenerator);
            }
        });

        // The bytes go into the same params object that the posted ImageGenerator receives.
        imageViewParams.setImageInBytes(getImageBytes(addedBitmap));

        // A photo background replaces the colored one: clearing these params stops getTemplateJson
        // from adding a colored background element.
        if (coloredBackgroungViewParams != null) {
            setColoredBackgroungViewParams(null);
        }
    }

    /**
     * The quality 100 is ignored for lossless PNG. Base64.DEFAULT wraps the output with line
     * breaks.
     */
    private String getImageBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Snapshots only the "template" object of the first post onto undoStack; a new snapshot ends
     * the undone steps, so redoStack is cleared. A JSON error is logged, and nothing is pushed.
     */
    public void commit() {
        try {
            // Only Posts[0].template, holding the elements, is stored. false keeps the elements in
            // list order.
            undoStack.push(getTemplateJson(false).getJSONArray("Posts").getJSONObject(0).getJSONObject("template"));
            redoStack.clear();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "undoredo -> commit: stacksize:" + undoStack.size());
    }

    /**
     * Sets the flag and the active reference for each image and text generator whose stroke view
     * is visible. If several are visible, the last in the list wins. When none is visible only the
     * flags reset, and the active references keep their previous values.
     */
    public void getActiveView() {
        isImageViewActive = false;
        isTextViewActive = false;

        if (getImageGenerators() != null) {
            for (int i = 0; i < getImageGenerators().size(); i++) {
                if (getImageGenerators().get(i).strockView.getVisibility() == View.VISIBLE) {
                    isImageViewActive = true;
                    activeGeneratedImageView = getImageGenerators().get(i);
                }
            }
        }

        if (getTextGenerators() != null) {
            for (int i = 0; i < getTextGenerators().size(); i++) {
                if (getTextGenerators().get(i).strockView.getVisibility() == View.VISIBLE) {
                    isTextViewActive = true;
                    activeGeneratedTextView = getTextGenerators().get(i);
                }
            }
        }
    }

    public ColoredBackgroungViewParams getColoredBackgroungViewParams() {
        return coloredBackgroungViewParams;
    }

    public List<ImageGenerator> getImageGenerators() {
        return imageGenerators;
    }

    public PostData getPostData() {
        return postData;
    }

    public List<RectGenerator> getRectGenerators() {
        return rectGenerators;
    }

    public JSONObject getTemplateJson(boolean undo) {
        try {
            List<Object> mixedList = new ArrayList<Object>();

            // Reverses copies, so the stored lists keep their order for every later caller.
            List<ImageGenerator> images = new ArrayList<ImageGenerator>(imageGenerators);
            List<TextGenerator> texts = new ArrayList<TextGenerator>(textGenerators);
            if (undo) {
                Collections.reverse(images);
                Collections.reverse(texts);
            }

            for (ImageGenerator imageGenerator : images) {
                mixedList.add(imageGenerator.getParams());
            }

            for (TextGenerator textGenerator : texts) {
                mixedList.add(textGenerator.getParams());
            }

            if (coloredBackgroungViewParams != null) {
                mixedList.add(coloredBackgroungViewParams);
            }

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();

            // Gson writes the list to a JSON string, which org.json parses back so it can be
            // nested in JSONObjects.
            JSONArray elements = new JSONArray(gson.toJson(mixedList));

            JSONObject templateObject = new JSONObject();
            templateObject.put("elements", elements);

            JSONObject postsObject = new JSONObject();
            postsObject.put("id", postData.getId());
            postsObject.put("post_id", postData.getPostId());
            postsObject.put("post_type", postData.getPostType());
            postsObject.put("name", postData.getName());
            postsObject.put("width", postData.getWidth());
            postsObject.put("height", postData.getHeight());
            postsObject.put("category", postData.getCategory());
            postsObject.put("categoryCaption", postData.getCategoryCaption());
            postsObject.put("templateType", postData.getTemplateType());
            postsObject.put("pixelWidth", postData.getPixelWidth());
            postsObject.put("pixelHeight", postData.getPixelHeight());
            postsObject.put("template", templateObject);

            JSONArray postsArray = new JSONArray();
            postsArray.put(0, postsObject);

            JSONObject object = new JSONObject();
            object.put("Posts", postsArray);
            Log.d(TAG, "getTemplateJson: " + object);

            return object;

        } catch (JSONException e) {
            e.printStackTrace();
            // This is unchecked, so it passes through commit's JSONException catch to the caller.
            throw new RuntimeException("Temnplate Elements Json Conversion Error");
        }
    }

    public List<TextGenerator> getTextGenerators() {
        return textGenerators;
    }

    /**
     * Pops the latest undone snapshot, pushes it back onto undoStack and returns it. It returns
     * null when nothing has been undone.
     */
    public JSONObject redo() {
        if (redoStack.size() == 0) {
            Log.w(TAG, "undoredo -> cannot go forward");
            return null;
        }

        Log.d(TAG, "undoredo -> redo: stacksize:" + redoStack.size());

        JSONObject object = redoStack.pop();
        undoStack.push(object);
        return object;
    }

    public void setColoredBackgroungViewParams(ColoredBackgroungViewParams coloredBackgroungViewParams) {
        this.coloredBackgroungViewParams = coloredBackgroungViewParams;
    }

    public void setImageGenerators(List<ImageGenerator> imageGenerators) {
        this.imageGenerators = imageGenerators;
        Log.d(TAG, "setImageGenerators: " + imageGenerators.size());
    }

    public void setPostData(PostData postData) {
        this.postData = postData;
    }

    public void setRectGenerators(List<RectGenerator> rectGenerators) {
        this.rectGenerators = rectGenerators;
    }

    public void setTextGenerators(List<TextGenerator> textGenerators) {
        this.textGenerators = textGenerators;
        Log.d(TAG, "setTextGenerators: " + textGenerators.size());
    }

    /**
     * Pops the top snapshot, moves it to redoStack and returns that same snapshot. It returns null
     * on an empty stack. Example: after committing S1 and S2, undo returns S2 and leaves undoStack
     * [S1] and redoStack [S2]; redo then returns S2 again.
     */
    public JSONObject undo() {
        if (undoStack.size() == 0) {
            Log.w(TAG, "undoredo -> no-undo-stack stacksize:" + undoStack.size());
            return null;
        }

        JSONObject object = undoStack.pop();
        redoStack.push(object);
        Log.d(TAG, "undoredo -> undo: stacksize:" + undoStack.size());
        return object;
    }
}
