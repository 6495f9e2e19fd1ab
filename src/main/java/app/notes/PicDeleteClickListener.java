/*
 * Handles taps on a picture slot of ActivityAddNote. It either previews the pictures or shows a
 * confirm-delete dialog whose buttons are handled by DialogButtonListener.
 */
package app.notes;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.list.ItemListAdapter;
import app.ui2.ImagePreviewDialog;

import com.torlevo.five.R;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

import java.util.ArrayList;

/**
 * Type 0 previews the picture at this position, and any other type asks to confirm its deletion.
 * owner.itemsOrHost and owner.mContext must be ActivityAddNote.
 */
public final class PicDeleteClickListener implements View.OnClickListener {

	public final ItemListAdapter owner;
	public final int type;
	public final int position;

	public PicDeleteClickListener(ItemListAdapter itemListAdapter, int position,int flag) {
		this.type = flag;
		this.owner = itemListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
	 	switch (type){
			case 0:
				ActivityAddNote activity = (ActivityAddNote) owner.itemsOrHost;
				// The preview receives owner.hostOrBitmaps as its list and starts at this
				// position.
				new ImagePreviewDialog(activity, position, (ArrayList) owner.hostOrBitmaps).show();
				break;
			default:
				final AlertDialog.Builder builder = new AlertDialog.Builder((ActivityAddNote) owner.mContext);
				// 设置对话框是可取消的
				builder.setCancelable(true);
				// The layout is inflated with a null parent because setView makes it the dialog's
				// whole content.
				View dialogView = owner.inflater.inflate(R.layout.dialog_delete_pic, null);
				// 提示标题
				TextView promptTitle = dialogView.findViewById(R.id.tv_title_messsage);
				// 提示内容
				TextView promptContent = dialogView.findViewById(R.id.tv_message_content);
				// 取消按钮
				Button cancelButton = dialogView.findViewById(R.id.btn_cancle);
				// 确认按钮
				Button okButton = dialogView.findViewById(R.id.btn_ok);
				promptTitle.setText("温馨提示");
				promptContent.setText("确认删除该图片？");
				builder.setView(dialogView);
				// Cancel maps to DialogButtonListener type 0 (close only) and OK maps to type 1
				// (delete). Both read this listener's position.
				cancelButton.setOnClickListener(new DialogButtonListener(this,0));
				okButton.setOnClickListener(new DialogButtonListener(this,1));
				((ActivityAddNote) owner.itemsOrHost).progressDialog = builder.show();
				break;
		}
	}
}
