/*
 * Holds one process-wide static int for a social card type, which is 0 until set.
 */
package com.evdato.model.assistantModel;

public class MessageModel {

    public static int socialCardType = 0;

    public static int getSocialCardType() {
        return socialCardType;
    }

    public static void setSocialCardType(int socialCardType) {
        MessageModel.socialCardType = socialCardType;
    }
}
