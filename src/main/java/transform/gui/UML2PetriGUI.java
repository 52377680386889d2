package transform.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import fensarex.structure.Net;

import velrenia.Service;

import transform.ServiceOrchestrator;

public class UML2PetriGUI extends JFrame implements ActionListener{

	ServiceOrchestrator so;//initialized  in the constructor
	
	JPanel confGui;//GUI for the transformation configuration
	private JButton goButton; //Button that activates the verification phase.
	private JButton transformButton; //Button that activates UML2Petri transformation
	JTextArea results =new JTextArea(20,100);
	FKServiceRunner fksr=new FKServiceRunner();

	VerificationResultsPanel vrp=new VerificationResultsPanel();
	
	
	//The path for the save settings option
	private static final String currentSavePath="settings.stm2petri";

	private TransformationProductsPanel productsPanel;
	
	public UML2PetriGUI(){
		super("Behavioral Consistency Checker 1.0");
		//set up window in a correct manner
		setSize(1024,768);
		// Closing this frame ends the JVM, including the redirected output window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//GUI of the service oriented part of the application
		JPanel top=new JPanel(new BorderLayout());//Top panel contains the configuration GUI + the transform button.
		
		so=new ServiceOrchestrator();//A headless service orchestrator on which we'll configure stuff
		
		//Loaded the configuration we have
		try {
			// A missing or unreadable file only prints a message, and startup goes on.
			so.loadConfiguration(currentSavePath);
		} catch (IOException e) {
			System.err.println("No previously saved configuration found. Please use options->save settings.");
		}
		
		//Lay everything into something
		JPanel contents=new JPanel(new BorderLayout());
		
		//Complete the service of configuration generation
		confGui=so.getConf().getConfPanel();// get the conf GUI
		top.add("Center",confGui );
		
		//Put the button
		transformButton=new JButton("Transform");
		transformButton.setBackground(new Color(0,150,0, 200));
		transformButton.addActionListener(this);
		top.add("South",transformButton);
		
		//Build the result
		contents.add("North",top);
		
		JPanel center=new JPanel(new BorderLayout());
		productsPanel=new TransformationProductsPanel();
		center.add("Center",productsPanel);
		
		//Put the button 
		goButton=new JButton("Check Consistency");
		goButton.setBackground(Color.green);
		goButton.addActionListener(this);
		// Enabled only while the last transformation yielded at least one net, which getSelectedNet
		// relies on.
		goButton.setEnabled(false);//can't press this button initially
		center.add("South",goButton);
		
		contents.add("Center",center);

		//Put a results panel at south
		JPanel res=new JPanel();
		res.add(vrp);
		contents.add("South",res);
		
		
		//Put a menu in here
		JMenuBar menu=new JMenuBar();
		JMenu options=new JMenu("Options");
		JMenuItem mi_save=new JMenuItem("Save settings");
		mi_save.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Object source=e.getSource();
				if(source==mi_save){
					try {
						// Overwrites the same file that is loaded at startup.
						so.saveConfiguration(currentSavePath);
					} catch (FileNotFoundException notFound) {
						System.err.println("Configuration save failed due bad file name error \n" + notFound);
						} 
					catch (IOException ex) {
						System.err.println("Configuration save failed due to exception : "+ex);
						return;
					} 
				}	
			}
		});
		options.add(mi_save);
		
		final JFrame frame=this;
		JMenuItem mi_fkset=new JMenuItem("CPNAMI settings");
		mi_fkset.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Object source=e.getSource();
				if(source==mi_fkset){
					//Allow modification of the CPNAMI configuration
					JDialog di_fkset=new JDialog(frame,"CPNAMI Configuration settings");
					di_fkset.setSize(600,300);
					di_fkset.add(so.getFkConf().getConfPanel());
					di_fkset.setVisible(true);
				}
			}
		});
		options.add(mi_fkset);
		
		
		menu.add(options);
		this.setJMenuBar(menu);
		
		this.setContentPane(contents);
		this.setVisible(true);
		
	}
	
	public void actionPerformed(ActionEvent e){

		if(e.getSource()==transformButton){
			// Runs on the event thread, so the window does not respond until the transformation
			// returns.
			productsPanel.setProducts(so.doTransformation());//runs the tranformation from EMF to PetriNets
			System.out.println("Transformation to petri finished");
			
			goButton.setEnabled(productsPanel.products.size()!=0);//enable here, not at startup
			repaint();// repaint to reflect changes in size of the screen
		}
		else if(e.getSource()==goButton){
			//Run the verification
			//XXX A non-configurable list of services that have to be run on the Petri nets generated
			Net n=productsPanel.getSelectedNet();
			
			// The services run in this fixed order: syntax check first, then structural bounds.
			Vector<Service> toCall=new Vector<Service>();
			toCall.add(Service.SYNTAX_CHECKER);
			toCall.add(Service.STRUCTURAL_BOUNDS);
			
			
			try {
				// On IOException a dialog is shown and the table keeps its previous results.
				vrp.setResults(so.callServiceList(n,toCall));//collect and render the verification results;
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(this, "Sorry. There has been an uncaught IO exception when running BCC.\n" + ex);
			}
		}
	}
	
	/**
	 * The redirect is set up before the GUI, so messages printed during construction, such as the
	 * load failure, come after it.
	 */
	public static void main(String args[]){
		
		//Redirect UI to a separate window
		new RedirectedFrame(true, false,"", 400, 600, JFrame.DISPOSE_ON_CLOSE);
		
		//Create the GUI
		new UML2PetriGUI();

	}

	
	
}
