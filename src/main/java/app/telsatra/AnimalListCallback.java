/*
 * Result callback for a BirthDateForm's zodiac pairing request. On success it hides the loading
 * indicator, finds a matching entry in the RespAnimalList data and copies that entry's texts into
 * the form's animal views. On error it only hides the indicator.
 */
package app.telsatra;

import com.torlevo.five.model.pair.RespAnimalList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

//显示第一条与双方生肖匹配的配对结果
public final class AnimalListCallback implements ResultCallback {

    public final BirthDateForm host;

    public AnimalListCallback(BirthDateForm host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        // When the activity is gone or finishing, the result is dropped and the loading indicator
        // is left as it is.
        if (host.getActivity() != null &&
                !host.getActivity().isFinishing()) {
            host.dismissLoading();
            RespAnimalList response = (RespAnimalList) result;
            for (RespAnimalList.AnimalList marriageAge : response.getData()) {
                // contains is a substring test in a fixed order: zodiac1 is looked for only in
                // target1 and zodiac2 only in target2. When no entry matches, the views keep their
                // previous text.
                if (marriageAge.getTarget1().contains(host.zodiac1) &&
                        marriageAge.getTarget2().contains(host.zodiac2)) {
                    host.tvAnimalTitle.setText("测算结果：" + marriageAge.getTarget1() + "VS" + marriageAge.getTarget2());
                    host.tvAnimalFate.setText(marriageAge.getNaturalFate());
                    host.tvAnimalPleaded.setText(marriageAge.getPleaded());
                    host.tvAnimalForever.setText(marriageAge.getForever());
                    host.tvAnimalMatch.setText(marriageAge.getMatchIdex());
                    host.tvAnimalResult1.setText(marriageAge.getResult1());
                    host.tvAnimalResult2.setText(marriageAge.getResult2());
                    host.tvAnimalPrecautions.setText(marriageAge.getPrecautions());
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
