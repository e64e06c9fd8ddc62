package com.brivoza.base.gui.explorer;

import com.brivoza.base.gui.util.ApplicationCloser;
import com.brivoza.base.gui.util.EmbeddedComponentEvent;
import com.brivoza.base.gui.util.EmbeddedComponentListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Top-level window that shows a template's components as tabs and as Tools menu items. Its status
 * bar and cursor follow embedded-component events.
 */
public class ExplorerFrame extends JFrame
  {
  // MEMBER DATA

  private static final String EMPTY_STATUS = " ";
  private static final Color ERROR_STATUS_COLOR = Color.red;
  private static final Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);

  private ApplicationCloser mApplicationCloser;
  /**
   * Saves one cursor per workStarted, and each workStopped restores the latest one, so nested work
   * unwinds in order. A workStopped with no matching workStarted throws EmptyStackException.
   */
  private Stack mCursors = new Stack();
  private EmbeddedComponentListener mEmbeddedComponentListener =
    new MyEmbeddedComponentListener();
  private ExplorerListener mExplorerListener = new MyExplorerListener();
  /**
   * Taken from the fresh label so that status messages can return to the default colour after an
   * error.
   */
  private Color mNormalStatusColor;
  private JLabel mStatusBar;
  private JTabbedPane mTabbedPane;
  private ExplorerFrameTemplate mTemplate;
  private JMenu mToolsMenu;



  // CONSTRUCTORS

  public ExplorerFrame(ExplorerFrameTemplate template)
    {
    this(template, null);
    }


  public ExplorerFrame(ExplorerFrameTemplate template,
    ApplicationCloser applicationCloser)
    {
    // template must not be null, since its base title is read here before anything else.
    super(template.getBaseTitle());
    mTemplate = template;
    mApplicationCloser = applicationCloser;
    // Closing disposes only this frame, and any application-wide handling is left to the closer
    // listener.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    if (applicationCloser != null)
      addWindowListener(applicationCloser);


    // create the tabbed pane

    mTabbedPane = new JTabbedPane();
    // Selecting a tab refreshes it, and this includes the selections made by addExplorerTab and
    // show.
    mTabbedPane.addChangeListener(
      new ChangeListener()
        {
        public void stateChanged(ChangeEvent e)
          {
          ExplorerComponent component =
            (ExplorerComponent)mTabbedPane.getSelectedComponent();
          // This is null when no tab remains, for example after the last one is removed.
          if (component != null)
            {
            component.notifyRefresh();
            }

          } //stateChanged

        } //ChangeListener
      ); //addChangeListener
    // Enter reaches this listener only while the tabbed pane itself holds keyboard focus, not a
    // child inside the tab.
    mTabbedPane.addKeyListener(
      new KeyAdapter()
        {
        public void keyPressed(KeyEvent e)
          {
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
            ExplorerComponent component =
              (ExplorerComponent)mTabbedPane.getSelectedComponent();
            if (component != null)
              {
              component.notifyDefault();
              }
            }

          } //keyPressed

        } //KeyAdapter
      ); //addKeyListener


    // create the status bar

    mStatusBar = new JLabel(EMPTY_STATUS);
    mNormalStatusColor = mStatusBar.getForeground();


    // set the content pane's layout manager

    getContentPane().setLayout(new BorderLayout());


    // add the tabbed pane and status bar to the content pane

    getContentPane().add("Center", mTabbedPane);
    getContentPane().add("South", mStatusBar);


    // create the "New" menu item

    JMenuItem newItem = new JMenuItem("New");
    newItem.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          // Each New builds a fresh template and frame that share this frame's closer.
          ExplorerFrame f = new ExplorerFrame(mTemplate.newInstance(),
            mApplicationCloser);
          f.show();
          }

        } //ActionListener
      );


    // create the "Close" menu item

    JMenuItem closeItem = new JMenuItem("Close");
    closeItem.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          // Disposes only this frame, the same as the window close button.
          dispose();
          }

        } //ActionListener
      );


    // create the "Exit" menu item

    JMenuItem exitItem = new JMenuItem("Exit");
    exitItem.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          // Ends the whole process at once, including every other open frame, without going
          // through the closer.
          System.exit(0);
          }

        } //ActionListener
      );


    // create the "File" menu

    JMenu fileMenu = new JMenu("File");
    fileMenu.add(newItem);
    fileMenu.addSeparator();
    fileMenu.add(closeItem);
    fileMenu.add(exitItem);


    // create the "Tools" menu

    mToolsMenu = new JMenu("Tools");
    // Each tool item's enabled state is refreshed every time the menu opens, so it tracks its
    // component's isEnabled at that moment.
    mToolsMenu.addMenuListener(
      new MenuListener()
        {
        public void menuCanceled(MenuEvent e) {}
        public void menuDeselected(MenuEvent e) {}
        public void menuSelected(MenuEvent e)
          {
          Component[] components = mToolsMenu.getMenuComponents();
          for (int i = 0; i < components.length; i++)
            {
            // Skips any menu component that is not tied to a tool.
            if (components[i] instanceof ToolMenuItem)
              {
              ToolMenuItem item = (ToolMenuItem) components[i];
              item.refreshEnabledState();
              }
            }
          }
        } //MenuListener
      );


    // create the menu bar

    JMenuBar menuBar = new JMenuBar();
    menuBar.add(fileMenu);
    menuBar.add(mToolsMenu);


    // set the frame's menu bar

    setJMenuBar(menuBar);


    // initialize with the embedded components specified by the template

    if (template != null)
      {
      // add the tabs to the tabbed pane
      ExplorerComponent[] tabs = template.getExplorerTabs();
      if (tabs != null)
        {
        for (int i = 0; i < tabs.length; i++)
          {
          // Each add selects the new tab, so the last tab stays selected until show selects the
          // first.
          addExplorerTab(tabs[i]);
          }
        }

      // add the tools to the Tools menu
      ExplorerComponent[] tools = template.getExplorerTools();
      if (tools != null)
        {
        for (int i = 0; i < tools.length; i++)
          {
          addExplorerTool(tools[i]);
          }
        }
      }


    // pack the window to the sizes of its components
    pack();

    // adjust the window size to a percentage of the display size
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    // pack runs first, then the size is overridden to half the screen, e.g. 960x540 on a 1920x1080
    // display.
    Dimension screenSize = toolkit.getScreenSize();
    int width = screenSize.width / 2;
    int height = screenSize.height / 2;
    setSize(width, height);

    } //Constructor


  // PRIVATE METHODS

  private void addExplorerTab(ExplorerComponent component)
    {
    // add all listeners for this tab
    component.addEmbeddedComponentListener(mEmbeddedComponentListener);
    // Registering this frame lets the tab add, focus or remove further tabs here.
    component.addExplorerListener(mExplorerListener);

    // add the tab
    mTabbedPane.addTab(component.getTitle(), component);
    // Selecting the new tab fires the change listener, which refreshes it.
    mTabbedPane.setSelectedComponent(component);
    } //addExplorerTab


  private void addExplorerTool(ExplorerComponent component)
    {
    // add all listeners for this tool
    component.addEmbeddedComponentListener(mEmbeddedComponentListener);
    // Tools get the same listeners as tabs, so their status, cursor and tab events also reach this
    // frame.
    component.addExplorerListener(mExplorerListener);

    // create a menu item for this tool, adding a ToolDialogOpener as the action listener
    JMenuItem toolItem = new ToolMenuItem(component);
    // Each click builds a new dialog around the same component instance.
    toolItem.addActionListener(new ToolDialogOpener(component));

    // add the menu item
    mToolsMenu.add(toolItem);
    } //addExplorerTool


  private void changeTabFocus(ExplorerComponent component)
    {
    // tell the tabbed pane to switch to the component's tab
    mTabbedPane.setSelectedComponent(component);
    } //changeTabFocus


  /**
   * Builds "detail - base", or only the base when detail is null. For example, "Orders" and
   * "Explorer" give "Orders - Explorer".
   */
  private static String newTitle(String baseTitle, String titleDetail)
    {
    // create a new title
    StringBuffer sb = new StringBuffer();

    // add the title detail, if present
    if (titleDetail != null)
      {
      sb.append(titleDetail);
      sb.append(" - ");
      }

    // add the base title
    sb.append(baseTitle);

    // return the new title
    return sb.toString();
    } //newTitle


  /**
   * The event that calls this iterates over a copied listener list, so removing this frame's
   * listener here is allowed.
   */
  private void removeExplorerTab(ExplorerComponent component)
    {
    // remove the tab
    mTabbedPane.remove(component);

    // remove all listeners for this tab
    component.removeEmbeddedComponentListener(mEmbeddedComponentListener);
    component.removeExplorerListener(mExplorerListener);
    } //removeExplorerTab


  private void setTitleDetail(String titleDetail)
    {
    // The title is always rebuilt from the base, so details never pile up.
    setTitle(newTitle(mTemplate.getBaseTitle(), titleDetail));
    } //setTitleDetail


  // OVERRIDDEN JFRAME METHODS

  // override show() to ensure that first tab has focus
  public void show()
    {
    // The first tab is selected only when one exists, because selecting index 0 with none throws
    // IndexOutOfBoundsException.
    if (mTabbedPane.getTabCount() > 0)
      mTabbedPane.setSelectedIndex(0);
    super.show();
    } //show


  // PRIVATE INNER CLASSES

  // SUBCLASS OF JMENUITEM TO LINK IT TO AN EXPLORERCOMPONENT
  private class ToolMenuItem extends JMenuItem
    {
    private ExplorerComponent mExplorerTool;

    ToolMenuItem(ExplorerComponent component)
      {
      // Trailing dots mark that the item opens a dialog.
      super(component.getTitle() + "...");
      mExplorerTool = component;
      } //Constructor

    void refreshEnabledState()
      {
      setEnabled(mExplorerTool.isEnabled());
      } //refreshEnabledState
    } //ToolMenuItem


  // ACTION LISTENER TO OPEN A DIALOG CONTAINING THE
  // ASSOCIATED EXPLORERCOMPONENT WHEN A TOOL IS
  // SELECTED FROM THE TOOLS MENU
  private class ToolDialogOpener implements ActionListener
    {
    private ExplorerComponent mExplorerTool;

    ToolDialogOpener(ExplorerComponent component)
      {
      mExplorerTool = component;
      } //Constructor

    public void actionPerformed(ActionEvent e)
      {
      // prepare the dialog
      final JDialog toolDialog = new JDialog(ExplorerFrame.this,
        newTitle(mTemplate.getBaseTitle(), mExplorerTool.getTitle()));

      // set up the OK button
      JButton okButton = new JButton("OK");
      okButton.addActionListener(
        new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            toolDialog.dispose();
            // The dialog closes first, then the tool's default action runs.
            mExplorerTool.notifyDefault();
            }
          }
        );

      // set up the Cancel button
      JButton cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(
        new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            toolDialog.dispose();
            }
          }
        );

      // set up a panel to hold the buttons
      JPanel buttonPanel = new JPanel();
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);

      // add a key listener to the dialog
      toolDialog.addKeyListener(
        new KeyAdapter()
          {
          public void keyPressed(KeyEvent e)
            {
            // Enter counts only while the dialog itself has focus, not a child inside it.
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
              {
              toolDialog.dispose();
              mExplorerTool.notifyDefault();
              }
            }
          }
        );

      // set up the dialog contents
      toolDialog.getContentPane().setLayout(new BorderLayout());
      // A Swing component has one parent, so adding it here moves it out of any earlier dialog.
      toolDialog.getContentPane().add("Center", mExplorerTool);
      toolDialog.getContentPane().add("South", buttonPanel);

      // show the dialog
      mExplorerTool.notifyRefresh();
      // Packing after the refresh sizes the dialog to the refreshed content.
      toolDialog.pack();
      // The dialog is non-modal, so the frame stays usable while it is open.
      toolDialog.show();
      } //actionPerformed
    } //ToolDialogOpener


  // EMBEDDED COMPONENT LISTENER TO INTERACT WITH
  // ALL EMBEDDED COMPONENTS WITHIN THE EXPLORER FRAME
  private class MyEmbeddedComponentListener implements EmbeddedComponentListener
    {
    public void exceptionWasThrown(EmbeddedComponentEvent e)
      {
      // update the status bar with the exception and set the status color to red
      mStatusBar.setText( e.getMessage() );
      // The text stays red until statusCleared or statusIssued restores the normal colour.
      mStatusBar.setForeground(ERROR_STATUS_COLOR);
      }

    public void statusCleared(EmbeddedComponentEvent e)
      {
      // blank the status bar and restore the status color to normal
      mStatusBar.setText(EMPTY_STATUS);
      mStatusBar.setForeground(mNormalStatusColor);
      }

    public void statusIssued(EmbeddedComponentEvent e)
      {
      // update the status bar with the latest status message and restore the status color to normal
      mStatusBar.setText( e.getMessage() );
      mStatusBar.setForeground(mNormalStatusColor);
      }

    public void titleDetailChanged(EmbeddedComponentEvent e)
      {
      // A null message leaves only the base title.
      setTitleDetail( e.getMessage() );
      }

    public void workStarted(EmbeddedComponentEvent e)
      {
      // save the current cursor and set the cursor to wait
      mCursors.push(getCursor());
      setCursor(WAIT_CURSOR);
      }

    public void workStopped(EmbeddedComponentEvent e)
      {
      // restore the saved cursor
      setCursor((Cursor)mCursors.pop());
      }
    }


  // EXPLORER LISTENER TO INTERACT WITH
  // ALL EXPLORERCOMPONENTS WITHIN THE EXPLORER FRAME
  private class MyExplorerListener implements ExplorerListener
    {
    /**
     * Events from any tab or tool go to this frame, so a tool can add tabs here.
     */
    public void tabAdded(ExplorerEvent e) { addExplorerTab( e.getExplorerComponent() ); }
    public void tabFocusChanged(ExplorerEvent e) { changeTabFocus( e.getExplorerComponent() ); }
    public void tabRemoved(ExplorerEvent e) { removeExplorerTab( e.getExplorerComponent() ); }
    }


  } //ExplorerFrame
