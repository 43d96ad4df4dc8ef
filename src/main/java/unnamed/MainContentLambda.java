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
import android.view.View;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

import com.rapidrabbit.app.MainActivity;

import java.util.Locale;

import kotlin.Unit;

public final class MainContentLambda implements Callback2 {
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
    public final Object invoke(Object first, Object second) {
        byte kind = type;
        Unit unit = Unit.INSTANCE;
        boolean condition = false;
        Object empty = ComposerDefaults.empty;

        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                // When the flags show the group needs no work, the body is skipped through
                // `composer.skipToGroupEnd()`.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MainActivity mainActivity = this.activity;
                    Context application = mainActivity.getApplicationContext();
                    ReadableState settings = ScreenComponents.collectState(SecondaryHelper.instances.get(application).state, composer);
                    ProvidableCompositionLocal localConfiguration = ContextLocals.localConfiguration;
                    int nightMode = (((Configuration) composer.consume(localConfiguration)).uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
                    boolean darkTheme;
                    // Dark theme applies when the setting is Dark, or when it is System and the
                    // device is in night mode.
                    if (((SettingsModel) settings.getValue()).theme != ThemeMode.Dark
                            && (((SettingsModel) settings.getValue()).theme != ThemeMode.System || nightMode == 0)) {
                        darkTheme = false;
                    } else {
                        darkTheme = true;
                    }

                    boolean themeChanged = composer.changedInstance(mainActivity) | composer.changed(darkTheme);
                    Object themeEffect = composer.rememberedValue();
                    // The theme effect is rebuilt only when the activity or the dark flag changes,
                    // or on first composition.
                    if (themeChanged || themeEffect == empty) {
                        themeEffect = new ActivityEffect(mainActivity, darkTheme, (byte) 2);
                        composer.updateRememberedValue(themeEffect);
                    }
                    SideEffects.sideEffect((Callback0) themeEffect, composer);

                    Configuration currentConfig = (Configuration) composer.consume(localConfiguration);
                    boolean localeChanged = composer.changed(((SettingsModel) settings.getValue()).language) | composer.changed(currentConfig);
                    Object localeContext = composer.rememberedValue();
                    // The localized context is recreated only when the language setting or the
                    // current configuration changes, because `createConfigurationContext` builds a
                    // fresh context each time.
                    if (localeChanged || localeContext == empty) {
                        Configuration localizedConfig = new Configuration(currentConfig);
                        String appLanguage = ((SettingsModel) settings.getValue()).language;
                        String systemLanguage = currentConfig.getLocales().get(0).getLanguage();
                        // The language tag comes from the app language setting together with the
                        // first system locale's language.
                        Locale locale = Locale.forLanguageTag(Languages.shownLanguage(appLanguage, systemLanguage));
                        localizedConfig.setLocale(locale);
                        localizedConfig.setLayoutDirection(locale);
                        localeContext = mainActivity.createConfigurationContext(localizedConfig);
                        composer.updateRememberedValue(localeContext);
                    }

                    Context context = (Context) localeContext;
                    ProvidableCompositionLocal localContext = ContextLocals.localContext;
                    ProvidedValue contextEntry = localContext.provides(context);
                    Configuration contextConfig = context.getResources().getConfiguration();
                                        CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{contextEntry, localConfiguration.provides(contextConfig),
                            ContextLocals.localLayoutDirection.provides(context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDirection.Rtl
                                    : LayoutDirection.Ltr)}, ComposableLambdas.remember(379788988, new ThemedContent(darkTheme, mainActivity), composer), composer.composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Every `type` other than 0 takes this branch.
            default: {
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : condition)) {
                    MainActivity mainActivity = this.activity;
                    boolean connectChanged = composer.changedInstance(mainActivity);
                    Object connect = composer.rememberedValue();
                    // Each callback is cached and rebuilt only when the activity instance changes,
                    // so the screen receives stable function objects across recompositions.
                    if (connectChanged || connect == empty) {
                        ActivityFunctionReference connectReference = new ActivityFunctionReference(1, mainActivity, MainActivity.class, "connectVpn",
                                "connectVpn(Lunnamed/Host;)V", 0, (byte) 3);
                        composer.updateRememberedValue(connectReference);
                        connect = connectReference;
                    }
                    Callback1 onConnect = (Callback1) connect;

                    boolean notificationsChanged = composer.changedInstance(mainActivity);
                    Object requestNotifications = composer.rememberedValue();
                    if (notificationsChanged || requestNotifications == empty) {
                        ActivityActionReference notificationsReference = new ActivityActionReference(0, mainActivity, MainActivity.class, "requestNotifications",
                                "requestNotifications()V", 0, (byte) 4);
                        composer.updateRememberedValue(notificationsReference);
                        requestNotifications = notificationsReference;
                    }
                    Callback0 onRequestNotifications = (Callback0) requestNotifications;

                    // The status value is read on every recomposition and is not cached.
                    int status = mainActivity.connectRequest.pendingCount();
                    boolean actionChanged = composer.changedInstance(mainActivity);
                    Object action = composer.rememberedValue();
                    if (actionChanged || action == empty) {
                        action = new ActivityAction(mainActivity, (byte) 5);
                        composer.updateRememberedValue(action);
                    }
                    AppHelpersKt.MainScreen(null, onConnect, onRequestNotifications, status, (Callback0) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
