/*
 * The SVG "z" path command; stateless, so one shared instance.
 */
package unnamed;

public final class CloseCommand extends PathCommand {
    public static final CloseCommand INSTANCE = new CloseCommand();

    private CloseCommand() {
        super(3);
    }
}
