/*
 * Holds one list row's title, which is set by the constructor or setter and read by getTitle.
 */
package com.ixromex.howtolose.weightquick;

public class List_Item {

    String title;

    public List_Item(String title) {


        this.title = title;
    }

    public List_Item() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
