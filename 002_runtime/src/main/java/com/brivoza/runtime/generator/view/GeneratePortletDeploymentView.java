/*
 * Builds a Swing panel where the user names a portlet WAR file, an optional configuration
 * directory and an enterprise-portal flag, and marks rows in a portlets table shared with the
 * GeneratorModel. A Start command, or Enter in a non-empty field, runs onStartClick, which checks
 * the inputs and then runs this object on a low-priority worker thread. run copies the field
 * values into the model through updateGeneratorModel and works in two steps: the first successful
 * pass builds the portlet generation set and relabels the button from Next to Start, and later
 * passes start generation. Stop only raises the static terminate flag in BaseGenEngine, which
 * onStartClick clears before every run.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class GeneratePortletDeploymentView extends BaseGenView implements ActionListener, Runnable {
    private JTextField                   mWarFilePathNameField;
    private JTextField                   mConfigDirField;
    private JButton                   mStartButton;
    private JButton                   mStopButton;
    private JButton                   mHelpButton;
    
    private JButton                   mBrowseButton;
    private JButton                   mBrowseConfigButton;
    
    /**
     * Its state is read only when updateGeneratorModel runs, where it becomes the model's
     * enterprise Pluto setting.
     */
    private JCheckBox              mEpPlutoState;

    /**
     * Height of the inner panel, which sits at (40, 30) inside the view.
     */
    private static final int          PD_PANEL_HEIGHT           = 350;
    /**
     * Pixel positions and sizes for the null layouts. Rows sit 26 pixels apart: the config row's Y
     * of 51 is the WAR row's 25 plus its height 20 plus mRowSpace 6, and the checkbox's 77 is 51 +
     * 20 + 6.
     */
    private final int mWarFilePathNameFieldX = 145;
    private final int mWarFilePathNameFieldY = 25;
    private final int mWarFilePathNameFieldCX = 250;
    private final int mWarFilePathNameFieldCY = 20;
    
    private final int mRowSpace = 6;

    private final int mConfigDirFieldX = 145;
    private final int mConfigDirFieldY = 51;
    private final int mConfigDirFieldCX = 250;
    private final int mConfigDirFieldCY = 20;

    private final int mEpPlutoStateCX = 0;
    private final int mEpPlutoStateCY = 0;

    private final int mBrowseButtonX = 397;
    private final int mBrowseButtonY = 25;
    
    private final int mBrowseConfigButtonX = 397;
    private final int mBrowseConfigButtonY = 51;
    
    private final int mEpPlutoStateX = 145;
    private final int mEpPlutoStateY = 77;
    
    private final int mBrowseButtonCX = 80;

    /**
     * The table's rectangle inside the inner panel; CX and CY also serve as the table's preferred
     * viewport size.
     */
    private final int mPortletSelectionTableX = 20;
    private final int mPortletSelectionTableY = 83;
    private final int mPortletSelectionTableCX = 450;
    private final int mPortletSelectionTableCY = 235;
    
    
    /**
     * One chooser of each kind is created with the view, so every Browse click reopens the same
     * instance.
     */
    private PortletWarFileChooser mFileChooser = new PortletWarFileChooser();
    private ConfigDirectoryChooser mConfigDirChooser = new ConfigDirectoryChooser();

    /**
     * True whenever a system property named debug exists, whatever its value; it only gates the
     * console output in PortletsTableModelListener.
     */
    private boolean mIsDebug = System.getProperties().containsKey("debug");
    /**
     * Chooses what run does: true until buildGenSet succeeds once, then false for the life of the
     * view, so later runs go straight to startGeneration.
     */
    private boolean mRunIsInitMode = true;

    public GeneratePortletDeploymentView(Generator inGenerator, GeneratorModel inModel, GenStateBean stateBean) {
        super(inGenerator, inModel, stateBean);
        // Any exception from building the components is logged and swallowed, so the view can
        // exist half-built, and the table-model listener below is then never registered.
        try {
            init();

            inModel.getPortletsTableModel().addTableModelListener (new PortletsTableModelListener());
            
        } catch (Exception e) {
            Logger.writeErrorLog(e);
        }
    }

    private void init() throws Exception {
        TitledBorder tb1 = new TitledBorder(BorderFactory.createEtchedBorder());
        tb1.setTitle("  Generate Portlet Deployment  ");
        tb1.setTitleJustification(TitledBorder.LEFT);
        tb1.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        this.setBorder(tb1);
        // Null layout: every child is placed with setBounds, so the constants above are absolute
        // pixel positions.
        this.setLayout(null);
        this.add(createPortletDeplPanel(), null);
        // Start, Stop and Help are added to the view itself, outside the inner panel.
        createButtons();
    }

    private JPanel createPortletDeplPanel() {
        JPanel aPanel = new JPanel();
        TitledBorder aTB = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        aTB.setTitle("  Generate Portlet Deployment  ");
        aTB.setTitleJustification(TitledBorder.CENTER);
        aTB.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
        aPanel.setBorder(aTB);
        aPanel.setBounds(new Rectangle(40, 30, 500, PD_PANEL_HEIGHT));
        aPanel.setLayout(null);

        JLabel configDir = new JLabel("Config Files Dir:");
        configDir.setBounds(20, mConfigDirFieldY, 130, 25);

        mConfigDirField = new JTextField();
        mConfigDirField.setToolTipText("Config Files Dir:");
        mConfigDirField.setBounds(145, mConfigDirFieldY, 250, 20);

        mConfigDirField.setRequestFocusEnabled(true);
        mConfigDirField.addKeyListener(new TextFieldListener());

        aPanel.add(configDir);
        aPanel.add(mConfigDirField);

        JLabel aLabel = new JLabel("Portlet War File:");
        aLabel.setBounds(20, mWarFilePathNameFieldY, 130, 20);

        mWarFilePathNameField = new JTextField();
        mWarFilePathNameField.setToolTipText("Portlet War File:");
        mWarFilePathNameField.setBounds(145, mWarFilePathNameFieldY, 250, 20);

        mWarFilePathNameField.setRequestFocusEnabled(true);
        mWarFilePathNameField.addKeyListener(new TextFieldListener());

        aPanel.add(aLabel);
        aPanel.add(mWarFilePathNameField);

        // Both browse buttons route their clicks through this view's actionPerformed by action
        // command.
        mBrowseButton = createWarBrowseButton();
        mBrowseButton.addActionListener(this);
        aPanel.add(mBrowseButton);
        
        mBrowseConfigButton = createConfigBrowseButton();
        mBrowseConfigButton.addActionListener(this);
        aPanel.add(mBrowseConfigButton);
        
        
        // Toggling the box changes nothing by itself, because its action command matches no branch
        // in actionPerformed.
        mEpPlutoState = createEPState();
        mEpPlutoState.addActionListener(this);
        aPanel.add(mEpPlutoState);

        aPanel.add(createPorletsTable());
        
        return aPanel;

    }

    private JComponent createPorletsTable() {
        // Turning off viewport-width tracking keeps the columns at their own widths, so the scroll
        // pane scrolls sideways instead of squeezing them.
        class MyJTable extends JTable {
             public MyJTable(TableModel dm)
             {
                super(dm);
             }
             public boolean getScrollableTracksViewportWidth() {
                  return false;
              }
        }
        
        // The table is built on the model's own portlets table model, so edits here and through
        // the popup go straight into GeneratorModel.
        JTable    dataTable = new MyJTable(getModel().getPortletsTableModel());
        JScrollPane    dataTablePane = new JScrollPane(dataTable);
        dataTable.setPreferredScrollableViewportSize(new Dimension(mPortletSelectionTableCX, mPortletSelectionTableCY));
        dataTablePane.setBounds(mPortletSelectionTableX, mPortletSelectionTableY, mPortletSelectionTableCX, mPortletSelectionTableCY);
        
        // Worked: (450 - 5) / 2 = 222 with integer division; three 222-pixel columns plus the
        // 5-pixel first column make 671 pixels, wider than the 450-pixel viewport, so the table
        // scrolls horizontally. The model must have at least four columns or getColumn throws.
        int sw = (mPortletSelectionTableCX - 5) / 2;
        TableColumnModel tcm = dataTable.getColumnModel();
        // Column 0 holds the select flag that SelectListener writes Booleans into; capping it at 5
        // pixels keeps it narrow.
        tcm.getColumn(0).setWidth(5);
        tcm.getColumn(0).setMaxWidth(5);
        tcm.getColumn(1).setPreferredWidth(sw);
        tcm.getColumn(2).setPreferredWidth(sw);
        tcm.getColumn(3).setPreferredWidth(sw);
        // One contiguous block of rows at a time, so the popup's select or de-select acts on
        // exactly that block.
        dataTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Shows a two-item popup on a right click; its items mark or unmark the rows currently
        // selected.
        class MyMouseListener extends MouseAdapter {
            private JTable mTable = null;
            private JPopupMenu mPopup = null;
            MyMouseListener(JTable inTable) {
                mTable = inTable;

                mPopup = new JPopupMenu();

                JMenuItem selectItem = new JMenuItem("Select Item(s)");
                selectItem.addActionListener(new SelectListener(inTable, false));
                mPopup.add(selectItem);

                JMenuItem deselectItem = new JMenuItem("De-Select Item(s)");
                deselectItem.addActionListener(new SelectListener(inTable, true));
                mPopup.add(deselectItem);
            }
            
            /**
             * Only right clicks are handled here; other clicks keep the table's normal handling.
             */
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    rightMouseButtonSingleClicked(e);
                }
            }
            protected void rightMouseButtonSingleClicked(MouseEvent e) {
                mPopup.show(mTable, e.getX(), e.getY());
            }
            
            /**
             * Writes Boolean true for select or false for de-select into column 0 of each selected
             * row through the table model's setValueAt.
             */
            class SelectListener implements ActionListener {
                private JTable mTable = null;
                private boolean mIsDeselect = false;
                SelectListener(JTable inTable, boolean inIsDeselect) {
                    mTable = inTable;
                    mIsDeselect = inIsDeselect;
                }
                public void actionPerformed(ActionEvent e) {
                    // These are view indices; they equal model indices here because no row sorter
                    // is set on this table.
                    int selectedRows[] = mTable.getSelectedRows();
                    for (int i = 0; i < selectedRows.length; i++) {
                        mTable.getModel().setValueAt(new Boolean(!mIsDeselect), selectedRows[i], 0);
                    }
                }
            }
        }
        dataTable.addMouseListener(new MyMouseListener(dataTable));


        return dataTablePane;
    }


    /**
     * Copies the raw, untrimmed field text and the checkbox state into the model; run calls it on
     * the worker thread before each pass, so edits made after Start count only on the next run.
     */
    public void updateGeneratorModel() {
        getModel().setCurrentAction("Portlet Deployment");
        getModel().setPortletWarFilePath(mWarFilePathNameField.getText());
        getModel().setPortletConfigFilesDir(mConfigDirField.getText());
  
        boolean isEnterprisePlutoMode = mEpPlutoState.isSelected();
        getModel().setPortletEnterprisePluto(isEnterprisePlutoMode);
    }

    // ==================================== BUTTONS SECTION ==============================================

    private JButton createWarBrowseButton() {
        JButton bButton = new JButton("Select File");
        bButton.setActionCommand("Browse Wars");
        bButton.setToolTipText("Click this button to browse for the portlet war file.");
        bButton.setHorizontalTextPosition(SwingConstants.LEFT);
        bButton.setBounds(mBrowseButtonX, mBrowseButtonY, mBrowseButtonCX - 20, 20);
        bButton.setBounds(mBrowseButtonX, mBrowseButtonY, mBrowseButtonCX, 20);
        bButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        bButton.setMargin(new Insets(0, 0, 0, 0));
        bButton.addMouseListener(new MouseHandler());
        bButton.setRequestFocusEnabled(true);
        bButton.setFocusPainted(false);
        return bButton;
    }

    private JButton createConfigBrowseButton() {
        JButton bButton = new JButton("Select"); 
        bButton.setActionCommand("Browse Dirs");
        bButton.setToolTipText("Click this button to browse for the configuration file directory.");
        bButton.setHorizontalTextPosition(SwingConstants.LEFT);
        bButton.setBounds(mBrowseConfigButtonX, mBrowseConfigButtonY, mBrowseButtonCX, 20);
        bButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        bButton.setMargin(new Insets(0, 0, 0, 0));
        bButton.addMouseListener(new MouseHandler());
        bButton.setRequestFocusEnabled(true);
        bButton.setFocusPainted(false);
        return bButton;
    }

    private JCheckBox createEPState() {
        JCheckBox aButton = new JCheckBox("Generate For Enterprise Portal");
    	aButton.addActionListener(this);
    	aButton.setBounds(mEpPlutoStateX, mEpPlutoStateY, mEpPlutoStateCX, mEpPlutoStateCY);
    	return aButton;
    }

    private void createButtons() {
        // The button first reads Next because the first run only builds the generation set; run
        // relabels it Start once that succeeds.
        mStartButton = createStartButton();
        mStartButton.addActionListener(this);
        mStartButton.setText("Next");
        mStopButton = createStopButton();
        mStopButton.addActionListener(this);
        mHelpButton = createHelpButton();
        mHelpButton.addActionListener(this);
        this.add(mStartButton);
        this.add(mStopButton);
        this.add(mHelpButton);
    }

    /**
     * The focus request on the WAR field is followed by a grab onto Start, the later of the two
     * requests; the current action is also reset so the model names this screen.
     */
    public void setFocus() {
        mWarFilePathNameField.requestFocus();
        mStartButton.grabFocus();
        
        getModel().setCurrentAction("Portlet Deployment");
    }

    // ==================================== HANDLERS SECTION =========================================

    public void actionPerformed(ActionEvent e) {
        // Dispatch is by action command string; commands that match no branch, such as the
        // checkbox's, are ignored.
        if (e.getActionCommand().equals("Start")) {
            onStartClick();
        } else if (e.getActionCommand().equals("Stop")) {
            onStopClick();
        } else if (e.getActionCommand().equals("Help")) {
            onHelpClick();
        } else if (e.getActionCommand().equals("Browse Wars")) {
            onBrowseClick();
        } else if (e.getActionCommand().equals("Browse Dirs")) {
            onConfigBrowseClick();
        }
    }

    /**
     * Runs on the worker thread made in onStartClick. The model update and button disabling happen
     * before the try, and the finally calls stopProcess and re-enables Start and Help whether the
     * pass succeeds, fails or throws.
     */
    public void run() {
        updateGeneratorModel();
        startProcess();
        setButtonState(false);

        try {
            if (mRunIsInitMode) {
                try {
                    Generator g = getGenerator();
                    // Build pass: only on success does the view switch to generation mode, and the
                    // relabel shows that the next click generates.
                    g.getGenEngine().getPDGenEngine().buildGenSet(g, getModel());
                    mRunIsInitMode = false;
                    mStartButton.setText("Start");
                } catch (JavaGenException jge) {
                    String ea = "Errors encountered while building portlet generation set.  Error: " + jge.getMessage();
                    JOptionPane.showMessageDialog(this, ea, "Portlet initialization", JOptionPane.ERROR_MESSAGE);
                    Logger.writeErrorLog(ea, jge);
                }
            } else {
                // Generation pass driven by the model and state bean; any exception from it passes
                // through the finally and out of the worker thread.
                getGenerator().getGenEngine().startGeneration(getModel(), getStateBean());
            }
        } finally {
            stopProcess();
            setButtonState(true);
        }
    }

    /**
     * Validates on the event thread before any worker starts, and returns after the first failing
     * check with a single error dialog.
     */
    private void onStartClick() {
        String warFilePath = mWarFilePathNameField.getText();
        boolean isWarFileValid = true;
        
        try{
            // canWrite is false when the file is missing as well as when it is read-only, so the
            // WAR file must already exist and be writable.
            if(!new File(warFilePath).canWrite()){
                isWarFileValid = false;
                Logger.writeStatusLog(warFilePath + "is not writable.");                
            }
        }catch(Throwable t){
            Logger.writeStatusLog("Path \"" + warFilePath + "\" resulted in exception: " + t + ".");
            isWarFileValid = false;
        }

        if (!isWarFileValid) {
            JOptionPane.showMessageDialog(this, "The portlet war file path is not valid or not writable.", "Validation error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        String configPath = mConfigDirField.getText();
        boolean isConfigPathValid = true;
        // The config directory is optional: null or empty text skips these checks. Otherwise the
        // directory must exist and hold both jas.ini and jdbj.ini; a directory with only jas.ini
        // fails at the second check.
        if (configPath != null && !"".equals(configPath)) {
            if (! (new File(configPath).exists())) {
                isConfigPathValid = false;
                JOptionPane.showMessageDialog(this, "The portlet config path is not valid.", "Validation error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            if (! (new File(configPath + File.separator + "jas.ini").exists())) {
                isConfigPathValid = false;
                JOptionPane.showMessageDialog(this, "The portlet config path is not valid.  No jas.ini file", "Validation error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (! (new File(configPath + File.separator + "jdbj.ini").exists())) {
                isConfigPathValid = false;
                JOptionPane.showMessageDialog(this, "The portlet config path is not valid.  No jdbj.ini file", "Validation error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
        }
        
        if(!isConfigPathValid) return;
        
        
        // Clears the shared stop flag that an earlier Stop may have left set, before the worker
        // starts.
        BaseGenEngine.setTerminateThread(false);

        Logger.writeStatusLog("==User Clicked Start Button==");
        // Disabled before the thread starts, so a second Enter or click cannot start another run.
        setButtonState(false);
        // MIN_PRIORITY keeps the worker from competing with the event thread; after start the
        // thread is handed to BaseGenView through setThread.
        Thread aThread = new Thread(this, "GeneratePortletDeplViewThread");
        aThread.setPriority(java.lang.Thread.MIN_PRIORITY);
        aThread.start();
        
        setThread(aThread);
    }

    /**
     * Only raises the static flag; the running worker is not interrupted here.
     */
    private void onStopClick() {
        Logger.writeStatusLog("==User Clicked Stop Button==");
        BaseGenEngine.setTerminateThread(true);
    }

    private void onBrowseClick() {
        if (mFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The WAR field gets the absolute path, while the config chooser below stores the path
            // as the chooser returns it.
            String path = mFileChooser.getSelectedFile().getAbsolutePath();
            mWarFilePathNameField.setText(path);
        }   
    }
    private void onConfigBrowseClick() {
        if (mConfigDirChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String path = mConfigDirChooser.getSelectedFile().getPath();
            mConfigDirField.setText(path);
        }
    }

    
    private void onHelpClick() {
        HelpView hw = new HelpView("Portlet Deployment", getGenerator());
        // The help window is shown only if it reports itself initialized; otherwise nothing is
        // displayed.
        if (hw.isInitialized()) {
            hw.pack();
            hw.setVisible(true);
        }
    }

    /**
     * Toggles Start and Help only, so Stop stays usable while a run is in progress.
     */
    private void setButtonState(boolean state) {
        mHelpButton.setEnabled(state);
        mStartButton.setEnabled(state);
    }


    // ==================================== LISTENERS SECTION ==============================================

    private class TextFieldListener extends KeyAdapter {
        /**
         * Enter in a non-empty field calls onStartClick directly, skipping actionPerformed, but
         * only while Start is enabled, so Enter during a run is ignored; the inputs are still
         * validated there.
         */
        public void keyPressed(KeyEvent e) {
            if ((e.getKeyChar() == '\n') && (((JTextField) e.getSource()).getText().length() > 0)
                    && mStartButton.isEnabled()) {
                mStartButton.grabFocus();
                onStartClick();
            }
        }
    }
    
    /**
     * Listens to the shared portlets table model and reacts only to row updates; its reaction is
     * console output when mIsDebug is set.
     */
    private class PortletsTableModelListener implements TableModelListener {
        public void tableChanged(TableModelEvent e) {
            int ii = e.getFirstRow();
            int jj = e.getLastRow();
            
            // -1 is TableModelEvent.HEADER_ROW, a structure change rather than a row edit.
            if (ii == -1) {
                return;
            }
        
            // Rows 0 to Integer.MAX_VALUE mean the whole table changed, as fireTableDataChanged
            // reports, so no per-row work is done.
            if (ii == 0 && jj == Integer.MAX_VALUE) {
                return;
            }
        
            switch (e.getType()) {
                case TableModelEvent.INSERT :
                case TableModelEvent.DELETE :
                    return;
                // Updates pass on only when they cover all columns (-1) or column 0, the select
                // flag; edits to other columns are dropped.
                case TableModelEvent.UPDATE :
                    if (e.getColumn() == -1) {
                        cellsChanged(ii, jj);
                    } else if (0 == e.getColumn()) {
                        if (mIsDebug)
                            System.out.println(
                                "TableModel Update Event for rows first="
                                    + String.valueOf(ii)
                                    + " & last="
                                    + String.valueOf(jj));
        
                        cellsChanged(ii, jj);
                    }
                    return;
                default :
                    break;
            }
        }

        /**
         * Loops once per row from first to last inclusive, printing the range on each pass when
         * debugging; it reads no cell values and changes no state.
         */
        protected void cellsChanged(int first, int last) {
            for (int i = first; i <= last; i++) {
                if (mIsDebug)
                    System.out.println(
                        "\tGetting value for row first="
                            + String.valueOf(first)
                            + " & last="
                            + String.valueOf(last));
            }
        }

    }
}
