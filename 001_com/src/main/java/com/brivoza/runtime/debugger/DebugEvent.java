/*
 * Carries one debug event as four ints: its type, scope, thread id and stack frame depth. All four
 * are fixed in the constructor, and the class offers only getters.
 */
package com.brivoza.runtime.debugger;

public class DebugEvent {
	
	private int mEventType;
	private int mScope;
	private int mThreadId;
	private int mStackFrameDepth;
	
	public DebugEvent(int sEventType, int sScope, int sThreadId, int sStackFrameDepth){
		mEventType = sEventType;
		mScope = sScope;
		mThreadId = sThreadId;
		mStackFrameDepth = sStackFrameDepth;
	}
	
	public int getEventType(){
		return mEventType;
	}
	
	public int getScope(){
		return mScope;
	}
	
	public int getThreadID(){
		return mThreadId;
	}
	
	public int getStackFrameDepth(){
		return this.mStackFrameDepth;
	}
	
	
}
