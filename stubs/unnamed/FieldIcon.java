/*
 * Stand-in for the Compose material icons the text fields show (not served for Android). The
 * renderer draws each as one solid shape in its own colour.
 */
package unnamed;

public enum FieldIcon {
    User,
    Mail
}
