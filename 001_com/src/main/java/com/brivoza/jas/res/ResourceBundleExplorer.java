/*
 * Swing tool that shows OWResource strings side by side for several locales given on the command
 * line. initMe turns each argument into a ResourceBundle, and ResTableModel builds a read-only
 * table with a key column plus one column per argument. Keys come only from the first bundle; each
 * other column holds that bundle's value for the same key.
 */
package com.brivoza.jas.res;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ResourceBundleExplorer extends JFrame {

    /**
     * Fixed table offset and viewport size used for the scroll pane's bounds and preferred size.
     */
    private final  int jTableX  = 20;
    private final  int jTableY  = 40;
    private final  int jTableCX = 450;
    private final  int jTableCY = 250;

    int innerX = jTableX; int innerY = jTableY;
	
    public ResourceBundleExplorer(String title) {
        super(title);
    }
	
	public static void main(String[] args) {
        ResourceBundleExplorer frame =
            new ResourceBundleExplorer("Resource Bundle Explorer");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        frame.setVisible(true);
		
		/* if no arguments passed, display usage */
		if (args == null) {
			// Exits with status -1 when no language codes are given, before any bundle is loaded.
			System.err.println("Please pass the language codes as parameters");
			System.exit(-1);
		}
		
		/* if no arguments passed, display usage */ 
		if (args.length == 0) {
			System.err.println("Please pass the language codes as parameters");
			System.exit(-1);
		}
		
		frame.initMe(args);
		

		// Packed after initMe so the frame is sized from the table's preferred viewport.
		frame.pack();
    }	

	private void initMe(String languageCodes[])  {

		ResourceBundle rBundle = null;
		ResTableModel PIE;
		Vector lBundles = new Vector();
		
		for (int i = 0; i < languageCodes.length; i++) { // for all of the languages
			// Splits at the first underscore: "fr_CA" gives k = 2, lang "fr" and ctry "CA"; "fr"
			// gives k = -1 and an empty country.
			int k = languageCodes[i].indexOf("_"); // check if there is a country
			String lang = languageCodes[i]; // get the laguage
			String ctry = "";
			if (k > -1) { // if there is a country
				ctry = lang.substring(k + 1); // get its name
				lang = lang.substring(0, k); // get the language code
			}
			
			// if it is a plus, it is a master
			if (lang.equals("+")) {
				rBundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource");
			} else {
				rBundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", new Locale(lang, ctry));
			}
			
			lBundles.add(rBundle);
		}
		PIE = new ResTableModel(languageCodes, lBundles);
		JTable table = new JTable(PIE);
		JScrollPane scrollPane = new JScrollPane(table);
		
		table.setPreferredScrollableViewportSize(new Dimension(jTableCX,jTableCY));
		
		scrollPane.setBounds(jTableX,jTableY,0+jTableCX,jTableCY);
		
		getContentPane().add(scrollPane);
	}
	class ResTableModel extends AbstractTableModel {
		private Vector bundles;
		
		Vector keys     = new Vector();
		Vector vectors  = new Vector();		
		ResourceBundle b;
		
		String[] ll;
		
		public ResTableModel(String[] languagecodes, Vector resourceBundles) {
			
			bundles = resourceBundles;
			ll      = languagecodes;
			
			Enumeration e;
			String k;
			
			// The first argument's bundle supplies every key, so argument order decides which keys
			// become rows; getKeys also returns keys inherited from parent bundles.
			b = (ResourceBundle) resourceBundles.elementAt(0);
			
			// Get the keys from the first resource bundle
			e = b.getKeys();
			while (e.hasMoreElements()) {
				k = (String) e.nextElement();
				b.getString(k);
				keys.add(k);
				// keyCount starts at 0 because field initializers run before this constructor
				// body, and it ends equal to keys.size().
				keyCount++;
			}
			
			// Now for each locale, create the column vector
			for (int i = 0; i < resourceBundles.size(); i++ ) {
				String theValue;
				ResourceBundle bundle = (ResourceBundle) resourceBundles.elementAt(i);
				
				Enumeration ki = keys.elements();
				Vector col = new Vector();
				
				while (ki.hasMoreElements()) {
					k = (String)ki.nextElement();
					// getString looks through the bundle's parent chain, so a key missing in a
					// locale shows the value of its fallback bundle.
					theValue = bundle.getString(k);
					if (theValue == null) {
						col.add("*******MISSING*******");
					} else { col.add(theValue); }
				}
				vectors.add(col);
			}
		}

		public Class getColumnClass(int col) { 
			return String.class;
		}
		
		// return the number of languages + 1
		public int getColumnCount() {
			// Column 0 holds the keys, and each argument adds one column.
			return ll.length+1;
		}
		public String getColumnName(int col) {
			if (col == 0)
			   return "Key";
		    else
			   return ll[col - 1];
		}
		int keyCount = 0;
		public int getRowCount() { 
			return keyCount;
		}
		public Object getValueAt(int rowIndex, int colIndex) {
			if (colIndex == 0) {
				return keys.elementAt(rowIndex);
			} else {
				// Data columns are shifted by one because column 0 holds the keys.
				return ((Vector) vectors.elementAt(colIndex -1)).elementAt(rowIndex);
			}
		}
		/**
		 * The table is read-only, so setValueAt below ignores any edit.
		 */
		public boolean isCellEditable(int row, int col) {
			return false;
		}
		public void setValueAt(Object aValue, int row, int col) {}
	}
}
