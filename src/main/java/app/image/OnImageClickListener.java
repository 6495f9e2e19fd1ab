package app.image;

/**
 * Receives a tap on one picture of a picture grid, by its index.
 */
public interface OnImageClickListener {
    void onImageClick(int position);
}
