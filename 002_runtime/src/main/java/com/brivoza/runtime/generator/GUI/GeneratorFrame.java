/*
 * Builds the Generator's Swing main window once and reuses it on later calls to init. The window
 * has a File, Generate, Logs, Options and Help menu bar whose items send their label text to
 * Generator.processCommand, a CardLayout panel holding one view per command name, and a three-cell
 * status bar. Views are stored in a Hashtable under the same command strings the menu uses, so
 * showView can switch cards by command name. The static status, progress and dialog methods reach
 * the last frame constructed or initialised through sFrame; before one exists they do nothing, and
 * showDialog returns 0.
 */
package com.brivoza.runtime.generator.GUI;

import com.brivoza.runtime.generator.AdvSetting;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Languages;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.GenerateAllHelper;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.view.BaseGenView;
import com.brivoza.runtime.generator.view.GenerateAllView;
import com.brivoza.runtime.generator.view.GenerateAppsView;
import com.brivoza.runtime.generator.view.GenerateBusvView;
import com.brivoza.runtime.generator.view.GenerateDDView;
import com.brivoza.runtime.generator.view.GenerateDstrView;
import com.brivoza.runtime.generator.view.GenerateNERView;
import com.brivoza.runtime.generator.view.GeneratePortletDeploymentView;
import com.brivoza.runtime.generator.view.GenerateReportsView;
import com.brivoza.runtime.generator.view.GenerateTableView;
import com.brivoza.runtime.generator.view.InitialView;
import com.brivoza.runtime.generator.view.ViewConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The Generator main window: the menu bar whose commands go to Generator.processCommand, one card
 * per object view, and the status bar with its message box and progress bar. The status-bar
 * methods are static because engines report through Generator's static interface; they act on
 * the last frame built.
 */
public class GeneratorFrame extends JFrame implements ActionListener
{
    /**
     * Initial window size, set once in buildFrame just before GUIUtilities.centerOnScreen is
     * called.
     */
    private static final Dimension FRAME_SIZE = new Dimension(620, 600);

    /**
     * The frame the static status-bar, progress and dialog methods act on.
     */
    private static GeneratorFrame sFrame = null;

    private Generator mGen;

    private JPanel mViewPanel;
    private CardLayout mViewLayout;
    /**
     * Maps each command string to its view, and the same string is the card's name in mViewLayout,
     * so one lookup key serves both.
     */
    private Hashtable mViews = new Hashtable();
    /**
     * Also held in mViews; the two generate-all delegate methods use this field directly, so they
     * work only after buildFrame has run.
     */
    private GenerateAllView mAllView;

    private JLabel mStatusLabel;
    private JLabel mMessageBox;
    private JProgressBar mProgressBar;

    /**
     * Menu items usable only while connected and idle; see setStateMenuItems.
     */
    private Vector mStateMenuItems = new Vector();

    /**
     * Stops the menus, views and status bar from being built again when init is called more than
     * once.
     */
    private boolean mBuilt = false;

    public GeneratorFrame(Generator gen)
    {
        super("Java Generator");
        mGen = gen;
        // Set here as well as in init; the status-bar components it refers to exist only after
        // init has built the frame.
        sFrame = this;
    }

    /**
     * Builds the window on the first call, then shows the Connect view.
     */
    public void init(Generator gen)
    {
        mGen = gen;
        sFrame = this;
        if (!mBuilt)
        {
            buildFrame();
            mBuilt = true;
        }
        // Every pass through init disables the state menu items, whatever their earlier state, and
        // they stay disabled until setStateMenuItems(true) is called.
        setStateMenuItems(false);
        showView(ViewConstants.RECONNECT);
        setVisible(true);
    }

