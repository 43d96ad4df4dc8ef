/*
 * The SVG "z" path command: closes the current subpath. It has no state, so one shared instance
 * serves every use.
 */
package unnamed;

public final class CloseCommand extends PathCommand {
    public static final CloseCommand INSTANCE = new CloseCommand();

    private CloseCommand() {
        super(3);
    }
}
