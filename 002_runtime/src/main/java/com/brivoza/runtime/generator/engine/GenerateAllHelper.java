/*
 * Routes status messages and progress values from generation work to one shared GenerateAllView.
 * That view holds a message label, a generation progress bar and a DB progress bar for each of six
 * components. Callers choose the component with an int code (2, 4, 8, 16, 32 or 64), and each
 * static method maps that code to the matching widgets through the view's getters. setGenAll must
 * store a view before any other static method runs, because all of them except clearMessageBoxes
 * use the stored view directly. The synchronized methods share the class lock, so only one of them
 * updates the view at a time.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.view.GenerateAllView;

import java.awt.Color;

public class GenerateAllHelper extends BaseGenEngine
{
    /**
     * Shared by every instance and by every static method; it stays null until setGenAll stores a
     * view.
     */
    private static GenerateAllView sGenAll = null;
    
    public GenerateAllHelper()
    {
        super();
    }
    
    public void buildGenSet(Generator theGen, GeneratorModel theModel) { }
    public void generate(Generator theGen, GeneratorModel genModel) { }
    
    public static GenerateAllView getGenAll()
    {
        return sGenAll;
    }

    /**
     * Replaces the view for all later calls; after this, every code maps to the widgets of the new
     * view.
     */
    public static void setGenAll(GenerateAllView genAll)
    {
        sGenAll = genAll;
    }

    /**
     * Colours and shows a message in one component's label: the type picks the colour and the code
     * picks the label. For example, an ERROR type with code 32 writes red text into the reports
     * label.
     */
    public static synchronized void setMessage(String theMessage, int theComp, byte theType)
    {
        // default to black
        Color forground = Color.black;
        
        // A type that matches none of INFO, ERROR or FINISH keeps the black default, so the INFO
        // branch gives the same result as no match.
        if (theType == INFO)
        {
            forground = Color.black;
        }
        else if (theType == ERROR)
        {
            forground = Color.red;
        }
        else if (theType == FINISH)
        {
            forground = Color.green;
        }
        
        // Each code is tested in turn, and the method returns once its label is updated; a code
        // outside the six leaves the view untouched.
        if (theComp == 8)
        {
            sGenAll.getAppsMessage().setForeground(forground);
            sGenAll.getAppsMessage().setText(theMessage);
            return;
        }

        if (theComp == 32)
        {
            sGenAll.getReportsMessage().setForeground(forground);
            sGenAll.getReportsMessage().setText(theMessage);
            return;
        }

        if (theComp == 16)
        {
            sGenAll.getNerMessage().setForeground(forground);
            sGenAll.getNerMessage().setText(theMessage);
            return;
        }

        if (theComp == 4)
        {
            sGenAll.getViewMessage().setForeground(forground);
            sGenAll.getViewMessage().setText(theMessage);
            return;
        }

        if (theComp == 2)
        {
            sGenAll.getTabMessage().setForeground(forground);
            sGenAll.getTabMessage().setText(theMessage);
            return;
        }

        if (theComp == 64)
        {
            sGenAll.getDDMessge().setForeground(forground);
            sGenAll.getDDMessge().setText(theMessage);
            return;
        }

    }

    /**
     * Gives both bars of one component the range 0 to theMax, so later setProgressGen and
     * setProgressDB values for that code are shown against the same maximum. For example, code 16
     * with theMax 40 gives both ner bars the range 0 to 40. A code outside the six changes nothing
     * and does not reach initDBCount.
     */
    public static synchronized void setMinMaxProgress(int addtlCount, int theMax, int theComp)
    {
        if (theComp == 8)
        {
            sGenAll.getAppProgBar().setMinimum(0);
            sGenAll.getAppProgBar().setMaximum(theMax);
    
            sGenAll.getAppDBProgBar().setMinimum(0);
            sGenAll.getAppDBProgBar().setMaximum(theMax);
    
            // Passes the same component code and addtlCount to initDBCount only after both bar
            // ranges are set.
            initDBCount(8, addtlCount);

            return;
        }

        if (theComp == 32)
        {
            sGenAll.getReportsProgBar().setMinimum(0);
            sGenAll.getReportsProgBar().setMaximum(theMax);

            sGenAll.getReportsDBProgBar().setMinimum(0);
            sGenAll.getReportsDBProgBar().setMaximum(theMax);

            initDBCount(32, addtlCount);
            
            return;
        }

        if (theComp == 16)
        {
            sGenAll.getNerProgBar().setMinimum(0);
            sGenAll.getNerProgBar().setMaximum(theMax);

            sGenAll.getNerDBProgBar().setMinimum(0);
            sGenAll.getNerDBProgBar().setMaximum(theMax);

            initDBCount(16, addtlCount);

            return;
        }

        if (theComp == 4)
        {
            sGenAll.getViewProgBar().setMinimum(0);
            sGenAll.getViewProgBar().setMaximum(theMax);

            sGenAll.getViewDBProgBar().setMinimum(0);
            sGenAll.getViewDBProgBar().setMaximum(theMax);

            initDBCount(4, addtlCount);

            return;
        }

        if (theComp == 2)
        {
            sGenAll.getTabProgBar().setMinimum(0);
            sGenAll.getTabProgBar().setMaximum(theMax);

            sGenAll.getTabDBProgBar().setMinimum(0);
            sGenAll.getTabDBProgBar().setMaximum(theMax);

            initDBCount(2, addtlCount);

            return;
        }

        if (theComp == 64)
        {
            sGenAll.getDDProgBar().setMinimum(0);
            sGenAll.getDDProgBar().setMaximum(theMax);

            sGenAll.getDDDBProgBar().setMinimum(0);
            sGenAll.getDDDBProgBar().setMaximum(theMax);

            initDBCount(64, addtlCount);

            return;
        }

    }
    
    /**
     * Zeroes only the generation bar of the given component and leaves its DB bar, its range and
     * its label alone; unknown codes do nothing.
     */
    public static synchronized void clearProgressBarGEN(int theProg)
    {
        if (theProg == 8)
        {
            sGenAll.getAppProgBar().setValue(0);
            return;
        }

        if (theProg == 32)
        {
            sGenAll.getReportsProgBar().setValue(0);
            return;
        }

        if (theProg == 16)
        {
            sGenAll.getNerProgBar().setValue(0);
            return;
        }

        if (theProg == 4)
        {
            sGenAll.getViewProgBar().setValue(0);
            return;
        }

        if (theProg == 2)
        {
            sGenAll.getTabProgBar().setValue(0);
            return;
        }

        if (theProg == 64)
        {
            sGenAll.getDDProgBar().setValue(0);
            return;
        }

    }

    /**
     * Works like clearProgressBarGEN, but zeroes the DB bar of one component and leaves its
     * generation bar alone.
     */
    public static synchronized void clearProgressBarDB(int theProg)
    {
        if (theProg == 8)
        {
            sGenAll.getAppDBProgBar().setValue(0);
            return;
        }

        if (theProg == 32)
        {
            sGenAll.getReportsDBProgBar().setValue(0);
            return;
        }

        if (theProg == 16)
        {
            sGenAll.getNerDBProgBar().setValue(0);
            return;
        }

        if (theProg == 4)
        {
            sGenAll.getViewDBProgBar().setValue(0);
            return;
        }

        if (theProg == 2)
        {
            sGenAll.getTabDBProgBar().setValue(0);
            return;
        }

        if (theProg == 64)
        {
            sGenAll.getDDDBProgBar().setValue(0);
            return;
        }
        
    }
    
    /**
     * Zeroes the DB bars of all six components in one call; unlike the per-component methods, it
     * does not take the class lock.
     */
    public static void clearAllDBBars()
    {
        sGenAll.getAppDBProgBar().setValue(0);
        sGenAll.getReportsDBProgBar().setValue(0);
        sGenAll.getNerDBProgBar().setValue(0);
        sGenAll.getViewDBProgBar().setValue(0);
        sGenAll.getTabDBProgBar().setValue(0);
        sGenAll.getDDDBProgBar().setValue(0);       
    }

    /**
     * Works like clearAllDBBars, but for the six generation bars; it leaves the DB bars and the
     * labels unchanged.
     */
    public static void clearAllGenBars()
    {
        sGenAll.getAppProgBar().setValue(0);
        sGenAll.getReportsProgBar().setValue(0);
        sGenAll.getNerProgBar().setValue(0);
        sGenAll.getViewProgBar().setValue(0);
        sGenAll.getTabProgBar().setValue(0);
        sGenAll.getDDProgBar().setValue(0);        
    }

    
    /**
     * Empties one component's label but keeps its current colour; the next setMessage sets both
     * colour and text again.
     */
    public static synchronized void clearMessageBox(int forComp)
    {
        if (forComp == 8)
        {
            sGenAll.getAppsMessage().setText("");
            return;
        }

        if (forComp == 32)
        {
            sGenAll.getReportsMessage().setText("");
            return;
        }

        if (forComp == 16)
        {
            sGenAll.getNerMessage().setText("");
            return;
        }
        if (forComp == 4)
        {
            sGenAll.getViewMessage().setText("");
            return;
        }
        if (forComp == 2)
        {
            sGenAll.getTabMessage().setText("");
            return;
        }
        if (forComp == 64)
        {
            sGenAll.getDDMessge().setText("");
            return;
        }

    }

    /**
     * Sets the generation bar of the chosen component to setAmt. The amount is shown against the
     * range last given by setMinMaxProgress for that code, so 20 on a 0 to 40 bar shows half.
     */
    public static synchronized void setProgressGen(int setAmt, int forComp)
    {
        if (forComp == 8)
        {
            sGenAll.getAppProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 32)
        {
            sGenAll.getReportsProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 16)
        {
            sGenAll.getNerProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 4)
        {
            sGenAll.getViewProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 2)
        {
            sGenAll.getTabProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 64)
        {
            sGenAll.getDDProgBar().setValue(setAmt);
            return;
        }

    }

    /**
     * Works like setProgressGen, but moves the DB bar of the chosen component, leaving its
     * generation bar unchanged.
     */
    public static synchronized void setProgressDB(int setAmt, int forComp)
    {
        if (forComp == 8)
        {
            sGenAll.getAppDBProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 32)
        {
            sGenAll.getReportsDBProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 16)
        {
            sGenAll.getNerDBProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 4)
        {
            sGenAll.getViewDBProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 2)
        {
            sGenAll.getTabDBProgBar().setValue(setAmt);
            return;
        }

        if (forComp == 64)
        {
            sGenAll.getDDDBProgBar().setValue(setAmt);
            return;
        }
        
    }
    
    /**
     * The only method here that checks whether a view was stored; with a null view it returns
     * without touching anything.
     */
    public static void clearMessageBoxes()
    {
        // With a view present, all six labels are emptied together, whatever code was used before.
        if (null != sGenAll)
        {
            sGenAll.getAppsMessage().setText("");
            sGenAll.getReportsMessage().setText("");
            sGenAll.getNerMessage().setText("");
            sGenAll.getViewMessage().setText("");
            sGenAll.getTabMessage().setText("");
            sGenAll.getDDMessge().setText("");
        }
    }

}
