/*
 * Thrown by SessionRepository.postRequest for a status outside 200-299.
 */
package unnamed;

public final class HttpStatusException extends Exception {
    public final int code;

    public HttpStatusException(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}
