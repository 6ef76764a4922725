/*
 * Holds one title, which stays null until setTitle is first called.
 */
package com.velvevel.talk.pojos.views.history;

public class HistoryTitle {

    private String title;


    public String getTitle(){return title;}

    public void setTitle(String title) { this.title=title; }
}
