/*
 * The editing buffer that TextEditCommands change. compositionStart and compositionEnd mark the
 * text being composed by the input method; both are -1 when there is no composition.
 */
package unnamed;

public final class TextBuffer {
    public int compositionStart = -1;
    public int compositionEnd = -1;
}
