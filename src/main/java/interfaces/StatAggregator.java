package interfaces;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps raw stat objects in insertion order; toString() gives the list form, e.g. "[a, b]".
 */
public class StatAggregator implements Serializable {

	private static final long serialVersionUID = 4100140430823611770L;
	ArrayList<Object> statsTab_ = new ArrayList<Object>();
	
	// return the statistics in a nice string format

	public String toString()
	{
		return statsTab_.toString();
	}
	
	// raw way for the moment, 
	// [should use classes rather than strings]
	public void agregate(Object stat)
	{
		// Locked because several components may append to one aggregator.
		synchronized (statsTab_) {
			statsTab_.add(stat);
		}
	}
	
	public void clear()
	{
		synchronized (statsTab_) {
			statsTab_.clear();
		}
	}
	
}
