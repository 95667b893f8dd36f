package consent;

/** Stand-in for the consent SDK's form config, which a server sends; the local form needs no fields. */
public final class FormConfig {
}
