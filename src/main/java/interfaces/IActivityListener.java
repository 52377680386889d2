package interfaces;

/**
 * Interface to a listener that is notified
 * when sth interesting happens in this component
 * that can help its client
 */
public interface IActivityListener {
	
	/**
	 * invoked by the component
	 * if it decides that this is of some interest for this listener 
	 */
	public void notifyActivity();
	
	/**
	 * Invoked by the component
	 * if no activity for a while
	 */
	public void notifyInactivity();

}
