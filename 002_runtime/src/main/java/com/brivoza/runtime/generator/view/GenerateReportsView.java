/*
 * Builds a Swing panel that collects report-generation criteria in one of two modes chosen by
 * radio buttons: a report name with a version, or a system code. ButtonsMgmt enables the fields of
 * the chosen mode and greys out the others, and updateGeneratorModel copies only that mode's
 * fields into the GeneratorModel. A Start command, or Enter in a non-empty field, clears the
 * engine's static terminate flag and runs this object on a low-priority worker thread, which calls
 * startGeneration; Stop raises that flag.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class GenerateReportsView extends BaseGenView implements ActionListener, Runnable
{
    private JButton           mStartButton;
    private JButton           mStopButton;
    private JButton           mHelpButton;    
    /**
     * The two radio buttons share a ButtonGroup, so exactly one mode is on; the mode is read from
     * mReportNameRb alone.
     */
    private JRadioButton      mReportNameRb;
    private UpperCaseField    mReportNameField;
    private JLabel            mVersionLabel;
    private UpperCaseField    mVersionField;
    private JRadioButton      mSystemCodeRb;
    private UpperCaseField    mSystemCodeField;    
  
       
    public GenerateReportsView( Generator gen, GeneratorModel model, GenStateBean stateBean )
    {      

        super ( gen, model, stateBean );
        
        // Failures while building the components are logged and swallowed, which can leave the
        // view half-built.
        try
        {
            init();
        }
        catch (Exception e)
        {
            Logger.writeErrorLog( e ); 
        }                               
        
    }

    private void init() throws Exception
    {
        TitledBorder tb1 = new TitledBorder(BorderFactory.createEtchedBorder());
        tb1.setTitle( "  Generate Reports  " );
        tb1.setTitleJustification(TitledBorder.LEFT);
        tb1.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        this.setBorder(tb1);
        this.setLayout( null );
        this.add( createReportPanel(), null );
        createButtons( );                 
    }

    private JPanel createReportPanel()
    {
        JPanel aPanel = new JPanel();
        // Grouping the radio buttons makes them mutually exclusive.
        ButtonGroup bg1 = new ButtonGroup();
        TitledBorder  aTB = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        aTB.setTitle( "  Generate Reports By  " );
        aTB.setTitleJustification(TitledBorder.CENTER);
        aTB.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        aPanel.setBorder(aTB);
        aPanel.setBounds(new Rectangle(40,30,500,180));
        aPanel.setLayout(null);

        // No action command is set, so the label text doubles as the command that ButtonsMgmt
        // compares against; renaming the label means changing ButtonsMgmt too.
        mReportNameRb = new JRadioButton( "Report Name:" );
        // Report Name starts selected, matching the initial field states set below: system code
        // disabled and grey, name and version enabled.
        mReportNameRb.setSelected(true);
        mReportNameRb.setToolTipText( "Generate by Report Name." );
        mReportNameRb.setHorizontalAlignment( SwingConstants.RIGHT );
        mReportNameRb.setBounds( 20, 40, 125, 20 );
        mReportNameRb.addActionListener( new ButtonsMgmt() );

        mReportNameField = new UpperCaseField();
        mReportNameField.setToolTipText( "Report Name:" );
        mReportNameField.setBounds( 150 , 40, 120, 20 );
        mReportNameField.setRequestFocusEnabled( true );
        mReportNameField.addKeyListener( new TextFieldListener() ); 
        
        mVersionLabel = new JLabel( "Report Version:" );
        mVersionLabel.setBounds( 280 , 40, 95, 20 );
        
        
        mVersionField = new UpperCaseField();
        mVersionField.setToolTipText( "Report Version:" );
        mVersionField.setBounds( 368 , 40, 120, 20 );      
        mVersionField.addKeyListener( new TextFieldListener() ); 

        
        mSystemCodeRb = new JRadioButton( "System Code:" );
        mSystemCodeRb.setToolTipText( "Generate by System Code." );
        mSystemCodeRb.setHorizontalAlignment( SwingConstants.RIGHT );  
        mSystemCodeRb.setBounds( 20, 80, 125, 20 );        
        mSystemCodeRb.addActionListener( new ButtonsMgmt() );
       
        mSystemCodeField = new UpperCaseField();
        mSystemCodeField.setToolTipText( "Generate by System Code." );
        mSystemCodeField.setBounds( 150 , 80, 120, 20 );
        mSystemCodeField.addKeyListener( new TextFieldListener() ); 
        mSystemCodeField.setEnabled( false );
        mSystemCodeField.setBackground( Color.lightGray );
        
        bg1.add( mReportNameRb );
        bg1.add( mSystemCodeRb );       
        
        aPanel.add( mReportNameRb );
        aPanel.add( mReportNameField );
        aPanel.add( mVersionLabel );
        aPanel.add( mVersionField );
        aPanel.add( mSystemCodeRb );
        aPanel.add( mSystemCodeField );
        return aPanel;        
    }   


    /**
     * Writes only the selected mode's fields; the other mode's model values keep whatever was set
     * before, so a system code from an earlier run stays in the model when generating by name.
     */
    public void updateGeneratorModel()
    {
        getModel().setCurrentAction( "Reports" );
        if ( mReportNameRb.isSelected() )
        {
            getModel().setGenerateReportBy( GenConstants.GENERATE_REPORT_BY_NAME );
            getModel().setReportName( mReportNameField.getText() );
            getModel().setVersionName( mVersionField.getText() );
        }
        else
        {
            getModel().setGenerateReportBy( GenConstants.GENERATE_REPORT_BY_SYSTEMCODE );
            getModel().setSystemCode( mSystemCodeField.getText() );
        }
    } 
    
    // ==================================== BUTTONS SECTION ==============================================

    private void createButtons()
    {
        // Start, Stop and Help go on the view itself, outside the criteria panel, and all dispatch
        // through actionPerformed.
        mStartButton = createStartButton(); 
        mStartButton.addActionListener( this );
        mStopButton = createStopButton();
        mStopButton.addActionListener( this );
        mHelpButton = createHelpButton();
        mHelpButton.addActionListener( this );
        this.add( mStartButton );
        this.add( mStopButton );
        this.add( mHelpButton );        
    }

    /**
     * The grab onto Start is the last focus request; each call also resets the model's current
     * action to Reports.
     */
    public void setFocus()
    {
        mReportNameField.requestFocus();
        mStartButton.grabFocus();
        
        getModel().setCurrentAction( "Reports" );       
    }

    // ==================================== HANDLERS SECTION =========================================

    public void actionPerformed(ActionEvent e)
    {
        // Radio buttons use ButtonsMgmt instead and never reach this dispatch; unmatched commands
        // are ignored.
        if ( e.getActionCommand().equals( "Start" ) )
        {
            onStartClick();
        }
        else if ( e.getActionCommand().equals( "Stop" ) )
        {
            onStopClick();
        }
        else if ( e.getActionCommand().equals( "Help" ) )
        {
            onHelpClick();
        }
    }    

    /**
     * Start and Help are re-enabled only after startGeneration returns or throws, which blocks a
     * second concurrent run from this view.
     */
    public void run()
    {
        updateGeneratorModel(); 
        startProcess();
        setButtonState( false );

        try
        {
            getGenerator().getGenEngine().startGeneration( getModel(), getStateBean() );
        }
        finally
        {
            stopProcess();
            setButtonState( true );
        }

    }

    /**
     * No input checks are made before the worker starts; empty fields reach the model unchanged
     * through updateGeneratorModel.
     */
    private void onStartClick()
    {
        // Clears a stop request left by an earlier Stop, before the worker starts, so a stale
        // request does not carry into this run.
        BaseGenEngine.setTerminateThread( false );

        Logger.writeStatusLog( "==User Clicked Start Button==" );
        // Disabled here on the event thread, before the worker exists, so a quick second click or
        // Enter finds Start already off.
        setButtonState( false );
        Thread aThread = new Thread( this, "GenerateReportsViewThread" );
        aThread.setPriority( java.lang.Thread.MIN_PRIORITY );
        aThread.start();
        
        setThread(aThread);
    }

    /**
     * Only raises the static flag shared with BaseGenEngine; the worker is not interrupted, and
     * setButtonState never disables Stop.
     */
    private void onStopClick()
    {
        Logger.writeStatusLog( "==User Clicked Stop Button==" );
        BaseGenEngine.setTerminateThread( true );
    }
    

    private void onHelpClick()
    {
        // The help window appears only if it reports itself initialized.
        HelpView hw = new HelpView( "Reports", getGenerator() );
        if (hw.isInitialized())
        {
            hw.pack();
            hw.setVisible( true );
        }
    }

    private void setButtonState( boolean state )
    {
        mHelpButton.setEnabled( state );
        mStartButton.setEnabled( state );
    }

    
    // ==================================== LISTENERS SECTION ==============================================

    private class TextFieldListener extends KeyAdapter
    {
        public void keyPressed( KeyEvent e )
        {
            // Enter in any non-empty field starts a run while Start is enabled, even the version
            // field while it is disabled, since it cannot take focus then anyway.
            if ( mStartButton.isEnabled() && ( e.getKeyChar() == '\n' ) && ( ( (JTextField)e.getSource() ).getText().length() > 0 ) )
            {
                mStartButton.grabFocus();
                onStartClick();
            }
        }
    }
      
    /**
     * Switches enabled state and background between the two field sets by the radio button's
     * command, which is its label text; a command matching neither label changes nothing.
     */
    private class ButtonsMgmt implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            String command = e.getActionCommand();
            if ( command.equals( "System Code:" ) )
            {
                mReportNameField.setEnabled( false );
                mReportNameField.setBackground( Color.lightGray );
                mVersionField.setEnabled( false );
                mVersionField.setBackground( Color.lightGray );                
                mSystemCodeField.setEnabled( true );
                mSystemCodeField.setBackground( Color.white );
           }
            else if ( command.equals( "Report Name:" ) )
            {
                mSystemCodeField.setEnabled( false );
                mSystemCodeField.setBackground( Color.lightGray );                
                mReportNameField.setEnabled( true );
                mReportNameField.setBackground( Color.white );               
                mVersionField.setEnabled( true );
                mVersionField.setBackground( Color.white );                             
            }
        }
    }   
   
  
}
