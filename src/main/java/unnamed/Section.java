/*
 * The sections MainScreen shows, in its switch order; saved by name.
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

    public static final Iterable<Section> entries = () -> new EntriesIterator<>(values());
}
