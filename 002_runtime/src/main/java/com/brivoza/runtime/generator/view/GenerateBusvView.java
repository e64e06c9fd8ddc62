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
 * Swing tile for generating a single Business View by name. It runs the generation on a separate
 * worker thread.
 */
public class GenerateBusvView extends BaseGenView implements ActionListener, Runnable {

    private JButton mStartButton;
    private JButton mStopButton;
    private JButton mHelpButton;
    private UpperCaseField mBsvwNameField;

    public GenerateBusvView(Generator generator,
            GeneratorModel model,
            GenStateBean stateBean) {
        super(generator, model, stateBean);
        // If init fails the error is only logged, and mStartButton or mBsvwNameField may stay
        // null.
        try {
            init();
        } catch (Exception e) {
            Logger.writeErrorLog(e);
        }
    }

    private void init() throws Exception {
        TitledBorder border = new TitledBorder(BorderFactory.createEtchedBorder());
        border.setTitle("  Generate Business Views  ");
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        this.setBorder(border);
        this.setLayout(null);
        this.add(createBsvwPanel(), null);
        createButtons();
    }

    private JPanel createBsvwPanel() {
        JPanel bsvwPanel = new JPanel();
        TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        border.setTitle("  Generate Business Views  ");
        border.setTitleJustification(TitledBorder.CENTER);
        border.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        bsvwPanel.setBorder(border);
        bsvwPanel.setBounds(new Rectangle(40, 30, 500, 140));
        bsvwPanel.setLayout(null);

        JLabel bsvwLabel = new JLabel("Business View Name:");
        bsvwLabel.setBounds(20, 40, 130, 20);

        mBsvwNameField = new UpperCaseField();
        mBsvwNameField.setToolTipText("Business View Name:");
        mBsvwNameField.setBounds(new Rectangle(145, 40, 125, 20));
        mBsvwNameField.setRequestFocusEnabled(true);
        mBsvwNameField.addKeyListener(new TextFieldListener());

        bsvwPanel.add(bsvwLabel, null);
        bsvwPanel.add(mBsvwNameField, null);
        return bsvwPanel;
    }

    public void updateGeneratorModel() {
        getModel().setCurrentAction("Business Views");
        // The text is passed on as typed, uppercase through UpperCaseField. An empty name can
        // still reach the model when Start is pressed.
        getModel().setBusinessView(mBsvwNameField.getText());
    }

    public void setFocus() {
        // The name field asks for focus first and the Start button then grabs it, so the Start
        // button ends up holding focus.
        mBsvwNameField.requestFocus();
        mStartButton.grabFocus();
        getModel().setCurrentAction("Business Views");
    }

    private void createButtons() {
        mStartButton = createStartButton();
        mStartButton.addActionListener(this);

        mStopButton = createStopButton();
        mStopButton.addActionListener(this);

        mHelpButton = createHelpButton();
        mHelpButton.addActionListener(this);

        // add buttons to this
        this.add(mStartButton, null);
        this.add(mStopButton, null);
        this.add(mHelpButton, null);
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The action commands must match the labels given by the BaseGenView button factories.
        if (e.getActionCommand().equals("Start")) {
            onStartClick();
        } else if (e.getActionCommand().equals("Stop")) {
            onStopClick();
        } else if (e.getActionCommand().equals("Help")) {
            onHelpClick();
        }
    }

    /**
     * Updates the model and runs the Business View generation, keeping
     * the buttons disabled while it is in progress.
     */
    @Override
    public void run() {
        // The field is read on the worker thread before the run begins, so later edits do not
        // affect it.
        updateGeneratorModel();
        startProcess();
        // Stop stays enabled so the user can cancel the run while it is going.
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
     * When the start button on the Generate Business Views tile
     * is clicked, the thread will make a call to the run()
     * method in GenerateBusvView
     */
    private void onStartClick() {
        // The static terminate flag is cleared before the new thread starts, so an earlier Stop
        // does not cancel this run. The flag is shared with the other tiles.
        BaseGenEngine.setTerminateThread(false);
        Logger.writeStatusLog("==User Clicked Start Button==");
        // A new thread is started on every click. The Start button is disabled first, so a second
        // run is not started while one is in progress.
        mStartButton.setEnabled(false);
        Thread thread = new Thread(this, "GenerateBsvwThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        this.setThread(thread);
    }

    /**
     * When the stop button on the Generate Business Views tile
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
        HelpView helpView = new HelpView("Business Views", getGenerator());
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
            // Enter starts the generation only when the field is not empty. Other keys are passed
            // through unchanged.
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
