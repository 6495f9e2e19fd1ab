package action;

/**
 * Receives the label of the action chosen from a list of actions (share, delete, edit...).
 */
public interface ActionSelectListener {
    void onActionSelected(String actionText);
}
