/*
 * Recycler adapter for saved bazi records that also serves as a SectionIndexer. The section of a
 * row is the character code of the first character of its sort letters.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.torlevo.five.model.resp.RespSmRecode;

public final class BaziAdapter extends BaseListAdapter implements SectionIndexer {

    public final Context context;
    public final FragmentBaziUser user;

    public BaziAdapter(FragmentBaziUser user, Context context) {
        super(context);
        this.user = user;
        this.context = context;
    }

    @Override
    public final int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased sort letters start with the
        // section character. For example, section 66 ('B') matches the first row whose letters
        // begin with "b" or "B". Rows with empty letters are skipped, and -1 means no row matched.
        for (int i = 0; i < getDataSize(); i++) {
            String sortLetters = ((RespSmRecode.SmRecode) items.get(i)).getSortLetters();
            if (!TextUtils.isEmpty(sortLetters) && sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        String sortLetters = ((RespSmRecode.SmRecode) items.get(position)).getSortLetters();
        // The section is the raw code of the first character, without upper-casing. Empty or null
        // sort letters give -1.
        return !TextUtils.isEmpty(sortLetters) ? (int) sortLetters.charAt(0) : -1;
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaziRecordViewHolder(this);
    }
}
