/*
 * Shows the transformation's source-element-to-net pairs in a sortable, read-only,
 * single-selection table. The entries of the given map are copied into a list, and the inner table
 * model reads that list by row number. A sorter wraps the model, so selected view rows are turned
 * back into model rows before products are looked up. setProducts swaps in a new list and
 * refreshes the table, and getSelectedNet returns the net of the selected pair.
 */
package transform.gui;

import gui.TableSorter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import fensarex.structure.Net;

import org.eclipse.uml2.uml.NamedElement;

/** Usage of a JTable to visualize transformation products
 * 
 * 
 */
public class TransformationProductsPanel extends JPanel {
    private boolean DEBUG = false;
    private ProductsTableModel tableModel;

	/**
	 * Indexed by model column, matching SOURCE_UML and TRANSF_RESULT.
	 */
	protected static String[] columnToolTips = {
			"The UML model source of the transformation",
			"The product obtained by transformation" };

    Vector<Entry<NamedElement,Net>> products; //products to render
    JTable productsTable;
    

    public TransformationProductsPanel(Map<NamedElement, Net> newProducts) {
        super(new BorderLayout());

        // Rows follow the map's iteration order at copy time; later changes to the map are not
        // reflected.
        products = new Vector<Entry<NamedElement,Net>>(newProducts.entrySet());
        tableModel = new ProductsTableModel();
        // Headers and the selection work on sorted view rows, which can differ from the positions
        // in products.
        TableSorter sorter = new TableSorter(tableModel);
        productsTable = new JTable(sorter) {
    		//Implement table header tool tips for columns using the some trick than renderers
        protected JTableHeader createDefaultTableHeader() {
    	    return new JTableHeader(columnModel) {
    	        public String getToolTipText(MouseEvent e) {
    	            Point p = e.getPoint();
    	            int index = columnModel.getColumnIndexAtX(p.x);
    	            // Turns the view column under the mouse into its model column, so the tooltip
    	            // follows the column even after the user drags it elsewhere.
    	            int realIndex=columnModel.getColumn(index).getModelIndex();
					return columnToolTips[realIndex];
    	        }
    	    };
    	}
        };
        // Column 0 reports NamedElement as its class, so its cells go to ElementRenderer, which
        // passes the String from getValueAt on to the default renderer.
        productsTable.setDefaultRenderer(NamedElement.class, new ElementRenderer());
        // Clicking a header then sorts the rows by that column.
        sorter.setTableHeader(productsTable.getTableHeader());
      
        

        productsTable.setPreferredScrollableViewportSize(new Dimension(800, 70));
        // Only one row can be selected at a time, which getSelectedNet relies on.
        productsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        
        //Add the scroll pane to this panel.
        JScrollPane scrollPane = new JScrollPane(productsTable);
        add("Center", scrollPane);

    }
    
    //Empty constructor for beans
    public TransformationProductsPanel(){
    	this(new HashMap<NamedElement,Net>());
    }
    
    public void updateConfiguration(){
    	tableModel.fireTableDataChanged();
    }


    /**
     * Reads the outer products field on every call, so replacing that field and firing a change is
     * enough to refresh the table.
     */
    class ProductsTableModel extends AbstractTableModel {

    	
	public static final int SOURCE_UML = 0;
    public static final int TRANSF_RESULT = 1;


    
        public Object getValueAt(int row, int col) {
        	Entry<NamedElement, Net> p=products.get(row);
            switch(col){
            // For a Class element named Order this yields "Class : Order"; the net column yields
            // "Net :" followed by the net's name.
            case SOURCE_UML: return(p.getKey().eClass().getName()+" : "+p.getKey().getName());
            case TRANSF_RESULT:return("Net :"+p.getValue().getName());}
  
            return "null";
        }

        public int getColumnCount() {
        	return 2;
        }

        public int getRowCount() {
        	return(products.size());
        }
        
        public Class<?> getColumnClass(int columnIndex){
        	if(columnIndex==SOURCE_UML) return NamedElement.class;
        	else return(super.getColumnClass(columnIndex));	
        }

        public String getColumnName(int c){
            switch(c){
            case SOURCE_UML: return "UML source";
            case TRANSF_RESULT:return("Transformation product");}
  
            return "";
        }
          
        public boolean isCellEditable(int row, int col) {
            return false;
        }

    }
    
    //Method to be invoked when products are provided by the ServiceOrchestrator
    public void setProducts(Map<NamedElement, Net> newProducts){
    	// A new snapshot of the map's entries, read by the model on its next call after the change
    	// event.
    	products=new Vector<Entry<NamedElement,Net>>(newProducts.entrySet());
    	tableModel.fireTableDataChanged();
    	
    }
    
    
    /** Get the selected net, or the 0th one if none is selected.
     */
    public Net getSelectedNet(){
    	try{
    		// The selected view row is converted by the sorter into an index in products; for
    		// example, view row 2 after sorting might be model row 0.
    		return(products.get(((TableSorter)productsTable.getModel()).modelIndex(productsTable.getSelectedRow())).getValue());
    	}	
    	catch(Exception e){
    		// With no selection the lookup above throws, so the first product is returned instead;
    		// if products is empty this lookup throws as well.
    		return(products.get(0).getValue());
    	}
    }



}
