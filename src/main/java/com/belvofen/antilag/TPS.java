package com.belvofen.antilag;

/*
 * Records the time of every tick, to work out the ticks per second over the last 20 ticks
 */
public class TPS implements Runnable {
	
	private static long[] ticks = new long[21];
	private static int count;
	
	public TPS() {
		// A new tracker starts over, e.g. when the plugin is enabled again
		count = 0;
	}
	
	@Override
	public void run() {
		synchronized (TPS.class) {
			ticks[count++ % 21] = System.nanoTime();
		}
	}
	
	// At most 20, and 20 until 21 ticks are recorded
	public static synchronized double getTPS() {
		// Newest minus oldest of 21 stamps spans 20 ticks; e.g. 20 ticks over 2e9 ns give 10 TPS.
		return count < 21 ? 20 : Math.min(20, 20e9 / (ticks[(count - 1) % 21] - ticks[count % 21]));
	}
}
