/*
 * Holds relative request paths that Retrofit resolves against its base URL.
 */
package com.garnonia.chatui.data.network;

public final class ApiEndPoint {
    private ApiEndPoint() {}
    //change this with yours

    public static final String ENDPOINT_API = "App.php";
    /**
     * Has the same value as ENDPOINT_API, so both groups of calls reach one path.
     */
    public static final String ENDPOINT_Support = "App.php";
}
