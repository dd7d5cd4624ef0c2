/*
 * Builds, at construction, a fixed ordered list of assistant messages that make up a scripted
 * chat. Entries of types 0 and 1 carry text, type-2 entries carry none and separate many of the
 * others, and entries of types 3, 5, 8, 9, 10 and 11 also have no text. The constructor fills the
 * list once, and one entry reads a stored user name from preferences at that moment. A separate
 * helper wraps a drawable in a one-character span so it can be shown inline in text.
 */
package com.evdato.model.assistantModel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class AssistantMessagesList {

    private List<AssistantMessage> assistantMessageList;
    private Preferences preferences;
    /**
     * The preferences must exist before messagesList runs, because one message reads the stored
     * user name while the list is being built.
     */
    public AssistantMessagesList(Context context) {
        preferences=new Preferences(context);
        assistantMessageList = new ArrayList<>();
        messagesList();
    }

    /**
     * Enlarges the drawable's bounds to 150% of its intrinsic size with integer maths: a 40x20
     * image gets bounds 0,0,60,30, and a width of 33 becomes 33+16=49. It then places the image
     * over a single space so a text view draws the picture in place of that character. The bounds
     * are set on the drawable passed in, so the caller's object is changed.
     */
    public SpannableStringBuilder getSpannableStringBuilder(Drawable image) {
        image.setBounds(0, 0, image.getIntrinsicWidth()+(image.getIntrinsicWidth()*50/100), image.getIntrinsicHeight()+(image.getIntrinsicHeight()*50/100));
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(" ");
        // The span covers only the appended space, from length-1 to length; exclusive flags keep
        // text inserted at either edge outside the image.
        spannableStringBuilder.setSpan(new ImageSpan(image), spannableStringBuilder.length()-" ".length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Appends to the existing list rather than replacing it, so each call adds the whole script
     * again. The order of the add calls is the order of the chat, and every entry is a new object
     * whose isShown flag starts false.
     */
    public void messagesList() {

        AssistantMessage message1 = new AssistantMessage();
        message1.setType(1);
        message1.setMessage("Hey! \uD83D\uDE42");
        assistantMessageList.add(message1);

        // Type-2 entries set only a type, so their message stays null.
        AssistantMessage breakMessage11 = new AssistantMessage();
        breakMessage11.setType(2);
        assistantMessageList.add(breakMessage11);


        AssistantMessage message2 = new AssistantMessage();
        message2.setType(0);
        message2.setMessage("Hey there, I'm \uD83D\uDD25Evdato!\nYour Graphic Designing Assistant");
        assistantMessageList.add(message2);

        AssistantMessage breakMessage22 = new AssistantMessage();
        breakMessage22.setType(2);
        assistantMessageList.add(breakMessage22);


        AssistantMessage message3 = new AssistantMessage();
        message3.setType(0);
        message3.setMessage("I can help you improve the visual aspects of your brand's Social Media Channels by suggesting stunning visual images for your brand.");
        assistantMessageList.add(message3);

        AssistantMessage breakMessage33 = new AssistantMessage();
        breakMessage33.setType(2);
        assistantMessageList.add(breakMessage33);


        AssistantMessage formMessageCard6 = new AssistantMessage();
        formMessageCard6.setType(3);
        assistantMessageList.add(formMessageCard6);


        AssistantMessage message4 = new AssistantMessage();
        message4.setType(1);
        message4.setMessage("Sign me Up \uD83D\uDE42");
        assistantMessageList.add(message4);

        AssistantMessage message54 = new AssistantMessage();
        message54.setType(2);
        assistantMessageList.add(message54);

        AssistantMessage message5 = new AssistantMessage();
        message5.setType(0);
        message5.setMessage("Great! What should i call you?");
        assistantMessageList.add(message5);

        AssistantMessage message6 = new AssistantMessage();
        message6.setType(5);
        assistantMessageList.add(message6);


        AssistantMessage breakMessage2 = new AssistantMessage();
        breakMessage2.setType(2);
        assistantMessageList.add(breakMessage2);

        AssistantMessage message7 = new AssistantMessage();
        message7.setType(0);
        // The name is read once, when the list is built, and "user" is used if no userName is
        // stored; a name saved after construction never reaches this text.
        message7.setMessage("Alright " + preferences.getPreferences().getString("userName", "user") + " , Let's create your account!  \uD83D\uDE0E");
        assistantMessageList.add(message7);


        AssistantMessage breakMessage3 = new AssistantMessage();
        breakMessage3.setType(2);
        assistantMessageList.add(breakMessage3);


        AssistantMessage accountCreationCardMessage4 = new AssistantMessage();
        accountCreationCardMessage4.setType(8);
        assistantMessageList.add(accountCreationCardMessage4);


        AssistantMessage breakMessage3_1 = new AssistantMessage();
        breakMessage3_1.setType(2);
        assistantMessageList.add(breakMessage3_1);


        AssistantMessage takeBusinessInfoAsk = new AssistantMessage();
        takeBusinessInfoAsk.setType(0);
        takeBusinessInfoAsk.setMessage("Who are you using Markie for? \uD83D\uDE4C\uD83C\uDFFB");
        assistantMessageList.add(takeBusinessInfoAsk);


        AssistantMessage breakMessage3_5 = new AssistantMessage();
        breakMessage3_5.setType(2);
        assistantMessageList.add(breakMessage3_5);


        AssistantMessage userMessageCardAction4 = new AssistantMessage();
        userMessageCardAction4.setType(9);
        assistantMessageList.add(userMessageCardAction4);

        AssistantMessage message10 = new AssistantMessage();
        message10.setType(1);
        message10.setMessage("Done");
        assistantMessageList.add(message10);


        AssistantMessage breakMessage40 = new AssistantMessage();
        breakMessage40.setType(2);
        assistantMessageList.add(breakMessage40);


        AssistantMessage brandType = new AssistantMessage();
        brandType.setType(0);
        brandType.setMessage("Tell us about your interests by selecting keywords that relate to your business.");
        assistantMessageList.add(brandType);


        AssistantMessage breakMessage50 = new AssistantMessage();
        breakMessage50.setType(2);
        assistantMessageList.add(breakMessage50);


        AssistantMessage userMessageCardAction5 = new AssistantMessage();
        userMessageCardAction5.setType(11);
        assistantMessageList.add(userMessageCardAction5);

        AssistantMessage message12 = new AssistantMessage();
        message12.setType(1);
        message12.setMessage("👍🏻 Done!");
        assistantMessageList.add(message12);


        AssistantMessage breakMessage12 = new AssistantMessage();
        breakMessage12.setType(2);
        assistantMessageList.add(breakMessage12);


        AssistantMessage lastCheckWorkCard = new AssistantMessage();
        lastCheckWorkCard.setType(10);
        assistantMessageList.add(lastCheckWorkCard);


    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes entries changes this
     * object's list.
     */
    public List<AssistantMessage> getAssistantMessageList() {
        return assistantMessageList;
    }
}
