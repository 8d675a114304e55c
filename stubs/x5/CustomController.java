// Stand-in for the ad SDK's custom controller: not the real SDK; the app extends it, the stand-in asks nothing of it.
package x5;

public abstract class CustomController {
}
