/*
 * Shared static strings for server requests and JSON replies: the base URL, event and parameter
 * names, the value that marks success, and the keys for each app entry's title, image, link and
 * description.
 */
package com.midetix.adharcardloan.model;

public class Global {

    public static String Base_url = "http://appserver.example/Voting/public/index";

    public static String eventgetMoreAppList = "getMoreApplicationList";
    public static String statusvalsuccess = "Success";
    public static String status = "status";

    public static String Tag_App_title = "app_name";
    public static String Tag_App_image = "img_link";
    public static String Tag_App_link = "app_link";
    public static String Tag_App_description = "app_desc";
    public static String eventgetMoreAppList_cat = "getAppsByCat";
    public static String eventAccType = "acc_type";
    public static String eventName = "eventName";
    public static String eventLimit = "limit";
}
