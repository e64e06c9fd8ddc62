/*
 * Drives the debugger's per-session state from the test thread and a second thread. The first test
 * adds, checks and removes an event. The second parks a thread in waitTillResume and releases it
 * with resume.
 */
package com.brivoza.runtime.debugger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DebugInfoTest {

	/**
	 * The event kind used for all three calls; the two numbers after it identify the event.
	 */
	private static final int EVENT_BREAKLINE = 6;

	@Test
	public void registersEachEventOnceAndRemovesIt() {
		DebugInfo info = new DebugInfo(null, 0);
		assertTrue(info.addEvent(EVENT_BREAKLINE, 1, 7));
		// Adding the same kind and numbers again returns false, so each event is held at most
		// once.
		assertFalse(info.addEvent(EVENT_BREAKLINE, 1, 7));
		assertTrue(info.eventExists(EVENT_BREAKLINE, 1, 7));
		assertTrue(info.removeEvent(EVENT_BREAKLINE, 1, 7));
		assertFalse(info.eventExists(EVENT_BREAKLINE, 1, 7));
	}

	@Test(timeout = 5000)
	public void pausedThreadWaitsUntilResumed() throws Exception {
		final DebugInfo info = new DebugInfo(null, 0);
		// With no thread waiting, resume reports false.
		assertFalse(info.resume());
		Thread paused = new Thread(new Runnable() {
			public void run() {
				info.waitTillResume();
			}
		});
		paused.start();
		// The test polls until the other thread is inside waitTillResume, so resume is not called
		// before anything waits.
		while (!info.isWaiting()) {
			Thread.sleep(5);
		}
		assertTrue(paused.isAlive());
		// resume returns true because a thread was waiting, and it lets that thread's run end, so
		// join returns.
		assertTrue(info.resume());
		paused.join();
		assertFalse(info.isWaiting());
	}
}
