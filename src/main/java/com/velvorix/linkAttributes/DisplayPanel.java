package com.velvorix.linkAttributes;

import com.velvorix.RDF_Viewer.RDFViewerComponent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The panel that actually displays any sort of data to the user.
 * 
 *
 */
public class DisplayPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	static RDFViewerComponent mainComponent;
	
	public JCheckBox showLinkChkBox = null;
	public JCheckBox oneWayStreet = null;
	public JCheckBox turnRestrictions = null;
	public JCheckBox speedCategory = null;
	public JCheckBox showAttributesCheckBox = null;
	public JTextArea logAreaNavLink = null;
	public JPanel dataPanel;
	public JPanel dataPanelText;
	public JPanel descriptionTextPanel;
	public JPanel addChoicesTextPanel;
	
	private JPanel northPanel, centerPanel, southPanel;
	private JScrollPane scrollPane;
	private JTextPane jta;
	
	private Model model;
	private StringBuffer sb;
	
	/**
	 * Builds the layout. initOptionPanel must run before the options panel adds
	 * showAttributesCheckBox, because that is where the checkbox is created.
	 */
	private void initialize() {
		
		dataPanel= new JPanel();
		dataPanelText = new JPanel();
		descriptionTextPanel = new JPanel();
		addChoicesTextPanel = new JPanel(); 
		jta = new JTextPane();
		sb = new StringBuffer();
		
		setLayout(new BorderLayout());		
		// Create the three panels that make up the display panel
		northPanel = new JPanel();
		centerPanel = new JPanel();
		southPanel = new JPanel();
		scrollPane = new JScrollPane();
				
		// All three panels have a title border
		northPanel.setBorder(new TitledBorder("Options"));
		centerPanel.setBorder(new TitledBorder("Attributes"));
		southPanel.setBorder(new TitledBorder("Attributes"));
		
		// But we use border layout for all three panels
		northPanel.setLayout(new BorderLayout());
		centerPanel.setLayout(new BorderLayout());
		southPanel.setLayout(new BorderLayout());
		
		// Add the panels to this
		add(northPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
		
		// Use a standard scroll pane layout
		scrollPane.setLayout(new ScrollPaneLayout());
		
		//Initialize the Options panel - configure the checkbox buttons. 
		initOptionPanel();
		
		// Add the checkbox to the options panel
		northPanel.add(showAttributesCheckBox);
		
		// The attribute text is shown in a scroll pane in the center panel
		scrollPane = new JScrollPane(jta);
		centerPanel.add(scrollPane);
		
	}
	/*
	 * Configures the Show Attributes panel, part of which displays the Check Box Button
	 */
	private void initOptionPanel(){
		showAttributesCheckBox = new JCheckBox("Show LinkAttributes",false);
		// The box stays disabled until the Controller's menu action has loaded a link.
		showAttributesCheckBox.setEnabled(false);
		showAttributesCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		showAttributesCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				showAttribute();
            	}
		});

	}
	/*
	 * Shows the attribute text of the selected link, or clears it, depending on the checkbox.
	 */
	private void showAttribute(){
		// With no selected link, toggling the box does nothing and any shown text stays.
		if(model.selectedLink!=null){
			if(showAttributesCheckBox.isSelected()){
            	String tmpLinkAttribute = "";
            	//check to see is the current selected link is the previous one the user has clicked on.  
            	//check to see if the buffer is empty
            	if(model.previousSelectedLinkId!=0 && ((model.selectedLink.linkId) == model.previousSelectedLinkId) && sb.toString().trim().length()>0){
            		tmpLinkAttribute = sb.toString();
            	}
            	else{
            		
            		tmpLinkAttribute = generateAttributePanel();
            	}
            	
            	jta.setText(tmpLinkAttribute);
            	scrollPane.repaint();
            	centerPanel.repaint();
           		
			}
			else{
				//if user selects to not show the attributes then clear the text.
				jta.setText("");
				scrollPane.repaint();
				centerPanel.repaint();
			}
		}
	}
	
	/*
	 * Builds the attribute text from the model's attribute strings.
	 */
	
	private String generateAttributePanel(){
		// A fresh buffer is used, and it becomes the cache that showAttribute reuses for the same
		// link.
		sb = new StringBuffer();
		String additionalLinkAttr = model.routeAttributes;
		
		String rdfLinkAttributesString = model.rdfLink;
		String rdfNavLinkAttributesString = model.rdfNavLink;
		String rdfConditionAttributesString = model.rdfConditionAttributes;
		String rdfNavLinkStatusTable = model.rdfNavLinkStatusTable;
		
		// Fixed section order, separated by newlines: link, nav link, status table, conditions,
		// then route attributes. A null string from the model appears as the text "null".
		sb.append(rdfLinkAttributesString + "\n"+rdfNavLinkAttributesString + "\n"+rdfNavLinkStatusTable + "\n"+rdfConditionAttributesString + "\n"+additionalLinkAttr);
		
		return sb.toString();
		
	}
	
	/**
	 * Constructor for the display panel. 
	 * @param aModel - the model for this panel.
	 */
	public DisplayPanel(Model aModel) {
		// Save the model and initialize this panel
		model = aModel;
		// The model is assigned before initialize, because the checkbox listener reads it.
		initialize();
		
	}

}
