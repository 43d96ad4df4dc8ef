/*
 * One edit applied to a TextBuffer by the text input session.
 */
package unnamed;

public interface TextEditCommand {
    void apply(TextBuffer buffer);
}
