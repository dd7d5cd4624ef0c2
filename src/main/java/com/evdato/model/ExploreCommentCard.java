package com.evdato.model;

import android.graphics.Bitmap;

import java.util.Calendar;

/**
 * Holds one comment card: the author's icon and name, the comment text, a likes count and the
 * posted time. It has public fields and plain accessors, with no validation.
 */
public class ExploreCommentCard {
    public  Bitmap userIcon;



    /**
     * The field is named UserName with a capital U. setUserName and getUserName read and write it.
     */
    public String UserName;

    public String getCommentText() {
        return commentText;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public Calendar getPostedTime() {
        return postedTime;
    }

    public Bitmap getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setPostedTime(Calendar postedTime) {
        this.postedTime = postedTime;
    }

    public void setUserIcon(Bitmap userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public  String commentText;
    public  int likesCount;
    /**
     * postedTime stays null and likesCount stays 0 until they are set.
     */
    public  Calendar postedTime;
  }
