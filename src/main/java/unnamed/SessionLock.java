/*
 * SessionRepository's refresh lock; only its monitor is used.
 */
package unnamed;

public final class SessionLock {
}
