/*
 * Background loader for a ZiweiDialog. doInBackground reads the db/ziwei1.txt1 asset through
 * AppUtils.decodeStream into a UTF-8 string, and onPostExecute, on the main thread, parses it as
 * ZiweiBean JSON and writes the detail of the entry titled with the dialog's birthday plus 星 into
 * the dialog's title view.
 */
package app.ui2;

import android.os.AsyncTask;

import app.common.AppException;
import app.common.AppHelper;
import com.torlevo.five.model.ZiweiBean;
import com.torlevo.five.util.AppUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class LoadZiweiTask extends AsyncTask<String, String, String> {
    public final ZiweiDialog owner;

    public LoadZiweiTask(ZiweiDialog ziweiDialog) {
        this.owner = ziweiDialog;
    }

    @Override
    public final void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public final String doInBackground(String... strings) {
        String str = "";
        InputStream inputStream;
        try {
            InputStream open = this.owner.context.getAssets().open("db/ziwei1.txt1");
            try {
                // If decoding throws, the raw asset stream is read instead; an IOException while
                // opening or reading leaves the result as the empty string.
                inputStream = AppUtils.decodeStream(open);
            } catch (Exception e) {
                e.printStackTrace();
                inputStream = open;
            }
            byte[] bytes;
            if (inputStream != null) {
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                bytes = new byte[dataInputStream.available()];
                dataInputStream.read(bytes);
                str = new String(bytes, StandardCharsets.UTF_8);
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public final void onPostExecute(String result) {
        // 根据返回的数据 更新 UI
        super.onPostExecute(result);
        if (result != null) {
            try {
                AppHelper.getInstance().getClass();
                ZiweiBean ziweiBean = (ZiweiBean) AppHelper.fromJson(ZiweiBean.class, result);
                // The parsed list is kept on the dialog as stars; a JSON failure is caught as
                // AppException and leaves the title unchanged.
                this.owner.stars = ziweiBean.getData();
                if (this.owner.stars != null) {
                  for (int i = 0; i < this.owner.stars.size(); i++) {
                    // Titles are compared with birthday + 星, so a birthday field of X matches the
                    // title X星; each matching entry overwrites the title, the last match wins, and
                    // spaces are removed from the shown detail.
                    if (((ZiweiBean.Ziwei) this.owner.stars.get(i)).getTitle().equals(this.owner.birthday + "星")) {
                      this.owner.titleView.setText(((ZiweiBean.Ziwei) this.owner.stars.get(i)).getDetail().replace(" ", ""));
                    }
                  }
                }
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
