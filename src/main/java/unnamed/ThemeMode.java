/*
 * The theme setting: follow the system's night mode, or force light or dark.
 */
package unnamed;

public enum ThemeMode {
    System,
    Light,
    Dark
}
