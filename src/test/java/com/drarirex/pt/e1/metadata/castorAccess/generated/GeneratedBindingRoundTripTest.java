/*
 * Tests the generated XML binding classes in two ways. Some build an object graph, marshal it to a
 * string and read it back with the class's static unmarshal, then compare fields. Others go
 * through the Cb wrapper classes, which hold a generated object reached by getCastorObject, and
 * check that wrapper setters, enum types and lists stay in step with it. Each test builds its
 * objects from scratch.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct.StructType;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail.SmartFieldsParamType;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.dictionary.DDictCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOLiteralItemCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOStructCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.smarttemplate.SmartTemplateDetailCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCFormatCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCTableCbImpl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Marshals generated binding objects to XML and reads them back through their descriptors.
 */
public class GeneratedBindingRoundTripTest {

    @Test
    public void choiceChildAndHasFlagSurviveRoundTrip() throws Exception {
        DSOBJ dsobj = new DSOBJ();
        DSOBJConstant constant = new DSOBJConstant();
        // hasIdConstant reports whether the id was present, and after the round trip it must be
        // true with the value 42.
        constant.setIdConstant(42L);
        dsobj.setDSOBJConstant(constant);
        StringWriter out = new StringWriter();
        dsobj.marshal(out);

        // unmarshal returns Object, hence the cast.
        DSOBJ back = (DSOBJ) DSOBJ.unmarshal(new StringReader(out.toString()));
        assertTrue(back.getDSOBJConstant().hasIdConstant());
        assertEquals(42L, back.getDSOBJConstant().getIdConstant());
    }

    @Test
    public void repeatedElementsAreCollectedIntoLists() throws Exception {
        GBRSPEC spec = new GBRSPEC();
        spec.setSzEventSpecKey("key");
        GBRRecord record = new GBRRecord();
        GBRBF bf = new GBRBF();
        bf.setSzFuncName("B0001");
        // Two ERPARAM elements under one GBRBF must read back as a list of two.
        bf.addERPARAM(new ERPARAM());
        bf.addERPARAM(new ERPARAM());
        record.setGBRBF(bf);
        spec.addGBRRecord(record);
        StringWriter out = new StringWriter();
        spec.marshal(out);

        GBRSPEC back = (GBRSPEC) GBRSPEC.unmarshal(new StringReader(out.toString()));
        assertEquals(1, back.getGBRRecordCount());
        assertEquals("B0001", back.getGBRRecord(0).getGBRBF().getSzFuncName());
        assertEquals(2, back.getGBRRecord(0).getGBRBF().getERPARAMCount());
    }

    @Test
    public void wrapperSetKeepsCastorListPaired() {
        DSOStructCbImpl struct = new DSOStructCbImpl(StructType.TXTSUBST);
        // The list from getObjects is expected to pass each change through to the struct
        // collection inside the wrapped DSOBJ.
        List items = (List) struct.getObjects();
        DSOLiteralItemCbImpl first = new DSOLiteralItemCbImpl();
        items.add(first);
        items.add(new DSOLiteralItemCbImpl());
        // The list goes from [first, second] to [first, new wrapper around first's DSOBJ], then
        // remove(0) leaves only the new wrapper, so the backing list must hold one entry, first's
        // DSOBJ.
        items.set(1, new DSOLiteralItemCbImpl((DSOBJ) first.getCastorObject()));
        items.remove(0);

        List castor = ((DSOBJ) struct.getCastorObject()).getDSOBJStruct().getStructObjectCollection().getDSOBJAsReference();
        assertEquals(1, castor.size());
        assertSame(first.getCastorObject(), castor.get(0));
    }

    @Test
    public void dataItemWithoutEVDTypeReadsNoType() {
        // NoType must read back as NoType, not as another type or null.
        DDictCbImpl item = new DDictCbImpl();
        item.setJdeEVDT(JdeEVDT.NoType);
        assertEquals(JdeEVDT.NoType, item.getJdeEVDT());
    }

    @Test
    public void structWithDefaultTypeCanBeWrappedAgain() {
        // The struct is built as DSMAPPING and changed to TXTSUBST, and a new wrapper built from
        // the DSOBJ alone must read TXTSUBST.
        DSOStructCbImpl struct = new DSOStructCbImpl(StructType.DSMAPPING);
        struct.setStructType(StructType.TXTSUBST);
        DSOStructCbImpl again = new DSOStructCbImpl((DSOBJ) struct.getCastorObject());
        assertSame(StructType.TXTSUBST, again.getStructType());
    }

    @Test
    public void smartTemplateDefaultTypeReadsBack() {
        // SMRT_LITERAL set on a new detail must read back as the same enum constant.
        SmartTemplateDetailCbImpl detail = new SmartTemplateDetailCbImpl();
        detail.setSmartTemplateType(SmartFieldsParamType.SMRT_LITERAL);
        assertSame(SmartFieldsParamType.SMRT_LITERAL, detail.getSmartTemplateType());
    }

    @Test(expected = IllegalArgumentException.class)
    public void tableRefusesFormatOutsideItsHeader() {
        // A format created alone, over a new empty list, is not in the table's header, so
        // addTCFormatRef must throw IllegalArgumentException.
        new TCTableCbImpl(new ArrayList()).addTCFormatRef(new TCFormatCbImpl(new ArrayList()));
    }
}
