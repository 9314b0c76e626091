/*
 * Holds one comment record as Gson maps it from the JSON keys id, name, comment and date, all kept
 * as strings in public fields.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("comment")
    @Expose
    public String comment;
    /**
     * The date is left as raw text and is not parsed.
     */
    @SerializedName("date")
    @Expose
    public String date;
}
