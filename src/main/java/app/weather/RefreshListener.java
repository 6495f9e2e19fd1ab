package app.weather;

/**
 * Told to bring its screen up to date after a change it asked for went through (a points change
 * the server accepted: ToastUtil.changePoints, answered by Delegate kind 7).
 */
public interface RefreshListener {
    void refresh();
}
