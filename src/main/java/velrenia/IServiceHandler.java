package velrenia;

import cami.FKCommand;

import java.util.Vector;

/**
 * This interface defines the way services must be managed. Since each service
 * output can be drastically different, each one handles its own tags.
 * 
 */
public interface IServiceHandler {

	/**
	 * Called for each response message except DF and FR; results are appended to res.
	 */
	public void handleMessage(FKCommand fk, Vector<ServiceResult> res);
}
