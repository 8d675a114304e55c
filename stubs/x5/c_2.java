// Stand-in for the ad SDK's config: not the real SDK; what the app hands to init.
package x5;

/** The SDK config; built with c_2.a_2. */
public class c_2 {
    public String mediaId;
    public boolean personalized;
    public CustomController customController;

    /** The builder: d = media id, c = personalized ads, b = custom controller, a = build. */
    public static class a_2 {
        private final c_2 config = new c_2();

        public a_2 d(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public a_2 c(boolean personalized) {
            config.personalized = personalized;
            return this;
        }

        public a_2 b(CustomController customController) {
            config.customController = customController;
            return this;
        }

        public c_2 a() {
            return config;
        }
    }
}
