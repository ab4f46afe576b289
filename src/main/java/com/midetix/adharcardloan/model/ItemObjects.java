/*
 * Holds a name, photo and link as strings, set once by the constructor and read back only through
 * the getters.
 */
package com.midetix.adharcardloan.model;

public class ItemObjects {

    private String name;
    private String photo;
    private String link;

    /**
     * No argument is checked here, so any of the three may be null.
     */
    public ItemObjects(String name, String photo, String link) {
        this.name = name;
        this.photo = photo;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }
}
