/*
 * Holds the absolute URLs of the server API. Each one is built at class load by appending an
 * endpoint name to the shared base address, so changing SERVERURL moves every endpoint at once.
 * Only constants live here, with no state or behaviour.
 */
package com.fenroza.sobelaltawfeer.Helpers;

public class Constants {

    ////////////Server URL//////////////////////////

    public final static String SERVERURL = "https://shop.example/api/";
    /**
     * Every field below is a plain concatenation of constant strings, so the compiler folds each
     * into one literal. That means these can also be used where a constant expression is required,
     * such as switch cases or annotation values.
     */
    public final static String getitemdetails = SERVERURL + "getitemdetails";
    public final static String getSections = SERVERURL + "getSections";
    /**
     * Unlike its neighbours, this URL ends in a slash, so whatever a caller appends becomes a
     * further path segment; appending "12", for example, yields a URL ending in getCategories/12.
     */
    public final static String getCategories = SERVERURL + "getCategories/";
    public final static String getfristadver = SERVERURL + "getfristadver";
    public final static String getfristadveren = SERVERURL + "getfristadveren";
    public final static String getvatapps = SERVERURL + "getvatapps";
    public final static String getitemimageall = SERVERURL + "getitemimageall";
    public final static String getuserwallet = SERVERURL + "getuserwallet";
    public final static String submitOrder = SERVERURL + "submitOrder";
    public final static String getallorderuser = SERVERURL + "getallorderuser";
    public final static String getallorderproduct = SERVERURL + "getallorderproduct";
    public final static String insertfavorites = SERVERURL + "insertfavorites";
    public final static String shippement_city = SERVERURL + "shippement_city";
    public final static String user_addressappadd = SERVERURL + "user_addressappadd";

    public final static String getbankaccounts = SERVERURL + "getbankaccounts";
    /**
     * This differs from user_addressappadd only by the get prefix, so the two are easy to mix up
     * when choosing an endpoint.
     */
    public final static String getuser_addressappadd = SERVERURL + "getuser_addressappadd";

    public final static String cancelorder = SERVERURL + "cancelorder";
    public final static String getItemsbymostrecentlyarrived = SERVERURL + "getItemsbymostrecentlyarrived";
    public final static String getItemsbymostoffer = SERVERURL + "getItemsbymostoffer";
    public final static String getItemsbymostbuy = SERVERURL + "getItemsbymostbuy";
    public final static String getItemsbycategory = SERVERURL + "getItemsbycategory";
    public final static String getItemsbymanufacturer = SERVERURL + "getItemsbymanufacturer";
    public final static String getdetailsapplication = SERVERURL + "getdetailsapplication";
    public final static String getfavorites = SERVERURL + "getfavorites";
    public final static String deletefavorites = SERVERURL + "deletefavorites";
    public final static String getallcommentsforproduct = SERVERURL + "getallcommentsforproduct";
    public final static String submitcomment = SERVERURL + "submitcomment";
    public final static String setreceived = SERVERURL + "setreceived";
    public final static String submitFeedback = SERVERURL + "submitFeedback";
    public final static String getallticketorderapp = SERVERURL + "getallticketorderapp";
    public final static String searchbyitemname = SERVERURL + "searchbyitemname";
    public final static String getallcityofcountrycityapps = SERVERURL + "getallcityofcountrycityapps";
    public final static String getallcountrycityapps = SERVERURL + "getallcountrycityapps";
    public final static String update_userapp = SERVERURL + "update_userapp";
    public final static String addticketorder = SERVERURL + "addticketorder";
    public final static String getallManufacturer = SERVERURL + "getallManufacturer";


    /**
     * The field names here do not match the path segments they produce: Login points at
     * loginuserapps and ActiveCode at activeaccount. When tracing a request, search by the path
     * string rather than the field name.
     */
    public final static String Login = SERVERURL + "loginuserapps";
    public final static String ActiveCode = SERVERURL + "activeaccount";

    public final static String registeruserapps = SERVERURL + "registeruserapps";
    public final static String appchangetoken = SERVERURL + "appchangetoken";


}
