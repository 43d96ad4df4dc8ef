/*
 * Thrown by SessionRepository.postRequest for a status outside 200-299.
 */
package unnamed;

public final class ob extends Exception {
    public final int code;

    public ob(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}
