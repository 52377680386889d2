package activity;

import basic.IntegerActivityMonitor;

public class WaitIntegerActivityMonitor extends IntegerActivityMonitor {

	/**
	 * waits until inactive, then waits two seconds and checks again for
	 * inactivity
	 */
	@Override
	public void waitUntilInactive() throws InterruptedException {
		super.waitUntilInactive();
		// Inactivity counts only if it holds again after a 2 s pause. Activity during the pause
		// delays the return.
		Thread.sleep(2000);
		super.waitUntilInactive();
	}

}
