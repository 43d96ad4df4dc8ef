/*
 * Language helper: the language tag the app shows its text in.
 */
package unnamed;

public final class yh0 {
    private yh0() {
    }

    public static String a0(String appLanguage, String systemLanguage) {
        return appLanguage == null || appLanguage.isEmpty() ? systemLanguage : appLanguage;
    }
}
