package app.family;

import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.ui.FamilyTreeActivity;

import app.calc.DispatchHolder;
import app.toast.ToastUtil;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives what DispatchHolder.loadFamily subscribes to. Kind 0 gets the loaded member and draws
 * its tree on the FamilyTreeActivity held in the holder's extra, scrolling to it when isRefresh is
 * set; kind 1 gets the error and shows its message.
 */
public final class FamilyConsumer implements Consumer<Object> {
    public final DispatchHolder holder;
    public final boolean isRefresh;
    public final int kind;

    public FamilyConsumer(DispatchHolder holder, boolean isRefresh, int kind) {
        this.holder = holder;
        this.isRefresh = isRefresh;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            ((FamilyTreeActivity) holder.extra).renderTree((FamilyBean) value, isRefresh);
        } else {
            Throwable error = (Throwable) value;
            error.printStackTrace();
            ToastUtil.show(String.valueOf(error.getMessage()));
        }
    }
}
