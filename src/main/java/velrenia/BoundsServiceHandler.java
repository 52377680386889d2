/*
 * Turns each XA command from the bounds service into a BoundsResult: field 0 is the element id and
 * field 2 the bounds text, which must match the pattern in full or nothing is added; other command
 * codes are ignored.
 */
package velrenia;

import cami.FKCommand;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoundsServiceHandler implements IServiceHandler {

	// Matches bounds such as "[0 ... 1]" or "[2 ... +oo]"
	Pattern pat =Pattern.compile("^\\[(\\d+)\\s\\.\\.\\.\\s(\\d+|\\+oo)\\]$");

	@Override
	public void handleMessage(FKCommand fk, Vector<ServiceResult> ret) {
		switch(fk.getCode()){
		case XA :
			int id=Integer.parseInt(fk.get(0));
			assert(fk.get(1).equals("ponderation"));
			String bounds=fk.get(2);
			Matcher matcher = pat.matcher(bounds);
			if( matcher.find() ) {
				int lbound=Integer.parseInt(matcher.group(1));
				int hbound=BoundsResult.INF;
				// "+oo" fails to parse, so hbound stays INF.
				try {
					hbound=Integer.parseInt(matcher.group(2));
				} catch(NumberFormatException e ) {}

				ret.add(new BoundsResult(id, lbound, hbound));
			}
			break;
		default :
			break;
		}
	}
}
