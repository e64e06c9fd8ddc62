package com.brivoza.runtime.generator;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * This class brings up a new frame on demand, and allows the user to
 * select the languages of choice to generate code for
 */

public class Languages extends JFrame implements ActionListener {


    /**
     * These are the two vectors which hold the names and the buttons .
     */
    private Vector mAllLanguagesNames = null;
    /**
     * Parallel to mAllLanguagesNames: the box at index i belongs to the key at index i, and both
     * are filled together in createLanguagePane, so they always have the same size.
     */
    private Vector mAllLanguagesButtons = null;
    /**
     * Model to store the  language in a vector
     */
    private GeneratorModel mModel = null;
    private Generator mGen = null;
    private GeneratorEnvironmentUtility mGEU = new GeneratorEnvironmentUtility();

    /**
     * Width of a language code passed to the model; shorter keys are padded with blanks and longer
     * ones cut to this many characters.
     */
    private static final int CODE_SIZE = 2;

    public Languages(GeneratorModel model, Generator gen) {
        super("Languages");
        mModel = model;
        mGen = gen;
        try {
            // A failure here (bad login, database error) is only logged, so the frame can still be
            // built with an empty or partial list and no button panel.
            init();
        } catch (Exception ex) {
            Logger.writeErrorLog("Error while creating Language List : " + ex.getMessage(), ex);
        }
    }


    /**
     * ActionListener function
     */
    public void actionPerformed(ActionEvent ae) {
        String command = ae.getActionCommand();

        if (command.equals("OK")) {
            // we now have all the languages and their corresponding flags set
            // update the model
            updateGeneratorModel();
            closeWindow();
        } else if (command.equals("Reset")) {

            // we will select english rest of them we will deselect

            for (int i = 0; i < mAllLanguagesButtons.size(); i++) {
                // Index 0 is the default English box only because LanguagesContainer moves the
                // blank key to the front and isLanguageValid does not reject a blank key; if no
                // blank key exists, Reset selects whatever language is first.
                if (i == 0) {
                    ((JCheckBox)
                            mAllLanguagesButtons.elementAt(i)).setSelected(true);
                } else
                    ((JCheckBox)
                            mAllLanguagesButtons.elementAt(i)).setSelected(false);
            }
        } else if (command.equals("Cancel")) {
            closeWindow();
        }
    }


    /**
     * Shared by OK, Cancel and the window close box, so the database connection opened in init is
     * released on every way out.
     */
    private void closeWindow() {
        hide();
        mGEU.closeDBConnection();
        dispose();
        // Repaints the owning generator window so it can reflect languages chosen through OK.
        mGen.repaint();
    }

