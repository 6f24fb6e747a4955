package tokyo.suru_pass;

/**
 * What a web view loads: one address.
 */
final class AdContent {
    /**
     * May hold null, since SizeMessage passes a missing content parameter straight through.
     */
    private final String url;

    AdContent(String url) {
        this.url = url;
    }

    String getUrl() {
        return url;
    }
}
