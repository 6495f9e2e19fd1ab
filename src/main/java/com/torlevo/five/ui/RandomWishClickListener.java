/*
 * Type 0 opens the wish dialog with one entry picked at random from the fragment's wishes. Any
 * other type finishes the host activity.
 */
package com.torlevo.five.ui;

import android.view.View;

import java.util.Random;

public final class RandomWishClickListener implements View.OnClickListener {
    public final int type;
    public final RewardWishFragment owner;

    public RandomWishClickListener(RewardWishFragment rewardWishFragment, int n) {
        this.type = n;
        this.owner = rewardWishFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            this.owner.hostActivity.finish();
            return;
        }
        Random random = new Random();
        // nextInt(length) picks 0 to length-1, so 4 wishes give indexes 0 to 3. An empty array
        // makes nextInt throw IllegalArgumentException.
        RewardWishFragment.showWishDialog(this.owner, "\u968f\u559c\u6350\u8d60", this.owner.wishes[random.nextInt(this.owner.wishes.length)]);
    }
}
