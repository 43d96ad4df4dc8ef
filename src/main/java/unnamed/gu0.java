/*
 * The lock object SessionRepository keeps for its refresh; only its monitor is used.
 */
package unnamed;

public final class gu0 {
}
