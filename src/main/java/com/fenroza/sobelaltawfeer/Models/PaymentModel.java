/*
 * Wraps one title string, set by the constructor and replaceable through its setter.
 */
package com.fenroza.sobelaltawfeer.Models;

public class PaymentModel {
    String title;

    public PaymentModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
