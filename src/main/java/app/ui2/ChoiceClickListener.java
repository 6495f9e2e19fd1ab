/*
 * One click listener serving three roles chosen by type. Types 0 and 1 open stem and branch
 * pickers for the LunarTimePickerDialog slot at index, and any other type forwards emoji or delete
 * clicks from a RecordAdapter to its EmojiCallback. The target object is cast to the class its
 * type expects.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import emoji.EmojiCallback;
import app.adapter.RecordAdapter;
import app.toast.ToastUtil;
import com.torlevo.five.ui.DialogActionListener;

public final class ChoiceClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;
  public final int index;

  public ChoiceClickListener(int index, int type, Object obj) {
    this.type = type;
    this.target = obj;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LunarTimePickerDialog lunarTimePickerDialog = (LunarTimePickerDialog) this.target;
        String[] yangGan = LunarTimePickerDialog.YANG_GAN;
        String[] yinGan = LunarTimePickerDialog.YIN_GAN;
        // The ten-entry list puts the five YANG_GAN entries first, then the five YIN_GAN entries.
        String[] strArr = new String[10];
        System.arraycopy(yangGan, 0, strArr, 0, 5);
        System.arraycopy(yinGan, 0, strArr, 5, 5);
        StarSelectCallback starSelectCallback = new StarSelectCallback(lunarTimePickerDialog, this.index);
        new AlertDialog.Builder(lunarTimePickerDialog.context).setTitle("选择天干").setItems(strArr, new DialogActionListener(5, starSelectCallback)).setNegativeButton("取消", null).show();
        return;
      case 1:
        LunarTimePickerDialog lunarTimePickerDialog2 = (LunarTimePickerDialog) this.target;
        String ganText = lunarTimePickerDialog2.ganViews[this.index].getText().toString();
        // A branch can only be picked after the slot's stem text is filled in; an empty stem shows
        // a toast asking for the stem first.
        if (!"".equals(ganText)) {
          String[] yangGan2 = LunarTimePickerDialog.YANG_GAN;
          String[] strArr2 = LunarTimePickerDialog.YIN_ZHI;
          int i = 0;
          // The branch list follows the stem: a match with any of the five YANG_GAN entries
          // switches to YANG_ZHI, e.g. a match at position 2 stops the loop there, while no match
          // keeps YIN_ZHI.
          while (true) {
            if (i >= 5) {
              break;
            } else if (yangGan2[i].equals(ganText)) {
              strArr2 = LunarTimePickerDialog.YANG_ZHI;
              break;
            } else {
              i++;
            }
          }
          ValueSelectCallback valueSelectCallback = new ValueSelectCallback(lunarTimePickerDialog2, this.index, strArr2);
          new AlertDialog.Builder(lunarTimePickerDialog2.context).setTitle("选择地支").setItems(strArr2, new DialogActionListener(5, valueSelectCallback)).setNegativeButton("取消", null).show();
          return;
        }
        ToastUtil.show("请先选择天干");
        return;
      default:
        RecordAdapter recordAdapter = (RecordAdapter) this.target;
        EmojiCallback emojiCallback = recordAdapter.callback;
        if (emojiCallback != null) {
          // The last adapter position acts as delete: with 21 items, index 20 calls onDelete and
          // lower indexes send that emoji; without a callback the click does nothing.
          if (this.index == recordAdapter.getCount() - 1) {
            emojiCallback.onDelete();
            return;
          }
          emojiCallback.onEmojiClick(recordAdapter.items.get(this.index));
          return;
        }
        return;
    }
  }
}
