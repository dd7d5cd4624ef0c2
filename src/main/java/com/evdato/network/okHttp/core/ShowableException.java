/*
 * Marks an error whose message the callbacks pass on to the UI; any other exception yields a null
 * message.
 */
package com.evdato.network.okHttp.core;

public class ShowableException extends Exception {

    public ShowableException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {

        return super.getMessage();
    }
}
