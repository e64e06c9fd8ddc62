package com.brivoza.runtime.generator.GUI;

import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.manifest.SerializedAuditTrack;
import com.brivoza.base.spec.manifest.SerializedObjectManifest;
import com.brivoza.base.spec.manifest.SerializedPackageManifest;
import com.brivoza.base.spec.manifest.SerializedUpdatePackage;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public final class CreateManifestDialog extends JFrame implements java.awt.event.ActionListener
{
    private Generator mGen;

    private CreateManifestDialog(Generator gen, SerializedObjectManifest manifest)
    {
        super("Enterprise One Java Manifest Creation");

        mGen = gen;
        init(manifest);
    }

    /**
     * Handles a request for creation of a manifest from a click of the finish button.
     * @param gen The generator we are operating from.
     */

    public static void promptUserAndCreateManifest(Generator gen)
    {
        SerializedObjectManifest manifest = null;

        //Get the existing manifest that the spec table knows about so we can generate
        //the manifest dialog correctly.

        try
        {
            manifest = getExistingManifest(gen);
        }
        catch(JavaGenException gex)
        {
            Logger.writeErrorLog("Could not determine if manifest exists in Serialized Object Table.", gex);
            // No dialog is shown when the lookup fails, so the user sees nothing beyond the error
            // log.
            return;
        }

        //Create the dialog and display it to the user prompting the user if
        //it's okay to overwrite the old manifest.

        CreateManifestDialog cmd = new CreateManifestDialog(gen, manifest);
        // pack must run before centering, since centerOnScreen uses the packed size; the call
        // inside init runs before packing and only sees the unpacked size.
        cmd.pack();
        cmd.centerOnScreen();
        cmd.show();
    }

    /**
     * Queries the spec table to determine if a manifest exists in the spec table.
     * @param gen The generator we are operating from.
     * @return The manifest or null if no manifest could be obtained from the spec table.
     * @exception JavaGenException Thrown on internal error, or unknown error.
     */

    private static SerializedObjectManifest getExistingManifest(Generator gen) throws JavaGenException
    {
        SerializedObjectManifest smanifest = null;

        //Get a handle to the spec table through the net manager...

        try
        {
            //Does the manifest exist to query?

            SpecReference specr = new SpecReference("MANIFEST", SpecType.MANIFEST);

            // The existence check comes first so a missing manifest yields null and the "No
            // Manifest" view rather than an error; null is also returned if getSpec gives back no
            // object.
            if(gen.getModel().getNetManager().doesSpecExist(specr, null, null))
            {
                //It does, so query it from the network table.

                PObject pobj = gen.getModel().getNetManager().getSpec(specr, null, null);

                //Assume it's a serialized manifest object if it's serialized.

                if(pobj != null)
                    smanifest = (SerializedObjectManifest)pobj.getRecycledObject();
                else Logger.writeStatusLog("Manifest does not exist in the attached SO repository.  Returning null.");
            }
        }
        catch(JASServiceException jex)
        {
            //All unknown errors deemed an internal error.

            throw new JavaGenException(JavaGenErrorCode.INTERNAL_ERROR, jex, jex.getMessage());
        }

        return smanifest;
    }

    private void centerOnScreen()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        // Clamping keeps the offsets below non-negative; e.g. a 1920x1080 screen and a 450x600
        // frame gives a location of (735, 240).
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;

        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;

        this.setSize(frameSize);
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * Configures the dialog.
     */

    private void init(SerializedObjectManifest smanifest)
    {
        //Create the main panel for holding all elements and configure it.

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        mainPanel.setOpaque(true);
        mainPanel.setBackground(Color.lightGray);
        mainPanel.setLayout(new BorderLayout());

        //Set the main panel to the dialog.

        setContentPane(mainPanel);

        //Create the elements.

        JPanel instrPanel = createManifestInstructionPanel();
        JPanel manifestPanel = createManifestInfoPanel(smanifest);
        JPanel buttonPanel = createButtonPanel();

        //Add to main panel.

        mainPanel.add(instrPanel, BorderLayout.NORTH);
        mainPanel.add(manifestPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        // The frame is not yet packed here, so this position is replaced when the caller centers
        // again after pack.
        centerOnScreen();

        //Add window listener to clean up on close.

        addWindowListener(new WindowAdapter()
        {
            /**
             * Handles request for window close operation.
             * @param e The window event.
             */

            public void windowClosing(WindowEvent e)
            {
                closeWindow();
            }
        });

        //Set default close operation.
        //Setting it to EXIT_ON_CLOSE closes whole application.
        //Setting it to DO_NOTHING_ON_CLOSE requires closeWindow().

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        //Set the icon.

        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/oneworld.gif")));
    }

    /**
     * Creates the button panel holding the create manifest and cancel buttons.
     */

    private JPanel createButtonPanel()
    {
        JPanel bPanel = new JPanel();
        bPanel.setLayout(new FlowLayout());

        //Create the "Create manifest" button.

        JButton fButton = new JButton("Create Manifest");
        // actionPerformed dispatches on these command strings, so they must match the literals
        // compared there.
        fButton.setActionCommand("Create Manifest");
        fButton.setHorizontalAlignment(SwingConstants.LEFT);
        fButton.addActionListener(this);

        //We cannot generate the manifest while the central objects setting is on.
        
        if(mGen.getModel().isCentralSpecs())
        {
            fButton.setEnabled(false);
            fButton.setToolTipText("Cannot generate manifest when connected to Central Objects");
        }

        //Create the cancel button.

        JButton cButton = new JButton("Cancel");
        cButton.setActionCommand("Cancel");
        cButton.setHorizontalAlignment(SwingConstants.LEFT);
        cButton.addActionListener(this);

        //Add buttons.

        bPanel.add(fButton);
        bPanel.add(cButton);

        //Set border.

        bPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        return(bPanel);
    }

    /**
     * Creates the manifest instruction information panel.
     */

    private JPanel createManifestInstructionPanel()
    {
        JPanel mPanel = new JPanel();
        mPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The fixed height of 85 is meant to fit the three-row wrapped instruction text.
        mPanel.setPreferredSize(new Dimension(400, 85));

        JTextArea mText = new JTextArea("This form allows the creation of a Manifest object in a Serialized Object Table using a Spec Manifest derived from an XML Spec Package.  You can create a manifest from the currently connected package only.", 3, 40);
        mText.setFont(getFont());
        mText.setEditable(false);
        mText.setWrapStyleWord(true);
        mText.setLineWrap(true);
        // Matching the panel background makes the read-only text area look like a plain label.
        mText.setBackground(mPanel.getBackground());
        mPanel.add(mText);

        return mPanel;
    }

    /**
     * Creates the update package information panel shown inside the manifest panel.
     */

    private JPanel createUpdatePackagePane(SerializedUpdatePackage[] supd)
    {
        JPanel updPackagePane = new JPanel();
        updPackagePane.setLayout(new BorderLayout());

        //Create the border panel to hold title.

        JPanel bPanel = new JPanel();
        bPanel.setLayout(new BorderLayout());

        JLabel title = new JLabel("Update Packages", SwingConstants.CENTER);
        title.setFont(GenConstants.BOLD_DIALOG);
        bPanel.add(title, BorderLayout.NORTH);
        bPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(0,5)), BorderLayout.SOUTH);

        updPackagePane.add(bPanel, BorderLayout.NORTH);

        //Create columns.

        String[] columns = {"Name", "Build Date", "Deploy Date", "Detect Date"};

        //Fill data. 

        String[][] data = new String[supd.length][columns.length];

        // Each date getter must return non-null, since toString is called on it directly; an empty
        // update array gives an empty table.
        for(int i=0, n=supd.length; i<n; i++)
        {
            data[i][0] = supd[i].getName();
            data[i][1] = supd[i].getBuilt().toString();
            data[i][2] = supd[i].getDeployed().toString();
            data[i][3] = supd[i].getDetected().toString();
        }

        //Create model to prevent editing of data.

        DefaultTableModel model = new DefaultTableModel(data, columns)
        {
            // Returning false for every cell makes the table read-only while still allowing row
            // selection.
            public boolean isCellEditable(int row, int column)
            {
                return(false);
            } 
        };

        JTable table = new JTable(model);
                 
        ListSelectionModel listmod = table.getSelectionModel();
        // The first row is preselected; with no update packages this selection has no row to mark.
        listmod.setSelectionInterval(0, 0);
        listmod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(350, 90));

        updPackagePane.add(scroll, BorderLayout.CENTER);
        updPackagePane.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        // The scroll pane has not been laid out yet, so getSize likely returns zero here; the
        // preferred size set on the scroll pane is what governs layout.
        updPackagePane.setPreferredSize(scroll.getSize());

        return updPackagePane;
    }

    /**
     * Creates the manifest audit information shown at the bottom of the manifest panel.
     */

    private JPanel createManifestAuditInfoPanel(SerializedAuditTrack mauditTrack)
    {
        JPanel auditInfoPanel = new JPanel();

        TitledBorder tborder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        tborder.setTitle("Manifest Audit Info");
        tborder.setTitleJustification(TitledBorder.CENTER);
        tborder.setTitleFont(GenConstants.BOLD_DIALOG);
        auditInfoPanel.setBorder(tborder);

        // The audit track must be non-null because its toString is used as the text.
        JTextArea auditInfo = new JTextArea(mauditTrack.toString(), 2, 30);
        auditInfo.setFont(getFont());
        auditInfo.setEditable(false);
         auditInfo.setWrapStyleWord(true);
        auditInfo.setLineWrap(true);
        auditInfo.setBackground(auditInfoPanel.getBackground());
        auditInfoPanel.add(auditInfo);

        auditInfoPanel.setPreferredSize(new Dimension(200, 85));

        return auditInfoPanel;
    }

    /**
     * Creates the manifest information panel containing all information about the manifest
     * and it's metadata.
     */

    private JPanel createManifestInfoPanel(SerializedObjectManifest smanifest)
    {
        //Create the main information panel.

        JPanel mPanel = new JPanel();

        TitledBorder tborder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
        tborder.setTitle("Manifest Info");
        tborder.setTitleJustification(TitledBorder.CENTER);
        tborder.setTitleFont(GenConstants.BOLD_DIALOG);
        mPanel.setBorder(tborder);
        mPanel.setLayout(new BorderLayout());

        // A null manifest shows only a "No Manifest" label, and the smaller preferred size fits
        // that single label.
        if(smanifest != null)
        {
            // getPackage is used without a null check, so a manifest is expected to always carry a
            // package.
            SerializedPackageManifest smpkg = smanifest.getPackage();

            //Create first, package information panel and add to main panel.

            JPanel pkgPanel = new JPanel();
            pkgPanel.setLayout(new BoxLayout(pkgPanel, BoxLayout.Y_AXIS));

            //Add labels.

            addLabelToPanel(pkgPanel, "Package Name : " + smpkg.getName());
            // The dates are joined into strings here, so a null date shows as "null" instead of
            // throwing, unlike the update table.
            addLabelToPanel(pkgPanel, "Package Build Date : " + smpkg.getBuilt());
            addLabelToPanel(pkgPanel, "Package Deploy Date : " + smpkg.getDeployed());
            addLabelToPanel(pkgPanel, "Date package was detected by S.O. System : " + smpkg.getDetected());

            //Add margin.

            pkgPanel.add(Box.createRigidArea(new Dimension(0, 5)));

            //Add package panel to main information panel.

            mPanel.add(pkgPanel, BorderLayout.NORTH);

            //Create the update package panel, configure it and add to main panel.

            JPanel updPackagePanel = createUpdatePackagePane(smpkg.getUpdates());
            mPanel.add(updPackagePanel, BorderLayout.CENTER);

            //Create manifest audit panel.

            JPanel auditPanel = createManifestAuditInfoPanel(smanifest.getUpdated());
            mPanel.add(auditPanel, BorderLayout.SOUTH);

            mPanel.setPreferredSize(new Dimension(450, 400));
        }
        else
        {
            JLabel nManiLabel = new JLabel("No Manifest", SwingConstants.CENTER);
            mPanel.add(nManiLabel);

            mPanel.setPreferredSize(new Dimension(400, 100));
        }

        return(mPanel);
    }

    /**
     * Adds an aligned label to the given panel.
     */

    private void addLabelToPanel(JPanel panel, String label)
    {
        JLabel label1 = new JLabel(label, SwingConstants.LEFT);
        panel.add(label1);
    }

    /**
     * Handles button actions.
     */

    public void actionPerformed(ActionEvent ev)
    {
        String action = ev.getActionCommand();

        if(action.equals("Create Manifest"))
        {
            //Before creating the manifest for real let's make sure the user
            //wants to do this.

            Object[] options = {"Yes", "No"};

            // Index 0 is "Yes" in the options array, so only an explicit Yes continues; "No"
            // returns 1 and closing the prompt returns CLOSED_OPTION (-1), both of which leave the
            // existing manifest untouched.
            if(JOptionPane.showOptionDialog(this, "You are about to replace this manifest with the \n manifest of the currently connected package.  \nAre you sure you want to continue?",
                                            "Manifest Creation Warning", 
                                            JOptionPane.YES_NO_OPTION, 
                                            JOptionPane.INFORMATION_MESSAGE, null,
                                            options, options[0]) == 0)
            {
                // Generation runs before the window closes, on the event thread, so the dialog
                // stays visible until generate returns; a JavaGenException is logged inside
                // genManifest and the window still closes.
                genManifest();
                closeWindow();
            }
        }
        else if(action.equals("Cancel"))
        {
                closeWindow();
        }
    }

    /**
     * Generate manifest.
     */

    private void genManifest()
    {
        try
        {
            //Make sure generation system is initialized.

            if(mGen.getEnv().getDBConnection() == null)
            {
                Logger.writeStatusLog("Need to init mGeneration system to create manifest...");
                mGen.getGenEngine().initGeneration(mGen.getModel());
            }

            //Delegate manifest generation to the manifest gen engine.

            mGen.getGenEngine().getManifestGenEngine().generate(mGen, mGen.getModel());
        }
        catch(JavaGenException gex)
        {
            Logger.writeErrorLog("Java Gen Exception during manifest construction.", gex);
        }
    }

    /**
     * Closes the window.
     */

    private void closeWindow()
    {
        // Closing is driven by this method because the default close operation is
        // DO_NOTHING_ON_CLOSE; dispose releases the frame and repaint refreshes the generator
        // window afterwards.
        this.hide();
        this.dispose();
        mGen.repaint();
    }
}
