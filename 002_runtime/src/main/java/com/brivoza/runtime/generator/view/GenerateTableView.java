/*
 * Swing panel where the user types a table name and runs table generation on a background thread,
 * with Start, Stop and Help buttons. Start, or Enter in the name field, clears the engine's static
 * terminate flag, turns off Start and Help, and launches a thread. That thread copies the name
 * into the shared GeneratorModel and passes the model and state bean to the generator's engine.
 * Stop only raises the terminate flag, and run's finally block turns the buttons back on once the
 * engine call returns or throws. Help opens a HelpView for the "Tables" topic.
 */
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
 * Acts as its own button listener and as the Runnable for the generation thread, so run executes
 * off the event thread.
 */
public class GenerateTableView
    extends BaseGenView
    implements ActionListener, Runnable
{

    /**
     * Built in createTablePanel; its text becomes the model's table name in updateGeneratorModel.
     */
    private UpperCaseField mTableNameField;
    private JButton mStartButton;
    private JButton mStopButton;
    private JButton mHelpButton;

    public GenerateTableView(Generator generator, GeneratorModel model, GenStateBean stateBean)
    {
        super(generator, model, stateBean);
        // A failure while building the components is logged, not rethrown, so construction does
        // not fail on it.
        try
        {
            init();
        }
        catch (Exception exception)
        {
            Logger.writeErrorLog(exception);
        }
    }

    private void init()
        throws Exception
    {
        TitledBorder borderFoo = new TitledBorder(BorderFactory.createEtchedBorder());
        borderFoo.setTitle("  Generate Table  ");
        borderFoo.setTitleJustification(TitledBorder.LEFT);
        borderFoo.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        setBorder(borderFoo);
        // With a null layout every child is placed by the bounds it is given, here the table panel
        // at (40, 30), 500 wide and 140 high.
        setLayout(null);
        add(createTablePanel(), null);
        createButtons();
    }

    private JPanel createTablePanel()
    {
        JPanel panel = new JPanel();
        TitledBorder borderFoo = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        borderFoo.setTitle("  Generate Table  ");
        borderFoo.setTitleJustification(TitledBorder.CENTER);
        borderFoo.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        panel.setBorder(borderFoo);
        panel.setBounds(new Rectangle(40, 30, 500, 140));
        panel.setLayout(null);
        JLabel label = new JLabel("Table Name:");
        label.setBounds(20, 40, 130, 20);
        mTableNameField = new UpperCaseField();
        mTableNameField.setToolTipText("Table Name:");
        mTableNameField.setBounds(145, 40, 125, 20);
        mTableNameField.setRequestFocusEnabled(true);
        mTableNameField.addKeyListener(new TextFieldListener());
        panel.add(label);
        panel.add(mTableNameField);
        return panel;
    }

    /**
     * Called from run on the generation thread before the engine starts. Only the Enter path
     * checks the length, so a Start click with an empty field passes an empty table name.
     */
    public void updateGeneratorModel()
    {
        getModel().setCurrentAction("Tables");
        getModel().setTable(mTableNameField.getText());
    }

    private void createButtons()
    {
        mStartButton = createStartButton();
        mStartButton.addActionListener(this);
        mStopButton = createStopButton();
        mStopButton.addActionListener(this);
        mHelpButton = createHelpButton();
        mHelpButton.addActionListener(this);
        add(mStartButton);
        add(mStopButton);
        add(mHelpButton);
    }

    public void setFocus()
    {
        mTableNameField.requestFocus();
        // Focus goes to the name field first and then to the Start button. The current action is
        // reset to "Tables" so the shared model names this view's action.
        mStartButton.grabFocus();
        getModel().setCurrentAction("Tables");
    }

    /**
     * Dispatches by action command; any command other than Start, Stop or Help is ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if(ae.getActionCommand().equals("Start"))
        {
            onStartClick();
        } else
        {
            if(ae.getActionCommand().equals("Stop"))
            {
                onStopClick();
                return;
            }
            if(ae.getActionCommand().equals("Help"))
            {
                onHelpClick();
                return;
            }
        }
    }

    /**
     * Runs on the thread made in onStartClick. The finally block calls stopProcess and turns the
     * buttons back on even if the engine throws, so the view does not stay locked after a failed
     * run.
     */
    public void run()
    {
        updateGeneratorModel();
        startProcess();
        // Repeats the disable done in onStartClick, keeping the buttons off for the whole engine
        // call.
        setButtonState(false);
        try
        {
            getGenerator().getGenEngine().startGeneration(getModel(), getStateBean());
        }
        finally
        {
            stopProcess();
            setButtonState(true);
        }
    }

    private void onStartClick()
    {
        // The terminate flag is static on BaseGenEngine, so it is cleared here; otherwise a Stop
        // from an earlier run would still be set when this one starts.
        BaseGenEngine.setTerminateThread(false);
        Logger.writeStatusLog("==User Clicked Start Button==");
        // Disabled before the thread starts, so a second Enter or click cannot start another run.
        setButtonState(false);
        Thread thread = new Thread(this, "GenerateTableViewThread");
        thread.setPriority(1);
        thread.start();
        setThread(thread);
    }

    /**
     * Only raises the shared flag. setButtonState never touches the Stop button, so it stays
     * clickable while a run is going.
     */
    private void onStopClick()
    {
        Logger.writeStatusLog("==User Clicked Stop Button==");
        BaseGenEngine.setTerminateThread(true);
    }

    private void onHelpClick()
    {
        HelpView hlpView = new HelpView("Tables", getGenerator());
        if(hlpView.isInitialized())
        {
            hlpView.pack();
            hlpView.setVisible(true);
        }
    }

    private void setButtonState(boolean state)
    {
        mHelpButton.setEnabled(state);
        mStartButton.setEnabled(state);
    }

    private class TextFieldListener extends KeyAdapter
    {

        /**
         * Enter in the table field starts generation, but only when the field is not empty and
         * no run is in progress.
         */
        public void keyPressed(KeyEvent key)
        {
            // Enter reports '\n' as its key character, so this test picks out the Enter key.
            if(key.getKeyChar() == '\n')
            {
                String temp = ((JTextField)key.getSource()).getText();
                // mStartButton.isEnabled() serves as the in-progress test, because it is false
                // from onStartClick until run's finally block.
                if(temp.length() > 0 && mStartButton.isEnabled())
                {
                    mStartButton.grabFocus();
                    onStartClick();
                }
            }
        }
    }
}
