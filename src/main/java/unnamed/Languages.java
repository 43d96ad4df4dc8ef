/*
 * Language helper: the language tag the app shows its text in.
 */
package unnamed;

public final class Languages {
    private Languages() {
    }

    public static String shownLanguage(String appLanguage, String systemLanguage) {
        return appLanguage == null || appLanguage.isEmpty() ? systemLanguage : appLanguage;
    }
}
