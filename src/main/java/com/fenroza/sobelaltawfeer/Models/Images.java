package com.fenroza.sobelaltawfeer.Models;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A picked photo: its bitmap, its file, and the request parameter the file is sent under.
 */
public class Images {
    private Bitmap imgBitmap;
    private File imgFile;
    private String parameterName;

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }
}
