/*
 * Stand-in (Compose runtime adapter): the provider of a lazy layout's items. Only its identity is
 * used (it is compared and passed on).
 */
package unnamed;

public interface ItemProvider {
}
