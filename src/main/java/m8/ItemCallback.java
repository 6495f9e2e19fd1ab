package m8;

/**
 * Told which image of a multi-image layout was tapped, by position.
 */
public interface ItemCallback {

    void openImageBrowser(int position);
}
