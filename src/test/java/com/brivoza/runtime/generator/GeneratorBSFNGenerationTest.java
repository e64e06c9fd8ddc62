/*
 * Writes one business function spec into a folder repository and reads it back through a second
 * connection. It then lets the metadata business-function engine of a non-JNI generator build that
 * function into the model. The write connection is closed before the read connection opens, and
 * the engine is initialized with an accessor for each spec type before generate runs. Results are
 * read from the model's generated-object map and its data structure set.
 */
package com.brivoza.runtime.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.runtime.generator.engine.BSFNGenEngine;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.engine.MD.BSFNGenEngineMD;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SourceFileName;
import com.drarirex.pt.e1.metadata.castorAccess.bsfn.BSFNBuilderCbImpl;

import java.util.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metadata engines of a Generator generate a business function from a spec file repository
 * (one ZIP per spec type) into the runtime's serialized object, without a frame or a native
 * library.
 */
public class GeneratorBSFNGenerationTest
{
    /**
     * JUnit creates the folder before each test and deletes it afterwards, so the spec files never
     * outlive the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatesBusinessFunctionFromSpecFiles() throws Exception
    {
        // The spec is inserted in WRITE mode and the repository closed before the same folder is
        // opened again for READ.
        String specDir = tmp.newFolder("spec").getPath();
        JDESpecRepository out = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.WRITE);
        IBSFN spec = new BSFNBuilderCbImpl().buildBSFN();
        spec.setFunctionName(new FunctionName("GetAlphaNameFromAB"));
        spec.setLibraryName(new SourceFileName("CALLBSFN"));
        spec.setModuleName(new NID("B0100001"));
        spec.setDsTemplateName(new NID("D0100001"));
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.BUSFUNC)).insert(spec);
        out.close();

        // GenFromJNI=false, as a session without the native library sets it
        GeneratorFactory.useJNI(false);
        Generator gen = GeneratorFactory.getFactory().createGenerator();
        // Generator and engine refer to each other, so the engine is attached to the generator
        // right after it is built.
        GeneratorEngine engine = new GeneratorEngine(gen);
        gen.setEngine(engine);
        // The read connection is final because the anonymous accessor below uses it.
        final JDESpecRepository in = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.READ);
        GeneratorModel model = new GeneratorModel();
        model.setisWebJITI(true); // generated objects stay in the model
        // The set names the functions to generate; only GetAlphaNameFromAB is in it.
        model.getBSFNSet().put("GetAlphaNameFromAB", "GetAlphaNameFromAB");

        BSFNGenEngine bsfnEngine = engine.getBSFNGenEngine();
        assertTrue(bsfnEngine instanceof BSFNGenEngineMD);
        // Every spec type the engine asks for is answered from the read repository; initialize
        // must run before generate.
        bsfnEngine.initialize(new GeneratorSpecAccess()
        {
            public JDESpecAccess getJavaSpecAccess(JdeSpecType type) throws JDESpecException
            {
                return (JDESpecAccess) in.getSpecAccess(type);
            }
        });
        bsfnEngine.generate(gen, model);
        in.close();

        // With web JIT set, the one generated object is kept in the model and can be read from its
        // map.
        Collection generated = model.getWebJitiObjects().getGeneratedSpecObjMap().values();
        assertEquals(1, generated.size());
        PObject obj = (PObject) generated.iterator().next();
        assertEquals("GetAlphaNameFromAB", obj.getObjectId());
        // The expected object type code for a business function.
        assertEquals(17, obj.getObjType());
        BSFNBLCSpec bsfn = (BSFNBLCSpec) obj.getObject();
        // The library name ends up in sourceFile, the module name in author and the template name
        // in dsName. The template is also entered in the model's data structure set.
        assertEquals("CALLBSFN", bsfn.sourceFile);
        assertEquals("B0100001", bsfn.author);
        assertEquals("D0100001", bsfn.dsName);
        assertTrue(model.getDataStructureSet().containsKey("D0100001"));
    }
}
