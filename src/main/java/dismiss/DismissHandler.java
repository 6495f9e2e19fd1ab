package dismiss;

import app.base.BottomDialog;
import app.base.DismissListener;
import app.ui2.BookListDialog;

/**
 * Told when a dialog goes away, told apart by kind. Kind 7: the 古籍 book list (BookListDialog),
 * whose loading indicator goes with it.
 */
public final class DismissHandler implements DismissListener {
    public final int kind;

    public DismissHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(BottomDialog dialog) {
        if (this.kind == 7 && dialog.builder instanceof BookListDialog) {
            BookListDialog books = (BookListDialog) dialog.builder;
            if (books.loadingDialog != null && books.loadingDialog.isShowing()) {
                books.loadingDialog.dismiss();
            }
        }
    }
}
