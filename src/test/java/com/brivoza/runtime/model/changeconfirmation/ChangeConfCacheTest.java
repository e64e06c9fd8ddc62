/*
 * Builds a one-row result set shaped like view V958973B and serves it through a NetManager whose
 * getSpec and fetch are overridden. A ChangeConfCache is created over an OWVirtual that returns
 * that manager, and the test asks the cache for the feature of a form matching the row's
 * application, form and product code. The result set's metadata and row are dynamic proxies that
 * answer by column position.
 */
package com.brivoza.runtime.model.changeconfirmation;

import static org.junit.Assert.assertTrue;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.net.ServerRequestListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The change confirmation settings of the signed-on user, as the access-control view V958973B
 * answers them at the sign-on, and the setting a form gets.
 */
public class ChangeConfCacheTest
{
    /**
     * Each pair is a column name and its table, in the same order as the row values. The first
     * three columns come from F958974 and the rest from F958973.
     */
    private static final String[][] COLUMNS = { { "TAFORMS", "F958974" }, { "TAOBNM", "F958974" }, { "TASY", "F958974" },
        { "TAFEATNM", "F958973" }, { "HVAPPL", "F958973" }, { "HVFMNM", "F958973" }, { "TAFUF1", "F958973" },
        { "TAFUF2", "F958973" }, { "TAFUF3", "F958973" }, { "TAFUF4", "F958973" } };

    /** A row for all forms of an application (form *ALL) holds the feature of the form it names. */
    @Test
    public void applicationLevelRowIsFoundForTheFormOfItsFeature() throws Exception
    {
        // Read by position against COLUMNS: TAFORMS is "*ALL", TASY is "55", HVAPPL and HVFMNM are
        // P5520 and W5520A, and the only "1" is in TAFUF3, the ninth column.
        final String[] row = { "*ALL", "P5520", "55", "Confirm", "P5520", "W5520A", "0", "0", "1", "0" };
        final JDBField[] fields = new JDBField[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++)
            fields[i] = new JDBField(new JDBTable(COLUMNS[i][1]), COLUMNS[i][0]);
        // getFieldCount returns the number of fields, and every other call returns the field at
        // the index given as the first argument.
        final JASResultSet rows = new JASResultSet((JDBFieldMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { JDBFieldMetaData.class }, (p, m, a) -> "getFieldCount".equals(m.getName()) ? fields.length : fields[(Integer) a[0]]));
        // Every call returns the row value at the index given as the first argument, so the row
        // can only be read by position.
        rows.addData((JDBFieldMap) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { JDBFieldMap.class },
            (p, m, a) -> row[(Integer) a[0]]));
        final NetManager net = new NetManager(new NetConnection(null)) {
            // Every spec request returns the V958973B business view, whatever reference is asked
            // for.
            public PObject getSpec(SpecReference ref, String user, String language) {
                return new PObject("V958973B", new BusViewInfo("V958973B", null, null));
            }
            // Every fetch returns the same rows with status 0.
            public Object fetch(STemplate template, int pageSize, int timeout, ServerRequestListener listener, boolean isTable) {
                return new DBResponse(0, rows);
            }
        };
        ChangeConfCache cache = new ChangeConfCache(new OWVirtual() {
            public NetManager getNetManager() {
                return net;
            }
        });
        // The key P5520/W5520A and product code 55 match the row's HVAPPL, HVFMNM and TASY.
        VTForm form = new VTForm() {
            public AppObjKey getAppObjKey() {
                return new AppObjKey("P5520", "W5520A");
            }
            public String getProductCode() {
                return "55";
            }
        };
        // The form must be found even though the row's TAFORMS names *ALL rather than W5520A.
        assertTrue(cache.getFeatureForForm(form).isOkConf());
    }
}
