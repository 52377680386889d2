/*
 * Fills the products table and the results table with rows inserted as c, b, a, sorts each through
 * its TableSorter model, and selects view row 0. The panels must map that selected view row back
 * to the underlying row, so the net or result read back is "a" and not the first row inserted,
 * "c".
 */
package transform.gui;

import static org.junit.Assert.*;

import gui.TableSorter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

import transform.IVerificationResult;
import velrenia.Level;

import fensarex.structure.Net;

/** f: after sorting, the selected row gives its own net or result (headless). */
public class SelectionAfterSortTest {

	@Test
	public void selectionFollowsTheSortedRow() {
		Map<NamedElement, Net> products = new LinkedHashMap<NamedElement, Net>();
		// The names are inserted in reverse order, so the first model row and the first sorted row
		// differ.
		for (String n : new String[] { "c", "b", "a" }) {
			Activity act = UMLFactory.eINSTANCE.createActivity();
			act.setName(n);
			products.put(act, new Net(n));
		}
		TransformationProductsPanel pp = new TransformationProductsPanel(products);
		((TableSorter) pp.productsTable.getModel()).sortBy(1);
		pp.productsTable.setRowSelectionInterval(0, 0);
		assertEquals("a", pp.getSelectedNet().getName());

		Vector<IVerificationResult> results = new Vector<IVerificationResult>();
		for (String d : new String[] { "c", "b", "a" })
			results.add(result(d));
		VerificationResultsPanel vp = new VerificationResultsPanel(results);
		((TableSorter) vp.resultsTable.getModel()).sortBy(2);
		vp.resultsTable.setRowSelectionInterval(0, 0);
		assertEquals("a", vp.getSelectedResult().getDescription());
	}

	/**
	 * A minimal result: only the description differs, the target is null and the level is always
	 * ERROR.
	 */
	private static IVerificationResult result(final String description) {
		return new IVerificationResult() {
			public Element getTargetElement() {
				return null;
			}

			public String getDescription() {
				return description;
			}

			public Level getSeverityLevel() {
				return Level.ERROR;
			}
		};
	}
}
