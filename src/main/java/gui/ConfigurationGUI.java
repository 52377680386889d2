package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A simple GUI to show or edit a Configuration. It is composed of a menu section,
 * allowing to open and save configuration, a panel to fill each entry of the
 * configuration and a text area to show error messages. See (Configuration)
 * for a detailed description of a <code>Configuration</code>.
 * 
 * <P>The host parameters are put into a table (@see HostTablePanel)
 * For each parameter associated with a host, a complete row is built.
 * Host are referenced by their IP
 * 
 */

public class ConfigurationGUI extends JFrame  {


  private static final long serialVersionUID = 317831722756700749L;

  private JMenuBar mb;
  private JMenuItem mi_open,mi_save,mi_save_as, mi_new;
  private JTextArea error_text;
  private NodeConfigPanel config_panel;
  private HostTablePanel host_panel;
  
  /**
   * Menu management
   *
   */
  class MenuAL implements ActionListener {

    /**
     * Save without a prior open writes here; an empty value makes Save ask for a path.
     */
    private String currentSavePath = "default.dmc"; 
    
    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      if (source == mi_open){//file open

    	  // open a FileChooser window
    		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
    	  int returnVal = chooser.showOpenDialog(mb);
    		if(returnVal== JFileChooser.APPROVE_OPTION) {
    			
    			String path = null ;
    			try {
    				path = chooser.getSelectedFile().getCanonicalPath();
    				System.out.println("You chose to open this file: " +
    						path);
    				// Load the configuration
    				host_panel.getConf().loadConfiguration(path);
    				System.out.println("new Configuration loaded : "+ host_panel.getConf().asString());
    				updateConfiguration();
    				// Set only after a successful load, so a failed open keeps the previous save
    				// target.
    				currentSavePath  = path;
    			} catch (FileNotFoundException e1) {
    				// These handlers must precede the IOException one: both exceptions are
    				// IOException subclasses, and a catch placed after it would be unreachable and
    				// not compile.
    				error_text.setText("Configuration load failed due bad file name error :" + path + "\n"+e1);
    			}catch(StreamCorruptedException e1) {
    			 error_text.setText("Configuration load failed due to bad file format. \n Are you sure this is a save file ? ");
    				}
    			catch(IOException e1) {
    				error_text.setText("Configuration load failed due to exception : "+e1);
    			}

    		}
    	}else if (source == mi_save || source== mi_save_as){
    		String path = currentSavePath;
    		try {
    			// Save As, or Save after New, asks for a path.
    			if ((source==mi_save_as)||(path.equals("")))
    			{
    				JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
    				int returnVal = chooser.showOpenDialog(mb);
    				// Cancelling the chooser leaves both the file and currentSavePath untouched.
    				if(returnVal != JFileChooser.APPROVE_OPTION) return ;						
    				path = chooser.getSelectedFile().getCanonicalPath();
    			}
    			System.out.println("Saving to file: " + path);
    			host_panel.getConf().saveConfiguration(path);
    			System.out.println("Configuration saved :"+host_panel.getConf().asString());
    			currentSavePath  = path;
    		} catch (FileNotFoundException e1) {
    			error_text.setText("Configuration save failed due bad file name error :" + path+"\n"+e1);
    		} catch (IOException e1) {
    			error_text.setText("Configuration save failed due to exception : "+ e1);
    		}
    	}else if (source==mi_new){
    		// An empty path makes the next Save open a chooser.
    		currentSavePath = "";
    		// Replaces only the table's configuration; the shared instance returned by
    		// Configuration.getConf is not changed here.
    		host_panel.setConf(new Configuration());
    	}
    }

  }

	/**
	 * Refreshes both panels; both must be built before this is called.
	 */
	void updateConfiguration()
  {
  	host_panel.updateConfiguration();
  	config_panel.updateConfiguration();
  }
	/**
	 * Displays the window
	 */
  public ConfigurationGUI() 
  {
  	super( "libdmc Configuration Tool" );
  	setSize(900, 600);
  	// Closing the window disposes it without calling System.exit.
  	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

  	System.err.println(Configuration.getConf().asString());
  	
  	// Build GUI
  	JPanel main_panel = new JPanel(new BorderLayout());
  	
  	//Build Menu
  	MenuAL menu_al = new MenuAL();
  	JMenu menu_File = new JMenu("File");
  	// New
  	mi_new = new JMenuItem("New");
  	mi_new.addActionListener(menu_al);
  	menu_File.add(mi_new);
  	menu_File.addSeparator();

  	// Open
  	mi_open = new JMenuItem("Open...");
  	mi_open.addActionListener(menu_al);
  	menu_File.add(mi_open);
  	menu_File.addSeparator();
  	
  	//Save Item
  	mi_save = new JMenuItem("Save");
  	mi_save.addActionListener(menu_al);
  	menu_File.add(mi_save);

  	// Save As Item
  	mi_save_as = new JMenuItem("Save as...");
  	menu_File.add(mi_save_as);
  	mi_save_as.addActionListener(menu_al);

  	mb = new JMenuBar();
  	mb.add(menu_File);
  	main_panel.add("North", mb);

  	
  	//Build error area
  	error_text = new JTextArea(5,80);
  	error_text.setLineWrap(true);
  	error_text.setBackground(Color.LIGHT_GRAY);
  	main_panel.add("South",  error_text );

  // updating panels
  host_panel = new HostTablePanel();
  config_panel = new NodeConfigPanel();
  host_panel.add("North", config_panel);

  main_panel.add("Center", host_panel);
  // Both panels exist by now; updateConfiguration dereferences each of them.
  updateConfiguration();
  add(main_panel);
  	  	  
  }

  
  /**
   * Launches the frame
   * @param args unused parameter here
   */
  public static void main(String args[]){
  	//  Setup basic config
  	Configuration c = Configuration.getConf();
		try {
			// If any lookup fails, the remaining hosts are skipped and the window still opens.
			c.addHostIP(InetAddress.getLocalHost().getHostAddress());
			c.addHostIP("google.fr");
			c.addHostIP("testhost.example");
			// Index 2 is the third host added above.
			System.out.println(c.getHostIP(2));
		} catch (UnknownHostException e) {
			System.err.println("Unknown host :"+e);
			e.printStackTrace();
		}

    (new ConfigurationGUI()).setVisible(true);
  }
  
  
}
