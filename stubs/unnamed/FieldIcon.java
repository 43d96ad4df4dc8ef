/*
 * Stand-in for the text fields' material icons, each drawn as one solid shape.
 */
package unnamed;

public enum FieldIcon {
    User,
    Mail
}
