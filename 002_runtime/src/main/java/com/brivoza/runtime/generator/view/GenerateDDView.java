package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing tile for generating one Data Dictionary item by its alias. It runs the generation on a
 * separate worker thread.
 */
public class GenerateDDView extends BaseGenView implements ActionListener, Runnable {

    private JButton mStartButton;
    private JButton mStopButton;
    private JButton mHelpButton;
    private UpperCaseField mDDNameField;

    public GenerateDDView(Generator generator,
            GeneratorModel model,
            GenStateBean stateBean) {
        super(generator, model, stateBean);
        // If init fails the error is only logged, and later calls may find mStartButton or
        // mDDNameField still null.
        try {
            init();
        } catch (Exception e) {
            Logger.writeErrorLog(e);
        }
    }

    private void init() throws Exception {
        TitledBorder border = new TitledBorder(BorderFactory.createEtchedBorder());
        border.setTitle("  Generate Data Dictionary  ");
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        this.setBorder(border);
        this.setLayout(null);
        this.add(createDDPanel(), null);
        createButtons();
    }

    private JPanel createDDPanel() {
        JPanel ddPanel = new JPanel();
        TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        border.setTitle("  Generate Data Dictionary  ");
        border.setTitleJustification(TitledBorder.CENTER);
        border.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        ddPanel.setBorder(border);
        ddPanel.setBounds(new Rectangle(40, 30, 500, 140));
        ddPanel.setLayout(null);

        JLabel ddLabel = new JLabel("Data Dictionary Alias:");
        ddLabel.setBounds(20, 40, 130, 20);

        mDDNameField = new UpperCaseField();
        mDDNameField.setToolTipText("Data Dictionary Alias:");
        mDDNameField.setBounds(new Rectangle(145, 40, 125, 20));
        mDDNameField.setRequestFocusEnabled(true);
        mDDNameField.addKeyListener(new TextFieldListener());

        ddPanel.add(ddLabel, null);
        ddPanel.add(mDDNameField, null);
        return ddPanel;
    }

    public void updateGeneratorModel() {
        getModel().setCurrentAction("Data Dictionary");
        // The alias is sent as typed. An empty alias can still reach the model when Start is
        // pressed.
        getModel().setDdAlias(mDDNameField.getText());
    }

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

        // add buttons to this
        this.add(mStartButton, null);
        this.add(mStopButton, null);
        this.add(mHelpButton, null);
    }

    public void setFocus() {
        // The alias field asks for focus first and the Start button then grabs it, so the Start
        // button ends up holding focus.
        mDDNameField.requestFocus();
        mStartButton.grabFocus();
        getModel().setCurrentAction("Data Dictionary");
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The action commands must match the labels given by the BaseGenView button factories,
        // otherwise the click does nothing.
        if (e.getActionCommand().equals("Start")) {
            onStartClick();
        } else if (e.getActionCommand().equals("Stop")) {
            onStopClick();
        } else if (e.getActionCommand().equals("Help")) {
            onHelpClick();
        }
    }

    /**
     * Updates the model and runs the Data Dictionary generation, keeping
     * the buttons disabled while it is in progress.
     */
    @Override
    public void run() {
        // The alias is captured on the worker thread before the run begins, so later edits do not
        // affect it.
        updateGeneratorModel();
        startProcess();
        // Stop stays enabled during the run, because it is the only way to set the terminate flag.
        setButtonState(false);
        // This blocks until generation ends. The buttons are re-enabled whether it returns
        // normally or throws.
        try {
            getGenerator().getGenEngine().startGeneration(getModel(),
                    getStateBean());
        } finally {
            stopProcess();
            setButtonState(true);
        }
    }

    /**
     * When the start button on the Generate Data Dictionary tile
     * is clicked, the thread will make a call to the run()
     * method in GenerateDDView
     */
    private void onStartClick() {
        // Clearing the shared static flag first keeps an earlier Stop from ending this run. The
        // flag is shared with the other tiles.
        BaseGenEngine.setTerminateThread(false);
        mStartButton.setEnabled(false);
        Logger.writeStatusLog("==User Clicked Start Button==");
        // Each click starts a new thread; Start stays disabled until the run ends, so two runs do
        // not overlap.
        Thread thread = new Thread(this, "GenerateDDViewThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        this.setThread(thread);
    }

    /**
     * When the stop button on the Generate Data Dictionary tile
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
        HelpView helpView = new HelpView("Data Dictionary", getGenerator());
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

    private class TextFieldListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // Enter triggers Start only when the alias field is not empty.
            if (e.getKeyChar() == '\n') {
                JTextField tf = (JTextField) e.getSource();
                if (tf.getText().length() > 0 && mStartButton.isEnabled()) {
                    mStartButton.grabFocus();
                    onStartClick();
                }
            }
        }
    }
}
