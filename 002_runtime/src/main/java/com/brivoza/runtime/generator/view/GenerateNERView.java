/*
 * Shows an NER name field and runs generation on a background thread. Start, or Enter in a
 * non-empty field, disables Start and Help, clears the engine's static terminate flag and starts a
 * minimum-priority thread. That thread's run() copies the field into the shared model and calls
 * the engine. Stop only sets the terminate flag. The finally block in run() re-enables the buttons
 * however generation ends, and setButtonState never touches Stop.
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

public class GenerateNERView extends BaseGenView
    implements ActionListener, Runnable {

  private JButton mStartButton = null;
  private JButton mStopButton = null;
  private JButton mHelpButton = null;
  /**
   * A plain JTextField, so the name reaches the model exactly as typed, with no case change.
   */
  private JTextField mNerNameField = null;

  public GenerateNERView(Generator pGen, GeneratorModel pModel, GenStateBean pStateBean) {
    super(pGen, pModel, pStateBean);
    try {
      // Exceptions from building the components are logged and not rethrown.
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
    lTitle.setTitle("  Generate NERs  ");
    lTitle.setTitleJustification(TitledBorder.LEFT);
    lTitle.setTitleFont(new Font("Dialog", Font.BOLD, 12));

    this.setBorder(lTitle);
    // With a null layout every child needs explicit bounds, as the NER panel and its components
    // set below.
    this.setLayout(null);
    this.add(createNERPanel(), null);

    createButtons();
  }


  private JPanel createNERPanel() {
    JPanel lPanel = new JPanel();
    TitledBorder title = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
    title.setTitle("  Generate NERs  ");
    title.setTitleJustification(TitledBorder.CENTER);
    title.setTitleFont(new Font("Dialog", Font.PLAIN, 12));

    lPanel.setBorder(title);
    lPanel.setBounds(new Rectangle(40, 30, 500, 140));
    lPanel.setLayout(null);

    JLabel lTypeLabel = new JLabel();
    lTypeLabel.setText("NER Name:");
    lTypeLabel.setBounds(20, 40, 100, 20);

    mNerNameField = new JTextField();
    mNerNameField.setToolTipText("NER Name:");
    mNerNameField.setBounds(145, 40, 250, 20);
    mNerNameField.setRequestFocusEnabled(true);
    mNerNameField.addKeyListener(new TextFieldListener());

    lPanel.add(lTypeLabel);
    lPanel.add(mNerNameField);

    return lPanel;
  }

  /**
   * Runs on the worker thread at the start of run(), so the model gets the field text as it is
   * then, not as it was at the click.
   */
  public void updateGeneratorModel() {
    getModel().setCurrentAction("NERs");
    getModel().setNerName(mNerNameField.getText());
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

    this.add(mStartButton);
    this.add(mStopButton);
    this.add(mHelpButton);
  }

  /**
   * Requests focus for the name field, then gives it to the start button.
   */
  public void setFocus() {
    mNerNameField.requestFocus();
    mStartButton.grabFocus();
    getModel().setCurrentAction("NERs");
  }

  /**
   * Handles user clicking a button.
   *
   * @param   pEvent     event object
   */
  public void actionPerformed(ActionEvent pEvent) {
    // Action commands matching none of the three strings are ignored.
    if (pEvent.getActionCommand().equals("Start")) {
      onStartClick();

    } else if (pEvent.getActionCommand().equals("Stop")) {
      onStopClick();

    } else if (pEvent.getActionCommand().equals("Help")) {
      onHelpClick();

    }
  }

  /**
   * Method that is called when the thread is executed.
   */
  public void run() {
    updateGeneratorModel();

    startProcess();
      // Already disabled by onStartClick(); kept disabled for the whole run.
      setButtonState(false);

    // The finally runs whether startGeneration returns or throws, so stopProcess and re-enabling
    // always follow a run.
    try {
      getGenerator().getGenEngine().startGeneration(
          getModel(),
          getStateBean());
    } finally {
      stopProcess();

      setButtonState(true);
    }
  }

  /**
   * Handles when user clicks' on the start button.
   */
  private void onStartClick() {
    // The Enter listener calls this directly, bypassing the disabled button, so this check keeps a
    // second thread from starting while a run is active.
    if (!mStartButton.isEnabled()) {
      return;
    }
    setButtonState(false);
    // Clears the static flag that Stop sets, before the new thread starts.
    BaseGenEngine.setTerminateThread(false);
    Logger.writeStatusLog("==User Clicked Start Button==");

    // The thread is stored with setThread only after start() has been called.
    Thread lThread = new Thread(this, "GenerateNERViewThread");
    lThread.setPriority(Thread.MIN_PRIORITY);
    lThread.start();

    setThread(lThread);
  }

  /**
   * Handles when user clicks' on the stop button.
   */
  private void onStopClick() {
    Logger.writeStatusLog("==User Clicked Stop Button==");
    // Does not interrupt the thread or touch the buttons; run()'s finally re-enables them.
    BaseGenEngine.setTerminateThread(true);
  }

  /**
   * Handles when user clicks' on the help button.
   */
  private void onHelpClick() {
    HelpView lDiag = new HelpView("NERs", getGenerator());
    if (lDiag.isInitialized()) {
      lDiag.pack();
      lDiag.setVisible(true);
    }
  }

  private void setButtonState(boolean enable) {
      mHelpButton.setEnabled(enable);
      mStartButton.setEnabled(enable);
  }

    /**
     * Starts generation when Enter is pressed in a non-empty field.
     */
    private class TextFieldListener extends KeyAdapter {
        public void keyPressed(KeyEvent evt) {
            // KeyEvent.VK_ENTER equals '\n', so comparing it with the key character detects Enter.
            // An empty field does nothing.
            if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
                if (((JTextField)evt.getSource()).getText().length() > 0) {
                    mStartButton.grabFocus();
                    onStartClick();
                }
            }
        }
    }
}
