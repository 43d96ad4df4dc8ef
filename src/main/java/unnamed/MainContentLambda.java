/*
 * Provides two Compose content bodies for the main activity, chosen by `type`. Type 0 resolves
 * dark mode and the app language from settings, then provides a locale-specific context,
 * configuration and layout direction around the themed content. Any other type builds remembered
 * callbacks for connecting, requesting notifications and one more activity action, and passes them
 * with the current status to the main screen. Both bodies reuse their cached objects across
 * recompositions unless the activity or a watched input changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.rapidrabbit.app.MainActivity;

import java.util.Locale;

public final class MainContentLambda implements h90 {
    public final byte type;
    public final MainActivity activity;

    public MainContentLambda(MainActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * `first` is the composer and `second` is its change-flags integer; a returned unit means
     * nothing else is produced.
     */
    @Override
    public final Object f(Object first, Object second) {
        byte kind = type;
        lx1 unit = lx1.a;
        boolean condition = false;
        i91 empty = mo.a;

        switch (kind) {
            case 0: {
                so composer = (so) first;
                int n = (Integer) second;
                // When the flags show the group needs no work, the body is skipped through
                // `composer.V()`.
                if (composer.S(n & 1, (n & 3) != 2)) {
                    MainActivity mainActivity = this.activity;
                    Context application = mainActivity.getApplicationContext();
                    nm1 settings = mf0.h(tb.d.p(application).c, composer);
                    n10 localConfiguration = e6.a;
                    // `uiMode & 0x30` selects the night-mode bits, and 32 (0x20) is the system
                    // night flag.
                    int nightMode = (((Configuration) composer.j(localConfiguration)).uiMode & 0x30) == 32 ? 1 : 0;
                    boolean darkTheme;
                    // Dark theme applies when the setting is Dark, or when it is System and the
                    // device is in night mode.
                    if (((sb) settings.getValue()).d != wb.Dark
                            && (((sb) settings.getValue()).d != wb.System || nightMode == 0)) {
                        darkTheme = false;
                    } else {
                        darkTheme = true;
                    }

                    boolean themeChanged = composer.h(mainActivity) | composer.g(darkTheme);
                    Object themeEffect = composer.P();
                    // The theme effect is rebuilt only when the activity or the dark flag changes,
                    // or on first composition.
                    if (themeChanged || themeEffect == empty) {
                        themeEffect = new rs(mainActivity, darkTheme, (byte) 2);
                        composer.k0(themeEffect);
                    }
                    e52.p((s80) themeEffect, composer);

                    Configuration currentConfig = (Configuration) composer.j(localConfiguration);
                    boolean localeChanged = composer.f(((sb) settings.getValue()).b) | composer.f(currentConfig);
                    Object localeContext = composer.P();
                    // The localized context is recreated only when the language setting or the
                    // current configuration changes, because `createConfigurationContext` builds a
                    // fresh context each time.
                    if (localeChanged || localeContext == empty) {
                        Configuration localizedConfig = new Configuration(currentConfig);
                        String appLanguage = ((sb) settings.getValue()).b;
                        String systemLanguage = currentConfig.getLocales().get(0).getLanguage();
                        // The language tag comes from the app language setting together with the
                        // first system locale's language.
                        Locale locale = Locale.forLanguageTag(yh0.a0(appLanguage, systemLanguage));
                        localizedConfig.setLocale(locale);
                        localizedConfig.setLayoutDirection(locale);
                        localeContext = mainActivity.createConfigurationContext(localizedConfig);
                        composer.k0(localeContext);
                    }

                    Context context = (Context) localeContext;
                    n10 localContext = e6.b;
                    o71 contextEntry = localContext.a(context);
                    Configuration contextConfig = context.getResources().getConfiguration();
                    // Layout direction value 1 is RTL, so right-to-left locales lay out from the
                    // right.
                    nv.d(new o71[]{contextEntry, localConfiguration.a(contextConfig),
                            gp.n.a(context.getResources().getConfiguration().getLayoutDirection() == 1 ? xi0.Rtl
                                    : xi0.Ltr)}, yh0.Z(379788988, new o6(darkTheme, mainActivity), composer), composer, 56);
                } else {
                    composer.V();
                }
                return unit;
            }
            // Every `type` other than 0 takes this branch.
            default: {
                so composer = (so) first;
                int n = (Integer) second;
                if (composer.S(n & 1, (n & 3) != 2 ? true : condition)) {
                    MainActivity mainActivity = this.activity;
                    boolean connectChanged = composer.h(mainActivity);
                    Object connect = composer.P();
                    // Each callback is cached and rebuilt only when the activity instance changes,
                    // so the screen receives stable function objects across recompositions.
                    if (connectChanged || connect == empty) {
                        e factory = new e(1, mainActivity, MainActivity.class, "connectVpn",
                                "connectVpn(Lcom/rapidrabbit/app/connection/AppServer;)V", 0, (byte) 3);
                        composer.k0(factory);
                        connect = factory;
                    }
                    d90 onConnect = (d90) (r90) connect;

                    boolean notificationsChanged = composer.h(mainActivity);
                    Object requestNotifications = composer.P();
                    if (notificationsChanged || requestNotifications == empty) {
                        x4 factory2 = new x4(0, mainActivity, MainActivity.class, "requestNotifications",
                                "requestNotifications()V", 0, (byte) 4);
                        composer.k0(factory2);
                        requestNotifications = factory2;
                    }
                    s80 onRequestNotifications = (s80) (r90) requestNotifications;

                    // The status value is read on every recomposition and is not cached.
                    int status = mainActivity.z.h();
                    boolean actionChanged = composer.h(mainActivity);
                    Object action = composer.P();
                    if (actionChanged || action == empty) {
                        action = new rm(mainActivity, (byte) 5);
                        composer.k0(action);
                    }
                    cg0.a(null, onConnect, onRequestNotifications, status, (s80) action, composer, 0);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
