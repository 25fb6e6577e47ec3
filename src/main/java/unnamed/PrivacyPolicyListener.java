package unnamed;

/**
 * Told when the user answers the privacy policy (SceneAdParams#privacyPolicyListener).
 */
public interface PrivacyPolicyListener {
    void onResult(boolean agreed);
}
