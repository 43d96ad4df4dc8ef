/*
 * Thrown by SessionRepository.postRequest when the backend answers outside 200 to 299; `code` is
 * the HTTP status.
 */
package unnamed;

public final class ob extends Exception {
    public final int code;

    public ob(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}
