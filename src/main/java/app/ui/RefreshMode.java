package app.ui;

/**
 * 区别是下拉刷新还是上拉加载更多
 *
 */
public enum RefreshMode {
	REFRESH, // 下拉刷新
	LOAD_MORE // 上拉加载更多
}
