/*
 * Loads industry categories for AssistantCompanyProfileActivity. The raw body is read and logged
 * where OkHttp delivers it, then parsed in a Runnable on the RequestCallback handler. When
 * is_error reads false, the Industry_category array becomes Category objects via Gson, with a
 * placeholder entry placed first, and the list goes to IndustryCategoriesLisResponse. Server
 * messages travel as ShowableException, and every error ends in onIndustryCategoriesListError.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.AssistantCompanyProfileActivity;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyTypeIndustryCategoriesListCallback extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private AssistantCompanyProfileActivity activity;

    public CompanyTypeIndustryCategoriesListCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantCompanyProfileActivity) activity;
    }


    /**
     * Throws JSONException if any element is not an object; the caller catches it, so a partly
     * built list is never delivered.
     */
    private void onResponse(final JSONArray data) throws JSONException {

        List<Category> categories = new ArrayList<>();
        // The placeholder always sits at index 0, so server entries start at index 1; a two-item
        // array yields a three-entry list.
        Category category = new Category();
        category.setCategoryKey("selectInduatry");
        category.setCategoryName("Select Industry");
        categories.add(category);

        for (int i = 0; i < data.length(); ++i) {
            JSONObject json_object = data.getJSONObject(i);
            // Each element is turned back into text and mapped onto Category by Gson; fields it
            // cannot match keep their default values.
            Category category_object = new Gson().fromJson(String.valueOf(json_object), Category.class);
            categories.add(category_object);
        }

        activity.IndustryCategoriesLisResponse(categories);

    }

    private void showError(final Exception e) {
        Log.d(TAG, "showError: " + e);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Only a ShowableException, made from the server's message, passes text; transport
                // and parse errors arrive as null.
                if (e instanceof ShowableException) {
                    text = e.getMessage();
                }
                activity.onIndustryCategoriesListError(text);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String data = response.body().string();
        Log.d(TAG, "onResponse: " + data);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);

                    // Success needs is_error to read as the exact text false; a missing key throws
                    // and is reported with null text.
                    if (json_object.getString("is_error").equals("false")) {
                        CompanyTypeIndustryCategoriesListCallback.this.onResponse(json_object.getJSONArray("Industry_category"));
                    }
                    else {
                        showError(new ShowableException(json_object.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
