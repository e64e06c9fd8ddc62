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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing tile for generating applications by Application Name or by System Code. It also handles
 * its own Start, Stop and Help buttons and runs the generation on a separate worker thread.
 */
public class GenerateAppsView extends BaseGenView implements ActionListener, Runnable {

    private JButton mStartButton;
    private JButton mStopButton;
    private JButton mHelpButton;

    private JRadioButton mApplicationNameRb;
    private JRadioButton mSystemCodeRb;

    private JRadioButton mMode1Rb;
    private JRadioButton mMode2Rb;
    private JRadioButton mMode3Rb;

    private UpperCaseField mApplicationNameField;
    private UpperCaseField mFormNameField;
    private UpperCaseField mSystemCodeField;
    private UpperCaseField mFooterMenuField;

    private JLabel mFooterMenuLabel;

    private JCheckBox mGenAppEntry;

    /**
     * The panels are laid out with null layouts, so the absolute heights decide where the next
     * panel can go. The options panel starts at y=190, which is the app panel's 30 plus its 140
     * plus a 20 gap.
     */
    private static final int APPS_PANEL_HEIGHT = 140;
    private static final int OPT_PANEL_HEIGHT = 150;

    public GenerateAppsView(Generator generator,
            GeneratorModel model,
            GenStateBean stateBean) {
        super(generator, model, stateBean);
        // If init fails, the error is only logged and the view is still built with some components
        // missing. Later calls such as setFocus would then hit null fields.
        try {
            init();
        } catch (Exception e) {
            Logger.writeErrorLog(e);
        }
    }

    /**
     * Creates view components and their associated event listeners
     */
    private void init() throws Exception {
        TitledBorder border = new TitledBorder(BorderFactory.createEtchedBorder());
        border.setTitle("  Generate Applications  ");
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        this.setBorder(border);
        this.setLayout(null);
        this.add(createAppPanel(), null);
        this.add(createOptionsPanel(), null);
        createButtons();
    }

    /**
     * Creates a panel to contain all the components that will help
     * generate apps by Application Name or System Code
     */
    private JPanel createAppPanel() {
        JPanel appPanel = new JPanel();
        ButtonGroup appRbGroup = new ButtonGroup();
        TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        border.setTitle("  Generate Apps By  ");
        border.setTitleJustification(TitledBorder.CENTER);
        border.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        appPanel.setBorder(border);
        appPanel.setBounds(new Rectangle(40, 30, 500, APPS_PANEL_HEIGHT));
        appPanel.setLayout(null);

        mApplicationNameRb = new JRadioButton("Application Name:");
        // Application Name starts out selected, which is why only the System Code field is
        // disabled at startup. This must stay in step with the field states set here and in
        // ButtonsMgmt.
        mApplicationNameRb.setSelected(true);
        mApplicationNameRb.setToolTipText("Generate by Application Name.");
        mApplicationNameRb.setHorizontalAlignment(SwingConstants.RIGHT);
        mApplicationNameRb.setBounds(new Rectangle(20, 40, 125, 20));
        // ButtonsMgmt switches on the action command, which by default is the button text.
        // Renaming "Application Name:" or "System Code:" without updating ButtonsMgmt would stop
        // the fields from toggling.
        mApplicationNameRb.addActionListener(new ButtonsMgmt());
        mApplicationNameField = new UpperCaseField();
        mApplicationNameField.setToolTipText("Application Name:");
        mApplicationNameField.addKeyListener(new TextFieldListener());
        mApplicationNameField.setBounds(new Rectangle(150, 40, 120, 20));
        mApplicationNameField.setRequestFocusEnabled(true);
        JLabel formNameLabel = new JLabel("Form Name:");
        formNameLabel.setBounds(280, 40, 70, 20);
        mFormNameField = new UpperCaseField();
        mFormNameField.setToolTipText("Form Name:");
        mFormNameField.setBounds(355, 40, 120, 20);
        mFormNameField.addKeyListener(new TextFieldListener());

        mSystemCodeRb = new JRadioButton("System Code:");
        mSystemCodeRb.setToolTipText("Generate by System Code.");
        mSystemCodeRb.setHorizontalAlignment(SwingConstants.RIGHT);
        mSystemCodeRb.setBounds(new Rectangle(20, 80, 125, 20));
        mSystemCodeRb.addActionListener(new ButtonsMgmt());
        mSystemCodeField = new UpperCaseField();
        mSystemCodeField.setToolTipText("System Code:");
        mSystemCodeField.setBounds(new Rectangle(150, 80, 120, 20));
        mSystemCodeField.setEnabled(false);
        mSystemCodeField.setBackground(Color.lightGray);
        mSystemCodeField.addKeyListener(new TextFieldListener());

        // Grouping the buttons keeps exactly one of them selected. updateGeneratorModel depends on
        // this, because it treats "not Application Name" as System Code.
        appRbGroup.add(mApplicationNameRb);
        appRbGroup.add(mSystemCodeRb);

        appPanel.add(mApplicationNameRb, null);
        appPanel.add(mApplicationNameField, null);
        appPanel.add(formNameLabel, null);
        appPanel.add(mFormNameField, null);
        appPanel.add(mSystemCodeRb, null);
        appPanel.add(mSystemCodeField, null);
        return appPanel;
    }

