/*
 * Holds a post's id and thumbnail URL with two separate flags, one for whether its template is
 * free and one for whether it was purchased.
 */
package com.evdato.model.smoModels;

public class PostThumbnailModel {

    private String postId;
    private String postThumbnailUrl;
    /**
     * Both flags default to false, and the class does not tie them together, so a template can be
     * marked both free and purchased.
     */
    private boolean isTemplateFree;
    private boolean isTemplatePurchased;

    public String getPostId() {
        return postId;
    }

    public String getPostThumbnailUrl() {
        return postThumbnailUrl;
    }

    public boolean isTemplateFree() {
        return isTemplateFree;
    }

    public boolean isTemplatePurchased() {
        return isTemplatePurchased;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostThumbnailUrl(String postThumbnailUrl) {
        this.postThumbnailUrl = postThumbnailUrl;
    }

    public void setTemplateFree(boolean templateFree) {
        isTemplateFree = templateFree;
    }

    public void setTemplatePurchased(boolean templatePurchased) {
        isTemplatePurchased = templatePurchased;
    }

}
