/*
 * Uploads image files with posting data to post on a Twitter profile and reports the result back
 * to CreatePostActivity. Creating the object starts the upload: the constructor stores the
 * activity and calls startUpload, which builds a client, wraps each file as a multipart part and
 * enqueues UploadAPI.postOnTwitter. Both callback paths hop to the UI thread and end in exactly
 * one call to onTwitterPostingSuccess or onTwitterPostingFailed.
 */
package com.evdato.network.retrofit.twitterPostNowRequest;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.model.composerModel.TwitterPostingData;
import com.evdato.network.ServerSetting;
import com.evdato.network.retrofit.UploadAPI;
import com.evdato.utils.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterPostingRequest {
    private static final String TAG = TwitterPostingRequest.class.getCanonicalName();
    private static String ROOT_URL = "https://api-server.example/";
    private CreatePostActivity activity;
    /**
     * The activity must be stored before startUpload runs, because the callbacks read this field;
     * the upload begins as soon as the object is constructed.
     */
    public TwitterPostingRequest(List<File> fileList, CreatePostActivity activity, TwitterPostingData twitterPostingData) {
        this.activity = activity;
        startUpload(fileList, twitterPostingData);
    }

    /**
     * A null fileList throws at fileList.size() before any request is made; an empty list gives a
     * zero-length part array, so only the posting data is sent.
     */
    public void startUpload(List<File> fileList, TwitterPostingData twitterPostingData){
        // A fresh client is built for every upload, with 600-second read and connect timeouts so
        // large image uploads are not cut off early.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(600, TimeUnit.SECONDS)
                .connectTimeout(600, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.url(ROOT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        UploadAPI uploadAPI = retrofit.create(UploadAPI.class);
        // The array is sized to the list, and index i of the array holds file i, so the images
        // keep the list's order.
        MultipartBody.Part[] fileToUpload = new MultipartBody.Part[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part fileData = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
            fileToUpload[i] = fileData;
        }

        Call<TwitterPostingResponseModel> fileUpload = uploadAPI.postOnTwitter(fileToUpload,twitterPostingData);

        // enqueue runs the call asynchronously; exactly one of onFailure or onResponse fires for
        // it.
        fileUpload.enqueue(new Callback<TwitterPostingResponseModel>() {
            @Override
            public void onFailure(Call<TwitterPostingResponseModel> call, final Throwable t) {

            // onFailure covers network and conversion errors; the message and call are logged,
            // then the activity gets the fixed failure text.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.d(TAG, "onFailure twitterSchedule: " + t.getMessage());
                    Log.d(TAG, "onFailure twitterSchedule: " + call.toString());
                    activity.onTwitterPostingFailed("Twitter posting failed!");
                    }
                });
            }

            @Override
            public void onResponse(Call<TwitterPostingResponseModel> call, final Response<TwitterPostingResponseModel> response) {

                // Handlers are posted with runOnUiThread so the activity's callbacks run on its UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(TAG, "c: " + response);
                        try{
                            // Success needs the exact string "false" in is_error: "false" calls
                            // the success handler, while "true", "False" or any other value
                            // reports failure.
                            if (response.body().getIsError().equals("false")) {
                                    activity.onTwitterPostingSuccess("success");
                            } else
                            {
                                activity.onTwitterPostingFailed("Twitter posting failed!");
                            }
                        }catch (Exception e)
                            {
                                // A null body (for example on a non-2xx reply) or a missing
                                // is_error throws here, and the catch turns that into the same
                                // failure report.
                                activity.onTwitterPostingFailed("Twitter posting failed!");
                            }

                    }
                });

            }
        });
    }
}
