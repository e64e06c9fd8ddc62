/*
 * Builds the generator's Swing connection screen and turns the user's choices into a connection
 * attempt. The screen has four parts: a Connection panel that picks direct generation or a JAS
 * server, a Spec Files panel, a bulk generation file panel, and Connect and Help buttons. The Spec
 * Files panel takes one of two layouts, depending on whether GeneratorFactory reports JNI use.
 * Radio buttons go to ButtonsMgmt, which turns the matching text fields on and greys out the
 * others. Connect, or Enter in the server field, copies the choices into the GeneratorModel
 * through updateGeneratorModel, asks for a login outside JNI mode, then starts a low-priority
 * thread whose run method connects and opens the "All Objects" view on success. Panels are stacked
 * down the screen through the shared mYOnPanel offset, so they must be created in display order.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GUI.LoginDialog;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class InitialView extends BaseGenView implements ActionListener, Runnable
{
	private final static int INNER_X_INITIAL	= 20;
	private final static int INNER_Y_INITIAL	= 20;
	/**
	 * Gap above the first panel only; later panels use INNER_Y_INITIAL (20) as their gap.
	 */
	private final static int INIT_Y_INITIAL	= 35;
	/**
	 * Panel heights in pixels, each added to mYOnPanel once its panel is placed.
	 */
	private final static int CONN_PANEL_LENGTH = 85;
	private final static int TAM_PANEL_LENGTH = 85;
	private final static int MD_PANEL_LENGTH = 160;
	private final static int BULK_GEN_PANEL_LENGTH = 55;
	/**
	 * Field widths; the half width leaves room for a label at the select-file column beside
	 * PathCode and Package fields.
	 */
	private final static int FULL_WIDTH_FIELD = 230;
	private final static int HALF_WIDTH_FIELD = 115;
	
	private final static String ZIP_FILE_BUTTON = "ZIP File";
	private final static String CENTRAL_OBJECTS_BUTTON = "Central Objects";
	private final static String PACKAGE_BUTTON = "Package";
	private final static String ZIP_FILE_EDIT_HELPTEXT = "Enter ZIP file name.";
	private final static String ZIP_FILE_SELECT_HELPTEXT = "Click to select zip file.";
	private final static String ZIP_FILE_SELECT_COMMAND = "Select ZIP file";
	private final static String CENTRAL_OBJECTS_HELPTEXT = "Enter PathCode name.";
	private final static String PACKAGE_HELPTEXT = "Enter Package name."; 
	private final static String DATASOURCE_HELPTEXT = "Enter DataSource name.";
	private final static String PATHCODE_LABEL = "PathCode";
	private final static String PACKAGE_LABEL = "Package";
	private final static String DATASOURCE_LABEL = "DataSource";
	/**
	 * Appended to the "default_path" system property; the leading backslash gives a Windows-style
	 * path.
	 */
	private final static String BULKGENFILE = "\\BulkGen.txt";
	private final static String DEFAULT_SPEC_FILES="Default Spec Files";
	/**
	 * Stored as the web server name when direct generation is chosen, and a saved server name
	 * equal to it selects direct generation again.
	 */
	private final static String DIRECTGEN = "DIRECTGEN";
   	/**
   	 * Running y position for the next panel's top; each create*Panel method adds its gap, places
   	 * its panel, then adds its height. In non-JNI mode the panels land at 35, 140 (ending at 300)
   	 * and 320; in JNI mode at 35, 140 and 245.
   	 */
   	private int mYOnPanel = 0;
	
	private BaseGenView.UpperCaseField mWebServerName;
	private JRadioButton mLocalSpecs;
	private JRadioButton mRemoteTam;
	private JRadioButton mZipFile;
	private JRadioButton mCentralObjects;
	private JRadioButton mPackage;
	private JRadioButton mJASGen;
	private JRadioButton mDirectGen;
	private BaseGenView.UpperCaseField mTamFilePath;
	private JFileChooser mFC;
	private JButton mConnectButton;
	private JButton mHelpButton;
	private JTextField mBulkGenPath;
	private JTextField mZipFilePath;
	private JButton mBulkGenSelect;
	private JButton mZipFileSelect;
	private BaseGenView.UpperCaseField mCentralObjectsName;
	private BaseGenView.UpperCaseField mPackageName;
	private JTextField mDataSourceName;
	
	
	
	
	/**
	 * Exceptions from init are logged, not thrown, so construction always returns, possibly with a
	 * view that is only partly built.
	 */
	public InitialView(Generator container, GeneratorModel model, GenStateBean beans)
	{
		super(container, model, beans);
		try
		{
			init(beans);
		}
		catch (Exception ex)
		{
			// Catch any exceptions here and log them.
			
			Logger.writeErrorLog(ex);
		}
	}
	
	/**
	 * The order of the add calls sets the vertical order, because each create*Panel method reads
	 * and advances mYOnPanel.
	 */
	private void init(GenStateBean bean) throws Exception
	{
		TitledBorder border = new TitledBorder(BorderFactory.createEtchedBorder());
		border.setTitle("  Specify Settings  ");
		border.setTitleJustification(TitledBorder.LEFT);
		border.setTitleFont(new Font("Dialog", Font.BOLD, 12));
		setBorder(border);
		setLayout(null);

		mFC = new JFileChooser();
		mFC.setFileSelectionMode(JFileChooser.FILES_ONLY); 

		// Reset so the first panel starts from the top of this view.
		mYOnPanel = 0;
		
		add(createConnectionPanel(bean), null);
		// add the appropriate panel.
		if (GeneratorFactory.usingJNI()) {
			add(createTAMPanel(), null);
		} else {
			add(createMDPanel(), null);
		}
		
		add(createBulkGenPanel(), null);
		add(createConnectButton(), null);
		add(createInitHelpButton(), null);
	}
   
	/**
	 * Places a label at the panel's top-left inner corner; used for the bulk generation panel's
	 * caption.
	 */
	private JLabel getLabel(String label)
	{
		JLabel rtn = new JLabel(label);
		rtn.setBounds(INNER_X_INITIAL, INNER_Y_INITIAL,150, 20);
		return rtn;
	}
	
	/**
	 * Puts the label in the select-file button column, 4 pixels lower so a 12-high label sits
	 * centred on a 20-high field.
	 */
	private JLabel getLabel(int yPos, String label)
	{
		JLabel rtn = new JLabel(label);
		rtn.setFont(new Font("Arial", Font.PLAIN, 12));	  
		rtn.setBounds(getSelectFileButtonXPos(), yPos+4, 70, 12);
		return rtn;
	}
   	private JTextField createTextField(int yPos, String toolTipHelp)
   	{
		JTextField rtn = new JTextField();
		rtn.setBounds(getTextFieldXPos(), yPos, FULL_WIDTH_FIELD, 20);
		rtn.setToolTipText(toolTipHelp);
		return rtn;
   	}
	
	private void turnFieldOn(JTextField field)
	{
		field.setEnabled(true);
		field.setBackground(Color.white);
	}
	
	private void turnFieldOff(JTextField field)
	{
		field.setEnabled(false);
		field.setBackground(Color.lightGray);
	}
	
	private int getTextFieldXPos()
	{
		// Text fields start at x=175, just right of the 153-wide radio buttons placed at x=20.
		return (INNER_X_INITIAL + 155);
	}
   	
   	/**
   	 * Fields start disabled and grey; ButtonsMgmt turns them on when their radio button is chosen.
   	 */
   	private UpperCaseField createUpperCaseField(int yPos, int width, String toolTipHelp)
   	{
		BaseGenView.UpperCaseField rtn = new BaseGenView.UpperCaseField();
		rtn.setToolTipText(toolTipHelp);
		rtn.setBounds(getTextFieldXPos(), yPos, width, 20);
		turnFieldOff(rtn);
		return rtn;
   	}
	
	private JRadioButton createRadioButton(int yPos, String buttonText)
	{
		JRadioButton rtn = new JRadioButton(buttonText);
	   	rtn.setBounds(new Rectangle(INNER_X_INITIAL, yPos, 153, 20));
		// The action command equals the visible text, which ButtonsMgmt compares against; each
		// radio button gets its own ButtonsMgmt instance.
		rtn.setActionCommand(buttonText);
	   	rtn.addActionListener(new ButtonsMgmt());
	   return rtn;
	}

	private TitledBorder getPanelBorder(String label)
	{
		TitledBorder rtn = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
	 	rtn.setTitle(label);
		rtn.setTitleJustification(TitledBorder.CENTER);
		rtn.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
		return rtn;
	}
	/**
	 * mLocalSpecs is shared by both spec panel layouts and starts selected, so
	 * updateGeneratorModel falls back to local specs unless another choice is made.
	 */
	private void createLocalSpecButton(int yPos, String whichButton)
	{
		mLocalSpecs = createRadioButton(yPos, whichButton);
		mLocalSpecs.setSelected(true);		
	}
	
	private int getSelectFileButtonXPos()
	{
		// x=415, clear of a full-width field ending at 175+230=405.
		return INNER_X_INITIAL + FULL_WIDTH_FIELD + 165;
	}
	private JButton createSelectFileButton(int yPos, String tooltip, String action)
	{
	   	JButton rtn = new JButton("Select File");
		// The action command, not the button text ("Select File"), is what actionPerformed
		// dispatches on.
		rtn.setActionCommand(action);
		rtn.setFont(new Font("Dialog", Font.PLAIN, 11));
		rtn.setToolTipText(tooltip);
		rtn.setHorizontalAlignment(SwingConstants.LEFT);
		rtn.setMargin(new Insets(0, 0, 0, 0));
		rtn.setBounds(getSelectFileButtonXPos(), yPos, 60, 20);
		rtn.addActionListener(this);
		rtn.setFocusPainted(false);
		return rtn;
	}
	/**
	 * Creates the connection panel.
	 */
	private JPanel createConnectionPanel(GenStateBean bean)
	{
		JPanel init = new JPanel();
		ButtonGroup buttonChoice = new ButtonGroup ();
		init.setBorder(getPanelBorder("  Connection  "));
		
		mYOnPanel += INIT_Y_INITIAL;
		// Example: mYOnPanel goes 0 to 35, the panel is placed at y=35 with height 85, and
		// mYOnPanel ends at 120.
		init.setBounds(new Rectangle(40, mYOnPanel, 500, CONN_PANEL_LENGTH));
		mYOnPanel += CONN_PANEL_LENGTH;

		init.setLayout(null);

		int yPos = INNER_Y_INITIAL;
		mDirectGen	= createRadioButton(yPos, "Direct Generation");
		yPos += 25;
		mJASGen	= createRadioButton(yPos, "Enter JAS Server Name");
		mWebServerName	= createUpperCaseField(yPos, 230, "Enter JAS Server Name");
		mWebServerName.addKeyListener(new TextFieldListener());
		mWebServerName.setRequestFocusEnabled(true);
		

		buttonChoice.add(mDirectGen);
		buttonChoice.add(mJASGen);
		init.add(mJASGen, null);
		init.add(mDirectGen, null);
		init.add(mWebServerName, null);
		
		// A null bean or a blank or DIRECTGEN server name selects direct generation and greys the
		// server field; any other name is shown in an enabled field.
		String serverName = null;
		if(null != bean)
			serverName = bean.getServerName();
		
		if(Statics.isNullOrBlank(serverName) || serverName.equals(DIRECTGEN)) {
			mDirectGen.setSelected(true);
			mWebServerName.setEnabled(false);
			mWebServerName.setBackground(Color.lightGray);
		} else {
			mDirectGen.setSelected(false);
			mWebServerName.setEnabled(true);
			mWebServerName.setBackground(Color.white);
			mWebServerName.setText(serverName);
		}
		
		return (init);
	}	
	/**
	 * Creates the spec files panel used when not running through JNI. This creates
	 * the ZipFile selection, the centralobjects selection, and the packageId selection.
	 */
	private JPanel createMDPanel()
	{
		JPanel init = new JPanel();
		init.setBorder(getPanelBorder("  Spec Files  "));
		
		mYOnPanel += INNER_Y_INITIAL;
		init.setBounds(new Rectangle(40, mYOnPanel, 500, MD_PANEL_LENGTH));
		mYOnPanel += MD_PANEL_LENGTH;

		init.setLayout(null);
		ButtonGroup buttonChoice = new ButtonGroup ();

		int yPos = INNER_Y_INITIAL;

	   	createLocalSpecButton(yPos, DEFAULT_SPEC_FILES);
		buttonChoice.add(mLocalSpecs);
		init.add(mLocalSpecs, null);
		
		mZipFile = createRadioButton(yPos, ZIP_FILE_BUTTON);
		mZipFilePath = createTextField(yPos, ZIP_FILE_EDIT_HELPTEXT);
		turnFieldOff(mZipFilePath);
		mZipFileSelect = createSelectFileButton(yPos, ZIP_FILE_SELECT_HELPTEXT, ZIP_FILE_SELECT_COMMAND);
		
		yPos += 25;
		mCentralObjects	= createRadioButton(yPos, CENTRAL_OBJECTS_BUTTON);
		buttonChoice.add(mCentralObjects);
		init.add(mCentralObjects, null);
		mCentralObjectsName = createUpperCaseField(yPos, HALF_WIDTH_FIELD,  CENTRAL_OBJECTS_HELPTEXT);
		init.add(mCentralObjectsName, null);
		// The label sits to the right of the half-width field, in the column that select-file
		// buttons use.
		JLabel centralObjectsLabel = getLabel(yPos, PATHCODE_LABEL);
		init.add(centralObjectsLabel);
		
		yPos += 25;
		mPackage	= createRadioButton(yPos, PACKAGE_BUTTON);
		buttonChoice.add(mPackage);
		init.add(mPackage, null);
		mPackageName = createUpperCaseField(yPos, HALF_WIDTH_FIELD, PACKAGE_HELPTEXT);
		init.add(mPackageName, null);
		JLabel packageLabel = getLabel(yPos, PACKAGE_LABEL);
		init.add(packageLabel);

		yPos += 25;
		// The data source field is full width and has no radio button of its own; ButtonsMgmt
		// enables it only together with Package.
		mDataSourceName = createTextField(yPos, DATASOURCE_HELPTEXT);
		turnFieldOff(mDataSourceName);
		init.add(mDataSourceName, null);
		JLabel dataSourceLabel = getLabel(yPos, DATASOURCE_LABEL);
		init.add(dataSourceLabel);
		
		return (init);
	}
	/**
	 * Creates the spec files panel used when running through JNI.
	 */
	private JPanel createTAMPanel()
	{
		JPanel init = new JPanel();
		ButtonGroup buttonChoice = new ButtonGroup ();
		init.setBorder(getPanelBorder("  Spec Files  "));
		
		mYOnPanel += INNER_Y_INITIAL;
		init.setBounds(new Rectangle(40, mYOnPanel, 500, TAM_PANEL_LENGTH));
		mYOnPanel += TAM_PANEL_LENGTH;

		init.setLayout(null);

		int yPos = INNER_Y_INITIAL;

	   	// The JNI layout offers only local specs or a remote folder typed into mTamFilePath.
	   	createLocalSpecButton(yPos, "Local Spec Files");

	   	yPos += 25;
		
		mRemoteTam		= createRadioButton(yPos, "Remote Spec Folder");
		// No tooltip is set on the remote folder field.
		mTamFilePath		= createUpperCaseField(yPos, FULL_WIDTH_FIELD, null);

		buttonChoice.add(mLocalSpecs);
		buttonChoice.add(mRemoteTam);
		init.add(mLocalSpecs, null);
		init.add(mRemoteTam, null);
		init.add(mTamFilePath, null);		
		return (init);
	}	
	private JPanel createBulkGenPanel()
	{
		JPanel rtn = new JPanel();
		rtn.setBorder(getPanelBorder("  Bulk Generation File  "));
		
		mYOnPanel += INNER_Y_INITIAL;
		rtn.setBounds(new Rectangle(40, mYOnPanel, 500, BULK_GEN_PANEL_LENGTH));
		mYOnPanel += BULK_GEN_PANEL_LENGTH;

		rtn.setLayout(null);
		rtn.add(getLabel("Bulk Generation File:"));
		
		mBulkGenPath = createTextField(INNER_Y_INITIAL, "Bulk Generation File:");
		// Pre-fills the path only when the file exists. If "default_path" is unset, the
		// concatenation yields "null\BulkGen.txt", which is checked like any other path.
		String bulkGenPath = System.getProperty("default_path");
		bulkGenPath += BULKGENFILE;
		File bulkGenFile = new File(bulkGenPath);
		if (bulkGenFile.exists()) {
			  mBulkGenPath.setText(bulkGenPath);
		}
		
	   	// The action command matches the literal that actionPerformed tests for the bulk file
	   	// chooser.
	   	mBulkGenSelect = createSelectFileButton(INNER_Y_INITIAL, "Click to Select BulkGen.txt", "Click to Select BulkGen.txt");
		rtn.add(mBulkGenPath);
		rtn.add(mBulkGenSelect);
		return (rtn);
	}
	private JButton createConnectButton()
	{
		mConnectButton = createStartButton();
		mConnectButton.setText("Connect");
		mConnectButton.setToolTipText("Click this button to establish connection.");
		mConnectButton.setActionCommand("Connect");
		mConnectButton.addActionListener(this);
		
		return mConnectButton;
	}
	
	private JButton createInitHelpButton()
	{
		mHelpButton = createHelpButton();
		mHelpButton.addActionListener(this);
		return mHelpButton;
	}
	
    /**
     * Called to allow this screen to set focus on the connect button
     */
    public void setFocus()
    {
        // The server field asks for focus first, then the Connect button grabs it, so the Connect
        // button ends up focused.
        mWebServerName.requestFocus();
        mConnectButton.grabFocus();
        getModel().setCurrentAction("Connect");
	}

	/* 
	 * Action Handler for all buttons. Help will make the call to the help view. 
	 * Connect will Make the connection to the spec files (and possibly jas 
	 * server.) Select File buttons invoke the JFileChooser.
	  */
	public void actionPerformed(ActionEvent event)
	{
		// Both select-file buttons share mFC, so one JFileChooser instance keeps its current
		// directory between the bulk file and ZIP file choices. Cancelling a chooser leaves the
		// text field unchanged.
		String action = event.getActionCommand();
		if (action.equals("Connect"))
		{ 
			startConnection();
		}
		else if (action.equals("Click to Select BulkGen.txt"))
		{
			int returnVal = mFC.showOpenDialog(this);

        		if (returnVal == JFileChooser.APPROVE_OPTION) {
            		File file = mFC.getSelectedFile();
					String filesystem = file.getAbsolutePath();
					mBulkGenPath.setText(filesystem);
				}	
		}
		else if (action.equals(ZIP_FILE_SELECT_COMMAND))
		{
			if (JFileChooser.APPROVE_OPTION == mFC.showOpenDialog(this))
			{
				File file = mFC.getSelectedFile();
				String filesystem = file.getAbsolutePath();
				mZipFilePath.setText(filesystem);
			}
		}
		else if (action.equals("Help"))
		{
			// The help window is packed and shown only if HelpView reports that it initialized.
			HelpView helpScreen = new HelpView("Connect", getGenerator());
			if (helpScreen.isInitialized())
			{
				helpScreen.pack();
				helpScreen.setVisible(true);
			}
		}
	}

	
	private class TextFieldListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent keyPressed)
		{
			// Enter starts a connection only when the field has text; Enter in an empty field is
			// ignored.
			if ((keyPressed.getKeyChar() == '\n') &&
				(((JTextField)keyPressed.getSource()).getText().length() > 0))
			{
		    	mConnectButton.grabFocus();
				startConnection();
			}
		}
	}


	/**
	 * The model is updated before the login prompt and before the thread starts, so the connection
	 * thread sees the current choices. Cancelling the login returns before any thread is created.
	 */
	private void startConnection()
	{
	      updateGeneratorModel();	      
	      Logger.writeStatusLog("==User Clicked Connect Button==");	      
	      if(!GeneratorFactory.usingJNI())
	      {	      	
	      	//---------------------------------------------
	      	// If the user is not using JNI, prompt the user
	       	// for login information - if the user presses the cancel button
	       	// then return out of this processing.
	      	//
	      	UserLoginInfo info = LoginDialog.promptUserForInfo(getGenerator().getFrame());
	      	if(null == info)
	      	{
	      		Logger.writeStatusLog("==User Cancelled Login Dialog==");
            		return;
	      	}
	      	getModel().setUserInfo(info);
	    }

		// The thread runs this view's run method; setThread passes it to the base view.
		Thread genThread = new Thread(this, "ConectionThread");
		genThread.setPriority(Thread.MIN_PRIORITY);
		genThread.start();
		setThread(genThread);
	}
   /**
    * Thread Entry point, called from the startConnection method
    * to start the thread. Processing here establishes the connection.
    * If the connection is successful, the All Objects view is shown.
    */
    public void run()
	{
       
	    // Both buttons stay disabled while makeConnection runs, which blocks a second Connect, and
	    // are re-enabled whatever the result.
	    mHelpButton.setEnabled(false);
	    mConnectButton.setEnabled(false);
	    
		startProcess();
		boolean isConnected = getGenerator().getGenEngine().makeConnection(getModel());
		
		mConnectButton.setEnabled(true);
		mHelpButton.setEnabled(true);
		
		stopProcess();

		// On failure the view stays on this screen and the frame's state menu items are switched
		// off.
		if (isConnected)
		{
		  getGenerator().showView("All Objects");
		}
		else // turn off menu items.
		{
		  getGenerator().getFrame().setStateMenuItems(false);			
		}
	}



	/**
	 * Copies the screen state into the GeneratorModel. hasError starts true when local specs are
	 * chosen, so it also means "use local specs". Any blank required field also falls back to
	 * setLocalSpecs. Example: Package chosen with package "ABC" and a blank data source sets
	 * hasError, so the model gets local specs instead of package names.
	 */
	private void updateGeneratorModel()
	{
		GeneratorModel model = getModel();
		model.setCurrentAction("Connect");
		if (mDirectGen.isSelected())
		{
			model.setDirectGen(true);
			model.setWebServerName(DIRECTGEN);
		}
		else
		{
			model.setDirectGen(false);
			model.setWebServerName(mWebServerName.getText());
		}
		// In JNI mode the only other choice is the remote folder, which must be non-blank.
		boolean hasError = mLocalSpecs.isSelected();
		if (!hasError)
		{
			// spec file radio buttons
		  	if (GeneratorFactory.usingJNI())  // remote tam
		  	{
			   String remotePath = mTamFilePath.getText();
			   if (Statics.isNullOrBlank(remotePath))
			   { 
			   	hasError = true;
			   }
			   else
			   {
			    model.setRemoteTamPath(remotePath);
			   }
			 }
			 else // non-JNI mode.
			 {
			 	// Choose which settings (local, zip file, central objects, package)
			 	// to set - if none is set, then set default
				if (mZipFile.isSelected())
				{
					String str = mZipFilePath.getText();;
					if (Statics.isNullOrBlank(str))
					{ 
						hasError = true;
					}
					else
					{
						model.setZipFileName(str);
					}
				}
				else if (mCentralObjects.isSelected())
				{
					String str = mCentralObjectsName.getText();;
					if (Statics.isNullOrBlank(str))
					{ 
						hasError = true;
					}
					else
					{
						model.setCentralObjectsName(str);
					}
				}
				else if (mPackage.isSelected())
				{
					String packageStr = mPackageName.getText();;
					String dataSrcStr = mDataSourceName.getText();;
					if ((Statics.isNullOrBlank(packageStr)) || (Statics.isNullOrBlank(dataSrcStr)))
					{
						hasError = true;
					}
					else
					{
						model.setPackageNames(packageStr, dataSrcStr);
					}
				}
				else 
				{
					hasError = true;
				}
			 }
		}
		 // fall back to the default spec files when no valid selection was made
		 if (hasError)
		 {
		 	model.setLocalSpecs();
		 }
		 
		// The bulk file path is passed as typed, empty included.
		String str = mBulkGenPath.getText();
		model.setBulkGenFile(str);

		// Adds a two-space language entry to the model each time this method runs.
		str ="  ";
		model.addLanguage(str);
	}

	/**
	 * Each spec or connection choice enables its own fields and disables the others offered on the
	 * same screen, so only fields relevant to the selection can be edited.
	 */
	private class ButtonsMgmt implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			String action = event.getActionCommand();
			if (action.equals("Enter JAS Server Name"))
			{
				turnFieldOn(mWebServerName);
			}
			else if (action.equals("Direct Generation"))
			{
				turnFieldOff(mWebServerName);
			}
			else if (action.equals("Remote Spec Folder"))
			{
				turnFieldOn(mTamFilePath);
			}
			else if (action.equals("Local Spec Files"))
			{
				turnFieldOff(mTamFilePath);
			}

			else if (action.equals(DEFAULT_SPEC_FILES))
			{
				turnFieldOff(mZipFilePath);
				turnFieldOff(mCentralObjectsName);
				turnFieldOff(mPackageName);
				turnFieldOff(mDataSourceName);
			}
			else if (action.equals(ZIP_FILE_BUTTON))
			{
				turnFieldOff(mCentralObjectsName);
				turnFieldOff(mPackageName);
				turnFieldOff(mDataSourceName);
				turnFieldOn(mZipFilePath);
			}
			else if (action.equals(CENTRAL_OBJECTS_BUTTON))
			{
				turnFieldOff(mZipFilePath);
				turnFieldOff(mPackageName);
				turnFieldOff(mDataSourceName);
				turnFieldOn(mCentralObjectsName);
			}
			else if (action.equals(PACKAGE_BUTTON))
			{
				turnFieldOff(mZipFilePath);
				turnFieldOff(mCentralObjectsName);
				// Package needs both the package name and the data source, so both are turned on.
				turnFieldOn(mPackageName);
				turnFieldOn(mDataSourceName);
			}
			
		}
	}
}
