package tokyo.suru_pass;

import android.net.Uri;

/**
 * The query string of a notify://size/ message: loaded, visible and the URL-encoded content.
 */
final class SizeMessage {
    private final Uri query;

    SizeMessage(String payload) {
        // The leading "?" makes the payload parse as a query, so "loaded=true&visible=false"
        // yields two parameters.
        query = Uri.parse("?" + payload);
    }

    AdContent getContent() {
        return new AdContent(query.getQueryParameter("content"));
    }

    boolean isVisible() {
        // An absent value, or anything other than "true" in any case, gives false.
        return Boolean.parseBoolean(query.getQueryParameter("visible"));
    }

    boolean isLoaded() {
        return Boolean.parseBoolean(query.getQueryParameter("loaded"));
    }
}
