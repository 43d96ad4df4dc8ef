/*
 * Mixed holder: the app's update screen.
 */
package unnamed;

import com.rapidrabbit.app.R;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static void UpdateScreen(int versionCode, Callback0 onBack, UpdateInfo update, Callback1 open, MultiArgCallback onUpdate,
            UiComposer composer, int changed) {
        SettingsScreens.openPage(R.string.menu_update, onBack, composer);
        SettingsScreens.text(ComposeSupport.formattedString(R.string.update_version, new Object[]{versionCode}, composer), false, 0L, composer);
        if (update == null) {
            composer.startReplaceGroup(1);
            SettingsScreens.text(ComposeSupport.stringResource(R.string.update_latest, composer), false, 0L, composer);
        } else {
            composer.startReplaceGroup(2);
            AppTheme.AppColors colours = AppTheme.colors(composer);
            if (update.required) {
                composer.startReplaceGroup(3);
                SettingsScreens.text(ComposeSupport.stringResource(R.string.update_required, composer), false, colours.error, composer);
            } else {
                composer.startReplaceGroup(4);
            }
            composer.endReplaceGroup();
            SettingsScreens.text(update.text, false, 0L, composer);
            SettingsScreens.text(update.url, false, colours.muted, composer);
            FormComponents.primaryButton(ComposeSupport.stringResource(R.string.update_open, composer), () -> open.invoke(update), null, false,
                    false, false, null, composer, 0, 108);
        }
        composer.endReplaceGroup();
        SettingsScreens.link(R.string.update_check, () -> onUpdate.invoke(update), composer);
        SettingsScreens.closePage(composer);
    }
}
