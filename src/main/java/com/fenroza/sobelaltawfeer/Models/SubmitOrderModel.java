/*
 * Holds order submission data in package-private fields with no accessors, so only same-package
 * code or reflection can read them.
 */
package com.fenroza.sobelaltawfeer.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrderModel implements Serializable {
    int user_id;
    String address_id;
    String currency;
    int totlitems;
    int totlitemsprise;
    String deliverydate;
    String shippingway;
    int paymentway;
    String paymentwaywallet;

    int code;
    String note;

    ArrayList<String> items;

}
