/*
 * Lets the user tick any of six object categories and runs the generation engine for them on a
 * background thread. Everything sits on absolute (null-layout) coordinates: one row per category,
 * each with a checkbox, a message label and stacked GEN and DB progress bars, plus Start, Stop and
 * Help buttons. Start raises no flag, disables the buttons and launches a thread that runs run().
 * run() copies the ticked boxes into the shared model as OR-ed flags, calls the engine and
 * re-enables the buttons when it returns. Stop only raises the static terminate flag on
 * BaseGenEngine, and the public getters hand each row's widgets to callers outside this class.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class GenerateAllView extends BaseGenView implements ActionListener,
		Runnable {

	/**
	 * Height of the selection panel; the lowest row's DB bar starts at 285 + 13 = 298 and ends at
	 * 310, which stays inside 340.
	 */
	static final private int ALL_PANEL_HEIGHT = 340;
	/**
	 * Y of the first row inside the selection panel; the "Info" and "Progress" column headers are
	 * placed 40 pixels above it.
	 */
	static final private int INNER_Y_ALL = 60;
	/**
	 * Vertical step between rows, so row k sits at 60 + 45k: 60, 105, 150, 195, 240 and 285 for
	 * the six categories.
	 */
	static final private int ALL_Y_SPACE = 45;

	private JPanel mSelectionPanel;

	/**
	 * Each category below keeps the same four widgets: its checkbox, a bevelled message label, a
	 * blue GEN bar and a green DB bar, all created by the matching create...Controls method.
	 */
	private JCheckBox 			mAppsChkBox;
	private JLabel 				mAppsMessage;
	private JProgressBar 		mAppProgGen;
	private JProgressBar 		mAppProgDB;

	private JCheckBox 			mReportsChkBox;
	private JLabel 				mReportsMessage;
	private JProgressBar 		mRepProgGen;
	private JProgressBar 		mRepProgDB;

	private JCheckBox 			mNerChkBox;
	private JLabel 				mNerMessage;
	private JProgressBar 		mNerProgGen;
	private JProgressBar 		mNerProgDB;

	private JCheckBox 			mBsvwChkBox;
	private JLabel 				mBsvwMessage;
	private JProgressBar 		mBsvwProgGen;
	private JProgressBar 		mBsvwProgDB;

	private JCheckBox 			mTabChkBox;
	private JLabel 				mTabMessage;
	private JProgressBar 		mTabProgGen;
	private JProgressBar 		mTabProgDB;

	private JCheckBox 			mDDChkBox;
	private JLabel 				mDDMessage;
	private JProgressBar 		mDDProgGen;
	private JProgressBar 		mDDProgDB;

	private JButton mStartButton;
	private JButton mStopButton;
	private JButton mHelpButton;

	private JLabel mInfo;
	private JLabel mProgress;

	/**
	 * One line border shared by all twelve progress bars; init assigns it before building the
	 * rows, since each row builder reads it and would otherwise get null.
	 */
	private Border mProgBorder;

	public JCheckBox getAppsCheckBox() {
		return mAppsChkBox;
	}
	public JLabel getAppsMessage() {
		return mAppsMessage;
	}
	public JProgressBar getAppProgBar() {
		return mAppProgGen;
	}
	public JProgressBar getAppDBProgBar() {
		return mAppProgDB;
	}

	public JCheckBox getReportsCheckBox() {
		return mReportsChkBox;
	}
	public JLabel getReportsMessage() {
		return mReportsMessage;
	}
	public JProgressBar getReportsProgBar() {
		return mRepProgGen;
	}
	public JProgressBar getReportsDBProgBar() {
		return mRepProgDB;
	}

	public JCheckBox getNerCheckBox() {
		return mNerChkBox;
	}
	public JLabel getNerMessage() {
		return mNerMessage;
	}
	public JProgressBar getNerProgBar() {
		return mNerProgGen;
	}
	public JProgressBar getNerDBProgBar() {
		return mNerProgDB;
	}

	public JCheckBox getViewCheckBox() {
		return mBsvwChkBox;
	}
	public JLabel getViewMessage() {
		return mBsvwMessage;
	}
	public JProgressBar getViewProgBar() {
		return mBsvwProgGen;
	}
	public JProgressBar getViewDBProgBar() {
		return mBsvwProgDB;
	}

	public JCheckBox getTabCheckBox() {
		return mTabChkBox;
	}
	public JLabel getTabMessage() {
		return mTabMessage;
	}
	public JProgressBar getTabProgBar() {
		return mTabProgGen;
	}
	public JProgressBar getTabDBProgBar() {
		return mTabProgDB;
	}

	public JCheckBox getDDCheckBox() {
		return mDDChkBox;
	}
	public JLabel getDDMessge() {
		return mDDMessage;
	}
	public JProgressBar getDDProgBar() {
		return mDDProgGen;
	}
	public JProgressBar getDDDBProgBar() {
		return mDDProgDB;
	}

	/**
	 * Any exception from init is passed to Logger.writeErrorLog and not rethrown, so the
	 * constructor still returns, possibly with some widgets left unbuilt.
	 */
	public GenerateAllView(Generator generator, GeneratorModel model,
			GenStateBean stateBean) {
		super(generator, model, stateBean);
		try {
			init();
		} catch (Exception e) {
			Logger.writeErrorLog(e);
		}
	}

	private void init() throws Exception {
		TitledBorder tb = new TitledBorder(BorderFactory.createEtchedBorder());
		tb.setTitle("  Generate All Objects  ");
		tb.setTitleJustification(TitledBorder.LEFT);
		tb.setTitleFont(new Font("Dialog", Font.BOLD, 12));
		this.setBorder(tb);

		// With a null layout every child needs explicit bounds, which is why each widget below
		// calls setBounds.
		this.setLayout(null);
		//progress bar border
		mProgBorder = BorderFactory.createLineBorder(Color.black);

		this.add(createSelectionPanel());
		createButtons();
	}

	private JPanel createSelectionPanel() {
		mSelectionPanel = new JPanel();
		TitledBorder tb1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
		tb1.setTitle("  Select Objects to Generate  ");
		tb1.setTitleJustification(TitledBorder.CENTER);
		tb1.setTitleFont(GenConstants.BOLD_DIALOG);
		mSelectionPanel.setBorder(tb1);
		mSelectionPanel.setBounds(new Rectangle(40, 30, 500, ALL_PANEL_HEIGHT));
		mSelectionPanel.setLayout(null);

		createAppControls(mSelectionPanel);
		createReportControls(mSelectionPanel);
		createNERControls(mSelectionPanel);
		createBsvwControls(mSelectionPanel);
		createTabControls(mSelectionPanel);
		createDDControls(mSelectionPanel);

		return mSelectionPanel;
	}

	/**
	 * Besides the first row, this also creates the two column headers, so they exist only because
	 * this method runs; the panel argument shadows the field of the same name.
	 */
	private void createAppControls(JPanel mSelectionPanel) {
		int y = INNER_Y_ALL;
		mAppsChkBox = new JCheckBox("Applications");
		mAppsChkBox.setBounds(20, y, 100, 25);

		mAppsMessage = new JLabel("", JLabel.LEFT);
		mAppsMessage.setBounds(140, y, 125, 25);

		mInfo = new JLabel("Info");
		mInfo.setFont(new Font("Dialog", Font.BOLD, 11));
		mInfo.setBounds(145, y - 40, 50, 60);
		mProgress = new JLabel("Progress");
		mProgress.setFont(new Font("Arial", Font.BOLD, 11));
		mProgress.setBounds(300, y - 40, 70, 60);

		mSelectionPanel.add(mInfo);
		mSelectionPanel.add(mProgress);

		// prepare controls
		mAppsMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		// Each bar is 12 pixels tall and the DB bar sits 13 pixels lower, so the two stack with a
		// 1-pixel gap inside the row's 25-pixel height.
		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mAppProgGen = new JProgressBar();
		mAppProgGen.setBorder(mProgBorder);
		mAppProgGen.setBounds(300, y, 180, 12);
		mAppProgGen.setForeground(Color.blue);
		mAppProgGen.setStringPainted(true);
		mAppProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mAppProgDB = new JProgressBar();
		mAppProgDB.setBorder(mProgBorder);
		mAppProgDB.setBounds(300, y + 13, 180, 12);
		mAppProgDB.setForeground(Color.green);
		mAppProgDB.setStringPainted(true);
		mAppProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mAppsChkBox);
		mSelectionPanel.add(mAppsMessage);
		mSelectionPanel.add(mAppProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mAppProgDB);
		mSelectionPanel.add(lbl2);
	}

	private void createReportControls(JPanel mSelectionPanel) {
		// Second row: 60 + 45 = 105.
		int y = INNER_Y_ALL + ALL_Y_SPACE;
		mReportsChkBox = new JCheckBox("Reports");
		mReportsChkBox.setBounds(20, y, 100, 25);

		mReportsMessage = new JLabel("", JLabel.LEFT);
		mReportsMessage.setBounds(140, y, 125, 25);
		mReportsMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mRepProgGen = new JProgressBar();
		mRepProgGen.setBorder(mProgBorder);
		mRepProgGen.setBounds(300, y, 180, 12);
		mRepProgGen.setForeground(Color.blue);
		mRepProgGen.setStringPainted(true);
		mRepProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mRepProgDB = new JProgressBar();
		mRepProgDB.setBorder(mProgBorder);
		mRepProgDB.setBounds(300, y + 13, 180, 12);
		mRepProgDB.setForeground(Color.green);
		mRepProgDB.setStringPainted(true);
		mRepProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mReportsChkBox);
		mSelectionPanel.add(mReportsMessage);
		mSelectionPanel.add(mRepProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mRepProgDB);
		mSelectionPanel.add(lbl2);
	}

	private void createNERControls(JPanel mSelectionPanel) {
		// Third row: 60 + 2 * 45 = 150.
		int y = INNER_Y_ALL + 2 * ALL_Y_SPACE;
		mNerChkBox = new JCheckBox("NERs");
		mNerChkBox.setBounds(20, y, 100, 25);

		mNerMessage = new JLabel("", JLabel.LEFT);
		mNerMessage.setBounds(140, y, 125, 25);
		mNerMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mNerProgGen = new JProgressBar();
		mNerProgGen.setBorder(mProgBorder);
		mNerProgGen.setStringPainted(true);
		mNerProgGen.setAlignmentY(JProgressBar.LEFT_ALIGNMENT);
		mNerProgGen.setBounds(300, y, 180, 12);
		mNerProgGen.setForeground(Color.blue);
		mNerProgGen.setStringPainted(true);
		mNerProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mNerProgDB = new JProgressBar();
		mNerProgDB.setBorder(mProgBorder);
		mNerProgDB.setBounds(300, y + 13, 180, 12);
		mNerProgDB.setForeground(Color.green);
		mNerProgDB.setStringPainted(true);
		mNerProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mNerChkBox);
		mSelectionPanel.add(mNerMessage);
		mSelectionPanel.add(mNerProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mNerProgDB);
		mSelectionPanel.add(lbl2);
	}

	private void createBsvwControls(JPanel mSelectionPanel) {
		// Fourth row: 60 + 3 * 45 = 195; this checkbox is 120 wide to fit its longer text.
		int y = INNER_Y_ALL + 3 * ALL_Y_SPACE;
		mBsvwChkBox = new JCheckBox("Business Views");
		mBsvwChkBox.setBounds(20, y, 120, 25);

		mBsvwMessage = new JLabel("", JLabel.LEFT);
		mBsvwMessage.setBounds(140, y, 125, 25);
		mBsvwMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mBsvwProgGen = new JProgressBar();
		mBsvwProgGen.setBorder(mProgBorder);
		mBsvwProgGen.setBounds(300, y, 180, 12);
		mBsvwProgGen.setForeground(Color.blue);
		mBsvwProgGen.setStringPainted(true);
		mBsvwProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mBsvwProgDB = new JProgressBar();
		mBsvwProgDB.setBorder(mProgBorder);
		mBsvwProgDB.setBounds(300, y + 13, 180, 12);
		mBsvwProgDB.setForeground(Color.green);
		mBsvwProgDB.setStringPainted(true);
		mBsvwProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mBsvwChkBox);
		mSelectionPanel.add(mBsvwMessage);
		mSelectionPanel.add(mBsvwProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mBsvwProgDB);
		mSelectionPanel.add(lbl2);
	}

	private void createTabControls(JPanel mSelectionPanel) {
		// Fifth row: 60 + 4 * 45 = 240.
		int y = INNER_Y_ALL + 4 * ALL_Y_SPACE;
		mTabChkBox = new JCheckBox("Tables");
		mTabChkBox.setBounds(20, y, 120, 25);

		mTabMessage = new JLabel("", JLabel.LEFT);
		mTabMessage.setBounds(140, y, 125, 25);
		mTabMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mTabProgGen = new JProgressBar();
		mTabProgGen.setBorder(mProgBorder);
		mTabProgGen.setBounds(300, y, 180, 12);
		mTabProgGen.setForeground(Color.blue);
		mTabProgGen.setStringPainted(true);
		mTabProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mTabProgDB = new JProgressBar();
		mTabProgDB.setBorder(mProgBorder);
		mTabProgDB.setBounds(300, y + 13, 180, 12);
		mTabProgDB.setForeground(Color.green);
		mTabProgDB.setStringPainted(true);
		mTabProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mTabChkBox);
		mSelectionPanel.add(mTabMessage);
		mSelectionPanel.add(mTabProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mTabProgDB);
		mSelectionPanel.add(lbl2);
	}

	private void createDDControls(JPanel mSelectionPanel) {
		// Sixth and last row: 60 + 5 * 45 = 285.
		int y = INNER_Y_ALL + 5 * ALL_Y_SPACE;
		mDDChkBox = new JCheckBox("Data Dictionary");
		mDDChkBox.setBounds(20, y, 120, 25);

		mDDMessage = new JLabel("", JLabel.LEFT);
		mDDMessage.setBounds(140, y, 125, 25);
		mDDMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		JLabel lbl1 = getGenLabel();
		lbl1.setBounds(275, y, 25, 12);
		mDDProgGen = new JProgressBar();
		mDDProgGen.setBorder(mProgBorder);
		mDDProgGen.setBounds(300, y, 180, 12);
		mDDProgGen.setForeground(Color.blue);
		mDDProgGen.setStringPainted(true);
		mDDProgGen.setFont(getProgressFont());

		JLabel lbl2 = getDBLabel();
		lbl2.setBounds(284, y + 13, 25, 12);
		mDDProgDB = new JProgressBar();
		mDDProgDB.setBorder(mProgBorder);
		mDDProgDB.setBounds(300, y + 13, 180, 12);
		mDDProgDB.setForeground(Color.green);
		mDDProgDB.setStringPainted(true);
		mDDProgDB.setFont(getProgressFont());

		mSelectionPanel.add(mDDChkBox);
		mSelectionPanel.add(mDDMessage);
		mSelectionPanel.add(mDDProgGen);
		mSelectionPanel.add(lbl1);
		mSelectionPanel.add(mDDProgDB);
		mSelectionPanel.add(lbl2);
	}

	/**
	 * All three buttons share this view as listener, so actionPerformed tells them apart only by
	 * their action command strings.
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
	 * Runs on the thread started by onStartClick. The model is updated before the engine call, so
	 * the engine sees the boxes as they were ticked when the thread began.
	 */
	public void run() {
		//update model
		updateGeneratorModel();
		startProcess();
		setButtonState(false);
	    // Blocks until the engine returns, either at the end of the run or after the terminate
	    // flag is raised. The buttons below are re-enabled whether this returns normally or
	    // throws.
	    try {
	    	getGenerator().getGenEngine().startGeneration(getModel(), getStateBean());
	    } finally {
			stopProcess();
			setButtonState(true);
	    }
	}

	/**
	 * Only changes the checkboxes; the model's option value is not touched until
	 * updateGeneratorModel runs.
	 */
	public void setSelectedStateAll(boolean bSelected) {
		mAppsChkBox.setSelected(bSelected);
		mReportsChkBox.setSelected(bSelected);
		mNerChkBox.setSelected(bSelected);
		mBsvwChkBox.setSelected(bSelected);
		mTabChkBox.setSelected(bSelected);
		mDDChkBox.setSelected(bSelected);

	}

	/**
	 * Labels the model's current action and gives keyboard focus to Start, so pressing the
	 * activation key begins a run.
	 */
	public void setFocus() {
		//update model
		getModel().setCurrentAction("All Objects");

		// set focus on the initial button
		mStartButton.grabFocus();

	}

	/**
	 * Commands are matched exactly and case-sensitively against "Start", "Stop" and "Help"; any
	 * other command does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		String actionStr = e.getActionCommand();
		if (actionStr.equals("Start"))
			onStartClick();
		else if (actionStr.equals("Stop"))
			onStopClick();
		else if (actionStr.equals("Help"))
			onHelpClick();
	}


	/**
	 * Returns a new label on every call, because a Swing component can have only one parent;
	 * reusing one instance would move it to the last row that added it.
	 */
	private JLabel getDBLabel() {
		JLabel lbl = new JLabel("DB");
		lbl.setFont(new Font("Arial", Font.PLAIN, 10));
		return lbl;
	}

	private JLabel getGenLabel() {
		JLabel lbl = new JLabel("GEN");
		lbl.setFont(new Font("Arial", Font.PLAIN, 10));
		return lbl;
	}

	/**
	 * Builds the option from scratch on each call, so unticked boxes clear their flags. For
	 * example, ticking only Reports and Tables gives GEN_ALL_REPORTS | GEN_ALL_TABLES, and ticking
	 * none gives 0.
	 */
	public void updateGeneratorModel() {
		getModel().setCurrentAction("All Objects");
		// bit flags for the selected object types
		int genAllOption = 0;
		if (mReportsChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_REPORTS;
		}
		if (mDDChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_DDS;
		}
		if (mNerChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_NERS;
		}
		if (mAppsChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_APPS;
		}
		if (mBsvwChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_VIEWS;
		}
		if (mTabChkBox.isSelected()) {
			genAllOption |= GenConstants.GEN_ALL_TABLES;
		}

		getModel().setGenAllOption(genAllOption);
	}

	/**
	 * Stop is left out on purpose, so it stays usable while a run holds Start and Help disabled.
	 */
	private void setButtonState(boolean isEnabled){
		mHelpButton.setEnabled(isEnabled);
		mStartButton.setEnabled(isEnabled);
	}

	/**
	 * Must be called on each new run, because a Stop from an earlier run leaves the static
	 * terminate flag raised. The thread gets minimum priority, and its reference is passed to
	 * setThread after it starts.
	 */
	public void onStartClick() {
		BaseGenEngine.setTerminateThread(false);
		Logger.writeStatusLog("==User Clicked Start Button==");
		// Disabled before the thread starts, so a second click cannot start another run.
		setButtonState(false);
		Thread thread = new Thread(this, "GenerateAllViewThread");
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
		setThread(thread);
	}

	/**
	 * Neither interrupts nor waits for the worker thread; the buttons come back only when the
	 * engine call in run() returns.
	 */
	private void onStopClick() {
		Logger.writeStatusLog("==User Clicked Stop Button==");
		BaseGenEngine.setTerminateThread(true);
	}

	/**
	 * Builds a fresh help window on each click and shows it only if isInitialized reports true;
	 * otherwise nothing appears.
	 */
	private void onHelpClick() {
		HelpView helpView = new HelpView("All Objects", getGenerator());

		if (helpView.isInitialized()) {
			helpView.pack();
			helpView.setVisible(true);
		}
	}

}
