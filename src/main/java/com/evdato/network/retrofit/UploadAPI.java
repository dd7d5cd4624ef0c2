/*
 * Declares the two Retrofit multipart endpoints that send a post with images, either at once or
 * for scheduling. TwitterPostingRequest and TwitterScheduleRequest build the Retrofit instance,
 * wrap the image files as parts and call these methods.
 */
package com.evdato.network.retrofit;

import com.evdato.model.composerModel.TwitterPostingData;
import com.evdato.model.composerModel.TwitterSchedulingData;
import com.evdato.network.retrofit.twitterPostNowRequest.TwitterPostingResponseModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadAPI
{

    /**
     * Each image part carries its own form name, while the posting data goes in a separate part
     * named twitter_data that Retrofit turns into a body with the instance's converter.
     */
    @Multipart
    @POST("Twitter_posting_api/post_on_twitter_profile")
    Call<TwitterPostingResponseModel> postOnTwitter(@Part MultipartBody.Part[] images, @Part("twitter_data") TwitterPostingData twitterPostingData);

    /**
     * Same shape as postOnTwitter, but the data part is named scheduler_data; both calls decode
     * the reply into TwitterPostingResponseModel.
     */
    @Multipart
    @POST("Scheduler_api/scheduler_user_post")
    Call<TwitterPostingResponseModel> scheduleOnTwitter(@Part MultipartBody.Part[] images, @Part("scheduler_data") TwitterSchedulingData twitterSchedulingData);

}
