package com.brivoza.runtime.generator.GUI;

import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.view.BaseGenView;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * This class displays a dialog box to prompt the user for EnterpriseOne login
 * information.  The information is returned in a UserLoginInfo object.
 *
 */
public final class LoginDialog extends JDialog {

  // GUI objects.
  private JLabel mUserIDLabel     = new JLabel();
  private JTextField mUserID      = new BaseGenView.UpperCaseField();
  private JLabel mPasswordLabel   = new JLabel();
  private JLabel mEnvironmentLabel = new JLabel();
  private JTextField mEnvironment = new BaseGenView.UpperCaseField();
  private JLabel mRoleLabel       = new JLabel();
  private JTextField mRole        = new BaseGenView.UpperCaseField();
  private JButton mOkButton       = new JButton();
  private JButton mCancelButton   = new JButton();
  private JPasswordField mPassword = new JPasswordField();

  // Method attributes.
  private boolean mOkPressed = false;
  private int mNextRow = 0;

  /**
   * Creates a LoginDialog.
   * @param hostFrame The owner frame of this dialog.
   */
  private LoginDialog(JFrame hostFrame) {
    super(hostFrame, "Enterprise One Java Generation Login", true);
    initGUI();
  }

  /**
   * This method prompts the user for login info.
   * @param hostFrame The owner frame of the dialog.
   * @return UserLoginInfo The Enterprise One login information, or null if
   * the dialog was cancelled.
   */
  public static UserLoginInfo promptUserForInfo(JFrame hostFrame) {
    UserLoginInfo loginInfo = null;
    LoginDialog loginDialog = new LoginDialog(hostFrame);
    loginDialog.setVisible(true);

    if(loginDialog.okPressed()) {
      loginInfo = loginDialog.getLoginInfo();
    }
    return loginInfo;
  }


  /**
   * Sets up this dialog with a simple grid bag layout.  Each row in the
   * grid consists of a label on the left and a text field on the right.
   */
  private void initGUI() {

    // Set up each field.
    // Role
    mRoleLabel.setText("Role:");
    mRoleLabel.setToolTipText("Enterprise One Role");
    mRoleLabel.setLabelFor(mRole);
    mRoleLabel.setDisplayedMnemonic('R');
    mRole.setColumns(10);

    // Password
    mPasswordLabel.setText("Password:");
    mPasswordLabel.setToolTipText("Password for UserID");
    mPasswordLabel.setDisplayedMnemonic('P');
    mPasswordLabel.setLabelFor(mPassword);

    // User ID
    mUserIDLabel.setText("User ID:");
    mUserIDLabel.setToolTipText("Enterprise One User ID");
    mUserIDLabel.setLabelFor(mUserID);
    mUserIDLabel.setDisplayedMnemonic('U');
    mUserID.setColumns(10);

    // Environment
    mEnvironmentLabel.setText("Environment:");
    mEnvironmentLabel.setToolTipText("Enterprise One Environment");
    mEnvironmentLabel.setLabelFor(mEnvironment);
    mEnvironmentLabel.setDisplayedMnemonic('E');
    mEnvironment.setColumns(10);

    // OK button
    mOkButton.setText("OK");
    mOkButton.setActionCommand("onOK");
    mOkButton.setSelected(true);

    // Cancel button
    mCancelButton.setText("Cancel");
    mCancelButton.setActionCommand("onCancel");

    // Password
    mPassword.setColumns(15);
    mPassword.setToolTipText("Enterprise One Password");

    // Add the listeners.
    mOkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        okActionPerformed(evt);
      }
    });

    mCancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelActionPerformed(evt);
      }
    });

    // Set up the layout manager.
    Container dialogPane = this.getContentPane();
    dialogPane.setLayout(new GridBagLayout());

    // Add the user id, password, environment, and role rows.
    mNextRow = 0;
    addInputRow(dialogPane, mUserID, mUserIDLabel);
    addInputRow(dialogPane, mPassword, mPasswordLabel);
    addInputRow(dialogPane, mEnvironment, mEnvironmentLabel);
    addInputRow(dialogPane, mRole, mRoleLabel);

    // Add the OK and Cancel buttons last.
    addOKCancelButtons(dialogPane);

    this.setSize(280, 150);

    // Center the dialog on the screen.
    GUIUtilities.centerOnScreen(this);
  }

  /**
   * Adds a row to this dialog box consisting of a label on the left and
   * an input field on the right.
   * @param dialogPane The GUI container.
   * @param inputField The input field.
   * @param label      The label associated with the input field.
   */
  private void addInputRow(Container   dialogPane,
                           JTextField inputField,
                           JLabel      label) {

    GridBagConstraints rowConstraints = new GridBagConstraints();

    // Define the label portion of the row.
    rowConstraints.gridwidth  = GridBagConstraints.RELATIVE;
    rowConstraints.fill       = GridBagConstraints.NONE;
    rowConstraints.weightx    = 0;
    rowConstraints.anchor     = GridBagConstraints.WEST;
    rowConstraints.gridy      = mNextRow;
    dialogPane.add(label, rowConstraints);

    // Define the input field portion of the row.
    rowConstraints.gridx      = GridBagConstraints.RELATIVE;
    rowConstraints.gridy      = GridBagConstraints.RELATIVE;
    rowConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    dialogPane.add(inputField, rowConstraints);

    // Move to the next row in the grid.
    mNextRow++;
  }

  /**
   * Adds the OK and Cancel GUI buttons in one row.
   * @param dialogPane The content pane that acts as a container for this
   * dialog box.
   */
  private void addOKCancelButtons(Container dialogPane) {

    // Create constraint objects.
    GridBagConstraints buttonConstraints = new GridBagConstraints();

    // Add the OK button on the left.
    buttonConstraints.anchor = GridBagConstraints.WEST;
    buttonConstraints.gridy = mNextRow;
    dialogPane.add(mOkButton, buttonConstraints);

    // Add the Cancel button on the right.
    buttonConstraints.anchor = GridBagConstraints.EAST;
    dialogPane.add(mCancelButton, buttonConstraints);

    mNextRow++;
  }

  /**
   * Returns the UserLoginInfo object containing the information entered by
   * the user.  This method returns null if the input information cannot be
   * made into a valid UserLoginInfo object.
   * @return UserLoginInfo The information entered by the user.
   */
  private UserLoginInfo getLoginInfo() {

    // Move the password to a String object and clear the array.
    char[] passChars = mPassword.getPassword();
    String passwordStr = new String(passChars);
    Arrays.fill(passChars, '\u0000');

    // Try to build a UserLoginInfo object using the entered information.
    try {
      return new UserLoginInfo(mUserID.getText(),
                               passwordStr,
                               mEnvironment.getText(),
                               mRole.getText());
    }
    catch (IllegalArgumentException e) {
      Logger.writeErrorLog(e);
      return null;
    }
  }

  /**
   * Sets the okPressed flag to true and hides the dialog when the user
   * presses the OK button.
   * @param evt The ActionEvent.
   */
  private void okActionPerformed(ActionEvent evt) {
    evt.getID();
    mOkPressed = true;
    this.setVisible(false);
  }

  /**
   * Hides the dialog when the user presses the Cancel button.
   * @param evt The ActionEvent.
   */
  private void cancelActionPerformed(ActionEvent evt) {
    evt.getID();
    this.setVisible(false);
  }

  /**
   * Returns true if the OK button was pressed.
   * @return boolean True if OK was pressed.
   */
  private boolean okPressed() {
    return mOkPressed;
  }

}
