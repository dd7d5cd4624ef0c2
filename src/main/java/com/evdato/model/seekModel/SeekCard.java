/*
 * Wraps a list of EditSeekProgress entries; the public list stays null until set.
 */
package com.evdato.model.seekModel;

import java.util.List;

public class SeekCard {

    public List<EditSeekProgress> seekList;

    public List<EditSeekProgress> getSeekList() {
        return seekList;
    }

    public void setSeekList(List<EditSeekProgress> seekList) {
        this.seekList = seekList;
    }
}
