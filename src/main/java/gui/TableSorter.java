package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted by one column. A click on a column
 * header of the table given to setTableHeader sorts by that column; a second click on the same
 * column reverses the order.
 */
public class TableSorter extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private final TableModel model;
	/** model row of each view row, or null while unsorted */
	private Integer[] viewToModel;
	private int sortColumn = -1;
	private boolean ascending = true;

	public TableSorter(TableModel model) {
		this.model = model;
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				viewToModel = null;
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
			}
		});
	}

	public void setTableHeader(final JTableHeader header) {
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = header.getColumnModel().getColumnIndexAtX(e.getX());
				if (column < 0) return;
				sortBy(header.getColumnModel().getColumn(column).getModelIndex());
			}
		});
	}

	/** Sorts by the given model column, reversing the order if it is already the sort column. */
	public void sortBy(int column) {
		ascending = column != sortColumn || !ascending;
		sortColumn = column;
		viewToModel = null;
		fireTableDataChanged();
	}

	/** Returns the row of the wrapped model shown at the given view row. */
	public int modelIndex(int viewRow) {
		if (sortColumn < 0) return viewRow;
		if (viewToModel == null) {
			viewToModel = new Integer[model.getRowCount()];
			for (int i = 0; i < viewToModel.length; i++) viewToModel[i] = i;
			Arrays.sort(viewToModel, new Comparator<Integer>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public int compare(Integer r1, Integer r2) {
					Object o1 = model.getValueAt(r1, sortColumn);
					Object o2 = model.getValueAt(r2, sortColumn);
					int c;
					if (o1 == null || o2 == null) c = (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
					else if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) c = ((Comparable) o1).compareTo(o2);
					else c = o1.toString().compareTo(o2.toString());
					return ascending ? c : -c;
				}
			});
		}
		return viewToModel[viewRow];
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class<?> getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, modelIndex(row), column);
	}
}
