/*
 * Receives the points query result for EmuiIntegralTabExchange and shows the first entry on the
 * tab index given at construction. On failure, the error's text is shown as a toast.
 */
package app.home;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespGetPoints;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;

public final class PointsExchangeCallback implements ResultCallback {


	public final EmuiIntegralTabExchange activity;
	public final int tabIndex;

	public PointsExchangeCallback(EmuiIntegralTabExchange activity, int tabIndex){
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onResult3(Object content) {
		EmuiIntegralTabExchange activity = this.activity;
		// Results that arrive when there is no activity, or while it is finishing, are dropped
		// without touching any view.
		if( ((activity != null) && !activity.isFinishing()) ){
			RespGetPoints r1 = (RespGetPoints) content;
			try {
				// A null or empty list shows nothing. Any exception while showing is printed and
				// swallowed.
				if ((r1.getDataList() != null)
						&& (r1.getDataList().size() > 0)) {
					RespGetPoints.GetPoints data = r1.getDataList().get(0);
					activity.showPoints(data, tabIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void attachRequest(ErrorInfo err) {
		String failureInfo = err.toString();
		ToastUtil.show(failureInfo);
	}

}
