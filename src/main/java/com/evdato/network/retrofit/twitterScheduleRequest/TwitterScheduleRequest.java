/*
 * Uploads image files with scheduling data so a post is scheduled, then reports the outcome to
 * CreatePostActivity. Constructing the object starts the work: the constructor stores the activity
 * and calls startUpload. That builds a client and Retrofit instance, wraps each file as a
 * multipart part and enqueues UploadAPI.scheduleOnTwitter. Each callback path moves to the UI
 * thread and ends in one call to onTwitterSchedulingSuccess or onTwitterSchedulingFailed.
 */
package com.evdato.network.retrofit.twitterScheduleRequest;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.model.composerModel.TwitterSchedulingData;
import com.evdato.network.ServerSetting;
import com.evdato.network.retrofit.UploadAPI;
import com.evdato.network.retrofit.twitterPostNowRequest.TwitterPostingResponseModel;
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

public class TwitterScheduleRequest {
    private static final String TAG = TwitterScheduleRequest.class.getCanonicalName();
    private static String ROOT_URL = "https://api-server.example/";
    private CreatePostActivity activity;
    /**
     * The activity is assigned before startUpload because the async callbacks use it; the request
     * is already in flight when the constructor returns.
     */
    public TwitterScheduleRequest(List<File> fileList, CreatePostActivity activity, TwitterSchedulingData twitterSchedulingData) {
        this.activity = activity;
        startUpload(fileList, twitterSchedulingData);
    }

    /**
     * A null fileList throws at fileList.size(); an empty list yields no image parts, and only the
     * scheduler_data part is sent.
     */
    public void startUpload(List<File> fileList, TwitterSchedulingData twitterSchedulingData){
        // Each call builds its own client with 600-second read and connect timeouts, leaving time
        // for slow uploads of several images.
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
        // Part i in the array comes from file i in the list, so the upload order matches the list
        // order.
        MultipartBody.Part[] fileToUpload = new MultipartBody.Part[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part fileData = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
            fileToUpload[i] = fileData;
        }

        // The reply is decoded into TwitterPostingResponseModel, the same model used for immediate
        // posting.
        Call<TwitterPostingResponseModel> fileUpload = uploadAPI.scheduleOnTwitter(fileToUpload,twitterSchedulingData);

        // enqueue returns at once; one of the two callbacks below runs when the call completes or
        // fails.
        fileUpload.enqueue(new Callback<TwitterPostingResponseModel>() {
            @Override
            public void onFailure(Call<TwitterPostingResponseModel> call, final Throwable t) {

                // Network and conversion errors land here; after logging, the activity gets the
                // fixed scheduling failure text.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        Log.d(TAG, "onFailure: " + call.toString());
                        activity.onTwitterSchedulingFailed("Twitter scheduling failed!");
                    }
                });
            }

            @Override
            public void onResponse(Call<TwitterPostingResponseModel> call, final Response<TwitterPostingResponseModel> response) {

                // Work is posted with runOnUiThread so the activity's handlers run on its UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(TAG, "onResponse: " + response);
                        try
                        {
                            // Only the exact string "false" in is_error means success; for example
                            // "true" or "0" both go to the failure branch.
                            if (response.body().getIsError().equals("false")) {
                                activity.onTwitterSchedulingSuccess("success");
                            }
                            else
                            {
                                activity.onTwitterSchedulingFailed("Twitter scheduling failed!");
                            }
                        }
                        catch (Exception e)
                        {
                            // A null body, as on an error status, or a null is_error throws inside
                            // the try and is reported as a scheduling failure.
                            activity.onTwitterSchedulingFailed("Twitter scheduling failed!");
                        }
                    }
                });

            }
        });
    }
}
