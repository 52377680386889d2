/*
 * Lists verification results in a sortable, read-only table with three columns: severity,
 * concerned model element and description. The given results are copied into a list that the inner
 * table model reads by row number. A sorter sits in front of the model, so view rows are mapped
 * back before a result is picked. Renderers chosen by column class colour the severity cell and
 * format the element, and setResults replaces the list and refreshes the view.
 */
package transform.gui;

import gui.TableSorter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import velrenia.Level;

import org.eclipse.uml2.uml.NamedElement;

import transform.IVerificationResult;

/** Usage of a JTable to visualize verification results
 * 
 * 
 */
public class VerificationResultsPanel extends JPanel {
    private boolean DEBUG = false;
    private ResultsTableModel tableModel;

	/**
	 * Indexed by model column, in the order LEVEL, SOURCE_ELEM, DESC.
	 */
	protected static String[] columnToolTips = { "Severity of the result", "UML model element concerned", "Error description" };

    Vector<IVerificationResult> results; //results to render
    JTable resultsTable;
    

    public VerificationResultsPanel(Collection<IVerificationResult> vres) {
        super(new BorderLayout());

        // Copied, so later changes to the caller's collection do not alter the table.
        results = new Vector<IVerificationResult>(vres);
        tableModel = new ResultsTableModel();
        TableSorter sorter = new TableSorter(tableModel);
        resultsTable = new JTable(sorter) {
    		//Implement table header tool tips for columns using the some trick than renderers
        protected JTableHeader createDefaultTableHeader() {
    	    return new JTableHeader(columnModel) {
    	        public String getToolTipText(MouseEvent e) {
    	            Point p = e.getPoint();
    	            int index = columnModel.getColumnIndexAtX(p.x);
    	            // Maps the view column under the mouse back to its model column, so tooltips
    	            // stay correct after the columns are reordered.
    	            int realIndex=columnModel.getColumn(index).getModelIndex();
					return columnToolTips[realIndex];
    	        }
    	    };
    	}
        };
        
        
        // JTable picks a renderer from getColumnClass, so severity cells use LevelRenderer and
        // location cells use ElementRenderer.
        resultsTable.setDefaultRenderer(Level.class, new LevelRenderer());
        resultsTable.setDefaultRenderer(NamedElement.class, new ElementRenderer());
        sorter.setTableHeader(resultsTable.getTableHeader());
      
        
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Preferred widths for severity, location and description; they index the column model
        // before the user reorders anything.
        resultsTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        resultsTable.getColumnModel().getColumn(1).setPreferredWidth(150);
        resultsTable.getColumnModel().getColumn(2).setPreferredWidth(800);
        

        //Put the table in a scroll pane with a fixed preferred size
        JScrollPane scrollPane = new JScrollPane(resultsTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // With the horizontal scrollbar always present, the wide description column can be
        // scrolled instead of being squeezed into this size.
        scrollPane.setPreferredSize(new Dimension(1000, 350));
        
        add("Center", scrollPane);

    }
    
    //Empty constructor for beans
    public VerificationResultsPanel(){
    	// Starts empty, so the panel can be built before any verification has run.
    	this(new Vector<IVerificationResult>());
    }
    
    public void updateConfiguration(){
    	tableModel.fireTableDataChanged();
    }

    

   
    /**
     * Reads the outer results field on each call, so replacing that field and firing a change is
     * all a refresh needs.
     */
    class ResultsTableModel extends AbstractTableModel {


	public static final int LEVEL = 0;
	public static final int SOURCE_ELEM = 1;
    public static final int DESC= 2;
  


    
        /**
         * Returns the raw Level and element objects instead of strings, so the class-based
         * renderers receive the types they check for.
         */
        public Object getValueAt(int row, int col) {
        	IVerificationResult p=results.get(row);
            switch(col){
            case LEVEL: return(p.getSeverityLevel());
            case SOURCE_ELEM:return p.getTargetElement();
            case DESC:return p.getDescription();
            }
  
            return "null";
        }

        /**
         * These classes decide both the renderer and how the sorter compares cells in each column.
         */
        public Class<?> getColumnClass(int col)
        {
           switch (col)
           {
            	case LEVEL: return Level.class;
            	case SOURCE_ELEM : return NamedElement.class;
                default : return String.class;
           }
        }  
            
        public int getColumnCount() {
        	return 3;
        }

        public int getRowCount() {
        	return(results.size());
        }

        public String getColumnName(int c){
            switch(c){
            case LEVEL: return "Severity";
            case SOURCE_ELEM:return("Location");
            case DESC:return("Description");
            }
  
            return "";
        }
          
        public boolean isCellEditable(int row, int col) {
            return false;
        }

    }
    
    //Method to be invoked when results are provided by the ServiceOrchestrator
    public void setResults(Collection<IVerificationResult> newResults){
    	// Replaces the whole list; the change event makes the table ask the model again for its
    	// row count and cells.
    	results=new Vector<IVerificationResult>(newResults);
    	tableModel.fireTableDataChanged();
    }
    
    
    /** Get the selected verif result
     * 
     */
    public IVerificationResult getSelectedResult(){
    	// Converts the selected view row into an index in results through the sorter; it assumes a
    	// row is selected.
    	return(results.get(((TableSorter)resultsTable.getModel()).modelIndex(resultsTable.getSelectedRow())));
    }



}
