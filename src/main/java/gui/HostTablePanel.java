package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * A GUI to view and modify Configuration of Host network routing entries : name, ip, socket
 *<P>Displays current IP table of the hosts.
 *<BR>
 */
public class HostTablePanel extends JPanel implements ActionListener{
	/**
	 * To build edit and view each field of the current hosts routing tables
	 */


	private static final long serialVersionUID = 1895670316658099046L;
	private boolean DEBUG = false;
	private HostListModel hlm;
	/**
	 * Taken from the shared instance at construction; setConf later replaces it for this panel
	 * only.
	 */
	private Configuration conf = Configuration.getConf();
	private JButton addHostButton;
	
	// header tool tips
	protected static   String[] columnToolTips = {
		"The network name of the node",
		"The network address of the node",
		"The port of the state manager service this node offers",
		"The port of the firing manager service this node offers",
		"The port of the activity monitor service this node offers",
		"The port of the new state stack service this node offers",
		"The local deployment path"};

	public HostTablePanel()
	{
		super(new BorderLayout());

    // Create a model of the data.
    hlm = new HostListModel();
    // Create the table
    // sort table lines
    TableSorter sorter = new TableSorter(hlm);
    JTable configTable = new JTable(sorter)
		{
    	 //Implement table header tool tips.
		      protected JTableHeader createDefaultTableHeader() {
		        return new JTableHeader(columnModel) {

					public String getToolTipText(MouseEvent e) {
		        		Point p = e.getPoint();
		        		int index =
		            columnModel.getColumnIndexAtX(p.x);
		        		int realIndex =
		            columnModel.getColumn(index).getModelIndex();
		        		// realIndex is the model column, so tooltips follow the HOST_* order even
		        		// when columns are moved; columnToolTips needs one entry per column in
		        		// that order.
		        		return columnToolTips[realIndex];
		        }
       };
    }
    
    
		};
    sorter.setTableHeader(configTable.getTableHeader());
    
    // The table size
    configTable.setPreferredScrollableViewportSize(new Dimension(500, 70));

    //  Create the scroll pane and add the table to it. 
    JScrollPane scrollPane = new JScrollPane(configTable);

    //Add the scroll pane to this panel.
    add("Center", scrollPane );


    // Add a button to add hosts
    JPanel button_panel = new JPanel();
    addHostButton = new JButton("Add host");
    addHostButton.addActionListener(this);
  	button_panel.add(addHostButton);
    add("South", button_panel);
  }
        

	
	public void actionPerformed(ActionEvent e) {

				if (e.getSource()== addHostButton){
			int choice = JOptionPane.showConfirmDialog(null, "Are you sure you want add host ?");
			if (choice== JOptionPane.YES_OPTION){
				try {
					// Each confirmed click adds an entry for "localhost".
					conf.addHostIP("localhost");
				} catch (UnknownHostException ex) {
					JOptionPane.showMessageDialog(null, "Unknown host :"+ex);
				}
				
				// Runs even when the lookup failed; the table is simply redrawn.
				updateConfiguration();
			}
		}		
	}
	
	/**
	 * Displays the new internal configuration after a refresh or initialisation
	 * of a configuration
	 *
	 */
	public void updateConfiguration(){
		hlm.fireTableDataChanged();
	}

	 /**
   * The object which models/manages the table data
   */
  
class HostListModel extends AbstractTableModel {


/*
 * Returns the column names, also used by the JTable in the display of the heading.
 */
public String getColumnName(int c) {
  switch (c) {
  case HOST_NAME:
    return "name";
  case HOST_IP:
    return "ip";
  case HOST_SM:
    return "SM port";
  case HOST_FM:
    return "FM port";
  case HOST_AM:
    return "AM port";
  case HOST_NSS:
    return "NSS port";
  case HOST_PATH:
    return "Local Path";
  default:
    return "";
  }
}


/**
 * getColumnName, getValueAt, setValueAt, columnToolTips and getColumnCount (7) all rely on this 0
 * to 6 numbering.
 */
public static final int HOST_NAME = 0;
public static final int HOST_IP = 1;
public static final int HOST_SM = 2;
public static final int HOST_FM = 3;
public static final int HOST_AM = 4;
public static final int HOST_NSS = 5;
public static final int HOST_PATH = 6;


/*
 * Returns the value at the specific location.
 */
 public Object getValueAt(int row, int col) {
	 switch (col) {
	 
	 case HOST_NAME:
		 // row indexes conf's node list; getRowCount bounds it by getNbNodes.
		 return  conf.getNodeConf(row).getIP().getHostName();
	 case HOST_IP:
		 return  conf.getNodeConf(row).getIP().getHostAddress();
	 case HOST_SM:
		return Integer.toString(conf.getNodeConf(row).getSmPort());
	 case HOST_FM:
		 return Integer.toString(conf.getNodeConf(row).getFmPort());
	 case HOST_AM:
		 return Integer.toString(conf.getNodeConf(row).getAmPort());
	 case HOST_NSS:
		 return Integer.toString(conf.getNodeConf(row).getNssPort());
	 case HOST_PATH:
		 return  conf.getNodeConf(row).getLocalPath();
	 }

	 // Only reached for a column outside 0 to 6.
	 return "null";
 }
 

public int getColumnCount() {
  return 7;
}

public int getRowCount() {
return conf.getNbNodes();
}

/*
 * Returns true if the cell should be editable.
 */
 public boolean isCellEditable(int row, int col) { 
  return true;
}

/*
 * Stores an edited cell value into the node configuration of the row.
 *
 * @param value value to assign to cell
 * @param row row of cell
 * @param col column of cell
 */
 public void setValueAt(Object value, int row, int col) {
   if (DEBUG) {
     System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
     }
     
     // Non-String values change nothing, but the change events below still fire.
     if (value instanceof String){
     	String val = (String)value;
     	NodeConfiguration nc = conf.getNodeConf(row);
      try {
      switch (col){
      case HOST_NAME:
      // Name and ip cells share one path: the text is resolved by setHostName, and on
      // UnknownHostException the old address is kept.
      case HOST_IP:
     		try {
					nc.setHostName(val);
				} catch (UnknownHostException ex) {
					JOptionPane.showMessageDialog(null, "Unknown host :"+ex);
				}
     		break;
      case HOST_SM:
     		// Port cells must hold decimal text; other text is reported below and the old port
     		// kept.
     		nc.setSmPort(Integer.parseInt(val));
     		break;
      case HOST_FM:
     		nc.setFmPort(Integer.parseInt(val));
     		break;
      case HOST_AM:
     		nc.setAmPort(Integer.parseInt(val));
     		break;
      case HOST_NSS:
     		nc.setNssPort(Integer.parseInt(val));
     		break;
      case HOST_PATH:
     		nc.setLocalPath(val);
     		break;
        
      }
      } catch (NumberFormatException ex) {
     		JOptionPane.showMessageDialog(null, "Not a port number :"+ex);
      }
     }
     
         
     fireTableCellUpdated(row, col);
     
     if (DEBUG) {
       System.out.println("New value of data:");
     }
     // A host name edit also changes the ip column, so the whole table is redrawn, not just the
     // edited cell.
     fireTableDataChanged();
   }
 } 

public Configuration getConf() {
	return this.conf;
}

public void setConf(Configuration configuration) {
	this.conf = configuration;
	// The new configuration may have a different number of hosts, so all rows are reloaded.
	hlm.fireTableDataChanged();
	
}
}
