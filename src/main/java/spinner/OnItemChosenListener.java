/*
 * Callback that receives the chosen item, typed by its parameter T.
 */
package spinner;

public interface OnItemChosenListener<T> {
    void onItemChosen(T chosenItem);
}