    /**
     * Creates a panel to contain the app generation options
     */
    private JPanel createOptionsPanel() {
        JPanel optionsPanel = new JPanel();
        ButtonGroup optRbGroup = new ButtonGroup();
        TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        border.setTitle("  App Generation Options  ");
        border.setTitleJustification(TitledBorder.CENTER);
        border.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        optionsPanel.setBorder(border);
        optionsPanel.setBounds(new Rectangle(40, 190, 500, OPT_PANEL_HEIGHT));
        optionsPanel.setLayout(null);

        mMode1Rb = new JRadioButton("Mode 1");
        mMode1Rb.setSelected(true);
        mMode1Rb.setBounds(new Rectangle(20, 40, 125, 25));
        mMode2Rb = new JRadioButton("Mode 2");
        mMode2Rb.setBounds(new Rectangle(20, 70, 125, 25));
        mMode3Rb = new JRadioButton("Mode 3");
        mMode3Rb.setBounds(new Rectangle(20, 100, 125, 25));

        mFooterMenuLabel = new JLabel("Footer Menu:");
        mFooterMenuLabel.setBounds(new Rectangle(195, 40, 75, 20));
        mFooterMenuField = new UpperCaseField();
        mFooterMenuField.setToolTipText("Footer Menu:");
        mFooterMenuField.setBounds(new Rectangle(275, 40, 120, 20));

        // This is never preselected, and setFocus clears it each time the tile is shown. It only
        // stays checked for the run in which the user ticks it.
        mGenAppEntry = new JCheckBox("Generate App Entry Form Info");
        mGenAppEntry.setBounds(new Rectangle(195, 100, 200, 20));
        mGenAppEntry.setSelected(false);
        mGenAppEntry.setToolTipText("Generator dynamically determines if 'AppEntry Form Info' should be Generated or not by querying the database");
        // The group keeps exactly one mode selected, so the final else in updateGeneratorModel
        // always means Mode 3.
        optRbGroup.add(mMode1Rb);
        optRbGroup.add(mMode2Rb);
        optRbGroup.add(mMode3Rb);

        optionsPanel.add(mMode1Rb, null);
        optionsPanel.add(mMode2Rb, null);
        optionsPanel.add(mMode3Rb, null);
        optionsPanel.add(mFooterMenuLabel, null);
        optionsPanel.add(mFooterMenuField, null);
        optionsPanel.add(mGenAppEntry, null);
        return optionsPanel;
    }

    /**
     * Creates the Help, Stop and Start buttons at bottom of the
     * generate apps user interface
     */
    private void createButtons() {
        //Start Button
        mStartButton = createStartButton();
        mStartButton.addActionListener(this);

        //Stop Button
        mStopButton = createStopButton();
        mStopButton.addActionListener(this);

        //Help Button
        mHelpButton = createHelpButton();
        mHelpButton.addActionListener(this);

        //add buttons to this view
        this.add(mStartButton, null);
        this.add(mStopButton, null);
        this.add(mHelpButton, null);
    }

    /**
     * Gives the focus to the Start button, marks the current action
     * and clears the App Entry Form Info option
     */
    public void setFocus() {
        // The text field asks for focus first and the Start button then grabs it, so the Start
        // button ends up holding focus.
        mApplicationNameField.requestFocus();
        mStartButton.grabFocus();
        getModel().setCurrentAction("Applications");
        mGenAppEntry.setSelected(false);
    }

    /**
     * Does the work based on which button was clicked
     * on the Apps Generation tile
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The action commands come from the button labels set by the BaseGenView factory methods.
        // They must match "Start", "Stop" and "Help" exactly, otherwise the click is ignored.
        if (e.getActionCommand().equals("Start")) {
            onStartClick();
        } else if (e.getActionCommand().equals("Stop")) {
            onStopClick();
        } else if (e.getActionCommand().equals("Help")) {
            onHelpClick();
        }
    }

    /**
     * Updates the model and runs the app generation, keeping the
     * buttons disabled while it is in progress.
     */
    @Override
    public void run() {
        // The model is read from the Swing fields on the worker thread before the run begins.
        // Fields edited after Start is pressed do not affect the current run.
        updateGeneratorModel();
        startProcess();
        // Only Help and Start are disabled. Stop stays enabled so the user can end the run through
        // the static terminate flag.
        this.setButtonState(false);
        // This blocks until the engine returns. The buttons are re-enabled whether it returns
        // normally or throws.
        try {
            getGenerator().getGenEngine().startGeneration(getModel(),
                    getStateBean());
        } finally {
            stopProcess();
            this.setButtonState(true);
        }
    }

