/*
 * Fetches a URL with optional query parameters and returns the last non-empty run of permitted
 * characters from the body. Failures and bodies whose kept run contains "execution time of" give
 * an empty string; a URL that is not http or https gives null.
 */
package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpUtil {

    /**
     * A null url throws NullPointerException at the prefix check; params is appended after a ?
     * only when non-empty, so params id=1 adds ?id=1 to the URL.
     */
    public static String request(final String url, final String params) {
        String result = null;
        // only http and https URLs are requested
        if (url.startsWith("http://") || url.startsWith("https://")) {
            StringBuffer buffer = new StringBuffer();
            String parameters = params;
            if (parameters != null && parameters.length() > 0) {
                parameters = "?" + parameters;
            } else {
                parameters = "";
            }
            try {
                final String url_w_params = url + parameters;
                android.log.Logger.debug("[UTIL]", "[HTTPRequest]", "URL: " + url_w_params);
                final URLConnection connection = new URL(url_w_params).openConnection();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(connection
                        .getInputStream()));
                String line = null;
                // readLine drops line terminators, so lines are joined with no separator.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                String response = buffer.toString();
                android.log.Logger.debug("[UTIL]", "[HTTPRequest]", "RESPONSE BEFORE: " + response);

                // Allowed characters are letters, digits, spaces and the listed punctuation;
                // braces, double quotes, tabs and non-ASCII text split the response into separate
                // runs.
                final String regex = "([a-zA-Z0-9]|@|#|_|\\-|\\.|:|\\||<|>|,| |'|\\)|\\(|/|\\?|=|&|%|\\+|!|\\$|\\*|;|~|\\[|\\])*";

                final Pattern pattern = Pattern.compile(regex);
                final Matcher matcher = pattern.matcher(response);
                // The pattern also matches empty strings, so find stops at each disallowed
                // character; empty matches are skipped and each later run overwrites the earlier
                // one, so ok{42} yields 42.
                while (matcher.find()) {
                    final String currentResult = matcher.group(0);
                    if (currentResult.length() > 0) {
                        result = currentResult;
                    }
                }
            } catch (final MalformedURLException e) {
                e.printStackTrace();
                result = "";
            } catch (final IOException e) {
                e.printStackTrace();
                result = "";
            } catch (final java.lang.Exception e) {
                e.printStackTrace();
                result = "";
            }
            // a missing response or one carrying a server error message is discarded
            if (result == null || result.contains("execution time of")) {
                android.log.Logger.error("[UTIL]", "[HTTPRequest]", "ERROR: " + result);
                result = "";
            }
        }
        android.log.Logger.debug("[UTIL]", "[HTTPRequest]", "RESPONSE: " + result);
        return result;
    }

}
