package consent;

/** Stand-in for the consent SDK's internal error, turned into the public FormError. */
public final class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
