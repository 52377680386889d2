/*
 * Groups syntax checker messages: from DE to FE it joins each RT text on its own line and keeps
 * the last RO id, then FE adds one WARNING result with both.
 */
package velrenia;

import cami.FKCommand;

import java.util.Vector;

/**
 * This class handle processing of syntax checker answer
 * 
 */
public class SyntaxCheckerServiceHandler implements IServiceHandler {

	String groupResp = "";
	/**
	 * DE does not reset this, so a group without RO reuses the previous id, or 2 for the first
	 * group.
	 */
	int targetId = 2;
	boolean inDEFE = false;

	@Override
	public void handleMessage(FKCommand fk, Vector<ServiceResult> res) {
		switch (fk.getCode()) {
		case DE:
			groupResp = "";
			inDEFE = true;
			break;
		case RT:
			if (inDEFE) {
				groupResp += fk.get(0) + "\n";
			}
			break;
		case RO:
			if (inDEFE) {
				targetId = Integer.parseInt(fk.get(0));
			}
			break;
		case FE:
			res.add(new ServiceResult(targetId, groupResp, Level.WARNING));
			inDEFE = false;
			break;
		default:
			break;
		}
	}
}
