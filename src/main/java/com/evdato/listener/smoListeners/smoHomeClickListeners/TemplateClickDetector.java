package com.evdato.listener.smoListeners.smoHomeClickListeners;

/**
 * interface is used to report the post id of the clicked template
 */
public interface TemplateClickDetector {
    /**
     * Receives the post id of the template that was clicked.
     */
    void onTemplateClicked(String postId);
}