    private void buildFrame()
    {
        setJMenuBar(createMenuBar());

        JPanel content = new JPanel(new BorderLayout());
        mViewLayout = new CardLayout();
        mViewPanel = new JPanel(mViewLayout);
        content.add(mViewPanel, BorderLayout.CENTER);
        // createStatusBar assigns the label and progress-bar fields that every static status
        // method writes to, so it must run before those methods are used.
        content.add(createStatusBar(), BorderLayout.SOUTH);
        setContentPane(content);

        // Every view gets the same Generator, model and state bean instances, so model changes
        // made through one view are visible to the others.
        GeneratorModel model = mGen.getModel();
        GenStateBean bean = mGen.getGenStateBean();
        addView(ViewConstants.RECONNECT, new InitialView(mGen, model, bean));
        mAllView = new GenerateAllView(mGen, model, bean);
        // The engines report generate-all progress through this shared view.
        GenerateAllHelper.setGenAll(mAllView);
        addView(ViewConstants.ALLOBJS, mAllView);
        addView(ViewConstants.APPS, new GenerateAppsView(mGen, model, bean));
        addView(ViewConstants.REPORTS, new GenerateReportsView(mGen, model, bean));
        addView(ViewConstants.NERS, new GenerateNERView(mGen, model, bean));
        addView(ViewConstants.VIEWS, new GenerateBusvView(mGen, model, bean));
        addView(ViewConstants.TABS, new GenerateTableView(mGen, model, bean));
        addView(ViewConstants.DDS, new GenerateDDView(mGen, model, bean));
        addView(ViewConstants.DSTRS, new GenerateDstrView(mGen, model, bean));
        addView(ViewConstants.PORTLET_DEPL, new GeneratePortletDeploymentView(mGen, model, bean));

        // The icon is loaded from the classpath root under the GenConstants.FRAMEGIF name.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/" + GenConstants.FRAMEGIF));
        setIconImage(icon);
        setSize(FRAME_SIZE);
        GUIUtilities.centerOnScreen(this);

        // Closing goes through the Exit command so the connection is logged out first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // The close button sends EXIT exactly as the File menu's Exit item does.
                mGen.processCommand(ViewConstants.EXIT);
            }
        });
    }

    private void addView(String name, BaseGenView view)
    {
        // One string is both the Hashtable key and the CardLayout constraint, which is what lets
        // showView find and display the same view by name.
        mViews.put(name, view);
        mViewPanel.add(view, name);
    }

    private JMenuBar createMenuBar()
    {
        JMenuBar bar = new JMenuBar();

        JMenu file = new JMenu(ViewConstants.FILE);
        // The third argument marks state items; Reconnect and Exit are left out of
        // mStateMenuItems, so they stay enabled while the generation commands are disabled.
        addItem(file, ViewConstants.RECONNECT, false);
        file.addSeparator();
        addItem(file, ViewConstants.EXIT, false);
        bar.add(file);

        JMenu generate = new JMenu(ViewConstants.GENERATE);
        // Every Generate entry is a state item, so all of them are enabled or disabled together.
        addItem(generate, ViewConstants.COREOBJECTS, true);
        addItem(generate, ViewConstants.RUNBULKGEN, true);
        generate.addSeparator();
        addItem(generate, ViewConstants.ALLOBJS, true);
        addItem(generate, ViewConstants.APPS, true);
        addItem(generate, ViewConstants.REPORTS, true);
        addItem(generate, ViewConstants.NERS, true);
        addItem(generate, ViewConstants.VIEWS, true);
        addItem(generate, ViewConstants.TABS, true);
        addItem(generate, ViewConstants.DDS, true);
        addItem(generate, ViewConstants.DSTRS, true);
        generate.addSeparator();
        addItem(generate, ViewConstants.PORTLET_DEPL, true);
        addItem(generate, ViewConstants.GEN_MANIFEST, true);
        bar.add(generate);

        JMenu logs = new JMenu(ViewConstants.LOGS);
        addItem(logs, ViewConstants.ERROR, false);
        addItem(logs, ViewConstants.STATUS, false);
        bar.add(logs);

        JMenu options = new JMenu(ViewConstants.OPTIONS);
        // Advanced settings stays enabled at all times, while Language is a state item.
        addItem(options, ViewConstants.ADVANCED, false);
        addItem(options, ViewConstants.LANGAUGE, true);
        bar.add(options);

        JMenu help = new JMenu(ViewConstants.HELP);
        addItem(help, ViewConstants.ABOUT, false);
        bar.add(help);

        return bar;
    }

    private void addItem(JMenu menu, String command, boolean stateItem)
    {
        JMenuItem item = new JMenuItem(command);
        // The action command equals the visible label, so changing a menu text constant also
        // changes the string processCommand must match.
        item.setActionCommand(command);
        item.addActionListener(this);
        menu.add(item);
        if (stateItem)
        {
            mStateMenuItems.addElement(item);
        }
    }

    private JPanel createStatusBar()
    {
        // One row of three equal-width cells with 4-pixel gaps: status text, red error text, then
        // the progress bar.
        JPanel bar = new JPanel(new GridLayout(1, 3, 4, 0));
        bar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        // A single space rather than an empty string keeps the label at text height, so the bar
        // does not shrink when idle; the clear methods reset to the same space.
        mStatusLabel = new JLabel(" ");
        mStatusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        mMessageBox = new JLabel(" ");
        mMessageBox.setForeground(Color.red);
        mMessageBox.setBorder(BorderFactory.createLoweredBevelBorder());
        // Starts at a range of 0 to 100 with its percentage painted; setMaxProgress replaces the
        // maximum with the item count of the current run.
        mProgressBar = new JProgressBar(0, 100);
        mProgressBar.setStringPainted(true);
        bar.add(mStatusLabel);
        bar.add(mMessageBox);
        bar.add(mProgressBar);
        return bar;
    }

    /**
     * Menu commands go to the Generator, which compares the command strings.
     */
    public void actionPerformed(ActionEvent e)
    {
        mGen.processCommand(e.getActionCommand());
    }

    /**
     * Sets the platform look and feel; a failure keeps the default one.
     */
    public static void setLookFeel()
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            Logger.writeErrorLog("Could not set the look and feel: " + e.getMessage());
        }
    }

    /**
     * Shows the named view and lets it take the focus; an unknown name is logged.
     */
    public void showView(String viewName)
    {
        // A null result means no view was registered under that name; the card then stays as it
        // was and the message box is not cleared.
        BaseGenView view = (BaseGenView) mViews.get(viewName);
        if (null == view)
        {
            Logger.writeErrorLog("GeneratorFrame.showView() - no view named " + viewName);
            return;
        }
        // Clears an error left over from the previous view before the switch.
        clearMessageBox();
        mViewLayout.show(mViewPanel, viewName);
        view.setFocus();
    }

    /**
     * Enables or disables the commands that need a connection and no running generation.
     */
    public void setStateMenuItems(boolean enabled)
    {
        // Only items added with stateItem true are in the vector; the other menu items are
        // unaffected.
        for (int i = 0; i < mStateMenuItems.size(); i++)
        {
            ((JMenuItem) mStateMenuItems.elementAt(i)).setEnabled(enabled);
        }
    }

    public void setSelectedStateAllOnGenAllView(boolean selected)
    {
        mAllView.setSelectedStateAll(selected);
    }

    public void onStartClickOnGenAllView()
    {
        mAllView.onStartClick();
    }

    /**
     * Ends the Generator: logs out and exits.
     */
    public void closeWindow()
    {
        // sFrame still refers to this frame after it is disposed, so later static status calls
        // still go to its components.
        setVisible(false);
        dispose();
        mGen.close();
    }

    public void showAboutWindow()
    {
        JOptionPane.showMessageDialog(this, "Java Generator " + mGen.getGenVersion(),
            ViewConstants.ABOUT, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showLanguageWindow()
    {
        // Each call builds a new Languages window from the current model rather than reusing one.
        new Languages(mGen.getModel(), mGen).setVisible(true);
    }

    public void showAdvanceSettingsWindow()
    {
        new AdvSetting(mGen.getModel(), mGen).setVisible(true);
    }

    public void showMessage(String title, String message, int messageType)
    {
        JOptionPane.showMessageDialog(this, message, title, messageType);
    }

    public int showOptionMessage(String title, String message, int messageType, Object[] options)
    {
        // The given options become the buttons, and the first one is preselected, or none when
        // options is null or empty. The result is the chosen index, or JOptionPane.CLOSED_OPTION
        // (-1) when the dialog is closed.
        return JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION,
            messageType, null, options, (null == options || options.length == 0) ? null : options[0]);
    }

    /**
     * Option dialog over the current frame; returns the chosen option index.
     */
    public static int showDialog(String title, String message, int messageType, Object[] options)
    {
        // Without a frame no dialog is shown, and 0, the index of the first option, is returned.
        if (null == sFrame)
        {
            return 0;
        }
        return sFrame.showOptionMessage(title, message, messageType, options);
    }

    public static void setMessage(String message)
    {
        if (null != sFrame)
        {
            sFrame.mStatusLabel.setText(message);
        }
    }

    public static void setError(String error)
    {
        if (null != sFrame)
        {
            sFrame.mMessageBox.setText(error);
        }
    }

    public static void setMaxProgress(int max)
    {
        if (null != sFrame)
        {
            // Resets the bar to 0 of max; for example, setMaxProgress(40) followed by
            // setProgress(10) shows 25%.
            sFrame.mProgressBar.setMinimum(0);
            sFrame.mProgressBar.setMaximum(max);
            sFrame.mProgressBar.setValue(0);
        }
    }

    public static void setProgress(int progress)
    {
        if (null != sFrame)
        {
            // Values outside the current range are clamped by the progress bar's range model.
            sFrame.mProgressBar.setValue(progress);
        }
    }

    public static void clearStatusBar()
    {
        if (null != sFrame)
        {
            sFrame.mStatusLabel.setText(" ");
            // Clearing the status text also resets the progress bar, but leaves the red message
            // box as it is.
            clearProgressBar();
        }
    }

    public static void clearProgressBar()
    {
        if (null != sFrame)
        {
            // Only the value is reset; the maximum from the last setMaxProgress stays in place.
            sFrame.mProgressBar.setValue(sFrame.mProgressBar.getMinimum());
        }
    }

    public static void clearMessageBox()
    {
        if (null != sFrame)
        {
            sFrame.mMessageBox.setText(" ");
        }
    }
}
