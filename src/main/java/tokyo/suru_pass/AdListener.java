package tokyo.suru_pass;

/**
 * Handed in by the caller of an ad; the views keep it for the ad's lifetime.
 */
public interface AdListener {
}
