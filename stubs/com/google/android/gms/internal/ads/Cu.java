package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import adlog.AdLogger;

/** Stand-in for the ads SDK's URL pinger: an HTTP GET of the URL with the given headers. */
public final class Cu {
    public void a(String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            // Reading the status sends the request; the body is not needed.
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            AdLogger.error("Error while pinging URL: " + url, e);
        }
    }
}
