/*
 * Loads industry sub-categories for AssistantCompanyProfileActivity as plain names. The body is
 * read as text where OkHttp delivers it, then parsed on the RequestCallback handler. When is_error
 * reads false, the Industry_sub_category array goes through the private onResponse, which collects
 * each sub_category_name and hands the list to onIndustrySubCategoriesList. Any failure reaches
 * onIndustrySubCategoriesListError.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantCompanyProfileActivity;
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

public class CompanyTypeIndustrySubCategoriesListCallback  extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private AssistantCompanyProfileActivity activity;

    public CompanyTypeIndustrySubCategoriesListCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantCompanyProfileActivity) activity;
    }


    private void onResponse(final JSONArray data) throws JSONException {

        List<String> subCategories  = new ArrayList<>();
        for (int i=0 ; i<data.length() ; ++i){
            JSONObject object = data.getJSONObject(i);
            // getString throws JSONException for an element without sub_category_name, which
            // aborts the whole list and reports an error with null text.
            subCategories . add(object.getString("sub_category_name"));
        }
        // Inserted after the loop at index 0, so the placeholder comes first; an empty array still
        // yields a one-item list holding only the placeholder.
        subCategories.add( 0 , "Select Sub Category");

        activity.onIndustrySubCategoriesList(subCategories);

    }

    private void showError(final Exception e) {
        Log.d(TAG, "showError: " + e);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Text is set only for a ShowableException built from the server's message; all
                // other errors pass null.
                if (e instanceof ShowableException) {
                    text = e.getMessage();
                }
                activity.onIndustrySubCategoriesListError(text);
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
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);
                    Log.d(TAG, "onResponse subCategories: " + data);
                    // Success requires is_error to read as the exact text false; any other value
                    // is treated as a server error.
                    if (json_object.getString("is_error").equals("false")) {
                        CompanyTypeIndustrySubCategoriesListCallback.this.onResponse(json_object.getJSONArray("Industry_sub_category"));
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