    /**
     * Updates the GeneratorModel with user selected information
     */
    public void updateGeneratorModel() {
        getModel().setCurrentAction("Applications");

        // 1 = by application name, 2 = by system code
        if (mApplicationNameRb.isSelected()) {
            // Only the fields belonging to the chosen mode are written. Values from the other mode
            // stay in the model from whatever was set before.
            getModel().setGenerateAppBy(GenConstants.GENERATE_APP_BY_NAME);
            getModel().setAppName(mApplicationNameField.getText());
            getModel().setFormName(mFormNameField.getText());
        } else {
            getModel().setGenerateAppBy(GenConstants.GENERATE_APP_BY_SYSTEMCODE);
            getModel().setSystemCode(mSystemCodeField.getText());
        }

        // modes 1..3 map to 0..2
        if (mMode1Rb.isSelected()) {
            getModel().setAppMode(0);
        } else if (mMode2Rb.isSelected()) {
            getModel().setAppMode(1);
        } else {
            getModel().setAppMode(2);
        }

        // Footer menu and App Entry option are sent to the model whichever generate-by choice is
        // selected.
        getModel().setFooterMenu(mFooterMenuField.getText());
        getModel().setGenAppEntryForms(mGenAppEntry.isSelected());
    }

    /**
     * When the start button on the Generate Apps tile
     * is clicked, the thread will make a call to the run()
     * method in GenerateAppsView
     */
    private void onStartClick() {
        if (!mStartButton.isEnabled()) {
            return;
        }
        mStartButton.setEnabled(false);
        // The shared flag is reset before the thread starts, so a Stop from an earlier run does
        // not end this one straight away. Because the flag is static, it affects every tile's run.
        BaseGenEngine.setTerminateThread(false);
        Logger.writeStatusLog("==User Clicked Start Button==");
        // The Start button stays disabled until the run ends, so pressing Enter in a field while a
        // run is already going does not start a second worker.
        Thread thread = new Thread(this, "GenerateAppsViewThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        this.setThread(thread);
    }

    /**
     * When the stop button on the Generate Apps tile
     * is clicked, the setTerminateThread() method is called
     */
    private void onStopClick() {
        Logger.writeStatusLog("==User Clicked Stop Button==");
        BaseGenEngine.setTerminateThread(true);
    }

    /**
     * Brings up an instance of the HelpView when the
     * Help button is clicked. Passes the current action,
     * this way a HelpView knows which help file to work
     * with.
     * @see com.brivoza.runtime.generator.view.HelpView
     */
    private void onHelpClick() {
        // The name "Applications" selects the help content, and the window is shown only if
        // HelpView reports it initialised.
        HelpView helpView = new HelpView("Applications", getGenerator());
        if (helpView.isInitialized()) {
            helpView.pack();
            helpView.setVisible(true);
        }
    }

    /**
     * Disables or enables the buttons
     */
    private void setButtonState(boolean state) {
        mHelpButton.setEnabled(state);
        mStartButton.setEnabled(state);
    }

    /**
     * Handles key events for all Generate Apps text-fields
     */
    private class TextFieldListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // The generation starts only when Enter is pressed in a field that is not empty. Other
            // fields are not checked, so Enter in Form Name with an empty Application Name still
            // starts.
            if (e.getKeyChar() == '\n') {
                JTextField tf = (JTextField) e.getSource();
                if (tf.getText().length() > 0) {
                    mStartButton.grabFocus();
                    onStartClick();
                }
            }
        }
    }

    /**
     * Handles event when a particular radio button is selected/
     * unselected
     */
    private class ButtonsMgmt implements java.awt.event.ActionListener {

        public void actionPerformed(ActionEvent e) {
            String radioButtonClicked = e.getActionCommand();

            // This compares against the radio button labels, so the strings must stay identical to
            // those passed to the constructors.
            if (radioButtonClicked.equals("System Code:")) {
                mApplicationNameField.setEnabled(false);
                mApplicationNameField.setBackground(Color.lightGray);
                mFormNameField.setEnabled(false);
                mFormNameField.setBackground(Color.lightGray);
                mSystemCodeField.setEnabled(true);
                mSystemCodeField.setBackground(Color.white);

            } else if (radioButtonClicked.equals("Application Name:")) {
                mSystemCodeField.setEnabled(false);
                mSystemCodeField.setBackground(Color.lightGray);
                mApplicationNameField.setEnabled(true);
                mApplicationNameField.setBackground(Color.white);
                mFormNameField.setEnabled(true);
                mFormNameField.setBackground(Color.white);
            }
        }
    }
}
