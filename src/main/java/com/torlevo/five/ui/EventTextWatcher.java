package com.torlevo.five.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * EditText的监听
 */
public final class EventTextWatcher implements TextWatcher
{   
	/**
	 * Type 0 writes the text to noteinfo and any other type to remark. Every edit is saved through
	 * bindEvent. The before and during hooks do nothing.
	 */
	public final int type;
	public final ActivityEventAdd activity;
	public EventTextWatcher(ActivityEventAdd act,int ui)
	{
		type = ui ;
		activity = act;
	}
	@Override
	public final void afterTextChanged(Editable s)
	{
		switch(type)
		{
			case 0:
				ActivityEventAdd act = activity;
				act.event.setNoteinfo(s.toString());
				ActivityEventAdd.bindEvent(act, act.event);
				return;
			default:
                act = activity;
				act.event.setRemark(s.toString());
				ActivityEventAdd.bindEvent(act, act.event);
		}
	}
	@Override
	public final void beforeTextChanged(CharSequence s,int start,int count,int  end)
	{
		switch (type)
		{
			case 0:
				return;
			default:
                return;
		}
	}
	@Override
	public final void onTextChanged(CharSequence s,int before,int count,int  end)
	{
		switch (type)
		{
			case 0:
				return;
			default:
                return;
		}
	}
}
