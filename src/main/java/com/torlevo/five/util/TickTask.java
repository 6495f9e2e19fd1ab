package com.torlevo.five.util;

import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时：递减剩余值并发送给对应的 Handler
 */
public final class TickTask extends TimerTask {
	public final int type;

	public TickTask(int type) {
		this.type = type;
	}

    @Override
    public final void run() {
        switch (type) {
        	case 0:
		        Message message = new Message();
		        // Post-decrement sends the current value and then lowers it, e.g. 60 is sent and
		        // the field becomes 59. Type 0 drives SmsCountdown; any other type drives
		        // CountdownState.
		        message.what = SmsCountdown.remainingSeconds--;
		        SmsCountdown.handler.sendMessage(message);
                break;
        	default:
        		Message message2 = new Message();
        		message2.what = CountdownState.remainingSeconds--;
        		CountdownState.handler.sendMessage(message2);
                break;
        }
    }
}
