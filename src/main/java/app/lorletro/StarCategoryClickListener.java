/*
 * Click handler that opens ActivityStarDetails for one article, chosen by category. Each branch
 * builds an Intent with a title extra and a url extra taken from urls, then starts the activity
 * from the host fragment's hostActivity. Category 0, categories 8 to 12 and the default branch
 * build their titles around the fragment's zodiacName. Categories 1 to 7 use fixed titles.
 */
package app.lorletro;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.lorletro.ActivityStarDetails;

public final class StarCategoryClickListener implements View.OnClickListener {

    /**
     * Provides the activity that launches the details screen and, for several categories, the
     * zodiacName put into the title.
     */
    public final LifeBodyDetailFragment host;
    /**
     * Read at indices 0 to 13 depending on category, so every category works only if the array
     * holds at least 14 entries. A shorter array throws ArrayIndexOutOfBoundsException when the
     * branch that reads past its end runs.
     */
    public final String[]                urls;
    /**
     * Selects the branch in onClick. Values 0 to 12 have their own branch, and every other value,
     * negatives included, goes to the default.
     */
    public final int                     category;

    public StarCategoryClickListener( LifeBodyDetailFragment host, String[] urls, final int category ) {
        this.category = category;
        this.host   = host;
        this.urls  = urls;
    }

    @Override
    public final void onClick( View v ) {

        // The urls index does not follow category directly: category 0 reads 6, categories 1 to 7
        // read 7 to 13, categories 8 to 12 read 0 to 4, and the default reads 5. For example,
        // category 3 reads urls[9] and category 10 reads urls[2].
        switch( category ) {
            case 0 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                // The title is built at click time, so it reflects the fragment's zodiacName at
                // that moment, not its value when the listener was created.
                intent.putExtra("title", "属" + fragment.zodiacName + "属相婚配表");
                intent.putExtra("url", urls[6]);
                // hostActivity is dereferenced both as the package context and as the launcher, so
                // it must be non-null when the view is clicked.
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;
            case 1 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                // Categories 1 to 7 differ only in their fixed title and their urls index, which
                // rises by one per category from 7 up to 13.
                intent.putExtra("title", "哪些生肖耐不住寂寞");
                intent.putExtra("url", urls[7]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;
            case 2 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra("title", "12生肖如何催旺桃花");
                intent.putExtra("url", urls[8]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 3 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra("title", "十二生肖相爱指南");
                intent.putExtra("url", urls[9]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 4 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra("title", "越看越耐看的生肖女");
                intent.putExtra("url", urls[10]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 5 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra("title", "哪生肖的人用情最深");
                intent.putExtra("url", urls[11]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 6 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra( "title", "生肖不合该如何化解");
                intent.putExtra( "url", urls[12]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 7 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                intent.putExtra("title", "12生肖与时辰的结合");
                intent.putExtra("url", urls[13]);

                fragment = host;

                intent.setClass(fragment.hostActivity, ActivityStarDetails.class );
                fragment.hostActivity.startActivity(intent);
            } break;

            case 8 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                // From category 8 the indices restart at the front of the array: category 8 reads
                // urls[0], 9 reads urls[1], and so on up to 12 reading urls[4].
                intent.putExtra("title", "关于属" + fragment.zodiacName + "的人");
                intent.putExtra("url", urls[0]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);

            } break;

            case 9 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                intent.putExtra("title", "属" + fragment.zodiacName + "爱情婚姻");
                intent.putExtra("url", urls[1]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);

            } break;
            case 10: {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                intent.putExtra("title", "属" + fragment.zodiacName + "今年多大");
                intent.putExtra("url", urls[2]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 11 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                intent.putExtra("title", "属" + fragment.zodiacName + "财富事业");
                intent.putExtra("url", urls[3]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            case 12 : {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                intent.putExtra("title", "属" + fragment.zodiacName + "月份命运");
                intent.putExtra("url", urls[4]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;

            default: {

                Intent                 intent;
                LifeBodyDetailFragment fragment;

                intent = new Intent();
                fragment = host;

                // Catches every unlisted category, including negative values and 13 or more, and
                // always reads urls[5].
                intent.putExtra( "title", "属" + fragment.zodiacName + "时辰性格");
                intent.putExtra("url", urls[5]);
                intent.setClass(fragment.hostActivity, ActivityStarDetails.class);
                fragment.hostActivity.startActivity(intent);
            } break;
        }
    }
}
