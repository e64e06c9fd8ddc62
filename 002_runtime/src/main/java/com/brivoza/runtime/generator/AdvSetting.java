/*
 * Swing window that edits a generator model's logging, generation-mode and protocol options.
 * Construction builds five panels with absolute positions, stacked 100 pixels apart, and seeds
 * each from the model; this frame listens to the OK and Cancel buttons. OK copies the widget
 * states into the model and mirrors the log settings into the generator's state bean. It then
 * reconfigures logging and closes the window. Cancel and the window close box only close. Closing
 * hides and disposes the frame, then repaints the owning generator window.
 */
package com.brivoza.runtime.generator;

import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AdvSetting extends JFrame implements ActionListener
{
    // GUI Componentes
    private GeneratorModel mModel;       //reference to the GeneratorModel from the parent frame
    private Generator mGen;              //reference to the Generation Manager from Generator        
    
    // initial panel constant values
    private int mInitX = 20;
    /**
     * Top-left of the first panel. Each later panel sits at mInitY + (mPanelHeight + 10) * index,
     * which gives y = 20, 120, 220, 320 and 420 for the five panels.
     */
    private int mInitY = 20;
    
    // sub panel initial column position and row increment
    private int mInnerX = 20;
    /**
     * Offsets of a panel's first row inside its border. The second row sits mYSpace lower.
     */
    private int mInnerY = 20;     
    
    // dimensions of sub-panels
    private int mPanelWidth = 360;
    private int mPanelHeight = 90; 
    /**
     * Gap between the two rows of a panel, so rows land at y=20 and y=50 inside each panel.
     */
    private int mYSpace = 30;
    
    // components
    private JCheckBox mStatLogChk;
    private JCheckBox mErrLogChk;
    private JTextField mStatField;
    private JTextField mErrField;
    private JRadioButton mParallelGenRb;
    private JRadioButton mSequentialGenRb;    
    private JRadioButton mPublicObjRb;
    private JRadioButton mPersonalObjRb;
    private JRadioButton mHTTPProtRb;
    private JRadioButton mHTTPSProtRb;


    /**
    * Create the advanced settings window
    * @param model   generator model whose settings are edited
    * @param gen     owning generator window
    */
    public AdvSetting(GeneratorModel model, Generator gen)
    {
        super("Advanced Settings");
        
        // Both references are used later: mModel receives the edits on OK, and mGen supplies the
        // state bean and is repainted on close.
        mModel = model;
        mGen = gen;
        
        // A failure while building the widgets is logged rather than thrown, so construction of
        // the frame still completes.
        try
        {
            init(model);
        }
        catch(Exception ex)
        {
            Logger.writeErrorLog(ex);
        }
    }
    
    
    private void init(GeneratorModel model)
    {
        JPanel pane = new JPanel();
        pane.setBorder(new EmptyBorder(10, 10, 10, 10));
        pane.setOpaque(true);
        pane.setBackground(Color.lightGray);
        // With a null layout every panel is placed by setBounds, so the coordinates in the create
        // methods are the whole layout.
        pane.setLayout(null);
        // Used both as the preferred size and as the frame size. The last panel ends at y=490 (420
        // + 70).
        Dimension frameSize = new Dimension(400, 500);
        pane.setPreferredSize(frameSize);
        setContentPane(pane);

        pane.add(createLogPanel(model));
        pane.add(createGenOptionPanel(model));
        pane.add(createUserOptionPanel()); 
        pane.add(createProtocolOptionPanel(model));
        pane.add(createButtonPanel());		
        
    	//Various setup
        setResizable(false);
        setSize(frameSize);
        // Runs after setSize, so the getSize call inside centerOnScreen sees 400x500.
        centerOnScreen();
        // The close box is routed through closeWindow, the same path as Cancel, so any edits are
        // discarded.
        this.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeWindow();
                    return;
                }
            });
        
        // Stops Swing from hiding the frame itself, which leaves the listener above as the close
        // box's only effect.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); 
        
        // The leading slash makes getResource look the icon up from the classpath root instead of
        // this class's package.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/" + GenConstants.FRAMEGIF));
        setIconImage(icon);  		
    }
    

    /**
    * Handle events
    */
    public void actionPerformed(ActionEvent ev)
    {
        // Commands come from setActionCommand in createButtonPanel. Any other command is ignored.
        final String command = ev.getActionCommand();
        
        final String OK = "OK";
        final String CANCEL = "Cancel";

        
        if(command.equals(OK))
        {   // when we hit ok, copy the settings into the model
            // Runs before closing, so the generator is repainted after the new settings are in the
            // model.
            updateGeneratorModel();
            closeWindow();
        }
        else if (command.equals(CANCEL))
        {
            closeWindow();
        }
    }
    
    
    private void updateGeneratorModel()
    {
        // Only the parallel button is checked. Because both buttons share a ButtonGroup,
        // not-parallel means sequential.
        if(mParallelGenRb.isSelected())
            mModel.setParallelGen(true);
        else
            mModel.setParallelGen(false);
        
        mModel.setStatusLoggingEnabled(mStatLogChk.isSelected());
        // Names are trimmed before they are stored. An emptied field stores an empty string, not
        // null, so createLogPanel's default path is not offered on the next opening.
        mModel.setStatusLogFileName(mStatField.getText().trim());
        mModel.setErrorLoggingEnabled(mErrLogChk.isSelected());
        mModel.setErrorLogFileName(mErrField.getText().trim());
        // Protocol is stored as a single flag; HTTP simply means not HTTPS.
        mModel.setHTTPS(mHTTPSProtRb.isSelected());
        
        // update the generation state bean
        GenStateBean genState = mGen.getGenStateBean();
        // Values are read back from the model after the setters, so the bean receives the trimmed
        // names.
        genState.setLastStatusLogLocation(mModel.getStatusLogFileName());
        genState.setLastStatusLogState(mModel.isStatusLoggingEnabled());
        genState.setLastErrorLogLocation(mModel.getErrorLogFileName());
        genState.setLastErrorLogState(mModel.isErrorLoggingEnabled());        
        
        // Runs last so that logging is reconfigured from the values just written.
        GenUtilities.configureLoggingFromodel(mModel);
    }

    /**
    * Close the window from dialog
    */
    private void closeWindow()
    {
        // Hides and disposes the frame, then repaints the owning generator window.
        hide();
        dispose();
        
        mGen.repaint();
    }
    
    
    /**
    * Center on screen
    */
    private void centerOnScreen()
    {
        // Clamps the window to the screen, then centers it. For example, a 1280x1024 screen and a
        // 400x500 window give a location of (440, 262).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension window = getSize();
        if (window.width > d.width)
            window.width = d.width;
        if (window.height > d.height)
            window.height = d.height;
            
        setSize(window);
        setLocation((d.width - window.width)/2, (d.height - window.height)/2);
    }


    private JPanel createLogPanel(GeneratorModel model)
    {
        JPanel vPanel = new JPanel();
        Border etched = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        ((TitledBorder)etched).setTitle("  Select Log Files  ");
        ((TitledBorder)etched).setTitleJustification(TitledBorder.CENTER);
        ((TitledBorder)etched).setTitleFont(GenConstants.BOLD_DIALOG);
        vPanel.setBorder(etched); 
        // First panel at (20, 20), 360 wide by 90 high.
        vPanel.setBounds(new Rectangle(mInitX, mInitY, mPanelWidth, mPanelHeight));
        vPanel.setLayout(null);
        
        // status log option
        mStatLogChk = new JCheckBox("Status Log");
        // Each row places a check box at x=20 (100 wide) and its text field at x=120 (200 wide),
        // so the field ends at 320 inside the 360-wide panel.
        mStatLogChk.setBounds(mInnerX, mInnerY, 100, 25);
        
        // The check box state comes from the enabled flag, independent of whether a file name
        // exists.
        String statLogName = model.getStatusLogFileName();
        
        // set check box states
        mStatLogChk.setSelected(model.isStatusLoggingEnabled());
        
        // default is C:\\genstatus.log
        if(statLogName != null)
            mStatField = new JTextField(statLogName, 30);
        else
            mStatField = new JTextField("C:\\genstatus.log", 30);
        
        mStatField.setBounds(mInnerX+100, mInnerY, 200, 25);
        
        // error log option
        mErrLogChk = new JCheckBox("Error Log");
        mErrLogChk.setBounds(mInnerX, mInnerY+mYSpace, 100, 25);
        
        String errLogName = model.getErrorLogFileName();
        
        // set check box states
        mErrLogChk.setSelected(model.isErrorLoggingEnabled());
        
        // default is C:\\generror.log
        if(errLogName != null)
            mErrField = new JTextField(errLogName, 30);
        else
            mErrField = new JTextField("C:\\generror.log", 30);
        
        mErrField.setBounds(mInnerX+100, mInnerY+mYSpace, 200, 25);
        
        vPanel.add(mStatLogChk);
        vPanel.add(mStatField);
        
        vPanel.add(mErrLogChk);
        vPanel.add(mErrField);
        
        return vPanel;
    }    
    
    
    private JPanel createGenOptionPanel(GeneratorModel model)
    {
        JPanel vPanel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        Border etched = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        ((TitledBorder)etched).setTitle("  Generation Modes  ");
        ((TitledBorder)etched).setTitleJustification(TitledBorder.CENTER);
        ((TitledBorder)etched).setTitleFont(GenConstants.BOLD_DIALOG);
        vPanel.setBorder(etched); 
        // Second panel at y=120.
        vPanel.setBounds(new Rectangle(mInitX, mInitY+mPanelHeight+10, mPanelWidth, mPanelHeight));
        vPanel.setLayout(null);
        
        // parallel generation
        mParallelGenRb = new JRadioButton("Parallel Generation");
        mParallelGenRb.setBounds(mInnerX, mInnerY, 200, 25);

        // sequential generation option
        mSequentialGenRb = new JRadioButton("Sequential Generation");
        mSequentialGenRb.setBounds(mInnerX, mInnerY+mYSpace, 200, 25);
        
        group.add(mParallelGenRb);
        group.add(mSequentialGenRb);
        
        // Exactly one button starts selected, matching the model flag, so the parallel check in
        // updateGeneratorModel reflects the model unless the user changes it.
        if(model.isParallelGen())
            mParallelGenRb.setSelected(true);
        else
            mSequentialGenRb.setSelected(true);
            
        vPanel.add(mParallelGenRb);
        vPanel.add(mSequentialGenRb);

        return vPanel;
    }
    
    
    private JPanel createUserOptionPanel()
    {
        JPanel vPanel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        Border etched = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        ((TitledBorder)etched).setTitle("  User Option  ");
        ((TitledBorder)etched).setTitleJustification(TitledBorder.CENTER);
        ((TitledBorder)etched).setTitleFont(GenConstants.BOLD_DIALOG);
        vPanel.setBorder(etched); 
        // Third panel at y=220.
        vPanel.setBounds(new Rectangle(mInitX, mInitY+(mPanelHeight+10)*2, mPanelWidth, mPanelHeight));
        vPanel.setLayout(null);
        
        // public version option
        mPublicObjRb = new JRadioButton("Generate Public Version");
        mPublicObjRb.setBounds(mInnerX, mInnerY, 200, 25);
        mPublicObjRb.setSelected(true);

        // personal version option
        mPersonalObjRb = new JRadioButton("Generate Personal Version");
        mPersonalObjRb.setBounds(mInnerX, mInnerY+mYSpace, 200, 25);
        
        group.add(mPublicObjRb);
        group.add(mPersonalObjRb);
        
        // The panel always opens with public selected; nothing here reads the model.
        mPublicObjRb.setSelected(true);
            
        vPanel.add(mPublicObjRb);
        vPanel.add(mPersonalObjRb);

        return vPanel;
    }
    

    /**
     * Fourth panel, at y=320. It opens with the model's protocol selected, so pressing OK without
     * touching it keeps that protocol.
     */
    private JPanel createProtocolOptionPanel(GeneratorModel model)
    {
        JPanel vPanel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        Border etched = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        ((TitledBorder)etched).setTitle("  Protocol Option  ");
        ((TitledBorder)etched).setTitleJustification(TitledBorder.CENTER);
        ((TitledBorder)etched).setTitleFont(GenConstants.BOLD_DIALOG);
        vPanel.setBorder(etched); 
        vPanel.setBounds(new Rectangle(mInitX, mInitY+(mPanelHeight+10)*3, mPanelWidth, mPanelHeight));
        vPanel.setLayout(null);
        
        mHTTPProtRb = new JRadioButton("HTTP Protocol");
        mHTTPProtRb.setBounds(mInnerX, mInnerY, 200, 25);
        mHTTPProtRb.setSelected(true);

        // HTTPS protocol option
        mHTTPSProtRb = new JRadioButton("HTTPS Protocol");
        mHTTPSProtRb.setBounds(mInnerX, mInnerY+mYSpace, 200, 25);
        
        group.add(mHTTPProtRb);
        group.add(mHTTPSProtRb);
        
        // This choice overrides the HTTP default set above, so the panel opens showing the model's
        // protocol.
        if(model.isHTTPS())
            mHTTPSProtRb.setSelected(true);
        else
            mHTTPProtRb.setSelected(true);
            
        vPanel.add(mHTTPProtRb);
        vPanel.add(mHTTPSProtRb);

        return vPanel;
    }    
    
    
    /**
    * Create button panel
    */
    private JPanel createButtonPanel()
    {
        JPanel vPanel = new JPanel();
        
        // Fifth area at y=420, 70 high, with no border.
        vPanel.setBounds(new Rectangle(mInitX, mInitY+(mPanelHeight+10)*4, mPanelWidth, 70));
        
        vPanel.setLayout(null);
        
        JButton okButton = new JButton("OK");
        okButton.setActionCommand("OK");
        okButton.setHorizontalAlignment(SwingConstants.LEFT);
        // This frame is the listener for both buttons, and actionPerformed tells them apart by
        // command string.
        okButton.addActionListener(this);
        // OK sits at x=197 and Cancel at 197+75+10=262, each 75 wide, so Cancel ends at 337 inside
        // the 360 width. Both sit at y=10, which is mInnerY-10.
        okButton.setBounds(mInnerX+177, mInnerY-10, 75, 25); 

        JButton cancelButton = new JButton("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.setHorizontalAlignment(SwingConstants.LEFT);
        cancelButton.addActionListener(this);
        cancelButton.setBounds(mInnerX+177+75+10, mInnerY-10, 75, 25); 

        vPanel.add(okButton);
        vPanel.add(cancelButton);
        
        return vPanel;
    }    

}
