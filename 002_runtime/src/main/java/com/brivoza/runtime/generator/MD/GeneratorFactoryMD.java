package com.brivoza.runtime.generator.MD;

import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GUI.GeneratorFrame;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.webjiti.WebJITIException;

/**
 * Factory for creating the 100% Java (MD = Meta Data) version of the Generator GUI
 * 
 */
public class GeneratorFactoryMD extends GeneratorFactory
{
    /**
     * Creates a new instance of GeneratorFactoryMD
     */
    public GeneratorFactoryMD()
    {
    }

    /**
     * This will launch the Generator GUI using the MD version of the
     * Generator Environment
     *
     * @param bringUpLoginDialog true if the login dialog is to be brought up, otherwise false
     */
    public void launchGenerator(boolean bringUpLoginDialog)
    {
        // The look and feel is set before the Generator is created so the GUI built during init
        // picks it up.
        GeneratorFrame.setLookFeel(); 
        createGenerator().init(bringUpLoginDialog);
    }
    
    /**
     * This will create a Generator to work with.  This Generator and its methods
     * must be called on the same thread the Generator is constructed on
     *
     * @return the Generator object
     */
    public Generator createGenerator()
    {
        // Each call builds a fresh MD environment, so Generators made by separate calls never
        // share connections or spec access.
        return createGenerator(new GeneratorEnvironmentMD());
    }

    /**
     * Extract user information from JAS. This method is NO-OP here,
     * and is provided to support JAS integration
     *
     * @param userInfo the user's login information
     * @throws WebJITIException in case of any errors raised from JAS
     */
    public void initConnection(UserLoginInfo userInfo)
    throws WebJITIException
    {
    }    
}
