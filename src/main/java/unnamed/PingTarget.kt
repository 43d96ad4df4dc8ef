/*
 * One server to ping: its key and the address to reach.
 */
package unnamed

data class PingTarget(val key: String, val address: String)
