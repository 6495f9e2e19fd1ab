/*
 * Opens a web page in the owner's host activity, always titled with the keyword. Types 0, 1 and 2
 * all build the same search URL with the keyword appended as is. Any other type opens a fixed page
 * and uses the keyword only as the title.
 */
package app.home;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

class KeywordClickListener implements View.OnClickListener {
    private final AlmanacFragment owner;
    private final String keyword;
    private final int type;

    public KeywordClickListener(AlmanacFragment owner, String kw, int type) {
        this.type = type;
        this.owner = owner;
        this.keyword = kw;
    }
    @Override
    public void onClick(View v) {
        String url,title=keyword;
        switch (this.type) {
            case 0: {
                url="https://m.baidu.com/s?word="+ this.keyword;
                AdMsgRouter.openWebPage(owner.hostActivity,url,title);
                break;
            }
            case 1: {
                url="https://m.baidu.com/s?word="+ this.keyword;
                AdMsgRouter.openWebPage(owner.hostActivity,url,title);
                break;
            }
            case 2: {
                url="https://m.baidu.com/s?word="+ this.keyword;
                AdMsgRouter.openWebPage(owner.hostActivity,url,title);
                break;
            }
            // Any type value outside 0 to 2, negative ones included, lands here.
            default: {
                url="http://h5.solar.example:8091/solar/index.html";
                AdMsgRouter.openWebPage(owner.hostActivity,url,title);
                break;
            }
        }
    }
}
