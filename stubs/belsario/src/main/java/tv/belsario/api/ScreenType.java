// Stand-in for the Belsario casting SDK's receiver kinds, written for this project (stubs/belsario).
package tv.belsario.api;

public enum ScreenType {
    CHROMECAST
}
