/*
 * Schedules counting tasks under names on a TimerUtils and checks the counts after fixed sleeps.
 * This covers one-shot and repeating runs, cancelling by name, cancelAll, scheduling again
 * afterwards, and refusal after stopSchedule.
 */
package com.ixletia.utils.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TimerUtilsTest {

	/**
	 * Each run bumps the shared counter, so a count shows how often a task fired.
	 */
	private static TimerTask count(final AtomicInteger n) {
		return new TimerTask() {
			public void run() {
				n.incrementAndGet();
			}
		};
	}

	private static Date in(long ms) {
		return new Date(System.currentTimeMillis() + ms);
	}

	@Test
	public void tasksRunAtTheirTimeAndCancelledOnesStop() throws Exception {
		TimerUtils timer = new TimerUtils();
		AtomicInteger once = new AtomicInteger(), repeated = new AtomicInteger(), cancelled = new AtomicInteger();
		timer.schedule(count(once), in(20), "once");
		timer.schedule(count(repeated), in(0), 10, "repeated");
		// Two tasks share the cancelled counter: one is cancelled by name, and the one named all
		// is expected to die with cancelAll before its 300 ms delay.
		timer.schedule(count(cancelled), in(300), "cancelled");
		timer.schedule(count(cancelled), in(300), "all");
		timer.cancel("cancelled");
		// Cancelling a name never scheduled must not throw.
		timer.cancel("unknown");
		Thread.sleep(150);
		assertEquals(1, once.get());
		assertTrue(repeated.get() > 1);
		timer.remove("repeated");
		Thread.sleep(20);
		// Snapshot after remove; only cancelAll is asserted to stop further repeats.
		int runs = repeated.get();
		timer.cancelAll();
		Thread.sleep(250);
		assertEquals(runs, repeated.get());
		assertEquals(0, cancelled.get());
		// Scheduling still works after cancelAll.
		timer.schedule(count(once), in(0), "again");
		Thread.sleep(100);
		assertEquals(2, once.get());
		timer.stopSchedule();
		// Once stopSchedule has run, schedule must throw IllegalStateException.
		try {
			timer.schedule(count(once), in(0), "stopped");
			fail();
		} catch (IllegalStateException e) {
		}
	}
}
