/*
 * Handle that AdContext.createInterstitial returns; show puts the ad on screen.
 */
package tokyo.suru_pass;

public interface Interstitial {
    void show();
}
