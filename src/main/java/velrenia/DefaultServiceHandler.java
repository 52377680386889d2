/*
 * Maps simple service messages to text results: WN, TR and RT use field 0, TQ uses field 3, DE
 * opens a block with " {" and FE closes it with "}"; a missing field adds nothing and other codes
 * are ignored.
 */
package velrenia;

import cami.FKCommand;

import java.util.Vector;

public class DefaultServiceHandler implements IServiceHandler {



	@Override
	public void handleMessage(FKCommand resp, Vector<ServiceResult> res) {
		switch(resp.getCode()) {

		case WN:
		case TR:
		case RT:
			try {
				res.add(new ServiceResult(resp.get(0)));
			} catch(ArrayIndexOutOfBoundsException aioobe) {
				break;
			}
			break;

		case TQ:
			try {
				res.add(new ServiceResult(resp.get(3)));
			} catch(ArrayIndexOutOfBoundsException aioobe) {
				break;
			}
			break;

		case DE :
			try {
				res.add(new ServiceResult(resp.get(0) +" {"));
			} catch(ArrayIndexOutOfBoundsException aioobe) {
				break;
			}
			break;


		case FE :
			res.add(new ServiceResult("}"));
			break;


		}
	}

}
