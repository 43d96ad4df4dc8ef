/*
 * The twelve sections MainScreen can show, in the order of its switch on the ordinal. The section
 * is saved by name, and `entries` walks the values in declaration order.
 */
package unnamed;

public enum Section {
    Welcome,
    Onboarding,
    SignIn,
    Verify,
    Account,
    Dashboard,
    Servers,
    Menu,
    Settings,
    Info,
    AboutUs,
    Update;

    /**
     * All sections in ordinal order. Each iterator() call returns a fresh EntriesIterator, which
     * MainScreen casts to when it looks a saved name up.
     */
    public static final Iterable<Section> entries = () -> new EntriesIterator<>(values());
}
