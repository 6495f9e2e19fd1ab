/*
 * Opens the event detail screen for one event when its view is clicked; every type value falls to
 * the default branch, so type does not change the result.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.ui.ActivityEventDetail;

public final class EventClickListener implements View.OnClickListener {
    public final int type;

    public final EventBean event;

    public final EventHomeFragment owner;

    public EventClickListener(EventHomeFragment owner, EventBean eventBean, int i) {
        this.type = i;
        this.owner = owner;
        this.event = eventBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            default: {
                Intent intent1 = new Intent();
                EventHomeFragment eventHomeFragment = this.owner;
                intent1.setClass(eventHomeFragment.hostActivity, ActivityEventDetail.class);
                EventBean eventBean = this.event;
                // The URL is copied from the fragment's current respEvent onto the event bean
                // before the bean goes into the intent, so respEvent must be set by the time of
                // the click.
                eventBean.setEventUrl(eventHomeFragment.respEvent.getEventUrl());
                intent1.putExtra("mEventBean", eventBean);
               eventHomeFragment.startActivity(intent1);
                return;
            }
        }
    }
}
