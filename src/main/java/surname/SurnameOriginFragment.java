package surname;

import android.os.Bundle;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.AdWebFragment;

/**
 * The "姓名起源" screen: the encyclopedia page of the surname passed as the screen's param (for
 * "张" the page of 张姓), shown in the app's web view as the naming pages open it.
 */
public class SurnameOriginFragment extends AdWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String surname = getActivity() instanceof ActivityNormalFragment ? ((ActivityNormalFragment) getActivity()).param : "";
        RespAd.AdMsg page = new RespAd().new AdMsg();
        page.setTitle("姓名起源");
        page.setUrl("https://baike.baidu.com/item/" + surname + "姓");
        Bundle bundle = new Bundle();
        bundle.putSerializable("adMsg", page);
        setArguments(bundle);
        super.onCreate(savedInstanceState);
    }
}
