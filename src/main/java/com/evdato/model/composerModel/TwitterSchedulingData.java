/*
 * Gson data object for scheduling a Twitter post: the message, the target accounts' access tokens,
 * image URLs, a template id with a flag for template images, the scheduled time, a user token and
 * a uuid. Each field is annotated with @SerializedName and @Expose, so the keys come from the
 * annotations rather than the field names, and every field is included when Gson is set to
 * serialize only exposed fields.
 */
package com.evdato.model.composerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TwitterSchedulingData {

    /**
     * One entry per linked account the post should go out to.
     */
    @SerializedName("twitter_linked_account_access_token_list")
    @Expose
    private List<String> accessTokenList;
    /**
     * Gson reads and writes the field directly, so the JSON key stays is_contains_template_image
     * whatever the accessor names are.
     */
    @SerializedName("is_contains_template_image")
    @Expose
    private boolean isContainTemplateImage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("post_image_url_list")
    @Expose
    private List<String> postableImagesList;
    /**
     * Kept as a plain string under date_time; nothing here parses or checks its format, so the
     * caller decides it.
     */
    @SerializedName("date_time")
    @Expose
    private String scheduledTime;
    @SerializedName("template_id")
    @Expose
    private String templateId;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    /**
     * Sent as given; nothing in this class generates or validates it.
     */
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public List<String> getAccessTokenList() {
        return accessTokenList;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPostableImagesList() {
        return postableImagesList;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Boolean getter named without the field's "is" prefix doubled; the setter below follows the
     * same pattern.
     */
    public boolean isContainTemplateImage() {
        return isContainTemplateImage;
    }

    public void setAccessTokenList(List<String> accessTokenList) {
        this.accessTokenList = accessTokenList;
    }

    public void setContainTemplateImage(boolean containTemplateImage) {
        isContainTemplateImage = containTemplateImage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPostableImagesList(List<String> postableImagesList) {
        this.postableImagesList = postableImagesList;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
