/*
 * Pairs a title with an int image value. Both are set by the constructor and can be replaced
 * through setters.
 */
package com.fenroza.sobelaltawfeer.Models;

public class nav_drawer_model {
    String title;
    int img;

    public nav_drawer_model(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
