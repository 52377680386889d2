/*
 * An activity listener that callers can also block on until activity starts or stops.
 */
package interfaces;

public interface IActivityMonitor extends IActivityListener {
	
	public void waitUntilActive() throws InterruptedException;
	
	public void waitUntilInactive() throws InterruptedException;

	public boolean isActive();
	
	/**
     * Free underlying resources.
	 */
	public void close();

}
