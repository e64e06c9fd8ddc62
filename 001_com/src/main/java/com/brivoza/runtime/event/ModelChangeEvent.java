package com.brivoza.runtime.event;

import javax.swing.event.ChangeEvent;

/**
 * This event class is used to notify changes in M & O model.
 * The event object will be source knows well exactly what is changed.
 */

public class ModelChangeEvent extends ChangeEvent
{
	/**
	 * The type defaults to 0 and, unlike the source, can be changed later through setType.
	 */
	private byte mType = 0;
			
	public ModelChangeEvent(Object source, byte type)
	{	super(source);
		mType = type;
	}
	
	public void setType(byte type)
	{	mType = type;
	}
	
	public byte getType()
	{	return mType;
	}	
}
