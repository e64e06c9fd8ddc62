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
 * Swing panel that collects a data structure name and runs generation on a background thread.
 * Start and BSSV run the same generation, so both buttons are disabled while it runs; Stop stays
 * enabled so it can end it.
 */
public class GenerateDstrView extends BaseGenView
                              implements ActionListener, Runnable {
  private BaseGenView.UpperCaseField mDstrNameField = null;
  private JButton mStartButton = null;
  private JButton mStopButton = null;
  private JButton mHelpButton = null;
  private JButton mBSSVButton = null;

  public GenerateDstrView(Generator pGen, GeneratorModel pModel, GenStateBean pStateBean) {
    super(pGen, pModel, pStateBean);
    try {
      init();
    } catch(Exception e) {
      Logger.writeErrorLog(e);
    }
  }

  /**
   * Component initialization.
   */
  private void init() throws java.lang.Exception {

    TitledBorder lTitle = new TitledBorder(BorderFactory.createEtchedBorder());
    lTitle.setTitle("  Generate Data Structure  ");
    lTitle.setTitleJustification(TitledBorder.LEFT);
    lTitle.setTitleFont(new Font("Dialog", Font.BOLD, 12));

    this.setBorder(lTitle);
    this.setLayout(null);
    this.add(createDstrPanel(), null);

    createButtons();
  }

  private JPanel createDstrPanel() {
    JPanel lPanel = new JPanel();
    TitledBorder title = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
    title.setTitle("  Generate Data Structure  ");
    title.setTitleJustification(TitledBorder.CENTER);
    title.setTitleFont(new Font("Dialog", Font.PLAIN, 12));

    lPanel.setBorder(title);
    lPanel.setBounds(new Rectangle(40, 30, 500, 140));
    lPanel.setLayout(null);

    JLabel lTypeLabel = new JLabel();
    lTypeLabel.setText("Data Structure Name:");
    lTypeLabel.setBounds(20, 40, 130, 20);

    mDstrNameField = new BaseGenView.UpperCaseField();
    mDstrNameField.setToolTipText("Data Structure Name:");
    mDstrNameField.setBounds(145, 40, 125, 20);
    mDstrNameField.setRequestFocusEnabled(true);
    mDstrNameField.addKeyListener(new TextFieldListener());

    lPanel.add(lTypeLabel);
    lPanel.add(mDstrNameField);

    return lPanel;
  }

  public void updateGeneratorModel() {
    getModel().setCurrentAction("Data Structures");
    getModel().setDsName(mDstrNameField.getText());
  }

    /**
     * Creates the buttons, registers this view as their listener and adds them.
     */
  private void createButtons() {
    mStartButton = createStartButton();
    mStartButton.addActionListener(this);

    mStopButton = createStopButton();
    mStopButton.addActionListener(this);

    mHelpButton = createHelpButton();
    mHelpButton.addActionListener(this);

    mBSSVButton = createBSSVButton();
    mBSSVButton.addActionListener(this);

    this.add(mStartButton);
    this.add(mStopButton);
    this.add(mHelpButton);
    this.add(mBSSVButton);
  }

  /**
   * Requests focus for the name field, then gives it to the start button.
   */
  public void setFocus() {
    mDstrNameField.requestFocus();
    mStartButton.grabFocus();
    getModel().setCurrentAction("Data Structures");
  }

  /**
   * Handles user clicking a button.
   *
   * @param   pEvent     event object
   */
  public void actionPerformed(ActionEvent pEvent) {
    if (pEvent.getActionCommand().equals("Start")) {
      onStartClick();

    } else if (pEvent.getActionCommand().equals("Stop")) {
      onStopClick();

    } else if (pEvent.getActionCommand().equals("Help")) {
      onHelpClick();

    } else if (pEvent.getActionCommand().equals("BSSV")) {
      onBSSVClick();

    }
  }

  /**
   * Method that is called when the thread is executed.
   */
  public void run() {
    updateGeneratorModel();

    startProcess();
      // Already disabled by the click handler before this thread started; kept disabled here.
      setButtonState(false);

    // Blocks this worker thread until generation ends; the user interface keeps responding because
    // this does not run on the event thread.
    try {
      getGenerator().getGenEngine().startGeneration(
          getModel(),
          getStateBean());
    } finally {
      stopProcess();

      // Buttons come back even if generation ended because Stop was pressed or it threw.
      setButtonState(true);
    }
  }

  /**
   * Handles when user clicks' on the start button.
   */
  private void onStartClick() {
    if (!mStartButton.isEnabled()) {
      return;
    }
    setButtonState(false);
    getModel().setBssvGen(false);
    // The terminate flag is static on BaseGenEngine and shared by every view, so it is cleared
    // before each run, or a past Stop would end this run at once.
    BaseGenEngine.setTerminateThread(false);
    Logger.writeStatusLog("==User Clicked Start Button==");

    // Each click makes a new thread; this view is the Runnable, so every thread shares its fields
    // and the model.
    Thread lThread = new Thread(this, "GenerateDstrViewThread");
    lThread.setPriority(Thread.MIN_PRIORITY);
    lThread.start();

    setThread(lThread);
  }

  /**
   * Handles when user clicks' on the stop button.
   */
  private void onStopClick() {
    Logger.writeStatusLog("==User Clicked Stop Button==");
    BaseGenEngine.setTerminateThread(true);
  }

  /**
   * Handles when user clicks' on the help button.
   */
  private void onHelpClick() {
    HelpView lDiag = new HelpView("Data Structures", getGenerator());
    if (lDiag.isInitialized()) {
      lDiag.pack();
      lDiag.setVisible(true);
    }
  }

  private void onBSSVClick() {
    // Sets the BSSV flag on the shared model before the thread reads it. A later Start click
    // resets it to false.
    setButtonState(false);
    getModel().setBssvGen(true);
    BaseGenEngine.setTerminateThread(false);
    Logger.writeStatusLog("==User Clicked BSSV Button==");

    Thread lThread = new Thread(this, "GenerateDstrViewThread");
    lThread.setPriority(Thread.MIN_PRIORITY);
    lThread.start();

    setThread(lThread);
  }

  /**
   * Stop is left out on purpose so it stays usable while a run is in progress.
   */
  private void setButtonState(boolean enable) {
      mHelpButton.setEnabled(enable);
      mStartButton.setEnabled(enable);
      mBSSVButton.setEnabled(enable);
  }

    /**
     * Starts generation when Enter is pressed in a non-empty field.
     */
    private class TextFieldListener extends KeyAdapter {
        public void keyPressed(KeyEvent evt) {
            // Compares the typed character with the Enter key code; only a non-empty name starts a
            // run, and an empty field ignores Enter.
            if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
                if (((JTextField)evt.getSource()).getText().length() > 0) {
                    mStartButton.grabFocus();
                    onStartClick();
                }
            }
        }
    }
}
