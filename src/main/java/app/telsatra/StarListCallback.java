/*
 * Result callback for a BirthDateForm's star-sign pairing request. On success it hides the loading
 * indicator, picks a matching entry from the RespStarList data and fills the form's star views,
 * including a single result and the love advice. Errors only hide the indicator.
 */
package app.telsatra;

import com.torlevo.five.model.pair.RespStarList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

//显示第一条与双方星座匹配的配对结果
public final class StarListCallback implements ResultCallback {

    public final BirthDateForm host;

    public StarListCallback(BirthDateForm host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        // A missing or finishing activity means nothing is updated, not even the loading
        // indicator.
        if (host.getActivity() != null &&
                !host.getActivity().isFinishing()) {
            host.dismissLoading();
            RespStarList response = (RespStarList) result;
            for (RespStarList.StarList marriageAge : response.getData()) {
                // Order matters: star1 must appear inside target1 and star2 inside target2, so a
                // swapped pair does not match. With no match, the earlier text stays.
                if (marriageAge.getTarget1().contains(host.star1) &&
                        marriageAge.getTarget2().contains(host.star2)) {
                    host.tvStarTitle.setText("测算结果：" + marriageAge.getTarget1() + "VS" + marriageAge.getTarget2());
                    host.tvStarFate.setText(marriageAge.getNaturalFate());
                    host.tvStarPleaded.setText(marriageAge.getPleaded());
                    host.tvStarForever.setText(marriageAge.getForever());
                    host.tvStarMatch.setText(marriageAge.getMatchIdex());
                    host.tvStarResult.setText(marriageAge.getResult());
                    host.tvLorleTroAdvice.setText(marriageAge.getLoveAdvice());
                    host.tvStarPrecautions.setText(marriageAge.getPrecautions());
                    break;
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        host.dismissLoading();
    }
}
