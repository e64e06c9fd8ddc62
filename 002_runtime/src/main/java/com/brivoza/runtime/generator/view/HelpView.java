/*
 * Fixed-size frame that shows HTML help text for a named topic, with a Close button. A static flag
 * lets only one help window be built at a time. The constructor builds only when the flag is
 * clear, init sets it, and closeWindow clears it. A HelpView made while another is open has no
 * content, so callers check isInitialized before showing it. Closing by the button or by the
 * window frame both go through closeWindow, which also repaints the generator.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JNI.GeneratorFactoryJNI;
import com.brivoza.runtime.generator.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class HelpView
    extends JFrame
    implements ActionListener
{

    /**
     * Used for the version in the About text and repainted on close; stays null when the
     * constructor skips building.
     */
    private Generator mGen;
    // Set while a help window is open, so only one is built at a time
    private static boolean sMutex = false;
    /**
     * Stays false when the static flag was already set or when init threw.
     */
    private boolean mInitialized;
    private JButton mCloseButton;

    /**
     * The topic is both the title prefix, so "Tables" gives "Tables Help", and the key for the
     * help text.
     */
    public HelpView(String topic, Generator gen)
    {
        mInitialized = false;
        if(!sMutex)
        {
            setTitle(topic + " Help");
            mGen = gen;
            try
            {
                init(topic);
            }
            catch(Exception exception)
            {
                Logger.writeErrorLog(exception);
            }
        }
    }

    private void init(String topic)
    {
        JPanel helpPanel = new JPanel();
        // The flag is claimed here rather than in the constructor; closeWindow is the only place
        // that clears it.
        sMutex = true;
        helpPanel.setOpaque(true);
        helpPanel.setBackground(Color.lightGray);
        helpPanel.setLayout(null);
        // The same 450 by 245 size serves as the content pane's preferred size and as the frame
        // size. The help panel (10, 10, 430, 190) and the Close button (365, 210, 75, 25) are
        // placed inside it by absolute bounds.
        Dimension windowSize = new Dimension(450, 245);
        helpPanel.setPreferredSize(windowSize);
        setContentPane(helpPanel);
        helpPanel.setLayout(null);
        helpPanel.add(createHelpPanel(topic));
        helpPanel.add(createButton());
        setResizable(false);
        setSize(windowSize);
        // Called after setSize because centering reads the current size.
        centerOnScreen();
        // Closing from the window frame is routed to the same closeWindow as the Close button, so
        // the static flag is cleared and the frame disposed either way.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we)
            {
                closeWindow();
            }

        }
);
        setDefaultCloseOperation(0);
        ImageIcon icon = new ImageIcon("oneworld.gif");
        setIconImage(icon.getImage());
        // Reached only if every step above succeeded; an exception skips it and leaves the view
        // uninitialized.
        mInitialized = true;
    }

    /**
     * Only the Close button is registered here, with the command "Close".
     */
    public void actionPerformed(ActionEvent ae)
    {
        if(ae.getActionCommand().equals("Close"))
        {
            closeWindow();
        }
    }

    /**
     * The text is an HTML string, so the JLabel renders it as a formatted list. The label fills
     * the panel less a 10-pixel margin, 410 by 170 inside 430 by 190.
     */
    private JPanel createHelpPanel(String topic)
    {
        String helptxt = getHelpText(topic);
        JPanel panel = new JPanel();
        panel.setBounds(new Rectangle(10, 10, 430, 190));
        panel.setLayout(null);
        panel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        panel.setBackground(Color.lightGray);
        JLabel label = new JLabel(helptxt);
        label.setBounds(10, 10, 410, 170);
        label.setHorizontalTextPosition(2);
        label.setVerticalTextPosition(1);
        label.setVerticalAlignment(1);
        panel.add(label);
        return panel;
    }

    private JButton createButton()
    {
        mCloseButton = new JButton("Close");
        mCloseButton.setFocusPainted(false);
        mCloseButton.setActionCommand("Close");
        mCloseButton.setBounds(365, 210, 75, 25);
        mCloseButton.addActionListener(this);
        return mCloseButton;
    }

    /**
     * Exact, case-sensitive match on the topic; a topic not listed returns null. The About text is
     * built at call time from the generator's version and the release value from
     * GeneratorFactoryJNI, so it needs mGen to be set.
     */
    private String getHelpText(String topic)
    {
        String helptxt = null;
        if(topic.equals("All Objects"))
        {
            helptxt = "<html>\n<font color=black  SIZE=-1 face=\"DIALOG\" ><ul><li>Select the objects you want to generate all by checking them.\n<li>You can generate the objects in Parallel(default) or Sequentially.\n<li>To select either options, goto Advanced Settings.<li>The blue progress bar represents the generation progess.<li>The green progress bar indicates the database insertion progress.</font></ul>";
        } else
        if(topic.equals("Applications"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Form, type the Application and Form name.\n<li>To generate all Forms for an Application, type the Application name only.<li>To generate all Applications for a System code, type the System code.<li>To generate in any mode- 1, 2 or 3 , click the apropriate Radio Button<li>App Entry Point should be checked only the first time and on change<li>To generate the footer menu, type its name in the given textfield.</font></ul>";
        } else
        if(topic.equals("Reports"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Report-Version, type Report and Version name.\n<li>To generate all Versions for a Report name, type Report name only<li>Report Licensing should be checked only the first time and on change<li>To generate all Reports for a System code, type System code.</font></ul>";
        } else
        if(topic.equals("NERs"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a NER, type the NER name.</font></ul>";
        } else
        if(topic.equals("Business Views"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Business View, type the Business View name.</font></ul>";
        } else
        if(topic.equals("Tables"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Table, type the Table name.</font></ul>";
        } else
        if(topic.equals("Data Dictionary"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Data Dictionary Alias, type the DD name.</font></ul>";
        } else
        if(topic.equals("Data Structures"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate a Data Structure, type the Data Structure name.</font></ul>";
        } else
        if(topic.equals("Portlet Deployment"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\"><ul><li>To generate the portlet deployment, select the war (web application archive) file containing the portlet's implementation and click start.</font></ul>";
        } else
        if(topic.equals("About"))
        {
            helptxt = "<html>\n<font SIZE=-1 face=\"DIALOG\">Generator Version: " + mGen.getGenVersion() + "<br>Release: " + GeneratorFactoryJNI.getGenServicePack() + "<br><br>This product contains confidential information " + "from Example Vendor Corp, 100 Sample Road, Sampleville, " + "Region 00000-0000, USA.  This information may not be " + "copied or distributed without express prior written " + "permission.<BR>Subject to patent protection under one or " + "more of the following U.S. patents:  5,781,908; 5,828,376; " + "5,950,010; 5,960,204; 5,987,497; 5,995,972; 5,987,497;and " + "6,223,345.  Other patents pending.";
        } else
        if(topic.equals("Connect"))
        {
            helptxt = "<html><font SIZE=-1 face=\"DIALOG\"><ul><li>Establish Connection by either typing a JAS Server name or by choosing Direct Generation<li>In Direct Generation you directly connect to the Database by specifying 'jas.ini' in 'gen.bat' file <li>By typing a JAS Server name you connect to that Server.<li>Select the 'BulkGeneration' file if you want to generate a group of objects at once.<li>Select the 'HTMLOverrides' file if you want to generate the Overrides for desired applications.</ul></font>";
        }
        return helptxt;
    }

    /**
     * Clamps the window to the screen size, then centres it. Example: a 450 by 245 window on a
     * 1920 by 1080 screen lands at (735, 417), since integer division drops the half pixel of
     * 417.5.
     */
    private void centerOnScreen()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = getSize();
        if(windowSize.width > screenSize.width)
        {
            windowSize.width = screenSize.width;
        }
        if(windowSize.height > screenSize.height)
        {
            windowSize.height = screenSize.height;
        }
        setSize(windowSize);
        setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);
    }

    /**
     * Clears the static flag first so the next Help request can build a new window. It then hides
     * and disposes this frame and repaints the generator.
     */
    private void closeWindow()
    {
        sMutex = false;
        hide();
        dispose();
        mGen.repaint();
    }

    /**
     * GenerateTableView.onHelpClick checks this before calling pack and setVisible.
     */
    public boolean isInitialized()
    {
        return mInitialized;
    }

}
