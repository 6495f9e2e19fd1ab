/*
 * Background loader for a ZiweiDialog's palace text. doInBackground reads the db/ziwei.txt1 asset
 * through AppUtils.decodeStream into a UTF-8 string. onPostExecute parses it as ZiweiGongBean
 * JSON, picks one palace entry by the name held in the dialog's birthTime, then looks for the star
 * named by its birthday among that entry's stars and shows the result in contentView. The parsed
 * bean, the chosen entry and its star list are all stored on the dialog.
 */
package app.ui2;

import android.os.AsyncTask;

import app.common.AppException;
import app.common.AppHelper;
import com.torlevo.five.model.ZiweiGongBean;
import com.torlevo.five.util.AppUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class ZiweiGongLoadTask extends AsyncTask<String, String, String> {
    public final ZiweiDialog owner;

    public ZiweiGongLoadTask(ZiweiDialog ziweiDialog) {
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
            InputStream open = this.owner.context.getAssets().open("db/ziwei.txt1");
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
    public final void onPostExecute(String str) {
        super.onPostExecute(str);
        if (str != null) {
            try {
                AppHelper.getInstance().getClass();
                // The parsed bean is kept on the dialog so the fixed indexes below are taken from
                // its data list; a parse failure is caught as AppException and changes no text.
                this.owner.ziweiBean = (ZiweiGongBean) AppHelper.fromJson(ZiweiGongBean.class, str);
                // The star name comes from the dialog's birthday field and the palace name from
                // its birthTime field, in that pairing.
                String star = this.owner.birthday;
                String gong = this.owner.birthTime;
                // 按宫位名称取对应下标的宫位数据
                switch (gong) {
                    // The data list must be ordered with 兄弟宫 at 0 through 命宫 at 11, so 财帛宫 takes
                    // entry 3; any other name matches no case and leaves selectedGong as it was,
                    // possibly null.
                    case "兄弟宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(0);
                        break;
                    case "夫妻宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(1);
                        break;
                    case "子女宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(2);
                        break;
                    case "财帛宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(3);
                        break;
                    case "疾厄宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(4);
                        break;
                    case "迁移宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(5);
                        break;
                    case "交友宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(6);
                        break;
                    case "事业宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(7);
                        break;
                    case "田宅宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(8);
                        break;
                    case "福德宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(9);
                        break;
                    case "父母宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(10);
                        break;
                    case "命宫":
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(11);
                        break;
                    default:
                        break;
                }
                ZiweiGongBean.ZiweiGong selectedGong = this.owner.selectedGong;
                // With no palace chosen, palaces keeps its earlier value, which may be null or
                // from an earlier load.
                if (selectedGong != null) {
                    this.owner.palaces = selectedGong.getXings();
                }
                ArrayList palaces = this.owner.palaces;
                // A null or empty star list shows nothing.
                if (palaces != null && palaces.size() > 0) {
                    for (int i = 0; i < this.owner.palaces.size(); i++) {
                        // The first star whose name equals the star string wins and ends the
                        // method; a star X in 财帛宫 shows X在财帛宫 followed by that star's detail, and
                        // with no match the content text is left unchanged.
                        if (((ZiweiGongBean.ZiweiGong.ZiweiXing) this.owner.palaces.get(i)).getName().equals(star)) {
                            this.owner.contentView.setText(star + "在" + gong
                                    + ((ZiweiGongBean.ZiweiGong.ZiweiXing) this.owner.palaces.get(i)).getDetail());
                            return;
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
