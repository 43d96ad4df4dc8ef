/*
 * The editing buffer of TextEditCommands; composition bounds are -1 when there is none.
 */
package unnamed;

public final class TextBuffer {
    public int compositionStart = -1;
    public int compositionEnd = -1;
}
