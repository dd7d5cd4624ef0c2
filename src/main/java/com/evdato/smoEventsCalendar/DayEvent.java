/*
 * Mutable model of one posting card. The constructor fills the display values (type, checked
 * state, card name, image resource, label colour), setters fill the posting details, and toJSON
 * turns those details into a JSONObject. Getters and setters pass lists by reference, so a caller
 * that changes a returned list changes this object.
 */
package com.evdato.smoEventsCalendar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DayEvent {

    /**
     * Only postableImagesList starts as an empty list; accessTokenList stays null until
     * setAccessTokenList is called.
     */
    private List<String> accessTokenList, postableImagesList = new ArrayList<>();
    /**
     * message starts empty, while schedulingTime, TemplateId and uuid start null.
     */
    private String schedulingTime, TemplateId, message = "", uuid;
    private boolean isContainTemplateImage = false, isChecked;
    private int type, resourceImage, labelColor;
    private String cardName;

    /**
     * The isAvailable argument is stored as the checked state that isChecked returns.
     */
    public DayEvent(int type, boolean isAvailable, String cardName, int resourceId, int labelColor) {
        this.type = type;
        this.isChecked = isAvailable;
        this.cardName = cardName;
        this.resourceImage = resourceId;
        this.labelColor = labelColor;

    }

    public List<String> getAccessTokenList() {
        return accessTokenList;
    }


    public String getCardName() {
        return cardName;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPostableImagesList() {
        return postableImagesList;
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public String getSchedulingTime() {
        return schedulingTime;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isContainTemplateImage() {
        return isContainTemplateImage;
    }

    public void setAccessTokenList(List<String> accessTokenList) {
        this.accessTokenList = accessTokenList;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContainTemplateImage(boolean containTemplateImage) {
        isContainTemplateImage = containTemplateImage;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPostableImagesList(List<String> postableImagesList) {
        this.postableImagesList = postableImagesList;
    }

    public void setResourceImage(int resourceImage) {
        this.resourceImage = resourceImage;
    }

    public void setSchedulingTime(String schedulingTime) {
        this.schedulingTime = schedulingTime;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Serialises only the posting fields; cardName, type, resourceImage, labelColor and isChecked
     * are left out. With org.json, putting a null value removes the key, so a null template id,
     * time, uuid or token list is simply absent.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", getMessage());
            jsonObject.put("template_id", getTemplateId());
            jsonObject.put("date_time", getSchedulingTime());
            jsonObject.put("post_image_url_list", getPostableImagesList());
            jsonObject.put("is_contains_template_image", isContainTemplateImage());

            jsonObject.put("twitter_linked_account_access_token_list", getAccessTokenList());
            jsonObject.put("uuid", getUuid());

        } catch (JSONException e) {
            // Any JSONException is only printed, and the object built so far is returned.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
