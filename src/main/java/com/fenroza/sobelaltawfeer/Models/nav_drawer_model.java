package com.fenroza.sobelaltawfeer.Models;

public class nav_drawer_model {
    String title;
    int img;

    public nav_drawer_model(String title, int img) {
        this.title = title;
        this.img = img;
    }

    /**
     * isTitle and isImg return the stored String and int; neither is a boolean.
     */
    public String isTitle() {
        return title;
    }

    public void setTitle1(String title) {
        this.title = title;
    }

    public int isImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
