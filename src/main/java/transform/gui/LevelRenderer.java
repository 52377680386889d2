/*
 * Draws Level cells in a table with a background colour chosen by severity: green for STATISTIC,
 * yellow for WARNING, red for ERROR. Other values use the default renderer.
 */
package transform.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import velrenia.Level;

/**
 * Component that renders verification result levels rendered in verification results table
 * 
 */
public class LevelRenderer extends DefaultTableCellRenderer implements
		TableCellRenderer {

	public LevelRenderer() {
		super();
		setOpaque(true); //MUST do this for background to show up.
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof Level) {
			Level lev = (Level) value;
			// This one component is reused for every Level cell, so any other level keeps the
			// background set by the previous call.
			switch (lev) {
			case STATISTIC:this.setBackground(Color.green);break;
			case WARNING:this.setBackground(Color.yellow);break;
			case ERROR:this.setBackground(Color.red);break;
	
			default:
				break;
			}
			setText(lev.toString());
			return this;
		} else
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
	}
}
