package transform.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Component that renders UML Elements in the configuration result JTable
 * 
 */
public class ElementRenderer extends DefaultTableCellRenderer implements
		TableCellRenderer {

	public ElementRenderer() {
		super();
		// Needed so the background colour is painted.
		setOpaque(true); //MUST do this for background to show up.
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Named elements are shown as "metaclass name : element name"; any other value gets the
		// default rendering.
		if (value instanceof NamedElement) {
			NamedElement n = (NamedElement) value;
			setText(n.eClass().getName() + " : " + n.getName());
			return this;
		} else
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
	}
}
