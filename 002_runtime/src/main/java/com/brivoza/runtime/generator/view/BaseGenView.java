/*
 * Base panel for the generator's views. The constructor keeps the generator, model and state bean,
 * sets the shared progress font and loads six button icons from the classpath. Factory methods
 * build Start, Stop, Help and BSSV buttons along one row. Each button gets a MouseHandler that
 * swaps in its active icon and a hand cursor on hover, then puts both back on exit. startProcess
 * and stopProcess switch the frame between the wait and default cursors. They also update the
 * cursor that hovering restores, so the two cursor paths do not undo each other.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class BaseGenView extends JPanel
{
    private static final String START_GIF    = "start.gif";
    private static final String HELP_GIF     = "help.gif";
    private static final String START_ACT_GIF= "startact.gif";
    private static final String STOP_GIF     = "stop.gif";
    private static final String STOP_ACT_GIF = "stopact.gif";
    private static final String HELP_ACT_GIF = "helpact.gif";

    private Thread mThread = null;

    /**
     * Fixed x positions along the button row: help at 40, BSSV at 130, stop at 370 and start at
     * 460. With a width of 80, the start button ends at 540.
     */
    private int mStpButtonX   = 370;
    private int mStButtonX    = 460;
    private int mHpButtonX    = 40;
    private int mBssvButtonX  = 130;

    /**
     * Size shared by all four buttons the factories create.
     */
    private int mButtonW     = 80;
    private int mButtonH     = 30;

    protected final static int BASE_INIT_X       = 40;
    protected final static int BASE_INIT_Y       = 30;

    protected final static int BASE_INNER_X      = 20;
    protected final static int BASE_INNER_Y      = 40;

    protected final static int BASE_PANEL_WIDTH  = 500;
    protected final static int BASE_PANEL_HEIGHT = 140;

    private Generator     mGen;
    private GeneratorModel     mModel;
    private GenStateBean  mGenStateBean;
    /**
     * Static, so every view shares one font, and the view constructed last sets its size from its
     * own model.
     */
    private static Font   sProgBarFont;

    /**
     * The cursor to put back when the pointer leaves a button. mouseEntered saves it, and
     * startProcess and stopProcess overwrite it.
     */
    private Cursor        mCurrentCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /**
     * Resting icons; the matching Act icons below are shown while the pointer is over a button.
     */
    private ImageIcon mStartIcon;
    private ImageIcon mStopIcon;
    private ImageIcon mHelpIcon;

    private ImageIcon mStartActIcon;
    private ImageIcon mStopActIcon;
    private ImageIcon mHelpActIcon;

    /**
     * getStartGif
     *
     * @return String
     */
    protected String getStartGif() {
        return this.START_GIF;
    }

    /**
     * getHelpGif
     *
     * @return String
     */
    protected String getHelpGif() {
        return this.HELP_GIF;
    }


    /**
     * setThread
     *
     * @param newThread Thread
     */
    protected void setThread(Thread newThread) {
    	this.mThread = newThread;
    }


    /**
     * getButtonRowYPos
     *
     * @return int
     */
    public int getButtonRowYPos() {
    	// All four factories read this y, so a subclass can override it to move the whole row.
    	return 420;
    }


    /**
     * getGenerator
     *
     * @return Generator
     */
    protected Generator getGenerator() {
    	return this.mGen;
    }

    /**
     * getModel
     *
     * @return GeneratorModel
     */
    protected GeneratorModel getModel() {
    	return this.mModel;
    }

    /**
     * getStateBean
     *
     * @return GenStateBean
     */
    protected GenStateBean getStateBean() {
        return this.mGenStateBean;
    }

    /**
     * BaseGenView constructor; loads the button icons from the classpath.
     * @param gen Generator
     * @param model GeneratorModel
     * @param genStateBean GenStateBean
     */
    public BaseGenView(Generator gen, GeneratorModel model, GenStateBean genStateBean)
    {
        this.mGen   = gen;
        this.mModel = model;
        this.mGenStateBean = genStateBean;

      // Setup fonts
        sProgBarFont = new Font("Helvetica", Font.BOLD, this.mModel.getProgFont());
        Image iStart, iStop, iHelp,iStartAct,iStopAct,iHelpAct;

        // Only start.gif is checked. If it is missing, construction fails with an Error that names
        // images.jar, instead of building icons from null URLs.
        if (getClass().getResource("/"+START_GIF) == null) {
             throw new Error("** Please add images.jar file to the Generator's classpath **");
        }

        // Images are looked up from the classpath root, which is why each name has a leading
        // slash.
        iStart = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+START_GIF));
        iStop  = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+STOP_GIF));
        iHelp  = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+HELP_GIF));

        iStartAct= Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+START_ACT_GIF));
        iStopAct = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+STOP_ACT_GIF));
        iHelpAct = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/"+HELP_ACT_GIF));

        mStartIcon = new ImageIcon(iStart);
        mStopIcon  = new ImageIcon(iStop);
        mHelpIcon  = new ImageIcon(iHelp);

        mStartActIcon= new ImageIcon(iStartAct);
        mStopActIcon = new ImageIcon(iStopAct);
        mHelpActIcon = new ImageIcon(iHelpAct);
    }

    /**
     * Identifies buttons by action command, so a button whose command matches no branch gets only
     * the cursor change.
     */
    protected class MouseHandler extends MouseAdapter
    {
        public void mouseEntered(MouseEvent me) {
            // Saves the frame's current cursor before switching to the hand, so mouseExited can
            // put back whatever was showing, such as the wait cursor during a run.
            mCurrentCursor = mGen.getFrame().getCursor();
            mGen.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            // The cast expects the handler to be registered only on JButtons; any other source
            // throws ClassCastException.
            JButton button = (JButton) me.getSource();
            String bLabel = button.getActionCommand();

            // Connect shares the start icons. BSSV has no branch, so hovering over it changes only
            // the cursor.
            if (bLabel.equals("Start") || bLabel.equals("Connect")) {
               button.setIcon(mStartActIcon);
            } else if (bLabel.equals("Stop")) {
               button.setIcon(mStopActIcon);
            } else if (bLabel.equals("Help")) {
               button.setIcon(mHelpActIcon);
            }
        }


        public void mousePressed(MouseEvent event) {
        }


        public void mouseReleased(MouseEvent event) {
        }


        public void mouseExited(MouseEvent me)  {
            // Restores the cursor saved on entry, or the one recorded by startProcess or
            // stopProcess if either ran while the pointer was over the button.
            mGen.getFrame().setCursor (mCurrentCursor);

            JButton button = (JButton) me.getSource();
            String bLabel = button.getActionCommand();

            if (bLabel.equals("Start") || bLabel.equals("Connect")) {
               button.setIcon(mStartIcon);
            } else if (bLabel.equals("Stop")) {
               button.setIcon(mStopIcon);
            } else if (bLabel.equals("Help")) {
               button.setIcon(mHelpIcon);
            }
        }
    }


    /**
     * createStartButton
     *
     * @return JButton
     */
    protected JButton createStartButton() {
        // Of the four buttons, only Start also has request focus enabled.
        JButton startButton = new JButton("Start", mStartIcon);
        startButton.setActionCommand("Start");
        startButton.setToolTipText("Click this button to start generation.");
        startButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        startButton.setBounds(mStButtonX, getButtonRowYPos(), mButtonW, mButtonH);
        startButton.setBorder(null);
        startButton.setFont(GenConstants.BOLD_DIALOG);
        startButton.addMouseListener(new MouseHandler());
        startButton.setRequestFocusEnabled(true);
        startButton.setFocusPainted(false);

        return startButton;
    }


    /**
     * createStopButton
     *
     * @return JButton
     */
    protected JButton createStopButton() {
        JButton stopButton  = new JButton("Stop",  mStopIcon);
        stopButton.setActionCommand("Stop");
        stopButton.setToolTipText("Click this button to stop generation.");
        stopButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        stopButton.setBounds(mStpButtonX, getButtonRowYPos(), mButtonW, mButtonH);
        stopButton.setBorder(null);
        stopButton.setFont(GenConstants.BOLD_DIALOG);
        stopButton.addMouseListener(new MouseHandler());
        stopButton.setFocusPainted(false);

        return stopButton;
    }


    /**
     * createHelpButton
     *
     * @return JButton
     */
    protected JButton createHelpButton() {
        JButton helpButton  = new JButton("Help",  mHelpIcon);
        helpButton.setActionCommand("Help");
        helpButton.setToolTipText("Click this button to access form specific help.");
        helpButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        helpButton.setBounds(mHpButtonX, getButtonRowYPos(), mButtonW, mButtonH);
        helpButton.setBorder(null);
        helpButton.setFont(GenConstants.BOLD_DIALOG);
        helpButton.addMouseListener(new MouseHandler());
        helpButton.setFocusPainted(false);

        return helpButton;
    }

    /**
     * createBSSVButton
     *
     * @return JButton
     */
    protected JButton createBSSVButton() {
        JButton bssvButton = new JButton("BSSV");
        bssvButton.setActionCommand("BSSV");
        bssvButton.setToolTipText("BSSV");
        bssvButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        bssvButton.setBounds(mBssvButtonX, getButtonRowYPos(), mButtonW, mButtonH);
        bssvButton.setBorder(null);
        bssvButton.setFont(GenConstants.BOLD_DIALOG);
        bssvButton.addMouseListener(new MouseHandler());
        bssvButton.setFocusPainted(false);

        return bssvButton;
    }


    /**
     * Called by the frame each time this view is shown; views override it to focus their
     * first control and mark the model's current action.
     */
    public void setFocus() {
    }

    /**
     * startProcess
     */
    protected void startProcess() {
        mGen.getFrame().setStateMenuItems(false);
        mGen.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Records the wait cursor as the one to restore. Leaving a button during a run then keeps
        // the wait cursor instead of bringing back the cursor saved before the run.
        mCurrentCursor = mGen.getFrame().getCursor();
    }

    /**
     * stopProcess
     */
    protected void stopProcess()
    {
        // Clears the status bar first, then re-enables the state menu items and the default
        // cursor.
        Generator.clearStatusBar();

        mGen.getFrame().setStateMenuItems(true);
        mGen.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Records the default cursor, so a button hover after the run restores it instead of the
        // wait cursor.
        mCurrentCursor = mGen.getFrame().getCursor();
    }


    /**
     * getProgressFont
     *
     * @return Font
     */
    public Font getProgressFont() {
        return sProgBarFont;
    }

    /**
     * Text field whose document uppercases every inserted string, whether typed or pasted; for
     * example, ab1 is stored as AB1.
     */
    public static class UpperCaseField extends JTextField
    {
        private static class UpperCaseDocument extends PlainDocument
        {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                // A null insert is ignored rather than passed on to the superclass.
                if (str == null) {
                    return;
                }

                char[] upper = str.toCharArray();
                for (int i = 0; i < upper.length; i++) {
                    // Maps one char at a time, so a character whose uppercase form needs two chars
                    // stays unchanged and the length never changes.
                    upper[i] = Character.toUpperCase(upper[i]);
                }

                super.insertString(offs, new String(upper), a);
            }
        }

        public UpperCaseField(int numOfColumns)
        {
            super(numOfColumns);
        }

        public UpperCaseField()
        {
            super();
        }

        /**
         * JTextField calls this during construction, so both constructors end up with the
         * uppercasing document.
         */
        protected Document createDefaultModel()
        {
            return new UpperCaseDocument();
        }
    }
}
