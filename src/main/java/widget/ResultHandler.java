package widget;

import com.torlevo.five.ui.ActivityFamilyAdd;

import app.calc.Delegate;
import app.toast.ToastUtil;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Watches the writes of the family member screen. When they have all finished the screen closes
 * with its result (if it is still there); a failure is shown and the screen stays. kind tells
 * which add started the writes (10 sibling, 11 spouse or child, 13 parent, 0 edit).
 */
public final class ResultHandler extends DisposableObserver<Object> {
    public final int kind;
    public final Delegate presenter;

    public ResultHandler(int kind, Delegate presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.hasFamilyActivity()) {
            ToastUtil.show("保存失败：" + error.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (presenter.hasFamilyActivity()) {
            ((ActivityFamilyAdd) presenter.tertiary).finishWithResult();
        }
    }
}
