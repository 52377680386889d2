/*
 * Wraps the lower and upper activity bounds reported for one model element and, in the
 * constructor, grades them into a severity level and a user-facing message; toString and
 * getDescription then return the raw range and that message.
 */
package velrenia;

public class BoundsResult extends ServiceResult {

	/**
	 * Upper bound value meaning no finite limit; toString prints it as +oo.
	 */
	public static final int INF=-1;
	private int lbound,hbound;
	String umlString;

	
	public BoundsResult(int id, int low, int high) {
		super(id);
		lbound=low;
		hbound=high;
		
		// Branch order matters: INF (-1) is caught before the hbound>1 test. Only a zero upper
		// bound means unreachable.
		if ( lbound==0 && hbound==1) {
			level=Level.STATISTIC;
			umlString = "is reachable."  ;  
		} else if ( hbound==INF) {
			level=Level.ERROR;
			umlString = " is unbounded. "
				+ "Please check fork transitions above this element, "
				+ "an uncontrolled number of control flows could be active "
				+ "simultaneously in this element." ;
		} else if ( hbound == 0 ) {
			level=Level.ERROR;

			umlString = " is unreachable. "
				+ "It seems this element can never be active. " 
				+ "It is either unreachable (dead-code) or "
				+ "disconnected from the rest of your model.";  
		}  else if ( hbound>1 ) {
			// Any finite upper bound above one, e.g. [2 ... 5], is a warning.
			level=Level.WARNING;

			umlString = " is bounded in range :["
				+ lbound + " ... " + hbound+ "]. "
				+ "For buffers or storage elements this "
				+ "could be normal,"
				+" but please check this behavior "
				+ "(several "
				+"simultaneously active flows here) is desired"; 
		} else {
			// Reached for an upper bound of 1 with a nonzero lower bound, e.g. [1 ... 1]; the
			// message is just the raw range from toString.
			level=Level.STATISTIC;

			umlString = toString();
		}
	}


	@Override
	public String toString() {
		return "Object " + macaoNum + " bounds : "
		+ "[" + lbound + " ... " +  ((hbound==INF)?" +oo":hbound) + "]";
	}


	@Override
	public String getDescription() {
		return umlString;
	}

}
