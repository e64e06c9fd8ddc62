/*
 * Displays generation progress in a fixed-size Swing window that holds a percentage progress bar
 * above a read-only message line, as one implementation of IWebJITIProgress. The constructor
 * builds the layout and shows the frame near the top centre of the screen. Callers set the range
 * with setMinMaxProgress, push values through setProgress and item names through setMessageText,
 * then call complete to clear and hide it; initialize re-packs and reshows it.
 */
package com.brivoza.runtime.generator.webjiti;

import com.brivoza.runtime.generator.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class WebJITIProgress extends JFrame implements IWebJITIProgress
{
    private JProgressBar mProgressBar;

    private JPanel mRootPanel;
    private JTextField mMessageBox;

    private static final String WIN_LF = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    private int mFrameWidth  = 440;
    private int mFrameHeight = 90;
    private int mInnerX      = 10;
    private int mInnerY      = 10;
    private int mProgBarHeight = 20;
    private int mProgBarWidth = 400;
    private int mTextFieldHeight = 20;
    private int mTextFieldWidth = 400;
    /**
     * Built from the width and height fields declared above, which are initialised first, so it is
     * 440 by 90; it serves as both the frame size and the root panel's preferred size.
     */
    private Dimension mPprogSize = new Dimension(mFrameWidth, mFrameHeight);
    private Border    mCcompBorder = BorderFactory.createLineBorder(Color.black);

    public WebJITIProgress()
    {
        try
        {
            initWebJITIProgress();
        }
        catch (Exception ex)
        {
            Logger.writeErrorLog(ex);
        }
    }

    private void initWebJITIProgress()
    {
        setTitle("Web JITI");

        mRootPanel = new JPanel();

        // Create a root panel
        mRootPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mRootPanel.setOpaque(true);
        mRootPanel.setBackground(Color.lightGray);
        // With no layout manager, each child is placed only by its setBounds call, so moving or
        // resizing a component means changing those bounds.
        mRootPanel.setLayout(null);
        mRootPanel.setPreferredSize(mPprogSize);
        setVisible(false);
        setContentPane(mRootPanel);

        // Add the progress bar panel
        mRootPanel.add(createJITIPanel());

        // Setup the frame
        setResizable(false);
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setBackground(Color.lightGray);
        setSize(mPprogSize);
        centerTopOnScreen();
        setVisible(true);

        try
        {
            // Pauses the constructing thread for one second, then packs the frame around the root
            // panel's 440 by 90 preferred size and shows it again.
            Thread.sleep(1000);
            pack();
            setVisible(true);
            requestFocus();
        }
        catch (Exception ex)
        {
            Logger.writeErrorLog(ex);
        }
    }

    private JPanel createJITIPanel()
    {
        JPanel titledPanel = new JPanel();
        TitledBorder titledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));

        titledPanel.setBorder(titledBorder);
        titledPanel.setBounds(new Rectangle(10, 10, 420, 70));
        titledPanel.setLayout(null);

        // Create the objects
        mProgressBar = new JProgressBar();
        mProgressBar.setBorder(mCcompBorder);
        mProgressBar.setBounds(mInnerX, mInnerY, mProgBarWidth, mProgBarHeight);
        mProgressBar.setForeground(Color.blue);
        mProgressBar.setStringPainted(true);		// Show percentage done text
        mProgressBar.setFont(new java.awt.Font("Dialog", 1, 12));
        mProgressBar.setBackground(Color.white);
        mProgressBar.setForeground(Color.blue);

        mMessageBox = new JTextField(400);
        mMessageBox.setBackground(Color.lightGray);
        mMessageBox.setText(" Generating P01012");
        mMessageBox.setHorizontalAlignment(JTextField.LEFT);
        mMessageBox.setEditable(false);
        mMessageBox.setBorder(mCcompBorder);
        // The y offset is 10 * 2 + 20 = 40, which puts the field 10 pixels below the progress bar
        // spanning y 10 to 30.
        mMessageBox.setBounds(mInnerX, mInnerY * 2 + mProgBarHeight, mTextFieldWidth, mTextFieldHeight);
        mMessageBox.setFont(new java.awt.Font("Dialog", 1, 12));
        mMessageBox.setForeground(Color.black);

        // Add everything into the titled panel
        titledPanel.add(mProgressBar);
        titledPanel.add(mMessageBox);

        return titledPanel;
    }

    @Override
    public void initialize()
    {
        pack();
        setState(JFrame.NORMAL);
        setVisible(true);
        requestFocus();
    }

    @Override
    public void setMinMaxProgress(int min, int max)
    {
        mProgressBar.setMinimum(min);
        mProgressBar.setMaximum(max);
    }

    @Override
    public void setMessageText(String text)
    {
        // Messages set here get a fixed prefix, so callers pass only the item name.
        mMessageBox.setText(" Generating " + text);
    }

    @Override
    public void setProgress(int progress)
    {
        mProgressBar.setValue(progress);
    }

    private void resetComponents()
    {
        mProgressBar.setValue(0);
        mMessageBox.setText("");
    }

    private void centerTopOnScreen()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Clamps each dimension to the screen so the computed location is never negative.
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        this.setSize(frameSize);
        // Centres horizontally and places the top at one third of the spare height; a 440 by 90
        // frame on a 1920 by 1080 screen lands at (740, 330).
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 3);
    }

    @Override
    public void complete()
    {
        // Clears the bar and text first, so a later initialize does not show the previous run's
        // values.
        resetComponents();
        setVisible(false);
    }
}
