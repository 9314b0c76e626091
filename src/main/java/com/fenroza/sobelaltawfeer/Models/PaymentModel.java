package com.fenroza.sobelaltawfeer.Models;

public class PaymentModel {
    String title;

    public PaymentModel(String title) {
        this.title = title;
    }

    /**
     * Returns the title String despite the is prefix; no boolean is involved.
     */
    public String isTitle() {
        return title;
    }

    public void setTitle1(String title) {
        this.title = title;
    }
}
