/*
 * Holds one entry of a scripted chat: an int type code, optional message text, and a flag for
 * whether the entry has been shown, which starts false.
 */
package com.evdato.model.assistantModel;

public class AssistantMessage {

    public int type;
    public String message;
    public boolean isShown = false;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void setType(int type) {
        this.type = type;
    }
}