    /**
     * Initializing the Frame
     */
    private void init() throws JDBException, JavaGenException {

        // make a panel with all the check boxes and scroll bar.
        // make another panel  with  OK and cancel buttons

        JPanel mainPanel = new JPanel();

        TitledBorder tb = new TitledBorder("  Select Languages  ");
        tb.setTitleJustification(TitledBorder.CENTER);
        tb.setTitleFont(new Font("Dialog", Font.BOLD, 12));
        mainPanel.setBorder(tb);

        mainPanel.setOpaque(true);
        mainPanel.setBackground(Color.lightGray);

        mainPanel.setLayout(new BorderLayout());

        // set preffered size of the main panel and then add to the content pane of the frame.
        Dimension d = new Dimension(350, 450);
        mainPanel.setPreferredSize(d);
        setContentPane(mainPanel);

        // setup the dbAccess

        UserLoginInfo loginInfo = null;
        try {
            // UserLoginInfo rejects bad credentials with IllegalArgumentException; it is rewrapped
            // so callers see a single JavaGenException with the BAD_LOGIN_INFO code.
            loginInfo = new UserLoginInfo(mModel.getUserName(),
                    mModel.getPassword(),
                    mModel.getEnvironment(),
                    mModel.getRole());
        } catch (IllegalArgumentException iae) {
            throw new JavaGenException(JavaGenErrorCode.BAD_LOGIN_INFO, iae, iae.getMessage());
        }
        // The connection must be open before createLanguagePane runs, since that reads the
        // language list held in LanguagesContainer.
        mGEU.connectToDatabase(loginInfo);
        JScrollPane scrollPane = createLanguagePane();

        mainPanel.add(scrollPane, BorderLayout.CENTER);

        JPanel buttonPanel = createButtonPanel();
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        setResizable(false);
        setSize(d);
        centerOnScreen();

        // The default close action is turned off so the close box goes through closeWindow and the
        // database connection is closed rather than left open.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                closeWindow();
            }
        });

        Image defaultI = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/oneworld.gif"));
        setIconImage(defaultI);

    }

    /**
     * Update generator model
     */
    private void updateGeneratorModel() {
        // just set the flag for the buttons selected
        mModel.getLanguages().removeAllElements();

        // Selected boxes are added in list order, so the default blank code "  " comes first when
        // it is selected.
        for (int i = 0; i < mAllLanguagesButtons.size(); i++) {
            JCheckBox box = (JCheckBox) mAllLanguagesButtons.elementAt(i);

            if (box.isSelected()) {
                String key = makeLanguageCodeString((String) mAllLanguagesNames.elementAt(i));
                mModel.addLanguage(key);
            }
        }
    }

    /**
     * Create the whole panel having all the language buttons in place.
     * This should return a panel with Jscroll Bar.
     */

    private JScrollPane createLanguagePane() {

        // Throws IllegalStateException unless LanguagesContainer.createSingleton has already run.
        LanguagesContainer lc = LanguagesContainer.getSingleton();
        JPanel panel = new JPanel();


        // make the vertical layout to place the buttons in there
        Box myBox = Box.createVerticalBox();

        int x = 15;
        int y = 30;
        int increments = 20;
        int panelIncrements = 40;


        // create Vectors to store all the Languages Titles and the All the buttons
        mAllLanguagesNames = new Vector();
        mAllLanguagesButtons = new Vector();
        String name = "";
        String key = "";

        int ix = 1;

        // The key and description arrays are read in step, so the same index gives the matching
        // description and key.
        for (int count = 0; count < lc.getKeys().length; count++) {
            name = lc.getDescs()[count];
            key = lc.getKeys()[count];

            boolean validLanguage = LanguagesContainer.isLanguageValid(name, key);
            if (validLanguage) {
                JCheckBox button = null;
                // english is the default language
                if (0 == key.length()) {
                    key = "  ";
                    button = new JCheckBox("English (Default Language)",
                            true);
                    // setBounds has no effect inside a vertical Box, whose layout places the boxes
                    // one under another; only the order they are added in counts.
                    button.setBounds(x, (y + ix * increments + panelIncrements), 200, increments);
                    // the checkbox should be disabled for default selected to be true
                    button.setEnabled(false);
                } else {
                    button = new JCheckBox(name, false);
                    button.setBounds(x, (y + ix * increments), 200, increments);
                }

                mAllLanguagesButtons.addElement(button);
                mAllLanguagesNames.addElement(key);
                myBox.add(button);
                // ix counts only the languages that were kept, so rejected rows leave no gaps.
                ix++;
            }
        }

        panel.add(myBox);

        JScrollPane sPane = new JScrollPane(panel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        return sPane;
    }

    /**
     * Make the actionPanel - This will have the action buttons placed in one panel
     */
    private JPanel createButtonPanel() {

        JPanel actionPanel = new JPanel();

        actionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));

        JButton okButton = new JButton("OK");
        okButton.setSize(75, 25);
        okButton.addActionListener(this);

        JButton cancelButton = new JButton("Cancel");
        cancelButton.setSize(75, 25);
        cancelButton.addActionListener(this);

        JButton resetButton = new JButton("Reset");
        resetButton.setSize(75, 25);
        resetButton.addActionListener(this);

        // make another dummy button which acts as seprater and place it here

        actionPanel.add(resetButton);
        // A borderless button of blanks is used only as a spacer between Reset and OK under the
        // left-aligned FlowLayout.
        JButton sepButton = new JButton("                                             ");
        sepButton.setBorder(null);
        actionPanel.add(sepButton);

        // place ok button now
        actionPanel.add(okButton);

        JButton sepButton2 = new JButton("   ");
        sepButton2.setBorder(null);

        actionPanel.add(sepButton2);

        actionPanel.add(cancelButton);


        sepButton.setFocusPainted(false);
        sepButton2.setFocusPainted(false);
        return actionPanel;
    }

    /**
     * Center the frame on the screen
     */

    private void centerOnScreen() {
        // Now get size of screen: we are going to set the size and screen location

        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension s = t.getScreenSize();
        Dimension f = getSize();

        // Clamp to the screen so the offsets below are never negative; for example, a 350x450
        // frame on a 1024x768 screen is placed at (337, 159).
        if (f.width > s.width) f.width = s.width;
        if (f.height > s.height) f.height = s.height;
        this.setSize(f);
        int x = (s.width - f.width) / 2;
        int y = (s.height - f.height) / 2;
        this.setLocation(x, y);

    }

    /**
     * Makes a language code of exactly CODE_SIZE characters out of the
     * given value, padding with blanks or truncating as needed.
     */

    private String makeLanguageCodeString(String value) {
        String key = null;
        // null or blank input maps to the default code of two blanks.
        if (Statics.isNullOrBlank(value)) {
            // default language
            key = "  ";
        } else {
            // ok take the string ,its okay if there is something more than that...
            int length = value.length();

            // Example: "E" becomes "E " and "ABC" becomes "AB"; a two-character value is returned
            // unchanged.
            if (length < CODE_SIZE) {
                StringBuffer buffer = new StringBuffer(CODE_SIZE);
                buffer.append(value);

                int diff = CODE_SIZE - length;

                for (int i = 0; i < diff; i++)
                    buffer.append(" ");
                key = buffer.toString();
            } else if (length > CODE_SIZE)
                key = value.substring(0, CODE_SIZE);
            else
                key = value;
        }
        return key;
    }

}
