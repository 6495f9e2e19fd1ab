package app.authors;

/**
 * LoadMode
 */
public enum ZjLoadMode {

    /**
     * 加载模式: 刷新
     */
    REFRESH,
    /**
     * 加载模式: 加载更多
     */
    LOAD_MORE

}
