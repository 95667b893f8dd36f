package consent;

/** Stand-in for the consent SDK's form dismissed listener: a null error means no failure. */
public interface FormResultListener {
    void onResult(FormError error);
}
