package com.evdato.instagramLogin;

/**
 * Instagram login messages; AssistantActivity's handler compares against WHAT_FINALIZE.
 */
public class InstagramApp {
    public static final int WHAT_FINALIZE = 0;
}
